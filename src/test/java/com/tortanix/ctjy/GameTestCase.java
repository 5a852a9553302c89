/*
 * Base class for the Robolectric tests, which run the game on an 800x480 landscape screen with
 * native graphics. Before each test it resets the statics that the game keeps between runs. Its
 * helpers start the launcher and then the menu, begin a game, send taps given in camera
 * coordinates, advance the paused main looper, and read private fields by reflection. Subclasses
 * call startMain or newGame before anything else, since `activity` and `MainActivity.bas` stay
 * null until one of them has run.
 */
package com.tortanix.ctjy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import com.tortanix.ctjy.game.DuckActivity;
import com.tortanix.ctjy.game.LoadActivity;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.scene.BaseScene;
import com.tortanix.ctjy.source.ImageSources;
import com.zalletor.ctjy02.R;

import java.time.Duration;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** Starts MainActivity on an 800x480 landscape screen and drives it as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestCase {
	/**
	 * Kept so that tests can pause, resume, recreate or hand a new intent to the running menu
	 * activity.
	 */
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void resetProcessState() {
		// The game keeps these in statics, which outlive one test in Robolectric's class loader
		ReflectionHelpers.setStaticField(GunData.class, "instance", null);
		// Cleared so that music paused by one test does not leave the next test's menu silent.
		ReflectionHelpers.setStaticField(MainActivity.class, "musicPaused", false);
		LoadActivity.payCallback = null;
		MainActivity.bas = null;
		MainActivity.isMain = true;
		// The billing API's test switch starts every test unpaid; tests that need a finished
		// purchase turn it on themselves.
		GameInterface.payForTests(false);
	}

	/** The app's start: the launcher, which sets up billing, and then the menu that it opens. */
	protected MainActivity startMain() {
		// The launcher runs first because it sets up billing. Its two images take 1600 ms each, so
		// 3200 ms passes before it has started MainActivity.
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		tick(3200);
		// The menu is built from the launcher's own intent, as on a device.
		controller = Robolectric.buildActivity(MainActivity.class, shadowOf(load).getNextStartedActivity());
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before setup, so it exists from the activity's creation and
		// can be found as the default accelerometer in the tilt test.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		activity = controller.setup().get();
		// Lets the work the activity posted while starting run, so the menu scene is in place when
		// this returns.
		tick(50);
		return activity;
	}

	/** A new game from the menu, with touch aiming switched on. */
	protected BaseScene newGame() {
		// Tests that must change saved state before the game exists, such as the bullet count,
		// call startMain themselves first.
		if (activity == null) {
			startMain();
		}
		// The preference is committed before the tap, so the game that this tap starts already has
		// it. The tap tests in PlayTest depend on it.
		activity.getSharedPreferences(MainActivity.PREFS_NAME, 0).edit().putBoolean("触屏", true).commit();
		// Menu index 1 is the new game item.
		tapMenu(1);
		tick(20);
		return MainActivity.bas;
	}

	/**
	 * Reads a sprite field of the scene by name and reports whether it is visible.
	 */
	protected static boolean shown(BaseScene game, String sprite) {
		return ((Entity) field(game, sprite)).isVisible();
	}

	/**
	 * Returns the scene's own list object, so later reads show ducks added or removed after this
	 * call.
	 */
	protected List<Bird> ducks() {
		return field(MainActivity.bas, "ducks");
	}

	/**
	 * Calls the activity's key handler directly instead of dispatching the event through a window.
	 */
	protected void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The shadow vibrator reports the length of the last vibration, in milliseconds.
	 */
	protected long vibratedFor() {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/**
	 * With the paused looper this advances the clock and runs every task that falls due.
	 * SystemClock.uptimeMillis advances along with it, which is what lets Bird lifetimes be
	 * tested.
	 */
	protected static void tick(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/** A tap at a point of the camera, on the engine's render view. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.andengine_surface);
		// Camera coordinates are scaled to view pixels. For example, on a view 1600 pixels wide,
		// camera x 100 becomes 200.
		float viewX = x * view.getWidth() / DuckActivity.CAMERA_WIDTH;
		float viewY = y * view.getHeight() / DuckActivity.CAMERA_HEIGHT;
		// The down and up events share the same timestamp, so the gesture has no duration.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
	}

	protected void tapCentre(Entity entity) {
		tap(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	/** Taps the main menu's item at this place in its column (all items are as tall as the first). */
	protected void tapMenu(int index) {
		// If the items were 40 pixels tall, the column of seven would be 280 high and would start
		// at (480 - 280) / 2 = 100. Index 1 would then be tapped at 100 + 1.5 * 40 = 160.
		float height = ImageSources.startButton.getHeight();
		tap(DuckActivity.CAMERA_WIDTH / 2, (DuckActivity.CAMERA_HEIGHT - 7 * height) / 2 + (index + 0.5f) * height);
	}

	protected void tapScene(String spriteName) {
		tapCentre((Entity) field(MainActivity.bas, spriteName));
	}

	/**
	 * The unchecked cast lets callers take the field at whatever type they assign it to. A wrong
	 * type shows up as a ClassCastException at the caller.
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		return (T) ReflectionHelpers.getField(owner, name);
	}

	/**
	 * Acts on the most recent dialog only. The 20 ms tick lets any work that the click posts run.
	 */
	protected static void clickInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		tick(20);
	}
}
