/*
 * Base activity that sizes the AndEngine camera to the device screen and builds a landscape engine
 * with sound and music enabled. The engine renders into the surface view inside the main layout.
 */
package com.tortanix.ctjy.game;

import android.util.DisplayMetrics;

import com.zalletor.ctjy02.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class DuckActivity extends LayoutGameActivity {

	//CAMERA_WIDTH和CAMERA_HEIGHT根据分辨率变化
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;
	
	//====================引擎相关===========================
	/** 相机 */
	protected Camera mCamera;
	
	@Override
	protected int getLayoutID(){
		return R.layout.main;
	}
	
	@Override
	protected int getRenderSurfaceViewID(){
		return R.id.andengine_surface;
	}
	
	
	
	public Camera getmCamera() {
		return mCamera;
	}

	@Override
	public Engine onLoadEngine() {
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// These are static, so other classes read the size chosen here, for example when images
		// are loaded.
		CAMERA_WIDTH = dm.widthPixels;
		CAMERA_HEIGHT = dm.heightPixels;
		//小屏幕统一使用480x320
		if(CAMERA_WIDTH<=480&&CAMERA_HEIGHT<=320){
			CAMERA_WIDTH = 480;
			CAMERA_HEIGHT = 320;
		}
		
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		// The ratio policy keeps the camera's aspect ratio when the surface is scaled.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsSound(true).setNeedsMusic(true));
	}
	
	public void setmCamera(Camera mCamera) {
		this.mCamera = mCamera;
	}
}
