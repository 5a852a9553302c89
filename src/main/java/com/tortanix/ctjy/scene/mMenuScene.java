/*
 * Main menu drawn over the camera. Seven sprite buttons, each scaling between 0.7 and 1, are
 * dispatched by ID in onMenuItemClicked. Play and continue both build a new BaseScene in
 * MainActivity's static bas and start it with restartGame or readInit. They then attach it as a
 * child of a springScene made once in the constructor, switch the engine to that spring scene and
 * clear MainActivity.isMain. Other items open the about or settings dialog, start LevelActivity or
 * call exitGame. The settings dialog reads and writes two booleans in the preferences file named
 * by MainActivity.PREFS_NAME and starts or pauses the ambient sound to match.
 */
package com.tortanix.ctjy.scene;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.zalletor.ctjy02.R;
import com.tortanix.ctjy.game.LevelActivity;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.source.ImageSources;
import com.tortanix.ctjy.source.SoundSources;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;

public class mMenuScene extends MenuScene implements
		MenuScene.IOnMenuItemClickListener {

	// Menu entry ID
	protected static final int MENU_MORE = 104;
	/**
	 * These IDs are matched in onMenuItemClicked, so they only need to be distinct from one
	 * another.
	 */
	protected static final int MENU_PLAY = 100;
	protected static final int MENU_KEEP = 101;
	protected static final int MENU_OPTIONS = 102;
	protected static final int MENU_BARRIER = 103;
	protected static final int MENU_ABOUT = 0;
	protected static final int MENU_QUIT = 1;

	private MainActivity context;

	/**
	 * Built once per menu and reused by both play and continue; each new BaseScene is set as its
	 * child in place of the previous one.
	 */
	private springScene spring;
	public mMenuScene(Camera camera, MainActivity context) {
		super(camera); // 传递相机
		this.context=context;
		/* Create the spring scene. */
		spring= new springScene(3,this.context);
		/* Create the menu items and add them to the menu. */
		ScaleMenuItemDecorator mKeepMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_KEEP, ImageSources.startButton), 0.7f,
				1f);
		ScaleMenuItemDecorator mResetMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_PLAY,ImageSources.restart), 0.7f, 1f);
		ScaleMenuItemDecorator barrierMenuItem =new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_BARRIER,ImageSources.barrier), 0.7f, 1f);
		ScaleMenuItemDecorator mOptionsMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_OPTIONS,
				ImageSources.settingsButton), 0.7f, 1f);
		ScaleMenuItemDecorator mQuitMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_QUIT, ImageSources.exit), 0.7f,
				1f);
		ScaleMenuItemDecorator mAboutMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_ABOUT, ImageSources.about), 0.7f, 1f);
		ScaleMenuItemDecorator mMoreMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_MORE, ImageSources.moregame), 0.7f,
				1f);
				
		// The add order is the order the items are laid out in, and buildAnimations positions the
		// items already added, so it runs after all seven addMenuItem calls.
		this.addMenuItem(mKeepMenuItem);
		this.addMenuItem(mResetMenuItem);
		this.addMenuItem(barrierMenuItem);
		this.addMenuItem(mOptionsMenuItem);
		this.addMenuItem(mQuitMenuItem);
		this.addMenuItem(mAboutMenuItem);
		this.addMenuItem(mMoreMenuItem);
		this.buildAnimations();

		// No menu background
		this.setBackgroundEnabled(false);
		// The scene handles clicks on its own items.
		this.setOnMenuItemClickListener(this);

	}

	// Show about dialog
	private void showAbout() {
		// Create an alert dialog box
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// 显示对话框
		alertDialog.show();

		// 窗口
		Window window = alertDialog.getWindow();

		// 设置窗口里的内容,设置布局文件
		window.setContentView(R.layout.about);
		// The content and animation are set on the window after show().
		window.setWindowAnimations(R.style.dialogAnim); // 设置窗口弹出动画
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,final IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		// Stays false for IDs without a case, so such a click is reported as unhandled.
		boolean returnValue = false;

		switch (pMenuItem.getID()) {
		// About dialog box
		case MENU_ABOUT:
			this.showAbout();
			returnValue = true;
			break;
		case MENU_PLAY:
			// Passes false and calls restartGame for a new game; the continue branch below passes
			// true and calls readInit instead.
			MainActivity.bas = new BaseScene(3, context, false);
			MainActivity.bas.restartGame();
			spring.setChildScene(MainActivity.bas);
			// The engine shows the spring backdrop, with the game running as its child scene
			// rather than being set directly.
			context.getEngine().setScene(spring);
			// Both game branches clear this static flag after the scene switch.
			MainActivity.isMain= false;
			returnValue = true;
			break;
		case MENU_KEEP:
			MainActivity.bas = new BaseScene(3, context, true);
			MainActivity.bas.readInit();
			spring.setChildScene(MainActivity.bas);
			context.getEngine().setScene(spring);
			MainActivity.isMain= false;	
			returnValue = true;
			break;
		case MENU_QUIT:
			MainActivity.sActivity.exitGame();
			returnValue = true;
			break;
		case MENU_OPTIONS:
			this.showSetting();
			returnValue = true;
			break;
		case MENU_BARRIER:
			// Opens the level chooser without finishing this activity.
			Intent i=new Intent(context, LevelActivity.class);
			context.startActivity(i);
			returnValue = true;
			break;
		default:
			break;
		}
		return returnValue;
	}

	public void showSetting() {
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();
		// Together with the key listener below, this lets the settings dialog close only through
		// its two buttons: outside touches are ignored, and back or home key events are consumed
		// by returning true.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
					return true;
				}
				return false;
			}
		});

		// 显示对话框
		alertDialog.show();

		// 窗口
		Window window = alertDialog.getWindow();
		// 设置窗口里的内容,设置布局文件
		window.setContentView(R.layout.setting);
		// 设置窗口弹出动画

		window.setWindowAnimations(R.style.dialogAnim);
		// 从窗口中查找元素
		Button saveButton = (Button) window.findViewById(R.id.settSaveBtn);
		final CheckBox soundEnable = (CheckBox) window
				.findViewById(R.id.settSoundEnable);
		final CheckBox vibroEnable = (CheckBox) window
				.findViewById(R.id.settVibroEnable);

		// 从prefs文件中取值
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
		// Missing keys read as true, so on first run both boxes start checked.
		soundEnable.setChecked(sharedPreferences.getBoolean("声音", true));
		vibroEnable.setChecked(sharedPreferences.getBoolean("震动", true));

		saveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
				boolean isSoundEnabled = soundEnable.isChecked();
				boolean vibroEnabled = vibroEnable.isChecked();
				prefsEditor.putBoolean("声音", isSoundEnabled);
				prefsEditor.putBoolean("震动", vibroEnabled);
				// Applies the sound choice at once: the ambient track starts only if it is not
				// already playing and pauses only if it is playing.
				if (isSoundEnabled) {
					if (!SoundSources.sAmbient.isPlaying()) {
						SoundSources.sAmbient.play();
					}
				} else {
					if (SoundSources.sAmbient.isPlaying()) {
						SoundSources.sAmbient.pause();
					}
				}
				
				// commit writes both values synchronously before the dialog is cancelled.
				prefsEditor.commit();
				alertDialog.cancel();
			}
		});

		// Close cancels the dialog without writing, so checkbox changes are dropped.
		Button closeButton = (Button) window.findViewById(R.id.settCloseBtn);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alertDialog.cancel();
			}
		});
	}
}
