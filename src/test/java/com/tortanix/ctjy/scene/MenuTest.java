/*
 * Drives the main menu through taps on its column of seven items: 0 continue, 1 new game, 2
 * levels, 3 settings, 4 quit, 5 about. It checks the scenes and dialogs each item opens, the saved
 * game and settings in the "data" and settings preferences, and the ambient music. Each test
 * starts the menu through the base class.
 */
package com.tortanix.ctjy.scene;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tortanix.ctjy.Cloud;
import com.tortanix.ctjy.GameTestCase;
import com.tortanix.ctjy.game.DuckActivity;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.source.ImageSources;
import com.tortanix.ctjy.source.SoundSources;
import com.zalletor.ctjy02.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends GameTestCase {
	/**
	 * The settings store, which also holds the keys that the settings dialog saves.
	 */
	private SharedPreferences settings() {
		return activity.getSharedPreferences(MainActivity.PREFS_NAME, 0);
	}

	@Test
	public void menuShowsSevenItemsOverDriftingCloudsWithMusic() {
		startMain();
		DuckMain main = (DuckMain) activity.getEngine().getScene();
		assertTrue(main.getChildScene() instanceof mMenuScene);
		assertEquals(7, ((List<?>) field(main.getChildScene(), "mMenuItems")).size());
		// The 800 dp landscape configuration gives an 800 pixel camera, and the sky art is chosen
		// to match it.
		assertEquals(800, DuckActivity.CAMERA_WIDTH);
		assertEquals(800, ImageSources.sky.getWidth());
		assertTrue(SoundSources.sAmbient.isPlaying());
		assertEquals(View.GONE, activity.findViewById(R.id.loadingImage).getVisibility());
		// The unchecked cast just reads the scene's cloud list. 100 ms of ticks must have moved
		// the first cloud.
		Cloud cloud = ((List<Cloud>) field(main, "clouds")).get(0);
		float x = cloud.getX();
		tick(100);
		assertNotEquals(x, cloud.getX(), 0.001f);
	}

	/**
	 * A 480x320 screen selects the 480 wide art instead of the 800 one.
	 */
	@Test
	@Config(qualifiers = "w480dp-h320dp-land")
	public void smallScreenLoadsThe480Art() {
		startMain();
		assertEquals(480, DuckActivity.CAMERA_WIDTH);
		assertEquals(320, DuckActivity.CAMERA_HEIGHT);
		assertEquals(480, ImageSources.sky.getWidth());
	}

	@Test
	public void soundSavedOffKeepsTheMenuSilent() {
		// The sound setting is stored as false before the menu starts, so the ambient music never
		// begins.
		RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, 0).edit()
				.putBoolean("声音", false).commit();
		startMain();
		assertFalse(SoundSources.sAmbient.isPlaying());
	}

	@Test
	public void newGameStartsAtLevelOneOverSpring() {
		startMain();
		// A saved score and level are written to the "data" preferences before the tap, and new
		// game must ignore them.
		activity.getSharedPreferences("data", 0).edit().putInt("scores", 500).putInt("currentLevel", 4).commit();
		tapMenu(1);
		BaseScene game = MainActivity.bas;
		assertTrue(activity.getEngine().getScene() instanceof springScene);
		assertSame(game, activity.getEngine().getScene().getChildScene());
		assertFalse(MainActivity.isMain);
		assertEquals(0, game.getScore());
		assertEquals(1, (int) field(game, "currentLevel"));
		// New game overwrites the saved level with 1 rather than leaving 4.
		assertEquals(1, activity.getSharedPreferences("data", 0).getInt("currentLevel", 0));
	}

	@Test
	public void continueRestoresTheSavedGame() {
		startMain();
		// Every field that continue restores is saved first. A saved battle of 1 must come back as
		// the MIDDLE gun.
		activity.getSharedPreferences("data", 0).edit().putInt("scores", 120).putInt("ducksKilled", 4)
				.putInt("currentLevel", 3).putInt("shellCount", 17).putInt("battle", 1)
				.putInt("ducksToNextLevel", 17).putFloat("birdSpeed", 1.728f).commit();
		tapMenu(0);
		BaseScene game = MainActivity.bas;
		assertSame(game, activity.getEngine().getScene().getChildScene());
		assertEquals(120, game.getScore());
		assertEquals(4, (int) field(game, "ducksKilled"));
		assertEquals(3, (int) field(game, "currentLevel"));
		assertEquals(17, (int) field(game, "shellCount"));
		assertEquals(17, (int) field(game, "ducksToNextLevel"));
		assertEquals(1.728f, (float) field(game, "birdSpeed"), 0.0001f);
		assertEquals(BaseScene.MIDDLE, game.battle);
	}

	@Test
	public void settingsAreKeptOnSaveAndDroppedOnClose() {
		startMain();
		tapMenu(3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		CheckBox sound = dialog.findViewById(R.id.settSoundEnable);
		assertTrue(sound.isChecked());
		// Unchecking the box and then closing writes nothing to the settings and leaves the music
		// playing.
		sound.setChecked(false);
		clickInDialog(R.id.settCloseBtn);
		assertFalse(dialog.isShowing());
		assertFalse(settings().contains("声音"));
		assertTrue(SoundSources.sAmbient.isPlaying());

		tapMenu(3);
		dialog = ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.settSoundEnable)).setChecked(false);
		((CheckBox) dialog.findViewById(R.id.settVibroEnable)).setChecked(false);
		clickInDialog(R.id.settSaveBtn);
		assertFalse(settings().getBoolean("声音", true));
		assertFalse(settings().getBoolean("震动", true));
		assertFalse(SoundSources.sAmbient.isPlaying());
	}

	@Test
	public void aboutOpensTheAboutDialog() {
		startMain();
		tapMenu(5);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		// The about dialog's first content child is a TextView that shows the app name.
		assertEquals(activity.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void quitAsksFirstAndCancelStays() {
		startMain();
		tapMenu(4);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The negative button only closes the quit dialog, and the activity keeps running.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		tick(20);
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		// Releasing back opens a new quit dialog instead of reusing the closed one.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNotSame(exit, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
