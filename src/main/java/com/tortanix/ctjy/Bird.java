package com.tortanix.ctjy;

import android.os.SystemClock;

import com.tortanix.ctjy.game.DuckActivity;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.source.ImageSources;

import java.util.Random;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * One duck. update() moves it once a frame: flying it turns back at the screen's sides, at its top and
 * at the grass line, and flies away once its lifetime is over; flying away it climbs out of the screen,
 * falling it drops to the grass line, and either way it then counts as fallen. Frames of the duck
 * sheet: 0-3 flying, 4-7 flying away, 8-11 scared, 12 hit.
 */
public class Bird extends AnimatedSprite {
	/**
	 * Lifetime in milliseconds of uptime, so getLifeTime() gives 8000 / 1000 = 8.0 seconds.
	 */
	private static final long LIFE_TIME = 8000;
	private static final float FLY_AWAY_SPEED = 4.0f;
	private static final float FALL_SPEED = 5.0f;

	private Random random = new Random();
	private boolean useSound;
	private float xSpeed = 0.0f;
	// Up or down at random, at 1 to 2 pixels a frame
	private float ySpeed = (random.nextBoolean() ? 1 : -1) * (1 + random.nextFloat());
	private boolean flying = true;
	private boolean flyAway = false;
	private boolean falling = false;
	private boolean fallen = false;
	private boolean wasScared = false;
	private boolean luckyBird = false;
	private long creationTime = SystemClock.uptimeMillis();

	public Bird(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion region, boolean useSound) {
		super(pX, pY, pWidth, pHeight, region);
		this.useSound = useSound;
	}

	public void setXSpeed(float xSpeed) {
		this.xSpeed = xSpeed;
	}

	// Time spent paused does not count against the lifetime
	public void addPauseTime(long pauseTime) {
		creationTime += pauseTime;
	}

	public float getLifeTime() {
		return LIFE_TIME / 1000.0f;
	}

	public float timeLeft() {
		// This goes negative once the lifetime has passed, and the clamp keeps timeLeft() at 0 or
		// more.
		long left = LIFE_TIME - (SystemClock.uptimeMillis() - creationTime);
		return Math.max(left, 0) / 1000.0f;
	}

	public boolean isFlying() {
		return flying;
	}

	public boolean isFalling() {
		return falling;
	}

	public boolean isFallen() {
		return fallen;
	}

	public boolean isLuckyBird() {
		return luckyBird;
	}

	public void setLuckyBird(boolean luckyBird) {
		this.luckyBird = luckyBird;
	}

	public void setWasScared(boolean wasScared) {
		this.wasScared = wasScared;
	}

	/**
	 * Clearing the flag later does not set flying back, so a duck stops flying for good once it
	 * starts to fall.
	 */
	public void setFalling(boolean falling) {
		this.falling = falling;
		if (falling) {
			flying = false;
		}
	}

	public void setFlyAway(boolean flyAway) {
		this.flyAway = flyAway;
		if (flyAway) {
			flying = false;
			// This loops frames 4 to 7 at 100 ms each, and each call with true restarts the loop
			// and the quack.
			animate(new long[] { 100, 100, 100, 100, }, 4, 7, true);
			if (useSound) {
				MainActivity.soundSources.sDuckQuack.play();
			}
		}
	}

	public void update() {
		// With a 480 pixel high camera and 80 pixel high grass, this is 400.
		float grassLine = DuckActivity.CAMERA_HEIGHT - ImageSources.grass.getHeight();
		if (falling) {
			float y = getY() + FALL_SPEED;
			if (y + getHeight() >= grassLine) {
				// The duck snaps so that its bottom sits exactly on the grass line; a 64 pixel
				// high duck ends at y 336.
				y = grassLine - getHeight();
				falling = false;
				fallen = true;
			}
			setPosition(getX(), y);
		} else if (flyAway) {
			setPosition(getX(), getY() - FLY_AWAY_SPEED);
			// The duck counts as fallen only once its bottom edge is above the screen, and not
			// while any part of it still shows.
			fallen = getY() + getHeight() < 0;
		} else if (flying) {
			if (timeLeft() <= 0) {
				setFlyAway(true);
				// Only the switch happens this frame, and the climb out begins on the next update.
				return;
			}
			if (wasScared) {
				// A scare reverses the vertical direction once and is then cleared, so it cannot
				// flip the duck again on later frames.
				ySpeed = -ySpeed;
				wasScared = false;
			}
			// Turn back only when heading further out, so a duck that starts beyond an edge flies in
			if ((getX() < 0 && xSpeed < 0) || (getX() + getWidth() > DuckActivity.CAMERA_WIDTH && xSpeed > 0)) {
				xSpeed = -xSpeed;
			}
			// This follows the same rule as the sides, with the grass line as the bottom edge
			// instead of the screen's.
			if ((getY() < 0 && ySpeed < 0) || (getY() + getHeight() > grassLine && ySpeed > 0)) {
				ySpeed = -ySpeed;
			}
			// The move uses the speeds after any turn, so a duck that turns moves back inward in
			// the same frame.
			setPosition(getX() + xSpeed, getY() + ySpeed);
		}
	}
}
