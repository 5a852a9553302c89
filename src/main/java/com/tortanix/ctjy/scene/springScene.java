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
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * 春天场景
 */
public class springScene extends Scene{
	/* VARIABLES - Private */
	private Texture springTex=new Texture(1024, 1024, TextureOptions.BILINEAR);
	private TextureRegion hill;		//山
	
	private List<Cloud> clouds = new ArrayList<Cloud>();	//云朵的集合
	
	private Sprite sky;		//背景图
	
	private Sprite hills;	//山
	
	public springScene(int layerCount,MainActivity context){
		super(layerCount);
		
		// Only screens no larger than 480x320 in both directions get the small spring art.
		if(DuckActivity.CAMERA_WIDTH<=480&&DuckActivity.CAMERA_HEIGHT<=320){		
				this.hill = TextureRegionFactory.createFromAsset(this.springTex, context, "graphics/spring/spring480.png", 0, 0);		
		}else this.hill = TextureRegionFactory.createFromAsset(this.springTex, context, "graphics/spring/spring800.png", 0, 0);
		
		// Loads the texture before any draw, so the hill region has pixels to show.
		context.getEngine().getTextureManager().loadTexture(springTex);
		
		Random rand = new Random();
		
		// ======= LAYER SKY ============================================
		// A sprite for our skies
		this.sky = new Sprite(0,0,DuckActivity.CAMERA_WIDTH, DuckActivity.CAMERA_HEIGHT, ImageSources.sky) {
			@Override
			protected void onInitDraw(GL10 gl) {
				super.onInitDraw(gl);
				GLHelper.enableTextures(gl);
				GLHelper.enableTexCoordArray(gl);
				GLHelper.enableDither(gl);
		}};

		// Add the background to the '0' layer in the main scene
		this.getLayer(0).addEntity(sky);

		// ======= LAYER CLOUDS ============================================

		// ==== CLOUDS ===========
		// Random maker for our cloud attributes
		// Lets add some clouds at random positions
		for(int i = 0; i < 5; i++){

			// Place holder for all the cloud attributes
			int yPosition = 0;
			int xPosition = 0;
			// Cloud sizes and speeds use the same ranges as the other scenes: medium 0.5 to 0.9,
			// small 0.1 to 0.4, large 1.0 to 1.4.
			int cloudSize = rand.nextInt(3)+1;
			Cloud cloud; // The actual cloud
			float speed;

			switch(cloudSize){
			case 2:
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(120);

				cloud = new Cloud(xPosition,yPosition, ImageSources.mediumCloud.getWidth(), ImageSources.mediumCloud.getHeight(), ImageSources.mediumCloud);

				speed = (float)(rand.nextInt(5)+5)/10.0f;
				break;

			case 3:
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(80);

				cloud = new Cloud(xPosition,yPosition, ImageSources.smallCloud.getWidth(), ImageSources.smallCloud.getHeight(), ImageSources.smallCloud);

				speed = (float)(rand.nextInt(4)+1)/10.0f;
				break;

			default:
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(160);

				cloud = new Cloud(xPosition,yPosition,  ImageSources.largeCloud.getWidth(), ImageSources.largeCloud.getHeight(), ImageSources.largeCloud);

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
		// Added later because we want it ON TOP of the clouds
		this.hills = new Sprite(0,DuckActivity.CAMERA_HEIGHT-this.hill.getHeight(), DuckActivity.CAMERA_WIDTH, this.hill.getHeight(), this.hill) {
			@Override
			protected void onInitDraw(GL10 gl) {
				super.onInitDraw(gl);
				GLHelper.enableTextures(gl);
				GLHelper.enableTexCoordArray(gl);
				GLHelper.enableDither(gl);
		}};

		this.getLayer(1).addEntity(hills);

		// = Update Handler ====================================
		registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// This scene is also the parent of the game scene, so these clouds keep drifting
				// while a game runs.
				for(Cloud cloud: clouds) cloud.update();
			}
		});
		
	}
}
