/*
 * Builds the game's pop-up screens for the store, gifts, pause options, next level and score.
 * Button taps are routed back to MainActivity (orders, engine, menus) and to the current BaseScene
 * (pause, barrels, scene changes). One AlertDialog is created in the constructor and reused by
 * every show method; each method shows it, swaps in its own layout and wires that layout's
 * buttons. Only EnsureDialog makes a separate dialog. Every handler cancels its dialog. Purchases
 * go through mActivity.order with a numeric code: 0–2 from the store, 5 and 6 from the gift
 * screen, and any type from EnsureDialog.
 */
package com.tortanix.ctjy.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.ctjy02.R;
import com.tortanix.ctjy.GoodInfo;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.scene.BaseScene;

public class DuckDialog {
	private MainActivity mActivity ;
	private BaseScene baseScene ;
	private Dialog dialog ;
	private Typeface fontType ;
	/**
	 * Click counter used only by the gift screen's close button; it is reset to 0 each time that
	 * button closes the dialog.
	 */
	private int count ;
	public DuckDialog(MainActivity mActivity , BaseScene baseScene){
		this.mActivity = mActivity ;
		this.baseScene = baseScene ;
		fontType = Typeface.createFromAsset(mActivity.getAssets(),
				"font/UnrealTournament.ttf");
		// Shared dialog for all show methods. Outside touches cannot close it and the key listener
		// swallows BACK and HOME, so it only goes away through its own buttons.
		dialog = new AlertDialog.Builder(mActivity).create() ;
		dialog.setCanceledOnTouchOutside(false) ;
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes the key, so the dialog stays open; any other key returns
				// false and gets default handling.
				if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
					return true ;
				}
				return false;
			}
		}) ;
	}
	/**
	 * Increments and returns the counter: starting from 0, the first click returns 1.
	 */
	private int countClick(){
		count = count+1 ;
		return count ;
	}
	/**
	 * 商品确认
	 * @param type 商品类型
	 * */
	public void EnsureDialog(final int type){
		// A new dialog on each call, so it carries neither the key listener nor the outside-touch
		// setting of the shared one.
		final Dialog dialog = new AlertDialog.Builder(mActivity).create() ;
		dialog.show() ;
		Window window = dialog.getWindow();
		// The layout is set after show(), so it replaces the content AlertDialog installs when
		// shown; every show method follows the same order.
		window.setContentView(R.layout.ensure);
		window.setWindowAnimations(R.style.dialogAnim) ; // 添加动画
		ImageButton buy = (ImageButton)window.findViewById(R.id.buy) ;
		ImageButton buyno = (ImageButton)window.findViewById(R.id.buyno) ;
		TextView goodInfo = (TextView)window.findViewById(R.id.goodInfo) ;
		// type indexes GoodInfo.info, so it must be within that array's bounds; the same value is
		// passed to order when buying.
		goodInfo.setText(GoodInfo.info[type]);
		buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.order(type);
				dialog.cancel() ;
			}
		}) ;
		buyno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel() ;
			}
		}) ;
	}
	
	public void showGiftDialog(){
		dialog.show() ;
		Window window = dialog.getWindow() ;
		window.setContentView(R.layout.giftdialog) ;
		window.setWindowAnimations(R.style.dialogAnim) ; // 添加动画
		ImageView storeCancel = (ImageView)window.findViewById(R.id.umeng_update_close_bg_tap_2) ;
		storeCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trace: count is 0, countClick makes it 1, the test passes and count goes back to
				// 0, so every tap closes the dialog.
				if(countClick() >= 1){
					count = 0 ;
					// Without a scene the dialog just closes. With one, the game-over elements are
					// made visible and play resumes first.
					if(baseScene != null){
						baseScene.gameOverVisible() ;
						baseScene.unPauseGame() ;
					}
					dialog.cancel() ;
				}
			}
		}) ;
		ImageView storeImg1 = (ImageView)window.findViewById(R.id.new_player_img_gilf_1) ;
		storeImg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order 5 is placed only while battle is not MIDDLE and slibaoAble is set; otherwise
				// the MIDDLE barrel is set up directly and play resumes. baseScene is used without a null
				// check here, unlike the close button.
				if(baseScene.battle != BaseScene.MIDDLE && baseScene.slibaoAble){
					mActivity.order(5) ;
				}else {
					baseScene.unPauseGame() ;
					baseScene.initBarrel(BaseScene.MIDDLE);
					Toast.makeText(mActivity, "您已拥有了生化火枪", Toast.LENGTH_SHORT).show();
				} 
				dialog.cancel() ;
			}
		}) ;
		ImageView storeImg2 = (ImageView)window.findViewById(R.id.new_player_img_gilf_2) ;
		storeImg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule for the second gift: order 6 unless battle is already BIG or blibaoAble
				// is false, else the BIG barrel is set up.
				if(baseScene.battle != BaseScene.BIG && baseScene.blibaoAble){
					mActivity.order(6) ;
				}else {
					baseScene.unPauseGame() ;
					baseScene.initBarrel(BaseScene.BIG);
					Toast.makeText(mActivity, "您已拥有了大炮", Toast.LENGTH_SHORT).show();
				}
				dialog.cancel() ;
			}
		}) ;
	}
	public void showNextDialog(){
		dialog.show() ;
		Window window = dialog.getWindow() ;
		window.setContentView(R.layout.next_dialog) ;
		window.setWindowAnimations(R.style.dialogAnim) ; // 添加动画
		ImageView next1 = (ImageView)window.findViewById(R.id.nxet1);
		next1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Resumes the scene only if one was given.
				if(baseScene != null){
					baseScene.unPauseGame() ;
				}
				dialog.cancel() ;
			}
		});
	}
	public void showOpition(){
		dialog.show() ;
		Window window = dialog.getWindow() ;
		window.setContentView(R.layout.opitions) ;
		window.setWindowAnimations(R.style.dialogAnim) ; // 添加动画
		Button backExitButton = (Button)window.findViewById(R.id.backExitButton) ;
		backExitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel() ;
				// Ends the whole process right after the dialog is cancelled.
				System.exit(0) ;
			}
		}) ;
		Button backMenuButton = (Button)window.findViewById(R.id.backMenuButton) ;
		backMenuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the scene to the menu with false, then passes false flags to the activity
				// and the main scene. These option handlers require a non-null baseScene.
				dialog.cancel() ;
				baseScene.goToGameOrMenu(false);
				mActivity.hideScoreLoop(false) ;
				mActivity.mMainScene.setLoadComplete(false) ;
			}
		}) ;
		Button backResumeButton = (Button)window.findViewById(R.id.backResumeButton) ;
		backResumeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel() ;
				baseScene.unPauseGame() ;
			}
		}) ;
	}
	/**
	 * 显示得分对话框
	 *
	 */
	public void showScoreDialog(String score){
		dialog.show() ;
		Window window = dialog.getWindow() ;
		window.setContentView(R.layout.scoredialog) ;
		window.setWindowAnimations(R.style.dialogAnim) ; // 添加动画
		TextView text = (TextView)window.findViewById(R.id.textView1) ;
		// The score text is shown exactly as passed in.
		text.setText(score) ;
		ImageView storeCancel = (ImageView)window.findViewById(R.id.imageView3) ;
		storeCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first button passes true to goToGameOrMenu and vibrates through the engine
				// when the "震动" preference is true or missing. The second button passes false and
				// never vibrates.
				mActivity.onGameResumed() ;
				if(baseScene != null){
					baseScene.goToGameOrMenu(true);
					if(mActivity.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("震动", true))
						mActivity.getEngine().vibrate(1000) ;
				}
				dialog.cancel() ;
			}
		}) ;
		ImageView storeCancel2 = (ImageView)window.findViewById(R.id.imageView4) ;
		storeCancel2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(baseScene != null){
					baseScene.goToGameOrMenu(false);
				}
				dialog.cancel() ;
			}
		}) ;
	}
	public void showStoreDialog(){
		dialog.show() ;
		Window window = dialog.getWindow() ;
		window.setContentView(R.layout.storedialog) ;
		window.setWindowAnimations(R.style.dialogAnim) ; // 添加动画
		ImageView img = (ImageView)window.findViewById(R.id.new_player_img_1) ;
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The three store items map to order codes 0, 1 and 2.
				mActivity.order(0) ;
				dialog.cancel() ;
			}
		}) ;
		ImageView img2 = (ImageView)window.findViewById(R.id.new_player_img_2) ;
		img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.order(1) ;
				dialog.cancel() ;
			}
		}) ;
		ImageView img3 = (ImageView)window.findViewById(R.id.new_player_img_3) ;
		img3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.order(2) ;
				dialog.cancel() ;
			}
		}) ;
		ImageButton closeStore = (ImageButton)window.findViewById(R.id.closeShop) ;
		closeStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the store resumes play; baseScene must be non-null here.
				baseScene.unPauseGame() ;
				dialog.cancel() ;
			}
		}) ;
	}
}
