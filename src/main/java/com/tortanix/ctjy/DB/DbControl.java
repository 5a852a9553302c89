/*
 * Creates the SQLite file holding one row per game level and seeds it with fifteen levels the
 * first time the database is opened. SQLiteOpenHelper calls onCreate only when the file does not
 * exist yet, so the table and the seed rows are written once. DbManager then reads and updates
 * those rows through the handle this helper opens. The seed list is built in memory first and then
 * inserted inside a single transaction.
 */
package com.tortanix.ctjy.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortanix.ctjy.entity.duckLevel;

import java.util.ArrayList;
import java.util.List;

public class DbControl extends SQLiteOpenHelper{
	private static final String DBNAME = "duckGame.db";
	private static final int DB_VERSION = 1;
	/**
	 * Seed rows collected by onCreate before insertion; it starts empty and only onCreate adds to
	 * it.
	 */
	private List<duckLevel> levels = new ArrayList<duckLevel>();
	private Context context;
	public DbControl(Context context){
		super(context, DBNAME, null,DB_VERSION);
		this.context = context ;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns are declared in the order the positional insert below fills them. The CHECK
		// clauses make any insert with battle outside 0–2 or pass outside 0–1 throw, which leaves
		// the transaction unsuccessful.
		db.execSQL("create table if not exists duckLevel(level_id integer primary key," +
				"score integer,duckKilled integer,battle integer check (battle in (0,1,2))," +
				"ducksToNextLevel integer,birdSpeed real,shellCount integer," +
				"buyshell integer,pass integer check (pass in (0,1)),starCount integer)");
		// Level 1 keeps every default of duckLevel; only levels 2 to 15 set id, speed and
		// ducksToNextLevel.
		duckLevel level1 = new duckLevel();
		levels.add(level1);
		duckLevel level2 = new duckLevel();
		level2.setId(2);
		// Each level n from 2 up gets speed 1.2^n and needs 14+n ducks: level 2 gets 1.44 and 16,
		// and level 15 gets about 15.41 and 29.
		level2.setDuckSpeed(1.44f);
		level2.setDuckToNextLevel(16);
		levels.add(level2);
		duckLevel level3= new duckLevel();
		level3.setId(3);
		level3.setDuckSpeed((float)Math.pow(1.2, 3));
		level3.setDuckToNextLevel(17);
		levels.add(level3);
		duckLevel level4 = new duckLevel();
		level4.setId(4);
		level4.setDuckSpeed((float)Math.pow(1.2, 4));
		level4.setDuckToNextLevel(18);
		levels.add(level4);
		duckLevel level5 = new duckLevel();
		level5.setId(5);
		level5.setDuckSpeed((float)Math.pow(1.2, 5));
		level5.setDuckToNextLevel(19);
		levels.add(level5);
		duckLevel level6 = new duckLevel();
		level6.setId(6);
		level6.setDuckSpeed((float)Math.pow(1.2, 6));
		level6.setDuckToNextLevel(20);
		levels.add(level6);
		duckLevel level7 = new duckLevel();
		level7.setId(7);
		level7.setDuckSpeed((float)Math.pow(1.2, 7));
		level7.setDuckToNextLevel(21);
		levels.add(level7);
		duckLevel level8 = new duckLevel();
		level8.setId(8);
		level8.setDuckSpeed((float)Math.pow(1.2, 8));
		level8.setDuckToNextLevel(22);
		levels.add(level8);
		duckLevel level9 = new duckLevel();
		level9.setId(9);
		level9.setDuckSpeed((float)Math.pow(1.2, 9));
		level9.setDuckToNextLevel(23);
		levels.add(level9);
		duckLevel level10 = new duckLevel();
		level10.setId(10);
		level10.setDuckSpeed((float)Math.pow(1.2, 10));
		level10.setDuckToNextLevel(24);
		levels.add(level10);
		duckLevel level11 = new duckLevel();
		level11.setId(11);
		level11.setDuckSpeed((float)Math.pow(1.2, 11));
		level11.setDuckToNextLevel(25);
		levels.add(level11);
		duckLevel level12 = new duckLevel();
		level12.setId(12);
		level12.setDuckSpeed((float)Math.pow(1.2, 12));
		level12.setDuckToNextLevel(26);
		levels.add(level12);
		duckLevel level13 = new duckLevel();
		level13.setId(13);
		level13.setDuckSpeed((float)Math.pow(1.2, 13));
		level13.setDuckToNextLevel(27);
		levels.add(level13);
		duckLevel level14 = new duckLevel();
		level14.setId(14);
		level14.setDuckSpeed((float)Math.pow(1.2, 14));
		level14.setDuckToNextLevel(28);
		levels.add(level14);
		duckLevel level15 = new duckLevel();
		level15.setId(15);
		level15.setDuckSpeed((float)Math.pow(1.2, 15));
		level15.setDuckToNextLevel(29);
		levels.add(level15);
		// All fifteen inserts commit together: if any one throws, setTransactionSuccessful is
		// skipped and endTransaction rolls back every row.
		db.beginTransaction();
		try{
			for(duckLevel level : levels){
				// The sixth value, duckSpeed, goes into the column named birdSpeed, matching the
				// column order in the create statement.
				db.execSQL("insert into duckLevel values(?,?,?,?,?,?,?,?,?,?)",
						new Object[]{
							level.getId(),
							level.getScore(),
							level.getDuckilled(),
							level.getBattle(),
							level.getDuckToNextLevel(),
							level.getDuckSpeed(),
							level.getShellcount(),
							level.getBuyshell(),
							level.getPass(),
							level.getStarCount(),
						});
			}
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
