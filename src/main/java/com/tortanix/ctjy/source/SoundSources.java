/*
 * Loads the short sound effects through the engine's sound manager and one ambient track through
 * its music manager, reading the files from the sounds/ asset folder with the activity as context;
 * LoadSound must run before any field is played.
 */
package com.tortanix.ctjy.source;

import com.tortanix.ctjy.game.DuckActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundSources {

	// ===========================================================
	// 声音
	// ===========================================================

	private DuckActivity duckActivity;
	private Engine mEngine;
	/**
	 * Instance fields, so callers need this object to reach them, while sAmbient below is static.
	 */
	public Sound sGroundHit, sDuckQuack, sShotReload, mShotReload, bShotReload;
	public static Music sAmbient;

	public SoundSources(DuckActivity duckActivity, Engine mEngine) {
		this.duckActivity = duckActivity;
		this.mEngine = mEngine;
	}

	public void LoadSound() {

		// Set before any create call so the bare file names resolve under sounds/; the path is set
		// on the factories themselves.
		SoundFactory.setAssetBasePath("sounds/");
		MusicFactory.setAssetBasePath("sounds/");
		// A single try block covers every file: an IOException on one leaves it and all later
		// fields unassigned, and the error is only logged.
		try {
			sGroundHit = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), duckActivity, "duckgroundhit.ogg");
			sDuckQuack = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), duckActivity, "duckquack.ogg");
			sShotReload = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), duckActivity, "gunshotreload.ogg");
			mShotReload = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), duckActivity, "gunshotreload_1.ogg");
			bShotReload = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), duckActivity, "gunshotreload_2.ogg");
			sAmbient = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					duckActivity, "background_country_ambience_loop.ogg");
		} catch (IOException e) {
			Debug.e("Error", e);
		}
	}

}
