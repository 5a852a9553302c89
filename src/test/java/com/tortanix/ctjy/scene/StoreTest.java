/*
 * Tests the shop, gift pack and daily draw inside a running game. The billing API's test switch
 * decides whether a purchase succeeds. Results are read from the scene's shell count and gun, from
 * GunData's bullets and flags, and from the latest dialog and toast. The test guns are bought or
 * equipped through the store dialogs, and the draw is checked both through the scene's buttons and
 * by calling its private luckyMan with chosen weights.
 */
package com.tortanix.ctjy.scene;

import static org.junit.Assert.*;

import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.tortanix.ctjy.GameTestCase;
import com.tortanix.ctjy.GoodInfo;
import com.tortanix.ctjy.GunData;
import com.tortanix.ctjy.LuckyThing;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.source.ImageSources;
import com.zalletor.ctjy02.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class StoreTest extends GameTestCase {
	/**
	 * The scene's private bullet counter, as opposed to the count GunData keeps.
	 */
	private int shellCount(BaseScene game) {
		return field(game, "shellCount");
	}

	private int bullets() {
		return GunData.getInstance(activity).getBullet();
	}

	@Test
	public void unpaidBulletsResumeTheGame() {
		BaseScene game = newGame();
		tapScene("store");
		assertTrue(game.isPaused());
		// An unpaid purchase adds nothing and just resumes the game.
		clickInDialog(R.id.new_player_img_1);
		assertFalse(game.isPaused());
		assertEquals(30, shellCount(game));
		assertEquals(30, bullets());
	}

	@Test
	public void paidBulletsAreAddedAndThePlayerIsTold() {
		BaseScene game = newGame();
		GameInterface.payForTests(true);
		tapScene("store");
		// A paid second offer adds 30 bullets to the starting 30 in both places and shows a toast
		// built from that offer's info text.
		clickInDialog(R.id.new_player_img_2);
		assertEquals(60, shellCount(game));
		assertEquals(60, bullets());
		assertEquals("购买成功" + GoodInfo.info[1], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidBulletsAfterGameOverGoToTheMenu() {
		startMain();
		// -29 leaves 1 bullet, so a single miss ends the game. Failing to pay in the store dialog
		// after that goes back to the menu.
		GunData.getInstance(activity).setBullet(-29);
		BaseScene game = newGame();
		tap(400, 400);
		tick(20);
		assertTrue(game.getGameOver());
		clickInDialog(R.id.new_player_img_1);
		assertSame(activity.mMainScene, activity.getEngine().getScene());
		assertTrue(MainActivity.isMain);
	}

	@Test
	public void gunsAreBoughtThroughTheConfirmDialogAndOwnedOnesEquippedAtOnce() {
		BaseScene game = newGame();
		tapScene("store_left");
		// The left store button opens a confirm dialog with GoodInfo.info[3] as its text. Unpaid,
		// buying leaves the SMALL gun.
		assertEquals(GoodInfo.info[3], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.goodInfo)).getText().toString());
		clickInDialog(R.id.buy);
		assertEquals(BaseScene.SMALL, game.battle);

		GameInterface.payForTests(true);
		tapScene("store_left");
		clickInDialog(R.id.buy);
		assertEquals(BaseScene.MIDDLE, game.battle);
		assertTrue(GunData.getInstance(activity).isMiddleAble());
		// The MIDDLE gun is stored as owned and makes the aim 1.5 times its art's width.
		assertEquals(ImageSources.aim.getWidth() * 1.5f, ((Sprite) field(game, "aim")).getWidth(), 0.01f);
		tapScene("store_right");
		clickInDialog(R.id.buy);
		assertEquals(BaseScene.BIG, game.battle);

		// The MIDDLE gun is now owned, so the left button equips it at once. No new dialog opens,
		// and a toast says it is owned.
		Object confirm = ShadowDialog.getLatestDialog();
		tapScene("store_left");
		assertSame(confirm, ShadowDialog.getLatestDialog());
		assertEquals(BaseScene.MIDDLE, game.battle);
		assertEquals("您已拥有了生化火枪", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void giftPackIsBoughtOrItsGunEquippedAtOnce() {
		BaseScene game = newGame();
		GameInterface.payForTests(true);
		tapScene("gift");
		assertTrue(game.isPaused());
		// A paid gift pack gives the MIDDLE gun and 100 bullets on top of the 30, making 130.
		clickInDialog(R.id.new_player_img_gilf_1);
		assertEquals(BaseScene.MIDDLE, game.battle);
		assertEquals(130, shellCount(game));
		assertEquals(130, bullets());

		// With the gun already owned, the pack only equips it, shows a toast and resumes the game,
		// adding no bullets.
		tapScene("gift");
		clickInDialog(R.id.new_player_img_gilf_1);
		assertEquals("您已拥有了生化火枪", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isPaused());
		assertEquals(130, shellCount(game));
	}

	@Test
	public void theDailyDrawIsFreeOnceThenBoughtOnceEver() {
		BaseScene game = newGame();
		// One free draw per day: checkLuck is shown until it is used, and buyLuck takes its place
		// afterwards.
		assertTrue(shown(game, "checkLuck"));
		assertFalse(shown(game, "buyLuck"));
		tapScene("checkLuck");
		List<String> prizes = new ArrayList<String>();
		for (LuckyThing thing : (List<LuckyThing>) field(game, "luckyThings")) {
			prizes.add(thing.getGiftName());
		}
		// The draw's result is shown as a toast naming one of the scene's prizes.
		assertTrue(prizes.contains(ShadowToast.getTextOfLatestToast()));
		assertFalse(shown(game, "checkLuck"));
		assertTrue(shown(game, "buyLuck"));

		GameInterface.payForTests(true);
		tapScene("buyLuck");
		// A paid buyLuck gives one more draw by bringing checkLuck back. Trying to buy again gives
		// a toast and keeps buyLuck.
		clickInDialog(R.id.buy);
		assertTrue(shown(game, "checkLuck"));
		assertFalse(shown(game, "buyLuck"));
		tapScene("checkLuck");
		tapScene("buyLuck");
		clickInDialog(R.id.buy);
		assertEquals("你已经购买过了！", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(game, "buyLuck"));
	}

	@Test
	public void aGiftTakenTodayIsNotOfferedAgain() {
		BaseScene game = newGame();
		// Leaving without drawing keeps the free draw for the next game. After drawing, the next
		// game shows only buyLuck.
		pressBack();
		clickInDialog(R.id.backMenuButton);
		game = newGame();
		assertTrue(shown(game, "checkLuck"));
		tapScene("checkLuck");
		pressBack();
		clickInDialog(R.id.backMenuButton);
		game = newGame();
		assertFalse(shown(game, "checkLuck"));
		assertTrue(shown(game, "buyLuck"));
	}

	@Test
	public void theLuckyDrawFollowsItsWeights() {
		BaseScene game = newGame();
		// luckyMan returns the index that the weights choose. A single non-zero weight always
		// wins, whatever its size, and an empty list gives -1.
		assertEquals(1, luckyMan(game, 0.0, 1.0, 0.0));
		assertEquals(0, luckyMan(game, 1.0, 0.0));
		assertEquals(2, luckyMan(game, 0.0, 0.0, 5.0));
		assertEquals(-1, luckyMan(game));
	}

	private static int luckyMan(BaseScene game, Double... weights) {
		// The weights are passed as a List through reflection, since luckyMan is private.
		return ReflectionHelpers.callInstanceMethod(game, "luckyMan", ClassParameter.from(List.class, Arrays.asList(weights)));
	}
}
