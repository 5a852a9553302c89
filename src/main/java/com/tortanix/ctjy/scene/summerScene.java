/*
 * Builds a summer background scene from two layers, so pLayerCount must be at least 2. Layer 0
 * gets a full-screen sky sprite and five randomly chosen clouds. Layer 1 gets a hill strip, whose
 * image depends on the screen size, along the bottom edge. A registered update handler then calls
 * update on every cloud on each engine tick.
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

public class summerScene extends Scene {
	private Texture texture;
	private Sprite sky;  
	private TextureRegion hill;
	private Sprite hills;
	private List<Cloud> clouds = new ArrayList<Cloud>();  

	public summerScene(int pLayerCount, final MainActivity context) {
		super(pLayerCount);

		// One 1024x1024 atlas holds only the hill image at its top-left corner. Screens no larger
		// than 480x320 in both dimensions take the 480 image, so an 800x480 screen takes the 800
		// one.
		texture = new Texture(1024, 1024, TextureOptions.BILINEAR);
		if (DuckActivity.CAMERA_WIDTH <= 480 && DuckActivity.CAMERA_HEIGHT <= 320) 
			hill = TextureRegionFactory.createFromAsset(texture, context, "graphics/summer/summer480.png", 0, 0);
		else
			hill = TextureRegionFactory.createFromAsset(texture, context, "graphics/summer/summer800.png", 0, 0);

		context.getEngine().getTextureManager().loadTexture(this.texture);
		
		Random random = new Random();
		
		sky = new Sprite(0,0,DuckActivity.CAMERA_WIDTH,DuckActivity.CAMERA_HEIGHT,ImageSources.sky){
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		getLayer(0).addEntity(sky);

		//clouds
		for (int i =0;i<5;i++){
			Cloud cloud;
			// nextInt(3)+1 yields 1 to 3, so 3 lands in default. Speeds come out as 1.0–1.4 for
			// large clouds, 0.5–0.9 for medium and 0.1–0.4 for small; for example, nextInt(5)=2 in
			// case 1 gives 12/10 = 1.2.
			switch(random.nextInt(3)+1)
			{
			case 1:
				cloud = new Cloud(random.nextInt(700),random.nextInt(160),
						ImageSources.largeCloud.getWidth(),ImageSources.largeCloud.getHeight(),ImageSources.largeCloud);
				cloud.setCloudSpeed(((float)(random.nextInt(5) + 10))/10);
				break;
			case 2:
				cloud = new Cloud(random.nextInt(700),random.nextInt(120),
						ImageSources.mediumCloud.getWidth(),ImageSources.mediumCloud.getHeight(),ImageSources.mediumCloud);
				cloud.setCloudSpeed(((float)(random.nextInt(5) + 5))/10);
				break;
			default:
				cloud = new Cloud(random.nextInt(700),random.nextInt(80),
						ImageSources.smallCloud.getWidth(),ImageSources.smallCloud.getHeight(),ImageSources.smallCloud);
				cloud.setCloudSpeed(((float)(random.nextInt(4) + 1))/10);
				break;
			}
			clouds.add(cloud);
			getLayer(0).addEntity(cloud);
		}

		// The top edge is camera height minus hill height, so the strip rests on the bottom edge:
		// 320 − 100 gives y = 220. Being on layer 1, it draws over the sky and clouds.
		hills = new Sprite(0,DuckActivity.CAMERA_HEIGHT - hill.getHeight(),
				DuckActivity.CAMERA_WIDTH,hill.getHeight(),hill){
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);}
		};
		getLayer(1).addEntity(hills);

		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// pSecondsElapsed is not used, so cloud motion advances per tick rather than per
				// second.
				for (Cloud cloud : clouds) {
					cloud.update();
				}
			}
		}); 
	}
}
