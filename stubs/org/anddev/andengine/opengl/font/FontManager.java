/* Stand-in for AndEngine's FontManager (no registry serves the engine): nothing is rendered, so a
 * font needs no loading. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(Font pFont) {
	}
}
