/* Stand-in for AndEngine's ScaleMenuItemDecorator (no registry serves the engine): stands for the item
 * it wraps; nothing is drawn, so the selection scales are not used. */
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class ScaleMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;

	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
		mMenuItem = pMenuItem;
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}

	@Override
	public float getX() {
		return mMenuItem.getX();
	}

	@Override
	public float getY() {
		return mMenuItem.getY();
	}

	@Override
	public float getWidth() {
		return mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return mMenuItem.getHeight();
	}

	@Override
	public void setPosition(float pX, float pY) {
		mMenuItem.setPosition(pX, pY);
	}

	@Override
	public boolean contains(float pX, float pY) {
		return mMenuItem.contains(pX, pY);
	}
}
