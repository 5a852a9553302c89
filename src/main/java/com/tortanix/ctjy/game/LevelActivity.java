/*
 * Level-selection screen: it opens a DbManager, loads every stored level into the public levels
 * list, and fills a grid through levelAdapter built with this activity. The only way out is the
 * back button, which returns to MainActivity with a scale animation and finishes this screen. All
 * hardware keys are swallowed, including back. The database opened in onCreate is closed in
 * onDestroy.
 */
package com.tortanix.ctjy.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.zalletor.ctjy02.R;
import com.tortanix.ctjy.DB.DbManager;
import com.tortanix.ctjy.entity.duckLevel;
import com.tortanix.ctjy.level.levelAdapter;

import java.util.ArrayList;
import java.util.List;

//关卡
public class LevelActivity extends Activity{

	public DbManager dbm;
	public List<duckLevel> levels=new ArrayList<duckLevel>();
	
	public DbManager getDbm() {
		return dbm;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.barrier);
		
		// Created before findAll below and closed in onDestroy, so it must exist for the
		// activity's whole life.
		dbm=new DbManager(LevelActivity.this);
		
		ImageButton ib=(ImageButton)this.findViewById(R.id.backMain);
		ib.setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(LevelActivity.this, MainActivity.class);
				LevelActivity.this.startActivity(intent);
				LevelActivity.this.finish();
				overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out);	
			}
		});
	   
		levels=dbm.findAll();
		GridView levelsGv=(GridView)this.findViewById(R.id.levels);
		// A transparent selector hides the grid's default highlight when a cell is pressed.
		levelsGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		levelsGv.setAdapter(new levelAdapter(this));
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		dbm.getDb().close();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//屏蔽所有按键事件，包括back
		return true;
	}
	public void setDbm(DbManager dbm) {
		this.dbm = dbm;
	}
	
}
