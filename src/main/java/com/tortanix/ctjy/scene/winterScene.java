/*
 * Builds a winter background scene with the same layout as the summer one: sky and five random
 * clouds on layer 0, a size-matched hill strip on layer 1, and a per-tick handler that updates
 * each cloud. A snow particle system can be added to the top layer by snow, which loads its own
 * flake texture through the stored activity. Because getLayer(1) is used, pLayerCount must be at
 * least 2.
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
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.AccelerationInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.util.GLHelper;

public class winterScene extends Scene {
	/**
	 * This is stored so snow can still reach the asset context and the engine after the
	 * constructor returns.
	 */
	private MainActivity context;
	private Texture texture;
	private Sprite sky;
	private TextureRegion hillRegion;
	private Sprite hills;
	private List<Cloud> clouds = new ArrayList<Cloud>(); 


	public winterScene(int pLayerCount, final MainActivity context) {
		super(pLayerCount);
		this.context = context;

		texture = new Texture(1024, 1024, TextureOptions.BILINEAR);
		// Screens up to 480x320 in both dimensions get the 480 hill image; any larger dimension
		// selects the 800 image.
		if (DuckActivity.CAMERA_WIDTH <= 480 && DuckActivity.CAMERA_HEIGHT <= 320) 
			hillRegion = TextureRegionFactory.createFromAsset(texture,
				context, "graphics/winter/winter480.png",0, 0);
		else
			hillRegion = TextureRegionFactory.createFromAsset(texture,
				context, "graphics/winter/winter800.png",0, 0);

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
			// The value is 1 to 3, with 3 handled by default. Large clouds start at y below 160
			// and move at 1.0–1.4, medium below 120 at 0.5–0.9, small below 80 at 0.1–0.4.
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

		// y is camera height minus region height, which pins the hills to the bottom edge.
		hills = new Sprite(0,DuckActivity.CAMERA_HEIGHT - hillRegion.getHeight(),
				DuckActivity.CAMERA_WIDTH,hillRegion.getHeight(),hillRegion){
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
				// Each cloud gets one update call per engine tick, in list order, independent of
				// pSecondsElapsed.
				for (Cloud cloud : clouds) {
					cloud.update();
				}
			}
		});
	}
	
	private void snow(){

		// Each call builds and loads a fresh 1024x1024 atlas that holds just the flake image.
		Texture snowTexture = new Texture(1024, 1024, TextureOptions.BILINEAR);
		TextureRegion snowFlakeRegion = TextureRegionFactory.createFromAsset(snowTexture,
				context, "graphics/winter/snowflake.png",0, 0);
		context.getEngine().getTextureManager().loadTexture(snowTexture);

		// The emitter is a 340x60 rectangle centred at half the camera width and y 44. It spawns
		// 10 to 40 flakes per second, with at most 120 alive at once.
		ParticleSystem partSys = new ParticleSystem( 
				new RectangleParticleEmitter(DuckActivity.CAMERA_WIDTH/2, 44, 340, 60),
				10, 40, 120, snowFlakeRegion);

		// Each flake starts fully transparent.
		partSys.addParticleInitializer(new AlphaInitializer(0)); 
		// Source-alpha with GL_ONE adds each flake's colour onto whatever is behind it, so
		// overlapping flakes brighten.
		partSys.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		partSys.addParticleInitializer(new AccelerationInitializer(-3, 3, -3, -5));
		// Initial velocity is random within ±200 on each axis, then the acceleration above bends
		// each path.
		partSys.addParticleInitializer(new VelocityInitializer(-200, 200, -200, 200));
		partSys.addParticleInitializer(new RotationInitializer(0.0f, 360.0f)); 
		// Scale grows from 0.4 to 0.8 over the first five seconds of a flake's life.
		partSys.addParticleModifier(new ScaleModifier(0.4f, 0.8f, 0, 5));
		partSys.addParticleModifier(new AlphaModifier(6, 10, 1, 0)); 
		// Each flake is removed after a random lifetime of 3 to 6 seconds.
		partSys.addParticleModifier(new ExpireModifier(3, 6));

		// The top layer draws above the hills, so snow falls in front of the landscape.
		getTopLayer().addEntity(partSys);

	}

}
