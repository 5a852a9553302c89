/* Stand-in for AndEngine's Music (no registry serves the engine): see BaseAudioEntity. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music(Context pContext, String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}

	/** Nothing sounds, so there is no end to loop over. */
	public void setLooping(boolean pLooping) {
	}
}
