/*
 * Checks the rules the game rests on directly against its model classes, without opening the menu.
 * It covers star bounds, the seeded level table and what updates keep, gun data saved across
 * instances, billing codes, cloud wrapping, and Bird movement. The @Before fixes an 800x480 camera
 * with an 80 pixel grass strip, so the grass line is at 400. The Bird tests use 80x64 ducks.
 */
package com.tortanix.ctjy;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import com.tortanix.ctjy.DB.DbManager;
import com.tortanix.ctjy.entity.duckLevel;
import com.tortanix.ctjy.game.DuckActivity;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.source.ImageSources;
import com.tortanix.ctjy.utils.starCount;

import java.util.List;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rules that the jobs rest on, on an 800x480 screen with an 80 pixel high grass strip. */
public class RulesTest extends GameTestCase {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * This runs after the base class's reset. No activity is started here to set these statics, so
	 * they are set by hand.
	 */
	@Before
	public void screen() {
		DuckActivity.CAMERA_WIDTH = 800;
		DuckActivity.CAMERA_HEIGHT = 480;
		ImageSources.grass = new TextureRegion(800, 80);
	}

	/**
	 * A 320x256 sheet in a 4x4 grid gives 16 tiles of 80x64, which covers frames 0 to 12. Sound is
	 * off, so setFlyAway never reaches MainActivity.soundSources.
	 */
	private static Bird bird(float x, float y) {
		return new Bird(x, y, 80, 64, new TiledTextureRegion(320, 256, 4, 4), false);
	}

	@Test
	public void starsFollowEachLevelsTimeBounds() {
		// The bounds are inclusive on the lower side: level 1 gives one star up to 1850, two stars
		// from 1851 to 2400, and three stars above that.
		assertEquals(1, starCount.countStar(1, 1850));
		assertEquals(2, starCount.countStar(1, 1851));
		assertEquals(2, starCount.countStar(1, 2400));
		assertEquals(3, starCount.countStar(1, 2401));
		assertEquals(1, starCount.countStar(15, 5250));
		assertEquals(2, starCount.countStar(15, 6700));
		assertEquals(3, starCount.countStar(15, 6701));
		// Levels outside 1 to 15 give a single star whatever the value.
		assertEquals(1, starCount.countStar(0, 99999));
		assertEquals(1, starCount.countStar(16, 99999));
	}

	@Test
	public void theLevelTableIsSeededAndKeepsOnlyProgress() {
		// A fresh database comes already seeded with the fifteen levels.
		DbManager db = new DbManager(context);
		List<duckLevel> levels = db.findAll();
		assertEquals(15, levels.size());
		// Level n has speed 1.2^n and needs 14 + n ducks, so level 2 has 1.44 and 16, and level 15
		// has 1.2^15 and 29.
		assertEquals(1.2f, levels.get(0).getDuckSpeed(), 0.0001f);
		assertEquals(15, levels.get(0).getDuckToNextLevel());
		assertEquals(1.44f, levels.get(1).getDuckSpeed(), 0.0001f);
		assertEquals(16, levels.get(1).getDuckToNextLevel());
		assertEquals(15, levels.get(14).getId());
		assertEquals((float) Math.pow(1.2, 15), levels.get(14).getDuckSpeed(), 0.001f);
		assertEquals(29, levels.get(14).getDuckToNextLevel());
		// An unknown id falls back to level 1.
		assertEquals(1, db.findLevel(99).getId());

		duckLevel third = db.findLevel(3);
		third.setPass(1);
		third.setStarCount(2);
		third.setScore(2500);
		// The speed change is not stored. The level reads back 1.728, which is 1.2^3, while pass,
		// stars and score are kept.
		third.setDuckSpeed(9f);
		db.updateLevel(third);
		duckLevel saved = db.findLevel(3);
		assertEquals(1, saved.getPass());
		assertEquals(2, saved.getStarCount());
		assertEquals(2500, saved.getScore());
		assertEquals(1.728f, saved.getDuckSpeed(), 0.001f);
		// The table only accepts 0 or 1 for pass, so 2 raises a constraint error.
		third.setPass(2);
		try {
			db.updateLevel(third);
			fail("pass only takes 0 or 1");
		} catch (SQLiteConstraintException expected) {
		}
		db.getDb().close();
	}

	@Test
	public void gunDataAddsBulletsAndKeepsItsFlags() {
		GunData gun = GunData.getInstance(context);
		assertEquals(30, gun.getBullet());
		// setBullet adds to the count instead of replacing it: 30 + 10 - 5 = 35.
		gun.setBullet(10);
		gun.setBullet(-5);
		gun.setMiddleAble(true);
		gun.setBuyAble(false);
		// Clearing the singleton makes the next getInstance read back what the first instance
		// stored.
		ReflectionHelpers.setStaticField(GunData.class, "instance", null);
		GunData again = GunData.getInstance(context);
		assertEquals(35, again.getBullet());
		assertTrue(again.isMiddleAble());
		assertFalse(again.isBigAble());
		assertFalse(again.isBuyAble());
	}

	@Test
	public void eachOrderHasItsBillingCode() {
		// Orders 0 to 7 each have a code. Indexes outside that range, such as 8 and -1, have none.
		assertEquals("002", MainActivity.getBillIndex(0));
		assertEquals("008", MainActivity.getBillIndex(6));
		assertEquals("001", MainActivity.getBillIndex(7));
		assertEquals("", MainActivity.getBillIndex(8));
		assertEquals("", MainActivity.getBillIndex(-1));
	}

	@Test
	public void cloudsWrapRoundTheScreen() {
		// The cloud starts at -99 with width 100. One step at -2 puts it at -101, fully off the
		// left side, so it wraps to x 800.
		Cloud cloud = new Cloud(-99, 0, 100, 40, new TextureRegion(100, 40));
		cloud.setCloudSpeed(-2);
		cloud.update();
		assertEquals(800, cloud.getX(), 0);
		// From 800 a step of +1 gives 801, which is past the right edge, so it wraps to -100, its
		// width to the left of the screen.
		cloud.setCloudSpeed(1);
		cloud.update();
		assertEquals(-100, cloud.getX(), 0);
	}

	@Test
	public void aHitBirdDropsOntoTheGrassAndCountsAsFallen() {
		// From y 100 the bird falls 5 pixels a frame. Its 64 pixel bottom reaches the grass line
		// at 400 on the 48th update and is clamped to y 336.
		Bird bird = bird(300, 100);
		bird.setFalling(true);
		assertFalse(bird.isFlying());
		for (int i = 0; i < 100 && !bird.isFallen(); i++) {
			bird.update();
		}
		assertTrue(bird.isFallen());
		assertEquals(400, bird.getY() + bird.getHeight(), 0.001f);
	}

	@Test
	public void aBirdFlyingAwayCountsAsFallenOnceOutOfTheScreen() {
		Bird bird = bird(300, 100);
		bird.setFlyAway(true);
		// The bird climbs 4 pixels a frame from y 100, so after one update its bottom is still on
		// screen. It counts as fallen only once y is below -64, which takes 42 updates.
		bird.update();
		assertFalse(bird.isFallen());
		for (int i = 0; i < 100 && !bird.isFallen(); i++) {
			bird.update();
		}
		assertTrue(bird.getY() + bird.getHeight() < 0);
	}

	@Test
	public void aBirdTurnsAtTheEdgesAndLeavesWhenItsTimeIsUp() {
		// The bird's right edge is 730 + 80 = 810, past 800, while it moves right, so it turns and
		// lands at 728.
		Bird right = bird(730, 100);
		right.setXSpeed(2);
		right.update();
		assertEquals(728, right.getX(), 0.001f);
		// The left edge at -5 while moving left turns it, giving -3. Only x is checked here, since
		// the vertical direction is random.
		Bird left = bird(-5, 100);
		left.setXSpeed(-2);
		left.update();
		assertEquals(-3, left.getX(), 0.001f);

		// 1000 ms of pause plus 8500 ms of ticks counts as 7500 of the 8000 ms lifetime, leaving
		// 0.5 s.
		right.addPauseTime(1000);
		tick(8500);
		assertEquals(0.5f, right.timeLeft(), 0.05f);
		right.update();
		assertTrue(right.isFlying());
		// 600 ms more makes the time left negative, which is clamped to 0, so the next update
		// turns flying into flying away.
		tick(600);
		right.update();
		assertFalse(right.isFlying());
	}
}
