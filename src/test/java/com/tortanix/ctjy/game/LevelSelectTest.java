/*
 * Tests the level picker opened from menu item 2. The test seeds level 3 as passed with two stars
 * through the menu activity's database manager, then reads each grid cell's view from the adapter.
 * It checks that a locked level starts nothing, that an open one starts the menu activity with its
 * levelId, and that this intent, given to the running menu, opens a game at that level.
 */
package com.tortanix.ctjy.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.tortanix.ctjy.GameTestCase;
import com.tortanix.ctjy.entity.duckLevel;
import com.tortanix.ctjy.scene.BaseScene;
import com.zalletor.ctjy02.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LevelSelectTest extends GameTestCase {
	/**
	 * Checks that menu item 2 asked for LevelActivity, then builds that activity from the same
	 * intent.
	 */
	private LevelActivity openLevels() {
		tapMenu(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
	}

	/**
	 * Asks the adapter for a fresh cell view at this position instead of reading the grid's
	 * laid-out children.
	 */
	private static View level(LevelActivity levels, int position) {
		GridView grid = levels.findViewById(R.id.levels);
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void levelOneAndPassedLevelsOpenWithTheirStars() {
		startMain();
		duckLevel third = activity.dbm.findLevel(3);
		third.setPass(1);
		third.setStarCount(2);
		activity.dbm.updateLevel(third);
		LevelActivity levels = openLevels();
		assertEquals(15, ((GridView) levels.findViewById(R.id.levels)).getAdapter().getCount());

		// Position 1 is level 2, which has not been passed, so clicking it starts no activity.
		level(levels, 1).findViewById(R.id.levelImage).performClick();
		assertNull(shadowOf(levels).getNextStartedActivity());
		View passed = level(levels, 2);
		assertEquals(2, ((RatingBar) passed.findViewById(R.id.ratingBar)).getRating(), 0);
		passed.findViewById(R.id.levelImage).performClick();
		Intent start = shadowOf(levels).getNextStartedActivity();
		// The picker passes the level as the "levelId" extra and closes itself.
		assertEquals(3, start.getIntExtra("levelId", 0));
		assertTrue(levels.isFinishing());

		// Delivers the picker's intent to the menu activity that already exists, as the launch
		// would on a device.
		controller.pause().newIntent(start).resume();
		tick(50);
		BaseScene game = MainActivity.bas;
		assertSame(game, activity.getEngine().getScene().getChildScene());
		assertEquals(3, (int) field(game, "currentLevel"));
		// Level 3 needs 14 + 3 = 17 ducks, matching the seeded table.
		assertEquals(17, (int) field(game, "ducksToNextLevel"));
	}

	@Test
	public void backButtonReturnsToTheMenu() {
		startMain();
		LevelActivity levels = openLevels();
		// Level 1 is open even though it was never passed.
		level(levels, 0).findViewById(R.id.levelImage).performClick();
		assertEquals(1, shadowOf(levels).getNextStartedActivity().getIntExtra("levelId", 0));
		levels.findViewById(R.id.backMain).performClick();
		Intent back = shadowOf(levels).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// The back button returns to the menu without a levelId, so no game starts.
		assertFalse(back.hasExtra("levelId"));
	}
}
