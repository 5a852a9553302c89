/*
 * Holds one app-wide font and its texture in static fields. These stay null until LoadFont runs,
 * which builds the font from a bundled asset and registers both the font and its texture with the
 * engine.
 */
package com.tortanix.ctjy.source;

import android.graphics.Color;

import com.tortanix.ctjy.game.DuckActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class FontSources {
	   public static Font mDuckFont;
	   public static Texture mDuckFontTexture;

	   private DuckActivity duckActivity;
	  
	   private Engine mEngine;
	   public  FontSources(DuckActivity duckActivity, final Engine pEngine){
		   this.duckActivity = duckActivity;
		   this.mEngine = pEngine;
	   }
	   public void LoadFont(){
			 
		   mDuckFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 
		   // The base path is static state in FontFactory, so it also applies to any later
		   // createFromAsset font calls.
		   FontFactory.setAssetBasePath("font/");
		   mDuckFont = FontFactory.createFromAsset(mDuckFontTexture, this.duckActivity, "comixheavy.ttf", 38, true, Color.BLACK);
		 
		   this.mEngine.getTextureManager().loadTexture(mDuckFontTexture);
		   // Size 38, antialiased, black; both the texture and the font must be loaded for text to
		   // render.
		   this.mEngine.getFontManager().loadFont(mDuckFont);
		 
	   }
}
