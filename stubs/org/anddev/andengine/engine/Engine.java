/* Stand-in for AndEngine's Engine (no registry serves the engine): while started it ticks about 60
 * times a second on the main looper, updating the current scene; touches on the render view reach the
 * scene in camera coordinates; vibration and the accelerometer go through Android's services. Nothing
 * is rendered. */
package org.anddev.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Ticks the current scene on the main thread's message queue, passing the time actually elapsed
 * between posts, whereas AndEngine runs its updates on a separate update thread.
 */
public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			onTick();
		}
	};
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private boolean mRunning;
	private long mLastTick;
	private Scene mScene;
	private Vibrator mVibrator;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void onTick() {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastTick) / 1000f;
		mLastTick = now;
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		if (mRunning) {
			mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		}
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (!mRunning || mScene == null) {
			return false;
		}
		Camera camera = mEngineOptions.getCamera();
		// The touch is only scaled from view size to camera size and the camera's position is
		// dropped, whereas AndEngine's camera also offsets the point by its minimum x and y.
		float x = pView.getWidth() > 0 ? pEvent.getX() * camera.getWidth() / pView.getWidth() : pEvent.getX();
		float y = pView.getHeight() > 0 ? pEvent.getY() * camera.getHeight() / pView.getHeight() : pEvent.getY();
		mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
		return true;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public boolean enableVibrator(Context pContext) {
		mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return mVibrator != null;
	}

	/**
	 * With no vibrator found by enableVibrator this does nothing, unlike AndEngine, which throws
	 * IllegalStateException.
	 */
	public void vibrate(long pMilliseconds) {
		if (mVibrator != null) {
			mVibrator.vibrate(pMilliseconds);
		}
	}

	public boolean enableAccelerometerSensor(Context pContext, final IAccelerometerListener pListener) {
		SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		return accelerometer != null && sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent pEvent) {
				pListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}

			@Override
			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
			}
		}, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}
