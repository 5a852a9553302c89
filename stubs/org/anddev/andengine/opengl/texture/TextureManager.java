/* Stand-in for AndEngine's TextureManager (no registry serves the engine): nothing is rendered, so a
 * texture needs no loading. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(Texture pTexture) {
	}
}
