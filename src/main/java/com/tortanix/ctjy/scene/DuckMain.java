package com.tortanix.ctjy.scene;

import com.tortanix.ctjy.Cloud;
import com.tortanix.ctjy.game.DuckActivity;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.source.ImageSources;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Main menu backdrop. Layer 0 holds the sky and drifting clouds, layer 1 the hills and layer 2 the
 * grass, so later layers draw over earlier ones.
 */
public class DuckMain extends Scene {

	/* VARIABLES - Private */
	private MainActivity mainContext;
	/**
	 * Static, so the list outlives a single scene. Every new DuckMain adds five more clouds, and
	 * update() then also runs on clouds from earlier scenes.
	 */
	private static List<Cloud> clouds = new ArrayList<Cloud>();

	private Sprite sky;
	private Sprite logo;
	private Sprite hills;
	private boolean loadComplete = false;

	/* CONSTRUCTOR */
	public DuckMain(int layerCount, final MainActivity context) {
		super(layerCount);

		Random rand = new Random();
		this.mainContext = context;

		// ======= LAYER SKY ============================================

		// A sprite for our skies
		this.sky = new Sprite(0,0,DuckActivity.CAMERA_WIDTH, DuckActivity.CAMERA_HEIGHT, ImageSources.sky) {
			// Turns textures, texture coordinates and dithering back on before drawing, in case an
			// earlier draw left them off.
			@Override
			protected void onInitDraw(GL10 gl) {
				super.onInitDraw(gl);
				GLHelper.enableTextures(gl);
				GLHelper.enableTexCoordArray(gl);
				GLHelper.enableDither(gl);
			}
		};

		// Add the background to the '0' layer in the main scene
		getLayer(0).addEntity(this.sky);


		// ======= LAYER CLOUDS ============================================
		// Create the logo sprite (not added to any layer)
		this.logo = new Sprite(0,0, ImageSources.logo.getWidth(), ImageSources.largeCloud.getHeight(), ImageSources.logo) {
			@Override
			protected void onInitDraw(GL10 gl) {
				super.onInitDraw(gl);
				GLHelper.enableTextures(gl);
				GLHelper.enableTexCoordArray(gl);
				GLHelper.enableDither(gl);
		}};

		// ==== CLOUDS ===========

		// Random maker for our cloud attributes
		// Lets add some clouds at random positions
		for(int i = 0; i < 5; i++){

			// Place holder for all the cloud attributes
			int yPosition = 0;
			int xPosition = 0;


			// Draws 1 to 3. A 2 gives a medium cloud, a 3 a small one, and anything else falls to
			// the default case, a large one.
			int cloudSize = rand.nextInt(3)+1;
			Cloud cloud; // The actual cloud
			float speed;

			switch(cloudSize){
			case 2:
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(120);

				cloud = new Cloud(xPosition,yPosition, ImageSources.mediumCloud.getWidth(), ImageSources.mediumCloud.getHeight(), ImageSources.mediumCloud);

				// Medium clouds move at 0.5 to 0.9, from nextInt(5) = 0..4, plus 5, divided by 10.
				speed = (float)(rand.nextInt(5)+5)/10.0f;
				break;

			case 3:
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(80);

				cloud = new Cloud(xPosition,yPosition, ImageSources.smallCloud.getWidth(), ImageSources.smallCloud.getHeight(), ImageSources.smallCloud);

				// Small clouds move slowest, at 0.1 to 0.4. Together with their low y range this
				// gives a sense of depth.
				speed = (float)(rand.nextInt(4)+1)/10.0f;
				break;

			default:
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(160);

				cloud = new Cloud(xPosition,yPosition,  ImageSources.largeCloud.getWidth(), ImageSources.largeCloud.getHeight(), ImageSources.largeCloud);

				// Large clouds move at 1.0 to 1.4.
				speed = (float)(rand.nextInt(5)+10)/10.0f;
			}

			// Random speed
			cloud.setCloudSpeed(speed);
			// Add the cloud to our local cloud list
			clouds.add(cloud);
			// Add the cloud to the scene
			getLayer(0).addEntity(cloud);

		}

		// ======= LAYER HILLS ============================================

		// Add the hills to the main scene
		// Added later because we want it on TOP of the clouds
		this.hills = new Sprite(0,DuckActivity.CAMERA_HEIGHT-ImageSources.hills.getHeight(), DuckActivity.CAMERA_WIDTH, ImageSources.hills.getHeight(), ImageSources.hills) {
			@Override
			protected void onInitDraw(GL10 gl) {
				super.onInitDraw(gl);
				GLHelper.enableTextures(gl);
				GLHelper.enableTexCoordArray(gl);
				GLHelper.enableDither(gl);
		}};

		// ======= LAYER GRASS/BUTTONS ============================================

		this.getLayer(1).addEntity(hills);

		// Add the grass to the '2' layer in the main scene
		Sprite m = new Sprite(0,DuckActivity.CAMERA_HEIGHT-ImageSources.grass.getHeight(), DuckActivity.CAMERA_WIDTH, ImageSources.grass.getHeight(), ImageSources.grass);
		// Grass goes on layer 2 so it covers the bottom of the hills, which sit on the screen
		// bottom edge.
		this.getLayer(2).addEntity(m);

		// = Update Handler ====================================

		registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// On the first update, mark loading as done
				if(!loadComplete){
					// Runs only on the first frame, once the scene is actually showing, and then
					// hides the score overlay.
					loadComplete = true;
					mainContext.hideScoreLoop(true);
				}

				for(Cloud cloud: clouds) cloud.update();

			}
		});


	}


	public boolean isLoadComplete() {
		return loadComplete;
	}

	/**
	 * Calling this always shows the score overlay again, whatever value is passed.
	 */
	public void setLoadComplete(boolean loadComplete) {
		this.loadComplete = loadComplete;
		mainContext.hideScoreLoop(false);
	}

	



}
