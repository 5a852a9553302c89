/*
 * Keeps the player's gun unlocks, bullet count and purchase flag in one shared instance backed by
 * the private preferences file gunData; each setter updates its field and commits the same key at
 * once, so values survive restarts.
 */
package com.tortanix.ctjy;

import android.content.Context;
import android.content.SharedPreferences;

public class GunData {
	/**
	 * Built on the first getInstance call; later calls ignore their context argument.
	 */
	private static GunData instance = null;
	private SharedPreferences preference;
	private SharedPreferences.Editor edit;
	private boolean MiddleAble;
	private boolean BigAble;
	private int bullet;
	private boolean buyAble;

	private GunData(Context context) {
		preference = context.getSharedPreferences("gunData", Context.MODE_PRIVATE);
		edit = preference.edit();
		MiddleAble = preference.getBoolean("MIDDLE", false);
		BigAble = preference.getBoolean("BIG", false);
		// A first run starts with 30 bullets, both larger guns locked and buying allowed.
		bullet = preference.getInt("BULLET", 30);
		buyAble = preference.getBoolean("BUYABLE", true);
	}

	public static GunData getInstance(Context context) {
		if (instance == null) {
			instance = new GunData(context);
		}
		return instance;
	}

	public int getBullet() {
		return bullet;
	}

	public boolean isBigAble() {
		return BigAble;
	}

	public boolean isBuyAble() {
		return buyAble;
	}

	public boolean isMiddleAble() {
		return MiddleAble;
	}

	public void setBigAble(boolean bigAble) {
		BigAble = bigAble;
		edit.putBoolean("BIG", bigAble);
		edit.commit();
	}

	// Adds the given amount to the stored bullet count.
	public void setBullet(int bullet) {
		// A negative argument lowers the count, e.g. 30 plus -5 stores 25.
		this.bullet += bullet;
		edit.putInt("BULLET", this.bullet);
		edit.commit();
	}

	public void setBuyAble(boolean buyAble) {
		this.buyAble = buyAble;
		edit.putBoolean("BUYABLE", buyAble);
		edit.commit();
	}

	public void setMiddleAble(boolean middleAble) {
		MiddleAble = middleAble;
		edit.putBoolean("MIDDLE", middleAble);
		edit.commit();
	}

}
