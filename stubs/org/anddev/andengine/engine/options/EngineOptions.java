/* Stand-in for AndEngine's EngineOptions (no registry serves the engine): the options the game sets;
 * the activity applies the full-screen one, the engine uses the camera. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	private final boolean mFullscreen;
	private final Camera mCamera;

	/**
	 * Orientation and resolution policy are dropped, but AndEngine's options keep them.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mFullscreen = pFullscreen;
		mCamera = pCamera;
	}

	public boolean isFullscreen() {
		return mFullscreen;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public EngineOptions setNeedsSound(boolean pNeedsSound) {
		return this;
	}

	public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
		return this;
	}
}
