/* Stand-in for AndEngine's entities (no registry serves the engine): position, size, visibility,
 * alpha and rotation, a touch area over its bounds, and a hook for the engine's ticks. Nothing is drawn. */
package org.anddev.andengine.entity;

import org.anddev.andengine.collision.BaseCollisionChecker;
import org.anddev.andengine.entity.scene.Scene;

/**
 * Keeps an unrotated box: contains and collidesWith ignore rotation and the dropped rotation
 * centre, whereas AndEngine's rectangular shapes test their transformed corners.
 */
public class Entity implements Scene.ITouchArea {
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private boolean mVisible = true;
	private float mAlpha = 1.0f;
	private float mRotation;

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		setPosition(pX, pY);
		setSize(pWidth, pHeight);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
	}

	public boolean collidesWith(Entity pOther) {
		return BaseCollisionChecker.checkAxisAlignedRectangleCollision(mX, mY, mX + mWidth, mY + mHeight,
				pOther.mX, pOther.mY, pOther.mX + pOther.mWidth, pOther.mY + pOther.mHeight);
	}

	@Override
	public boolean contains(float pX, float pY) {
		return pX >= mX && pX <= mX + mWidth && pY >= mY && pY <= mY + mHeight;
	}

	public void onUpdate(float pSecondsElapsed) {
	}
}
