/* Stand-in for AndEngine's GLHelper (no registry serves the engine): nothing is rendered, so these
 * OpenGL switches do nothing. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
	public static void enableTextures(GL10 pGL) {
	}

	public static void enableTexCoordArray(GL10 pGL) {
	}

	public static void enableDither(GL10 pGL) {
	}
}
