package com.tortanix.ctjy.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.cmgame.billing.api.GameInterface;

import com.zalletor.ctjy02.R;

public class LoadActivity extends Activity {
	private ImageView img1;
	private ImageView img2;
	private Animation animato;
	private CountDownTimer timer;
	/**
	 * Static so Purchase can pass it to doBilling; it stays null until this activity has been created.
	 */
	public static GameInterface.IPayCallback payCallback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load);
		animato = AnimationUtils.loadAnimation(this, R.anim.dialog_scale_in);
		img1 = (ImageView) findViewById(R.id.imageView1);
		img2 = (ImageView) findViewById(R.id.imageView2);
		// Billing must be initialized here, before the main activity can place any order.
		GameInterface.initializeApp(this);
		payCallback = new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex, Object obj) {
				// Only code 1 counts as success; code 2 and every unknown code report failure.
				switch (resultCode) {
				case 1: // 支付成功
					MainActivity.mListener.onBillingFinish(true);
					break;
				case 2: // 支付失败
					MainActivity.mListener.onBillingFinish(false);
					break;
				default: 
					MainActivity.mListener.onBillingFinish(false);
				}
			}
        }; 

	}
	@Override
	protected void onResume() {
		super.onResume();
		img1.setVisibility(View.VISIBLE);
		img1.startAnimation(animato);
		// Two chained 1.5 second timers show the first image, then the second, then open
		// MainActivity, about 3 seconds in total; a pause cancels them and the next resume starts again.
		timer = new CountDownTimer(1500, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				
				
			}
			
			@Override
			public void onFinish() {
				img2.setVisibility(View.VISIBLE);
				img2.startAnimation(animato);
				timer = new CountDownTimer(1500, 500) {
					
					@Override
					public void onTick(long millisUntilFinished) {
						
						
					}
					
					@Override
					public void onFinish() {
						Intent intent=new Intent();
						intent.setClass(LoadActivity.this, MainActivity.class);
						LoadActivity.this.startActivity(intent);
						LoadActivity.this.finish();
						
					}
				}.start();
				
			}
		}.start();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		timer.cancel();
	}
}
