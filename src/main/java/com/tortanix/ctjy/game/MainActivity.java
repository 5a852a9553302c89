/*
 * The AndEngine game activity: it loads images sized to the camera, then sounds and fonts, and
 * starts with a DuckMain scene whose child is the menu. Static fields such as sActivity,
 * mListener, sBillIndex, bas and soundSources are shared with Purchase, LoadActivity's pay
 * callback and the scenes. A level picked elsewhere arrives through onNewIntent and is started in
 * onResume. Saved state lets onLoadComplete rebuild the base scene. A purchase runs from order
 * through Purchase.order to the billing SDK, and its result comes back through
 * LoadActivity.payCallback to mListener.
 */
package com.tortanix.ctjy.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.zalletor.ctjy02.R;
import com.tortanix.ctjy.DB.DbManager;
import com.tortanix.ctjy.GoodInfo;
import com.tortanix.ctjy.IAPHandler;
import com.tortanix.ctjy.IAPListener;
import com.tortanix.ctjy.scene.BaseScene;
import com.tortanix.ctjy.scene.DuckMain;
import com.tortanix.ctjy.scene.mMenuScene;
import com.tortanix.ctjy.scene.springScene;
import com.tortanix.ctjy.source.FontSources;
import com.tortanix.ctjy.source.ImageSources;
import com.tortanix.ctjy.source.SoundSources;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class MainActivity extends DuckActivity implements IAccelerometerListener{
	public DbManager dbm;
	private int level_id;
	private int buyType;
	public DuckMain mMainScene;
	private mMenuScene mmScene;
	/**
	 * Set when a level or restored game starts; accelerometer and key events go to it while it is
	 * the active child scene.
	 */
	public static BaseScene bas;
	Bundle bundleme = null;
	private ImageSources imageSources;
    private FontSources fontSources;
    /**
     * Written by order before Purchase.order runs, because Purchase reads the item from here.
     */
    public static  int  sBillIndex;
	public static SoundSources soundSources;
	public static String PREFS_NAME = "setting";
	/**
	 * USE_SOUND is the key that the settings dialog writes and BaseScene reads. USE_TOUCH and
	 * USE_ACC have the same value as each other, so they would share one stored preference.
	 */
	public final static String USE_SOUND   = "声音";
	public final static String USE_TOUCH   = "\ufffd\ufffd\ufffd\ufffd";
	public final static String USE_ACC     = "\ufffd\ufffd\ufffd\ufffd";
	public final static String USE_VIBRO   = "kq";
	public final static String INBASE      = "inbase";
	/*
	 *  音乐是否已经暂停
	 */
	private static  boolean musicPaused = false;
	/**
	 * Shared static handle used by Purchase and the exit dialog; it points to the most recently
	 * created instance.
	 */
	public static  MainActivity sActivity = null;
	private Purchase purchase;
	public static IAPListener mListener;
	
	public static boolean isMain = true;
	public int getBuyType() {
		return buyType;
	}
	
	/**
	 * 判断刷新界面图片显示
	 * @param isHide　true-> 隐藏图片
	 * 		  false-> 显示图片
	 */
	public void hideScoreLoop(boolean isHide) {

		// The Thread is used only as a Runnable: runOnUiThread calls its run on the UI thread and
		// never starts a new thread.
		runOnUiThread( new Thread() {
			public void run() {
				if (isHide) {
					findViewById(R.id.loadingImage).setVisibility(View.GONE);
				} else {
					findViewById(R.id.loadingImage).setVisibility(View.VISIBLE);
				}
			}
		});
	}
    
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		if(bas != null) {
			bas.onAccelerometerChanged(pAccelerometerData);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		dbm = new DbManager(this);
		// Assigned before any purchase, because the pay callback in LoadActivity reports results
		// to this static listener.
		mListener = new IAPListener(this, new IAPHandler(this));
		purchase = Purchase.getInstance();
        sActivity = this;
        
		if(savedInstanceState != null) {
			bundleme = savedInstanceState;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbm.getDb().close();
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Keys go to the base scene only while it is the child of the current scene; there every
		// key is consumed. Otherwise back and home are consumed and ignored, and all other keys
		// fall through as unhandled.
		if(mEngine != null && bas != null && mEngine.getScene().getChildScene().equals(bas)) {
			bas.onKeyDown(keyCode);
		} else if(keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
			return false;
		}
		return true;
	}
	
	@Override
	public void onLoadComplete() {
		if(mMainScene!=null) {
			mMainScene.setLoadComplete(false);
		}
		SharedPreferences seting = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The sound setting defaults to on, so ambient music plays unless the settings dialog has
        // turned it off.
        boolean music = seting.getBoolean(USE_SOUND, true);
        if(music){
        	SoundSources.sAmbient.play(); 
        }
        
        // Runs only after onSaveInstanceState stored INBASE; the base scene reloads its saved data
        // with readInit and is shown inside a springScene.
        if(bundleme != null && bundleme.getBoolean(INBASE)) {
        	bas = new BaseScene(3,this, true);
        	bas.readInit();
        	springScene springScene = new springScene(3,this);
			springScene.setChildScene(bas);
			mEngine.setScene(springScene);
        }
		
	}

	@Override
	public void onLoadResources() {
		// 图片、音效和字体
		imageSources = new ImageSources(this, mEngine);
		soundSources = new SoundSources(this, mEngine);
		fontSources = new FontSources(this, mEngine);
        
		// Images are loaded with the camera size from DuckActivity, so they follow the clamped
		// screen size.
		imageSources.LoadImage(CAMERA_WIDTH, CAMERA_HEIGHT);
		soundSources.LoadSound();
		fontSources.LoadFont();
	}

	@Override
	public Scene onLoadScene() {
		//注册加速度感应，回调由本类实现
		//注册振动
		mEngine.enableAccelerometerSensor(this, this);
		mEngine.enableVibrator(this);
		
		// The menu is set as a child scene, so it is drawn and gets input on top of the main
		// scene.
		mMainScene = new DuckMain(3,this);
		mmScene = new mMenuScene(mCamera, this);
		mMainScene.setChildScene(mmScene);
		return mMainScene;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra gives 0, which onResume treats as no level to start.
		level_id = intent.getIntExtra("levelId", 0);
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		if (SoundSources.sAmbient != null) {
			SharedPreferences seting = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			boolean music = seting.getBoolean(USE_SOUND, true);
			if (music) {
				SoundSources.sAmbient.pause();
				musicPaused = true;
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// soundSources is null until resources load, so the first resume skips this.
		if (soundSources != null){
		if(musicPaused) {	
			SoundSources.sAmbient.resume();
			musicPaused = false;
		}
		}
		// For example, levelId 4 builds a BaseScene for level 4 inside a springScene and shows the
		// loading image. Resetting level_id to 0 keeps later resumes from restarting the level.
		if(level_id>0) {
			Toast.makeText(this, "\ufffd\ufffd\u02bc\ufffd\u063f\ufffd:" + level_id, Toast.LENGTH_SHORT).show();
			springScene springScene = new springScene(3,this);
			bas = new BaseScene(3,this, level_id);
			springScene.setChildScene(bas);
			mEngine.setScene(springScene);
			findViewById(R.id.loadingImage).setVisibility(View.VISIBLE);
			bas.setLoadComplete(false);
			level_id = 0;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Saves only when isMain is false; the INBASE flag then makes onLoadComplete restore the
		// base scene.
		if(!isMain) {
			outState.putBoolean(INBASE, true);
			bas.save();
		}
		
	}
	
	//购买
	public void order(int billIndex) {
		// The same index selects the pay code and description from GoodInfo's arrays.
		buyType = billIndex;
		sBillIndex = billIndex;
		purchase.order(this, GoodInfo.LEASE_PAYCODE[buyType], 1, GoodInfo.info[buyType], false, mListener);
		
	}
	
	/**
	 * Maps bill indexes 0 to 6 to codes 002 to 008 and index 7 to 001; any other index gives an
	 * empty string, which Purchase treats as a free success.
	 */
	public static String getBillIndex(int buyType) {
		String result = "";
		if (buyType == 7) {
			result = "001";
		} 
		if(buyType == 0) {
			result = "002";
		}
		if(buyType == 1) {
			result = "003";
		}
		if(buyType == 2) {
			result = "004";
		}
		if(buyType == 3) {
			result = "005";
		}
		if(buyType == 4) {
			result = "006";
		}
		if(buyType == 5) {
			result = "007";
		}
		if(buyType == 6) {
			result = "008";
		}
		return result;
	}
	
	public void setBuyType(int buyType) {
		this.buyType = buyType;
	}
	public void exitGame() {
		// Confirming ends the activity and the whole process; cancelling leaves the game running.
		GameInterface.exit(sActivity, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
                sActivity.finish();
                System.exit(0);
			}

			@Override
			public void onCancelExit() {
				
			}
		});
	}
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		// Back opens the exit dialog on key up; onKeyDown already consumed the press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
