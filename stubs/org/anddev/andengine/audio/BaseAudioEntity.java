/* Stand-in for AndEngine's audio entities (no registry serves the engine): made from an asset that
 * must exist; keeps whether it plays, and nothing sounds. */
package org.anddev.andengine.audio;

import android.content.Context;

import java.io.IOException;

public class BaseAudioEntity {
	private boolean mPlaying;

	protected BaseAudioEntity(Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
