/*
 * Builds the autumn backdrop on two layers. Layer 0 holds a full-camera sky sprite and five
 * randomly placed, randomly sized drifting clouds. Layer 1 holds an autumn hill image anchored to
 * the bottom edge. The hill image comes from one of two assets chosen by camera size, is packed
 * into a 1024x1024 texture and is loaded through the engine's texture manager in the constructor.
 * A registered update handler calls update on each cloud every frame.
 */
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
 * 秋天场景
 */
public class autumnScene extends Scene{
	/**
	 * Region for the hill image, cut from tx at offset 0,0.
	 */
	private TextureRegion hill;		//分割背景地图片
	
	/**
	 * Holds only the hill image, so the chosen asset has to fit within 1024 by 1024.
	 */
	private Texture tx=new Texture(1024, 1024, TextureOptions.BILINEAR);
	/**
	 * Kept so the update handler can move each cloud every frame.
	 */
	private List<Cloud> clouds = new ArrayList<Cloud>();	//云朵的集合
	private Sprite sky;		//背景图

	private Sprite hills;	//山
	
	public autumnScene(int layerCount,MainActivity context){
		super(layerCount);
		// The 480 asset is used only when width is at most 480 and height at most 320; for
		// example, an 800 by 480 camera picks autumn800.
		if(DuckActivity.CAMERA_WIDTH<=480&&DuckActivity.CAMERA_HEIGHT<=320){		
				this.hill = TextureRegionFactory.createFromAsset(this.tx, context, "graphics/autumn/autumn480.png", 0, 0);		
		}else this.hill = TextureRegionFactory.createFromAsset(this.tx, context, "graphics/autumn/autumn800.png", 0, 0);
		
		// Hands the texture to the engine's texture manager so the hill region has image data to
		// draw from.
		context.getEngine().getTextureManager().loadTexture(tx);
		
		Random rand = new Random();

		// ======= LAYER SKY ============================================
		// A sprite for our skies
		this.sky = new Sprite(0,0,DuckActivity.CAMERA_WIDTH, DuckActivity.CAMERA_HEIGHT, ImageSources.sky) {
			// After the base setup this enables textures, texture coordinate arrays and dithering
			// for drawing the sky.
			@Override
			protected void onInitDraw(GL10 gl) {
				super.onInitDraw(gl);
				GLHelper.enableTextures(gl);
				GLHelper.enableTexCoordArray(gl);
				GLHelper.enableDither(gl);
		}};
		// Added before the clouds, so within layer 0 the sky is drawn behind them.
		this.getLayer(0).addEntity(sky);
		// ======= LAYER CLOUDS ============================================
		// ==== CLOUDS ===========
		// Random maker for our cloud attributes
		// Lets add some clouds at random positions
		for(int i = 0; i < 5; i++){
			// Place holder for all the cloud attributes
			int yPosition = 0;
			int xPosition = 0;		
			// cloudSize is 1 to 3, and 1 falls to the default branch, which makes a large cloud.
			int cloudSize = rand.nextInt(3)+1;
			Cloud cloud; // The actual cloud
			float speed;

			switch(cloudSize){
			case 2:
				// Medium clouds start with x in 0 to 699 and y in 0 to 119.
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(120);

				cloud = new Cloud(xPosition,yPosition, ImageSources.mediumCloud.getWidth(), ImageSources.mediumCloud.getHeight(), ImageSources.mediumCloud);

				// nextInt(5) gives 0 to 4, so speed ranges from 0.5 to 0.9; a draw of 3 gives
				// (3+5)/10 = 0.8.
				speed = (float)(rand.nextInt(5)+5)/10.0f;
				break;

			case 3:
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(80);

				cloud = new Cloud(xPosition,yPosition, ImageSources.smallCloud.getWidth(), ImageSources.smallCloud.getHeight(), ImageSources.smallCloud);

				// Small clouds stay in the top 80 pixels and move at 0.1 to 0.4, the slowest
				// range.
				speed = (float)(rand.nextInt(4)+1)/10.0f;
				break;

			default:
				xPosition = rand.nextInt(700);
				yPosition = rand.nextInt(160);

				cloud = new Cloud(xPosition,yPosition,  ImageSources.largeCloud.getWidth(), ImageSources.largeCloud.getHeight(), ImageSources.largeCloud);

				// Large clouds may sit as low as y 159 and move fastest, at 1.0 to 1.4; a draw of
				// 2 gives 1.2.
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
		// Layer 1 draws above layer 0, which keeps the hills in front of every cloud.
		this.getLayer(1).addEntity(hills);
		
		// = Update Handler ====================================
		registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void reset() {
			}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Moves every cloud once per frame; the elapsed time is not passed on.
				for(Cloud cloud: clouds) cloud.update();
			}
		});
	}
}
