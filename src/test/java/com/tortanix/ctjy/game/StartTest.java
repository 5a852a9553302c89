package com.tortanix.ctjy.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tortanix.ctjy.scene.DuckMain;
import com.zalletor.ctjy02.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsSplashThenOpensTheMenu() {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		assertTrue(load.getApplication() instanceof CmgameApplication);
		assertEquals(View.VISIBLE, load.findViewById(R.id.imageView1).getVisibility());
		assertEquals(View.INVISIBLE, load.findViewById(R.id.imageView2).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertEquals(View.VISIBLE, load.findViewById(R.id.imageView2).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(main.getEngine().getScene() instanceof DuckMain);
		assertEquals(View.GONE, main.findViewById(R.id.loadingImage).getVisibility());
		System.out.println("view " + main.findViewById(R.id.andengine_surface).getWidth() + "x" + main.findViewById(R.id.andengine_surface).getHeight() + " camera " + DuckActivity.CAMERA_WIDTH + "x" + DuckActivity.CAMERA_HEIGHT);
	}
}
