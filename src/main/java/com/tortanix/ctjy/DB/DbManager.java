/*
 * Reads and writes level rows in the duckLevel table that DbControl creates. The constructor opens
 * a writable handle once, which makes SQLiteOpenHelper run DbControl.onCreate on first use. Every
 * query and update then goes through that one handle unless setDb replaces it. findAll and
 * findLevel map each result column by name onto a duckLevel, and updateLevel writes progress
 * fields back by level id.
 */
package com.tortanix.ctjy.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortanix.ctjy.entity.duckLevel;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
	private SQLiteDatabase db;
	private DbControl control;
	public DbManager(Context context){
		control = new DbControl(context);
		db = control.getWritableDatabase();
	}
	/**
	 * Returns rows in query order, and an empty table gives an empty list. Columns are matched by
	 * name, so their position in the table does not matter and unknown columns are ignored.
	 */
	public List<duckLevel> findAll(){
		List<duckLevel> levels = new ArrayList<duckLevel>();
		Cursor cursor = db.rawQuery("select * from duckLevel", null);
		int num = cursor.getColumnCount();
		while(cursor.moveToNext()){
			duckLevel level = new duckLevel();
			for(int i = 0 ; i < num ; i++){
				String name = cursor.getColumnName(i);
				if (name.equals("level_id")) {
					level.setId(cursor.getInt(i));
				}else if(name.equals("score")){
					level.setScore(cursor.getInt(i));
				}else if(name.equals("duckKilled")){
					level.setDuckilled(cursor.getInt(i));
				}else if(name.equals("battle")){
					level.setBattle(cursor.getInt(i));
				}else if(name.equals("ducksToNextLevel")){
					level.setDuckToNextLevel(cursor.getInt(i));
				}else if(name.equals("birdSpeed")){
					// The birdSpeed column is read as a float into duckSpeed, mirroring how
					// DbControl stores it.
					level.setDuckSpeed(cursor.getFloat(i));
				}else if(name.equals("shellCount")){
					level.setShellcount(cursor.getInt(i));
				}else if(name.equals("buyshell")){
					level.setBuyshell(cursor.getInt(i));
				}else if(name.equals("pass")){
					level.setPass(cursor.getInt(i));
				}else if(name.equals("starCount")){
					level.setStarCount(cursor.getInt(i));
				}
			}
			levels.add(level);
		}
		cursor.close();
		return levels;
	}
	/**
	 * When no row has the given id, moveToFirst is false and a fresh duckLevel with its defaults
	 * is returned instead of null, so a missing level cannot be told apart by the result being
	 * null.
	 */
	public duckLevel findLevel(int level_id){
		duckLevel level = new duckLevel();
		Cursor cursor = db.rawQuery("select * from duckLevel where level_id="+level_id, null);
		int num = cursor.getColumnCount();
		cursor.getCount();
		if(cursor.moveToFirst()){
			for(int i = 0 ; i < num ; i++){
				String name = cursor.getColumnName(i);
				if (name.equals("level_id")) {
					level.setId(cursor.getInt(i));
				}else if(name.equals("score")){
					level.setScore(cursor.getInt(i));
				}else if(name.equals("duckKilled")){
					level.setDuckilled(cursor.getInt(i));
				}else if(name.equals("battle")){
					level.setBattle(cursor.getInt(i));
				}else if(name.equals("ducksToNextLevel")){
					level.setDuckToNextLevel(cursor.getInt(i));
				}else if(name.equals("birdSpeed")){
					level.setDuckSpeed(cursor.getFloat(i));
				}else if(name.equals("shellCount")){
					level.setShellcount(cursor.getInt(i));
				}else if(name.equals("buyshell")){
					level.setBuyshell(cursor.getInt(i));
				}else if(name.equals("pass")){
					level.setPass(cursor.getInt(i));
				}else if(name.equals("starCount")){
					level.setStarCount(cursor.getInt(i));
				}
			}
		}
		cursor.close();
		return level;
	}
	public SQLiteDatabase getDb() {
		return db;
	}
	/**
	 * Replaces the handle used by every later find and update.
	 */
	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}
	/**
	 * Only seven progress columns are written; level_id, ducksToNextLevel and birdSpeed keep their
	 * seeded values. The row is chosen by getId, and if no row has that id nothing changes and no
	 * error is raised.
	 */
	public void updateLevel(duckLevel level){
		ContentValues data = new ContentValues();
		data.put("score", level.getScore());
		data.put("duckKilled", level.getDuckilled());
		data.put("battle", level.getBattle());
		data.put("shellCount", level.getShellcount());
		data.put("buyshell", level.getBuyshell());
		data.put("pass", level.getPass());
		data.put("starCount", level.getStarCount());
		db.update("duckLevel", data, "level_id="+level.getId(), null);
	}
}
