/* Stand-in for AndEngine's TextureOptions (no registry serves the engine): the filtering choices. */
package org.anddev.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
