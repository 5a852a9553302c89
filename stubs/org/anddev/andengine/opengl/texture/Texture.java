/* Stand-in for AndEngine's Texture (no registry serves the engine): the atlas that regions are cut
 * from; nothing is rendered, so it holds no pixels. */
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}
}
