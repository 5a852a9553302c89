/* Stand-in for AndEngine's AnimatedSprite (no registry serves the engine): the engine's ticks step
 * its current tile through the frames it animates. Nothing is drawn. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Picks the tile from time summed over the frame durations, and the range ends where
 * pFrameDurations ends: pLastTileIndex is ignored with no length check, whereas AndEngine throws
 * IllegalArgumentException when the array and the tile range differ in length.
 */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mLoopCount;
	private long mAnimationMilliseconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** Runs every tile in turn, each for the given time, without end. */
	public void animate(long pFrameDurationEach) {
		long[] frameDurations = new long[mTileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, mTileCount - 1, true);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? -1 : 0, null);
	}

	/** Runs the frames once and then pLoopCount times more (-1: without end), then tells the listener. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount,
			IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationMilliseconds = 0;
		mCurrentTileIndex = pFirstTileIndex;
		mAnimationRunning = true;
	}

	public void stopAnimation(int pTileIndex) {
		mAnimationRunning = false;
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		mAnimationMilliseconds += (long) (pSecondsElapsed * 1000);
		long cycle = 0;
		for (long duration : mFrameDurations) {
			cycle += duration;
		}
		if (mLoopCount >= 0 && mAnimationMilliseconds >= cycle * (mLoopCount + 1)) {
			stopAnimation(mFirstTileIndex + mFrameDurations.length - 1);
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationEnd(this);
			}
			return;
		}
		long time = mAnimationMilliseconds % cycle;
		int frame = 0;
		while (time >= mFrameDurations[frame]) {
			time -= mFrameDurations[frame++];
		}
		mCurrentTileIndex = mFirstTileIndex + frame;
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
