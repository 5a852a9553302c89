/* Stand-in for AndEngine's Sprite (no registry serves the engine): an entity showing a texture region,
 * sized by the region unless given a size. Nothing is drawn. */
package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity {
	public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		// Drops the region, which AndEngine's Sprite keeps.
		super(pX, pY, pWidth, pHeight);
	}

	/** The hook before drawing; nothing is drawn here, so nothing calls it. */
	protected void onInitDraw(GL10 pGL) {
	}
}
