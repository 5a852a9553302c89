/*
 * Follows the app's start from the launcher activity to the main menu, without the base class's
 * startMain shortcut. It checks the two splash images, the 1600 ms steps between them, the start
 * of MainActivity, and the menu scene with its loading image hidden.
 */
package com.tortanix.ctjy.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tortanix.ctjy.GameTestCase;
import com.tortanix.ctjy.scene.DuckMain;
import com.zalletor.ctjy02.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestCase {
	/** The start: the launcher shows its two images in turn, then opens the menu. */
	@Test
	public void launcherShowsItsImagesThenOpensTheMenu() {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// The launcher runs under the app's own application class and sets the billing callback as
		// it is created.
		assertTrue(load.getApplication() instanceof CmgameApplication);
		assertNotNull(LoadActivity.payCallback);
		assertEquals(View.VISIBLE, load.findViewById(R.id.imageView1).getVisibility());
		assertEquals(View.INVISIBLE, load.findViewById(R.id.imageView2).getVisibility());
		tick(1600);
		assertEquals(View.VISIBLE, load.findViewById(R.id.imageView2).getVisibility());
		// Halfway through, only the second image has appeared and nothing has been started yet.
		assertNull(shadowOf(load).getNextStartedActivity());
		tick(1600);
		Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());

		// The menu is built from the launcher's intent. A 50 ms tick lets its posted work put the
		// menu scene in place.
		activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		tick(50);
		assertTrue(activity.getEngine().getScene() instanceof DuckMain);
		assertEquals(View.GONE, activity.findViewById(R.id.loadingImage).getVisibility());
	}
}
