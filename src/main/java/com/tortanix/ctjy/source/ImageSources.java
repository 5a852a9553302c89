/*
 * Loads the game's images into eleven 1024x1024 bilinear textures and exposes the resulting
 * regions through public static fields that other code reads directly. The constructor only stores
 * a DuckActivity, used as the context for opening assets, and an Engine, used for its texture
 * manager. LoadImage does the work in a fixed order: it creates the textures, picks one of two
 * asset sets by screen size, and places each image at a fixed pixel position on a chosen texture.
 * Only then does it hand every texture to the engine. Because the fields are static, one call
 * serves the whole program, and a second call replaces every texture and region.
 */
package com.tortanix.ctjy.source;

import com.tortanix.ctjy.game.DuckActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ImageSources {

	/** 图片资源 **/
	public static TextureRegion about, scoresButton, exit, winner;
	public static TextureRegion restart, hills, grass, barrel, aim, largeCloud,
			mediumCloud, smallCloud, flash;
	public static TextureRegion startButton, settingsButton, shootbutton;
	public static TextureRegion feather, featherFlipped, badman, great,
			doublekill, triplekill, logo, barrier;
	public static TextureRegion moregame, barrel_1, barrel_2, store,
			store_left, store_right;
	public static TextureRegion shot, sky, shell;
	/**
	 * Tiled regions are cut into a columns-by-rows grid of equal frames when created, so duckFly
	 * below becomes 4 by 4 = 16 frames.
	 */
	public static TiledTextureRegion duckFly, duckFlyFlipped, checkLuck,
			buyLuck, gift;

	/**
	 * Passed to every createFromAsset call so asset paths can be opened.
	 */
	private DuckActivity duckActivity;
	/**
	 * Used only at the end of LoadImage, to reach the texture manager.
	 */
	private Engine mEngine;

	// ===========================================================
	// 纹理
	// ===========================================================
	public static Texture mTexture;
	public static Texture mTexture1;
	public static Texture mTexture2;
	public static Texture mTexture3;
	public static Texture mTexture4;
	public static Texture mTexture5;
	public static Texture mTexture6;
	public static Texture mTexture7;
	public static Texture mTexture8;
	public static Texture mTexture9;
	/**
	 * Holds only the logo, which has a single version for both screen sizes, so it is filled after
	 * the size branch.
	 */
	public static Texture mtextTexture10;

	/**
	 * Stores the two references only; nothing is loaded until LoadImage is called.
	 */
	public ImageSources(DuckActivity duckActivity, Engine mEngine) {
		this.duckActivity = duckActivity;
		this.mEngine = mEngine;
	}

	/**
	 * Must run before any scene reads the static regions, since they stay null until this method
	 * assigns them.
	 */
	public void LoadImage(int width, int height) {
		// 纹理初始化
		mTexture = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture1 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture2 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture3 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture4 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture5 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture6 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture7 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture8 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture9 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		// For example, 480x320 picks the "480" files, while 800x480 and portrait 320x480 (height
		// over 320) both fall to the larger set.
		if (width <= 480 && height <= 320) {
			// base
			hills = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background480hills.png", 0, 0);
			// The two numbers are the image's top-left pixel inside the texture, so sky starting
			// at row 306 assumes hills fit in rows 0 to 305; images sharing a texture must not
			// overlap.
			sky = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background480sky.png", 0, 306);
			grass = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background480grass.png", 0, 642);
			// gameobject
			barrel = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/barrel480.png", 802, 0);
			aim = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/crosshairs480.png", 802, 352);
			// The 4,4 grid is 4 columns by 4 rows, so each frame is a quarter of the image's width
			// and a quarter of its height.
			duckFly = TextureRegionFactory.createTiledFromAsset(mTexture,
					duckActivity, "graphics/duckallframes480.png", 0, 724, 4, 4);
			// The clone covers the same pixels and is then mirrored, giving left-facing frames
			// without placing a second copy on the texture.
			duckFlyFlipped = duckFly.clone();
			duckFlyFlipped.setFlippedHorizontal(true);
			shell = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/shell480.png", 322, 724);
			shootbutton = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/shootbutton480.png", 372, 724);
			feather = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/feather.png", 0, 980);
			// Same clone-then-flip step as for the duck, for the mirrored feather.
			featherFlipped = feather.clone();
			featherFlipped.setFlippedHorizontal(true);
			// cloud
			largeCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/largecloud.png", 0, 0);
			mediumCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/mediumcloud.png", 242, 0);
			smallCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/smallcloud.png", 372, 0);
			flash = TextureRegionFactory.createFromAsset(mTexture2, duckActivity,
					"graphics/muzzleflash480.png", 0, 66);
			shot = TextureRegionFactory.createFromAsset(mTexture2, duckActivity,
					"graphics/shot480.png", 98, 66);
			// button
			startButton = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/startbutton_480.png", 0, 200);
			restart = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/restart_480.png", 0, 260);
			barrier = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/barrier_480.png", 0, 320);
			moregame = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/moregame480.png", 0, 380);
			// Unlike the other menu buttons, which go on mTexture8, this one is placed on
			// mTexture3.
			settingsButton = TextureRegionFactory.createFromAsset(mTexture3,
					duckActivity, "graphics/mainbutton/setting_480.png", 200, 200);
			exit = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/exit_480.png", 200, 300);
			about = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/about_480.png", 200, 380);
			// barrel
			barrel_1 = TextureRegionFactory.createFromAsset(mTexture4, duckActivity,
					"graphics/barrel480_1.png", 802, 0);
			// barrel_1 and barrel_2 each get their own texture, so reusing barrel's offset 802,0
			// does not collide with it.
			barrel_2 = TextureRegionFactory.createFromAsset(mTexture5, duckActivity,
					"graphics/barrel480_2.png", 802, 0);
			// store
			store = TextureRegionFactory.createFromAsset(mTexture6, duckActivity,
					"graphics/main_store_480.png", 112, 0);
			store_left = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/store_left_480.png", 0, 200);
			store_right = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/store_right_480.png", 0, 400);
			winner = TextureRegionFactory.createFromAsset(mTexture6, duckActivity,
					"graphics/winner480.png", 180, 180);
			// gift
			gift = TextureRegionFactory.createTiledFromAsset(mTexture7, duckActivity,
					"graphics/gift_480.png", 180, 580, 3, 1);
			// The 2,2 grid gives 4 tiles, whereas gift above is 3 columns by 1 row, giving 3
			// tiles.
			checkLuck = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/checkluck_480.png", 300, 0, 2, 2);
			buyLuck = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/buyluck_480.png", 180, 280, 2, 2);

		} else {
			// base
			hills = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background800hills.png", 0, 0);
			// The larger set reuses exactly the same textures and offsets as the small branch, so
			// each larger image must still fit before the next one's offset.
			sky = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background800sky.png", 0, 306);
			grass = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background800grass.png", 0, 642);
			// gameobject
			barrel = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/barrel800.png", 802, 0);
			aim = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/crosshairs800.png", 802, 352);
			duckFly = TextureRegionFactory.createTiledFromAsset(mTexture,
					duckActivity, "graphics/duckallframes800.png", 0, 724, 4, 4);

			// As in the small branch, the flipped copy must be made after duckFly is created,
			// because it is cloned from it.
			duckFlyFlipped = duckFly.clone();
			duckFlyFlipped.setFlippedHorizontal(true);

			shell = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/shell800.png", 322, 724);

			shootbutton = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/shootbutton800.png", 372, 724);

			feather = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/feather.png", 0, 980);
			featherFlipped = feather.clone();
			featherFlipped.setFlippedHorizontal(true);
			// cloud
			largeCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/largecloud.png", 0, 0);
			mediumCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/mediumcloud.png", 242, 0);
			smallCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/smallcloud.png", 372, 0);
			flash = TextureRegionFactory.createFromAsset(mTexture2, duckActivity,
					"graphics/muzzleflash800.png", 0, 66);
			shot = TextureRegionFactory.createFromAsset(mTexture2, duckActivity,
					"graphics/shot800.png", 98, 66);
			// button
			startButton = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/startbutton.png", 0, 200);
			restart = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/restart.png", 0, 260);
			barrier = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/barrier.png", 0, 320);
			moregame = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/moregame.png", 0, 380);
			settingsButton = TextureRegionFactory.createFromAsset(mTexture3,
					duckActivity, "graphics/mainbutton/setting.png", 200, 200);
			exit = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/exit.png", 200, 300);
			about = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/about.png", 200, 380);
			// barrel
			barrel_1 = TextureRegionFactory.createFromAsset(mTexture4, duckActivity,
					"graphics/barrel800_1.png", 802, 0);
			barrel_2 = TextureRegionFactory.createFromAsset(mTexture5, duckActivity,
					"graphics/barrel800_2.png", 802, 0);
			// store
			store = TextureRegionFactory.createFromAsset(mTexture6, duckActivity,
					"graphics/main_store.png", 112, 0);
			store_left = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/store_left.png", 0, 200);
			store_right = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/store_right.png", 0, 400);
			winner = TextureRegionFactory.createFromAsset(mTexture6, duckActivity,
					"graphics/winner800.png", 180, 180);
			// gift
			gift = TextureRegionFactory.createTiledFromAsset(mTexture7, duckActivity,
					"graphics/gift.png", 180, 580, 3, 1);
			checkLuck = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/checkluck.png", 300, 0, 2, 2);
			buyLuck = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/buyluck.png", 180, 280, 2, 2);

		}

		// 主页展示界面
		mtextTexture10 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		// The logo starts at 0,0 of its own texture, so it has that whole texture to itself.
		logo = TextureRegionFactory.createFromAsset(mtextTexture10, duckActivity,
				"graphics/logo.png", 0, 0);

		// killduck
		badman = TextureRegionFactory.createFromAsset(mTexture9, duckActivity,
				"graphics/killduck/badman.png", 0, 0);
		// The kill-streak images are placed on mTexture9 whichever size branch ran above, so both
		// screen sizes share them.
		doublekill = TextureRegionFactory.createFromAsset(mTexture9,
				duckActivity, "graphics/killduck/doublekill.png", 0, 230);
		triplekill = TextureRegionFactory.createFromAsset(mTexture9,
				duckActivity, "graphics/killduck/triplekill.png", 0, 530);
		great = TextureRegionFactory.createFromAsset(mTexture9, duckActivity,
				"graphics/killduck/great.png", 320, 0);

		// 将纹理加载进引擎
		mEngine.getTextureManager().loadTexture(mTexture);
		// Loading comes after all regions are placed, so each texture is handed over with its full
		// content; a texture left out of this list would not be loaded by this method.
		mEngine.getTextureManager().loadTexture(mTexture1);
		mEngine.getTextureManager().loadTexture(mTexture2);
		mEngine.getTextureManager().loadTexture(mTexture3);
		mEngine.getTextureManager().loadTexture(mTexture4);
		mEngine.getTextureManager().loadTexture(mTexture5);
		mEngine.getTextureManager().loadTexture(mTexture6);
		mEngine.getTextureManager().loadTexture(mTexture7);
		mEngine.getTextureManager().loadTexture(mTexture8);
		mEngine.getTextureManager().loadTexture(mTexture9);
		mEngine.getTextureManager().loadTexture(mtextTexture10);
	}

}
