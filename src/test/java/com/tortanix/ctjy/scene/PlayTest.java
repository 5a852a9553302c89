/*
 * Plays one game from the new game item, with touch aiming on. It places ducks by hand and taps
 * them, taps empty sky at (400, 400), tilts the accelerometer and presses back. It checks hits,
 * misses, rounds of three shells, the level pass, game over, the last level's banner, the options
 * dialog and the save across a recreated activity. The start of a game has two ducks, three shells
 * per round and 30 bullets.
 */
package com.tortanix.ctjy.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.tortanix.ctjy.Bird;
import com.tortanix.ctjy.GameTestCase;
import com.tortanix.ctjy.GunData;
import com.tortanix.ctjy.entity.duckLevel;
import com.tortanix.ctjy.game.MainActivity;
import com.zalletor.ctjy02.R;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class PlayTest extends GameTestCase {
	/** Puts a duck where no touch area of the scene (the hidden winner banner included) covers it. */
	private Bird duckAt(int index, float x, float y) {
		Bird duck = ducks().get(index);
		duck.setPosition(x, y);
		return duck;
	}

	/**
	 * Reads the animation's private current tile, which is how a duck's frame is checked: 4 to 7
	 * fly away, 8 scared, 12 hit.
	 */
	private static int tile(Bird duck) {
		return field(duck, "mCurrentTileIndex");
	}

	@Test
	public void aHitDuckScoresFallsAndHitsTheGround() {
		BaseScene game = newGame();
		assertEquals(2, ducks().size());
		Bird duck = duckAt(0, 150, 40);
		tapCentre(duck);
		assertTrue(duck.isFalling());
		// A hit shows tile 12, counts one kill, uses one of the round's three shells and one of
		// the 30 bullets, and vibrates for 100 ms. The ground-hit sound waits until the duck
		// lands.
		assertEquals(12, tile(duck));
		assertEquals(1, (int) field(game, "ducksKilled"));
		assertEquals(2, (int) field(game, "shells"));
		assertEquals(29, (int) field(game, "shellCount"));
		assertEquals(100, vibratedFor());
		assertTrue(MainActivity.soundSources.sShotReload.isPlaying());
		assertFalse(MainActivity.soundSources.sGroundHit.isPlaying());
		tick(50);
		// Feathers for the hit appear on the next frames. After 3000 ms the duck has reached the
		// grass and been removed.
		assertEquals(10, ((List<?>) field(game, "feathers")).size());
		tick(3000);
		assertFalse(ducks().contains(duck));
		assertTrue(MainActivity.soundSources.sGroundHit.isPlaying());
	}

	@Test
	public void twoHitsInARowScoreADoubleKill() {
		BaseScene game = newGame();
		tapCentre(duckAt(0, 150, 40));
		// The second duck in the list is hit while the first still falls
		tapCentre(duckAt(1, 650, 100));
		assertEquals(2, (int) field(game, "ducksKilled"));
		assertTrue(shown(game, "doublekill"));
		// Only a lower bound is checked, since the score also depends on things not fixed here.
		assertTrue(game.getScore() >= 184);
		// The double kill banner hides itself within 1600 ms.
		tick(1600);
		assertFalse(shown(game, "doublekill"));
	}

	@Test
	public void tiltMovesTheAimAndTheShootButtonFires() {
		BaseScene game = newGame();
		Sprite aim = field(game, "aim");
		float x = aim.getX();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// A tilt of {5, 10, 0} moves the aim right. The 20 ms tick lets the game apply it.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 5, 10, 0 }).build());
		tick(20);
		assertTrue(aim.getX() > x);
		// Firing with the button uses a shell just as a tap does.
		tapScene("shootbutton");
		assertEquals(2, (int) field(game, "shells"));
	}

	@Test
	public void aNearMissScaresTheDuckAndFourMissesShowTheBadShot() {
		BaseScene game = newGame();
		Bird duck = duckAt(0, 150, 40);
		// A tap 70 pixels right of the duck's centre misses it but scares it, so it stays in
		// flight with tile 8.
		tap(duck.getX() + duck.getWidth() / 2 + 70, duck.getY() + duck.getHeight() / 2);
		assertTrue(duck.isFlying());
		assertEquals(8, tile(duck));
		// With the near miss, this makes three misses, which is not enough for the bad shot
		// sprite. The fourth miss shows it.
		tap(400, 400);
		tap(400, 400);
		tick(20);
		assertFalse(shown(game, "badman"));
		tap(400, 400);
		assertTrue(shown(game, "badman"));
	}

	@Test
	public void anEmptyRoundSendsTheDucksAwayAndANewPairComes() {
		BaseScene game = newGame();
		List<Bird> pair = new ArrayList<Bird>(ducks());
		// Three misses use up the round's three shells, so both ducks fly away.
		for (int i = 0; i < 3; i++) {
			tap(400, 400);
		}
		tick(20);
		for (Bird duck : pair) {
			assertFalse(duck.isFlying());
			// Each duck of the first pair shows a fly away tile, 4 to 7, and the quack plays.
			assertTrue(tile(duck) >= 4 && tile(duck) <= 7);
		}
		assertTrue(MainActivity.soundSources.sDuckQuack.isPlaying());
		// After 3000 ms a new pair is on screen and the shells are back to three.
		tick(3000);
		assertEquals(2, ducks().size());
		assertFalse(ducks().contains(pair.get(0)));
		assertEquals(3, (int) field(game, "shells"));
	}

	@Test
	public void enoughKillsPassTheLevel() {
		BaseScene game = newGame();
		// 14 kills plus this hit reach the 15 ducks level 1 needs. Firing the last bullet still
		// passes the level instead of ending the game.
		ReflectionHelpers.setField(game, "ducksKilled", 14);
		ReflectionHelpers.setField(game, "shellCount", 1);
		tapCentre(duckAt(0, 150, 40));
		tick(20);
		assertFalse(game.getGameOver());
		assertEquals(2, (int) field(game, "currentLevel"));
		// Level 2 brings speed 1.44, 16 ducks to the next level and the summer background. Level 1
		// is stored as passed with one star.
		assertEquals(1.44f, (float) field(game, "birdSpeed"), 0.001f);
		assertEquals(16, (int) field(game, "ducksToNextLevel"));
		assertTrue(activity.getEngine().getScene() instanceof summerScene);
		assertSame(game, activity.getEngine().getScene().getChildScene());
		duckLevel passed = activity.dbm.findLevel(1);
		assertEquals(1, passed.getPass());
		assertEquals(1, passed.getStarCount());
		// The game stays paused behind the level dialog until its next button is pressed.
		assertTrue(game.isPaused());
		clickInDialog(R.id.nxet1);
		assertFalse(game.isPaused());
	}

	@Test
	public void levelFifteenShowsTheWinnerWhoseTapEndsAtTheMenu() {
		startMain();
		// Opening level 15 directly shows the winner banner over a paused game. Tapping the banner
		// returns to the menu scene.
		controller.pause().newIntent(new Intent(activity, MainActivity.class).putExtra("levelId", 15)).resume();
		tick(50);
		BaseScene game = MainActivity.bas;
		assertEquals(15, (int) field(game, "currentLevel"));
		assertTrue(shown(game, "winner"));
		assertTrue(game.isPaused());
		tapScene("winner");
		assertSame(activity.mMainScene, activity.getEngine().getScene());
	}

	@Test
	public void shellsGoneWithTooFewKillsEndTheGame() {
		startMain();
		// Adding -28 to the starting 30 leaves 2 bullets, so two misses use them all with no
		// kills.
		GunData.getInstance(activity).setBullet(-28);
		BaseScene game = newGame();
		SharedPreferences data = activity.getSharedPreferences("data", 0);
		data.edit().putInt("currentLevel", 5).commit();
		tap(400, 400);
		tap(400, 400);
		assertTrue(game.getGameOver());
		tick(20);
		// Game over resets the saved level to 1 and opens the store dialog.
		assertEquals(1, data.getInt("currentLevel", 0));
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.closeShop));

		// The game over dialog shows the score as text. Its imageView3 clears game over and
		// vibrates for 1000 ms.
		game.gameOverVisible();
		assertEquals(String.valueOf(game.getScore()),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView1)).getText().toString());
		clickInDialog(R.id.imageView3);
		assertFalse(game.getGameOver());
		assertEquals(1000, vibratedFor());
	}

	@Test
	public void aRestartBeginsLevelOneWithNoKills() {
		BaseScene game = newGame();
		tapCentre(duckAt(0, 150, 40));
		// A restart from a game with one kill starts again with none.
		game.goToGameOrMenu(true);
		assertEquals(0, (int) field(game, "ducksKilled"));
	}

	@Test
	public void backInAGameOpensTheOptionsDialog() {
		BaseScene game = newGame();
		// Back during play pauses the game behind an options dialog whose buttons resume the game
		// or go to the menu.
		pressBack();
		assertTrue(game.isPaused());
		clickInDialog(R.id.backResumeButton);
		assertFalse(game.isPaused());
		pressBack();
		clickInDialog(R.id.backMenuButton);
		assertSame(activity.mMainScene, activity.getEngine().getScene());
		assertTrue(MainActivity.isMain);
	}

	@Test
	public void aPauseSavesTheGameAndARecreatedActivityRestoresIt() {
		BaseScene game = newGame();
		tapCentre(duckAt(0, 150, 40));
		// Pausing writes the game into the "data" preferences. The recreated activity builds a new
		// scene from that save, with the kill kept.
		pressBack();
		assertEquals(1, activity.getSharedPreferences("data", 0).getInt("ducksKilled", 0));
		controller.recreate();
		activity = controller.get();
		tick(50);
		assertNotSame(game, MainActivity.bas);
		assertSame(MainActivity.bas, activity.getEngine().getScene().getChildScene());
		assertEquals(1, (int) field(MainActivity.bas, "ducksKilled"));
	}
}
