/* Stand-in for AndEngine's Sound (no registry serves the engine): see BaseAudioEntity. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	Sound(Context pContext, String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}
}
