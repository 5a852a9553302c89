/*
 * Runs one level of a duck-shooting game on AndEngine. The constructor builds the on-screen
 * sprites, restores saved progress and settings, and registers a touch-area listener, a scene
 * touch listener and an update handler. On each engine tick, update() moves the crosshair,
 * feathers and ducks, refills the three-shell round from the total shell count, and checks for
 * game over or level completion. Shots go through makeShoot(), which spends shells, tests hits
 * against a shrunken duck box, and adjusts score, streak and miss counters. Progress is written to
 * the "data" SharedPreferences by save(), which pauseGame() calls. Passing a level also updates
 * the level record through gameActivity.dbm and hands control to a newly chosen scene that hosts
 * this one as its child.
 */
package com.tortanix.ctjy.scene;

import static com.tortanix.ctjy.game.DuckActivity.CAMERA_HEIGHT;
import static com.tortanix.ctjy.game.DuckActivity.CAMERA_WIDTH;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.tortanix.ctjy.Bird;
import com.tortanix.ctjy.Feather;
import com.tortanix.ctjy.GunData;
import com.tortanix.ctjy.LuckyThing;
import com.tortanix.ctjy.dialog.DuckDialog;
import com.tortanix.ctjy.entity.duckLevel;
import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.source.FontSources;
import com.tortanix.ctjy.source.ImageSources;
import com.tortanix.ctjy.source.SoundSources;
import com.tortanix.ctjy.utils.FormatDate;
import com.tortanix.ctjy.utils.starCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.collision.BaseCollisionChecker;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;

/**
 * 游戏场景
 */

public class BaseScene extends Scene {

	/**
	 * STATE_RUN lets update() advance the game. STATE_DIALOGS is set on game over and blocks all
	 * update work until goToGameOrMenu(true) or setShellCount() sets STATE_RUN again.
	 */
	public static final int STATE_RUN = 1;//运行状态
	public static final int STATE_DIALOGS = 2;//对话框状态
	private int GAME_STATE;

	/**
	 * Gun indices held in battle. initBarrel() maps SMALL, MIDDLE and BIG to barrel, barrel1 or
	 * barrel2, with crosshair scales of 1.0, 1.5 and 2.0.
	 */
	public static final int SMALL = 0;//初始化的枪
	public static final int MIDDLE = 1;
	public static final int BIG = 2;
	public int battle = SMALL;
	/**
	 * These four flags are loaded from the "data" preferences in the constructor and written back
	 * by every save(), whatever the value of save.
	 */
	public boolean sgunAble = true;
	public boolean bgunAble = true;
	public boolean slibaoAble = true;
	public boolean blibaoAble = true;

	//对话框
	private DuckDialog duckDialog;

	/**
	 * Stays true until today's free draw is taken. When it is false, save() stores today's date,
	 * and the constructor hides checkLuck when the stored date equals the current day.
	 */
	private boolean hasLucky = true;
	/**
	 * Gates makeShoot() marking a duck as lucky on level 1.
	 */
	private boolean BigSurprise = true;

	// The random generator used for all fallable procedures in the game
	private Random random = new Random();

	// Keep track of the current ducks shown on screen
	private ArrayList<Bird> ducks = new ArrayList<Bird>();
	/**
	 * Fallen ducks are collected here during the loop in update() and removed afterwards, because
	 * removing from ducks inside its own for-each loop would throw
	 * ConcurrentModificationException.
	 */
	private ArrayList<Bird> ducksToRemove = new ArrayList<Bird>();

	// Used for drawing the feather animation
	private ArrayList<Feather> feathers = new ArrayList<Feather>();
	/**
	 * makeShoot() adds new feathers here while holding this list's lock; updateFeathers() moves
	 * them into feathers at the start of each frame.
	 */
	private ArrayList<Feather> feathersBuffer = new ArrayList<Feather>();
	/**
	 * Dead feathers gathered during iteration, removed after the loop for the same reason as
	 * ducksToRemove.
	 */
	private ArrayList<Feather> feathersToRemove = new ArrayList<Feather>();

	// The aim is controlled with the accelerometer, this is how much it should change
	private float aimXSpeed = 0.0f;
	/**
	 * Pixels added to the aim position on every update tick. They are set by
	 * onAccelerometerChanged() or updateXYSpeed() and zeroed by nextLevel().
	 */
	private float aimYSpeed = 0.0f;

	/**
	 * Starting total from GunData, copied into shellCount once in the constructor.
	 */
	private int BULLETCOUNT = 0;

	// Shells left in this round and shells left in total
	private int shells = SHELLS_COUNT;
	/**
	 * shells is what remains in the current round (at most SHELLS_COUNT); shellCount is the total.
	 * Every shot lowers both, and when shells reaches 0, update() refills it from shellCount.
	 */
	private int shellCount = 0;

	public static final int SHELLS_COUNT = 3;

	/**
	 * When false (set on game over), save() writes the default starting values instead of the
	 * current progress.
	 */
	public boolean save = true;


	// displays shells left in this round
	private ArrayList<Sprite> shellSprites = new ArrayList<Sprite>();

	// Round and game logic
	private boolean roundOver = false;
	private boolean gameOver = false;
	private int ducksKilled = 0;
	/**
	 * Kills needed to finish the level. nextLevel(false) adds 1 and the level constructor replaces
	 * it from the database.
	 */
	private int ducksToNextLevel = 15;
	private final int ducksMaxLevel = 30;
	private int score = 0;
	/**
	 * Holds the score of the level just finished. nextLevel(false) copies it before zeroing score,
	 * so save() can record it in the level entry.
	 */
	private  int scores=0;
	/**
	 * Horizontal pixels per tick given to each new duck; it is multiplied by 1.2 each level, so
	 * 1.2 becomes 1.44 at level 2.
	 */
	private float birdSpeed = 1.2f;
	private int currentLevel = 1;
	/**
	 * While false, every area touch is swallowed. pauseGame() clears it and the next update() sets
	 * it again.
	 */
	private boolean loadComplete = false;
	private boolean paused = false;
	/**
	 * Set by pauseGame(); unPauseGame() adds the elapsed pause to each duck's timing.
	 */
	private long startPauseTime;
	/**
	 * Consecutive hits, which drive the streak bonus; miss counts consecutive shots that hit
	 * nothing.
	 */
	private int Serialkill=0;
	private int miss=0;
	/**
	 * Rotating counter used by chooseScene() to pick the next scene class.
	 */
	private int season=1;
	/**
	 * Set when the kill quota is met and consumed by the next save(), which writes the level
	 * record once.
	 */
	private boolean success=false;

	// List of lucky things!!
	private ArrayList<LuckyThing> luckyThings = new ArrayList<LuckyThing>();

	// Barrels and ammunition sprites
	protected Sprite whichGun; // this represents which gun is active
	/**
	 * Crosshair and shot-marker scale, chosen by initBarrel() per gun.
	 */
	private float aimTimes = 1.0f;//瞄准倍数
	/**
	 * Set by a shot or a round refill; update() redraws the shell indicator once and clears it.
	 */
	private boolean updateShells = false;//更新子弹

	// Sprites for game scene
	private Sprite shellIcon;
	private ChangeableText shellText;
	private Sprite store_left, store_right;
	private Sprite store;
	private Sprite barrel, barrel1, barrel2, shot, flash, aim;
	private Sprite great, badman, doublekill, triplekill;
	private Sprite shootbutton;
	private Sprite winner;

	private Text scoreLabel, nextLevelMsg;
	private ChangeableText scoreText, currLvlText, ducksText;

	private AnimatedSprite gift, checkLuck, buyLuck;

	//时间相关
	private String dates;
	/**
	 * Captured at construction. save() formats this instant, not the current time, as the
	 * gift-taken date.
	 */
	private Date date;

	private final MainActivity gameActivity;

	/**
	 * Layer 2 holds gameplay sprites and popups, and layer 1 holds text, ducks and feathers.
	 * read() must run after shellText exists, because it updates that text.
	 */
	public BaseScene(int pLayerCount, MainActivity gameActivity,
					 boolean loadSaved) {
		super(pLayerCount);
		this.gameActivity = gameActivity;

		duckDialog = new DuckDialog(gameActivity,this);

		// Placeholder record. The level constructor replaces it with the database entry that
		// save() later updates.
		levelInfo = new duckLevel();
		date=new Date();


		//初始化子弹数
		BULLETCOUNT=GunData.getInstance(gameActivity).getBullet();
		// Overwritten by read() when a saved game is loaded.
		shellCount=BULLETCOUNT;

		// Daily gift prizes and their probabilities
		luckyThings.add(new LuckyThing(0, "g0", "祝您好运", 0.2));

		luckyThings.add(new LuckyThing(1, "g1", "获得2颗子弹", 0.15));

		luckyThings.add(new LuckyThing(2, "g2", "获得3颗子弹", 0.15));

		luckyThings.add(new LuckyThing(3, "g3", "获得5颗子弹", 0.15));

		luckyThings.add(new LuckyThing(4, "g4", "获得10颗子弹", 0.15));

		luckyThings.add(new LuckyThing(5, "g5", "获得生化火枪一支", 0.11));

		luckyThings.add(new LuckyThing(6, "g6", "获得大炮一支", 0.09));

		// The kill popups share one spot and stay hidden until showKill() shows them for 1.5
		// seconds.
		doublekill = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 150,
				ImageSources.doublekill);
		triplekill = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 150,
				ImageSources.triplekill);
		great = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 150,
				ImageSources.great);
		badman = new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 150,
				ImageSources.badman);

		getLayer(2).addEntity(doublekill);
		getLayer(2).addEntity(triplekill);
		getLayer(2).addEntity(great);
		getLayer(2).addEntity(badman);
		doublekill.setVisible(false);
		triplekill.setVisible(false);
		great.setVisible(false);
		badman.setVisible(false);

		// Shell icon near the bottom-left corner
		shellIcon = new Sprite(ImageSources.shell.getWidth() / 2,
				CAMERA_HEIGHT - (ImageSources.shell.getHeight() * 2.5f),
				ImageSources.shell.getWidth() / 2,
				ImageSources.shell.getHeight() / 2, ImageSources.shell);
		getLayer(2).addEntity(shellIcon);


		// Shows the shell count next to the icon
		shellText = new ChangeableText(FontSources.mDuckFont.getStringWidth("x"), 5,
				FontSources.mDuckFont, "0000000");
		getLayer(1).addEntity(shellText);
		shellText.setText("X" + shellCount);
		// Places the count just right of the icon and centres the font line on the icon's height.
		shellText.setPosition(shellIcon.getX() + shellIcon.getWidth() + 2,
				shellIcon.getY() + (shellIcon.getHeight() - FontSources.mDuckFont.getLineHeight()) / 2);

		//读取配置信息

		if (loadSaved) {
			read();
		}


		// The muzzle flash follows the user's gun
		flash = new Sprite(
				(CAMERA_WIDTH / 2) - ImageSources.flash.getWidth() / 2,
				CAMERA_HEIGHT - ImageSources.flash.getHeight() / 2,
				ImageSources.flash.getWidth(), ImageSources.flash.getHeight(),
				ImageSources.flash);
		flash.setAlpha(0.0f);// Invisible by default

		getLayer(2).addEntity(flash);

		// Touch this button to fire your weapon!!!!
		shootbutton = new Sprite(CAMERA_WIDTH - ImageSources.shootbutton.getWidth()
				* 2, CAMERA_HEIGHT - ImageSources.shootbutton.getHeight() * 2,
				ImageSources.shootbutton.getWidth() * 1.5f,
				ImageSources.shootbutton.getHeight() * 1.5f,
				ImageSources.shootbutton);

		getLayer(2).addEntity(shootbutton);
		// Only registered areas reach onAreaTouched(), so every button below is registered right
		// after it is added.
		registerTouchArea(shootbutton);

		// The total amount of points you've scored this game
		scoreLabel = new Text(25, 5, FontSources.mDuckFont, "分数:");
		getLayer(1).addEntity(scoreLabel);
		scoreText = new ChangeableText(
				scoreLabel.getX() + scoreLabel.getWidth() + 10, 5,
				FontSources.mDuckFont, "000000000000");

		getLayer(1).addEntity(scoreText);

		scoreText.setText("0");
		
		//显示下一级
		nextLevelMsg = new Text(0,
				0, FontSources.mDuckFont,"下一关。。。");
		getLayer(1).addEntity(nextLevelMsg);
		nextLevelMsg.setPosition(CAMERA_WIDTH/2-nextLevelMsg.getWidth()/2, CAMERA_HEIGHT/2 - nextLevelMsg.getHeight()/2);
		// Starts fully transparent; updateCrosshair() fades it by 0.025 per tick whenever its
		// alpha is above zero.
		nextLevelMsg.setAlpha(0.0f);


		// displays how many ducks you've shot and how many needed to move to next level
		ducksText = new ChangeableText(CAMERA_WIDTH, 5, FontSources.mDuckFont,
				"0000000");
		getLayer(1).addEntity(ducksText);

		ducksText.setText("0/" + ducksToNextLevel);
		// Right-aligns the text with a margin of a fifth of its width: x is CAMERA_WIDTH minus 1.2
		// times the text width.
		ducksText.setPosition(CAMERA_WIDTH - ducksText.getWidth() * 1.2f,
				5);
		currLvlText = new ChangeableText(CAMERA_WIDTH, 5,
				FontSources.mDuckFont, "0000000");
		getLayer(1).addEntity(currLvlText);

		currLvlText.setText("关卡:" + currentLevel);
		currLvlText.setPosition(CAMERA_WIDTH - currLvlText.getWidth() * 1.2f,
				ducksText.getY() + ducksText.getHeight() + 5);


		// Placed 2.5 level-label widths from the right edge; buyLuck below sits 3.85 widths in, to
		// the left of it.
		gift = new AnimatedSprite(
				CAMERA_WIDTH - currLvlText.getWidth() * 2.5f, 0,
				ImageSources.gift);
		gift.animate(400L);
		getLayer(1).addEntity(gift);
		registerTouchArea(gift);
		
		// 买礼包
		buyLuck=new AnimatedSprite(CAMERA_WIDTH - currLvlText.getWidth() * 3.85f,0,ImageSources.buyLuck);
		buyLuck.animate(400L);

		getLayer(1).addEntity(buyLuck);
		registerTouchArea(buyLuck);
		
		
		// Hey Joe, here's the shop for you
		
		store_left = new Sprite(shellIcon.getX() + ImageSources.shell.getWidth() *3+20,
				CAMERA_HEIGHT - ImageSources.shell.getHeight() * 1.5f,
				ImageSources.store_left.getWidth() / 2,
				ImageSources.store_left.getHeight() / 2,ImageSources.store_left);
		getLayer(2).addEntity(store_left);
		registerTouchArea(store_left);

		store_right=new Sprite(store_left.getX()+store_left.getWidth()+20,
				store_left.getY(),ImageSources.store_right.getWidth() / 2,
				ImageSources.store_right.getHeight() / 2,ImageSources.store_right);
		getLayer(2).addEntity(store_right);

				registerTouchArea(store_right);
		
		
		// store
		store=new Sprite(ImageSources.shell.getWidth()/2-10,
				CAMERA_HEIGHT - ImageSources.shell.getHeight() * 2.5f-shellIcon.getHeight() * 2.5f-20,
				ImageSources.store.getWidth() / 1.5f,ImageSources.store.getHeight() / 1.5f,
				ImageSources.store);

		getLayer(2).addEntity(store);
		registerTouchArea(store);
		
		// checkluck
		checkLuck = new AnimatedSprite(0, 56,
				ImageSources.checkLuck);
		checkLuck.animate(400L);
		getLayer(2).addEntity(checkLuck);
		registerTouchArea(checkLuck);
		


		// This is the red crosshair that fades out on shooting
		shot = new Sprite((CAMERA_WIDTH / 2) - ImageSources.shot.getWidth() / 2,
				CAMERA_HEIGHT - ImageSources.shot.getHeight() / 2,
				ImageSources.shot.getWidth() * aimTimes,
				ImageSources.shot.getHeight() * aimTimes, ImageSources.shot);
		shot.setAlpha(0.0f);
		getLayer(2).addEntity(shot);


		// Your crosshair while you're taking aim
		aim = new Sprite((CAMERA_WIDTH / 2) - ImageSources.aim.getWidth() / 2,
				(CAMERA_HEIGHT / 2) - ImageSources.aim.getHeight() / 2,
				ImageSources.aim.getWidth() * aimTimes,
				ImageSources.aim.getHeight() * aimTimes, ImageSources.aim);

		getLayer(2).addEntity(aim);

		// These are the three gun barrels

		barrel = new Sprite(CAMERA_WIDTH / 2 - ImageSources.barrel.getWidth()
				/ 2, CAMERA_HEIGHT - ImageSources.barrel.getHeight() / 2,
				ImageSources.barrel.getWidth(), ImageSources.barrel.getHeight(),
				ImageSources.barrel);
		getLayer(2).addEntity(barrel);

		barrel1 = new Sprite(CAMERA_WIDTH / 2
				- ImageSources.barrel_1.getWidth() / 2, CAMERA_HEIGHT
				- ImageSources.barrel_1.getHeight() / 2,
				ImageSources.barrel_1.getWidth(),
				ImageSources.barrel_1.getHeight(), ImageSources.barrel_1);
		getLayer(2).addEntity(barrel1);

		barrel2 = new Sprite(CAMERA_WIDTH / 2
				- ImageSources.barrel_2.getWidth() / 2, CAMERA_HEIGHT
				- ImageSources.barrel_2.getHeight() / 2,
				ImageSources.barrel_2.getWidth(),
				ImageSources.barrel_2.getHeight(), ImageSources.barrel_2);
		getLayer(2).addEntity(barrel2);

		// You has wint at the gamez!!!

		winner = new Sprite(CAMERA_WIDTH / 2 - ImageSources.winner.getWidth()
				/ 2, CAMERA_HEIGHT / 2 - ImageSources.winner.getHeight() / 2,
				ImageSources.winner.getWidth(), ImageSources.winner.getHeight(),
				ImageSources.winner);

		getLayer(2).addEntity(winner);
		// Touching winner is handled only while paused, which update() arranges when it shows the
		// sprite.
		registerTouchArea(winner);

		// With shells at 3 and a positive shellCount, this creates the three round-shell sprites
		// and fills in every HUD text.
		updateShellsIndicator();

												
		// Reads the same sound key that is later loaded into useSound.
		SoundSources.sAmbient.setLooping(true);
		// Start the ambience
		if (gameActivity.getSharedPreferences(
				MainActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("声音", true)) {
			SoundSources.sAmbient.play();
		}


		/**获取枪械数据**/
		SharedPreferences data=gameActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
		sgunAble=data.getBoolean("sgunAble", true);
		bgunAble=data.getBoolean("bgunAble", true);

		slibaoAble=data.getBoolean("slibaoAble", true);
		blibaoAble=data.getBoolean("blibaoAble", true);

		/**获取今日礼包数据**/
		String time=FormatDate.newDate(new Date());
		dates=data.getString("date", "0");
		if(dates.equals(time)){
			hasLucky=false;//今日已经领取了
			checkLuck.setVisible(false);//设置不可见
		}else{
			buyLuck.setVisible(false);

		}
		setBackgroundEnabled(false);
		// Only the first matching branch runs, and each needs ACTION_DOWN. Every branch except
		// store and winner also needs the game unpaused. The listener always returns true, so the
		// touch is consumed.
		setOnAreaTouchListener(new IOnAreaTouchListener() {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					ITouchArea pTouchArea, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
					// Blocks input between a pause and the next update tick.
					if (!loadComplete) {
						return true;
					}

					// Firing by button needs at least one shell in the current round.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
							&&  shells > 0 && pTouchArea.equals(shootbutton)
							&& !paused) {
						makeShoot();
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
							&& pTouchArea.equals(store_left) && !paused) {
						//如果拥有了生化枪
						if(GunData.getInstance(gameActivity).isMiddleAble()){

							Toast.makeText(gameActivity, "您已拥有了生化火枪", Toast.LENGTH_SHORT).show();
							initBarrel(MIDDLE);
							return true;
						}
						duckDialog.EnsureDialog(3);
					}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
							&& pTouchArea.equals(store_right) && !paused) {//买大炮
						//如果拥有了大炮
						if(GunData.getInstance(gameActivity).isBigAble()){
							Toast.makeText(gameActivity, "您已拥有了大炮", Toast.LENGTH_SHORT).show();
							initBarrel(BIG);
							return true;
						}
						duckDialog.EnsureDialog(4);
					}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
							&& checkLuck.isVisible()==true
							&& pTouchArea.equals(checkLuck) && !paused) {
						//初始化礼包
						runLucky();
						checkLuck.setVisible(false);
						buyLuck.setVisible(true);
						hasLucky=false;//把状态设置为false；
					}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
							&& buyLuck.isVisible()==true
							&& pTouchArea.equals(buyLuck) && !paused) {
						duckDialog.EnsureDialog(7);//显示对话框是否要打开今日礼包
					}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
							&& pTouchArea.equals(gift) && !paused) {
						//打开礼物

						gameActivity.runOnUiThread(new Thread() {
							public void run() {

								pauseGame();
								duckDialog.showGiftDialog();
							}
						});

					}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
							&& pTouchArea.equals(store)) {
						//打开商店

						gameActivity.runOnUiThread(new Thread() {
							public void run() {
								pauseGame();
								duckDialog.showStoreDialog();
							}
						});
					

					}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
							&& winner.isVisible()==true
							&& pTouchArea.equals(winner) && paused) {
						goToGameOrMenu(false);				
					}

					return true;
				}

			
			});

	registUpdate();
	registTouchEvent();

	//3把枪
	barrel.setVisible(false);
	barrel1.setVisible(false);
	barrel2.setVisible(false);

	GAME_STATE=STATE_RUN;
	winner.setVisible(false);
	paused=false;
	gameOver=false;
	SharedPreferences sharedPreferences = gameActivity.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
	//声音
	useSound = sharedPreferences.getBoolean("声音",
			true);
	//震动
	useVibro = sharedPreferences.getBoolean(
			"震动", true);
	//重力
	accelerometer = sharedPreferences.getBoolean("重力",
			true);
	//触屏
	touchScreen = sharedPreferences.getBoolean("触屏",
			false);

	// The on-screen shoot button is shown only when tilt aiming is on; in touch mode, onTouch()
	// fires on release instead.
	shootbutton.setVisible(accelerometer);

	initBarrel(battle);

}
	boolean useSound;
	boolean useVibro;
	boolean accelerometer;
	boolean touchScreen;

	/**
	 * Builds the scene without saved data, then takes quota, duck speed and gun from the database
	 * entry for lvl, and keeps that entry in levelInfo for save().
	 */
	public BaseScene(int mLayerCount,MainActivity gameActivity,int lvl) {
		this(mLayerCount, gameActivity, false);
		levelInfo=gameActivity.dbm.findLevel(lvl);

		currentLevel=lvl;

		ducksToNextLevel=levelInfo.getDuckToNextLevel();
		birdSpeed=levelInfo.getDuckSpeed();
		battle=levelInfo.getBattle();
		// The labels were drawn with default values, so they are refreshed here.
		ducksText.setText("0/"+ducksToNextLevel);
		currLvlText.setText("关卡:"+currentLevel);

		initBarrel(battle);

		}


	private void registTouchEvent() {
		setOnSceneTouchListener(new Scene.IOnSceneTouchListener() { // 设置触屏事件

					@Override
					public boolean onSceneTouchEvent(Scene pScene,
							TouchEvent pSceneTouchEvent) {

						onTouch(pSceneTouchEvent);

						return true;
					}
				});
	}

	// Adds new ducks to the scene with random starting height
	private void addDucks() {
		// Spawns one duck at the left edge flying right, and one just past the right edge flying
		// left, each at a random height from 0 to 79.
		Bird duck = new Bird(0, random.nextInt(80), ImageSources.duckFly.getTileWidth(), ImageSources.duckFly.getTileHeight(), ImageSources.duckFly, useSound);

		ducks.add(duck);
		getLayer(1).addEntity(duck);
		// Sets the duck flying speed
		duck.setXSpeed(birdSpeed);
		// The flip is set on the shared texture region, so it applies to every sprite drawn with
		// that region.
		ImageSources.duckFly.setFlippedHorizontal(false);
		// Loops tiles 0 to 3 at 100 ms each as the flying animation.
		duck.animate(new long[] { 100, 100, 100, 100, }, 0, 3, true);

		Bird duck2 = new Bird(CAMERA_WIDTH
				- ImageSources.duckFlyFlipped.getTileWidth()+100, random.nextInt(80),
				ImageSources.duckFlyFlipped.getTileWidth(),
				ImageSources.duckFlyFlipped.getTileHeight(),
				ImageSources.duckFlyFlipped, useSound);

			duck2.setXSpeed(-birdSpeed);
			ducks.add(duck2);
			getLayer(1).addEntity(duck2);
			ImageSources.duckFlyFlipped.setFlippedHorizontal(true);
			duck2.animate(new long[] { 100, 100, 100, 100, }, 0, 3, true);
	}

	// Picks a random index, weighted by the given probabilities
	private int luckyMan(List<Double> weight) {
		// Returns -1 for a null or empty list. Otherwise it builds normalised cumulative bounds,
		// inserts a random value, sorts, and returns its index. With the prize weights, the bounds
		// are 0.2, 0.35, 0.5, 0.65, 0.8, 0.91 and 1.0; a draw of 0.42 sorts to index 2.
		if(weight==null||weight.isEmpty()) return -1;
		//		为所有item计算总权重
		int size=weight.size();
		double sum=0;
		for(Double v:weight){
			sum+=v;
		}
		List<Double> weights=new ArrayList<Double>(size);
		Double total=0D;
		for(Double v:weight){
			total+=v;
			weights.add(total/sum);
		}
		double rand=Math.random();
		weights.add(rand);
		Collections.sort(weights);
		return weights.indexOf(rand);
	}

	private void makeShoot(){

		// Only the first duck in the list is examined: on level 1 after four or more kills, it is
		// marked lucky if it is not already.
		if(currentLevel==1&&ducksKilled>3){
			for(Bird duck:ducks){
				if(duck.isLuckyBird()){
					break;
				}else{
					if(BigSurprise==true){
						duck.setLuckyBird(true);
						break;
					}
				}
			}}
		// If they're ducking (no pun) sound on, play a sound
		if(useSound){
			// The reload sound matches the active gun.
			switch (battle) {
			case SMALL:
				MainActivity.soundSources.sShotReload.play();
				break;
			case MIDDLE:
				MainActivity.soundSources.mShotReload.play();
				break;
			case BIG:
				MainActivity.soundSources.bShotReload.play();
				break;
			}
		}
		if (useVibro) {
			gameActivity.getEngine().vibrate(100);
			}


		// Trigger a muzzle flash
			flash.setAlpha(1.0f);

		// Trigger the shot indicator
			shot.setPosition(aim.getX() + aim.getWidth()/2 - shot.getWidth()/2, aim.getY()
							+ aim.getHeight()/2 - shot.getHeight()/2);
			shot.setAlpha(1.0f);

		
		// Consume the current shell!!
		shells -= 1;
		if(shellCount>0){
			shellCount--;//更新子弹数
		}
			if(shells < 0) shells = 0;
		
		//更新shell
		updateShells = true;

		// No more shells? Must be the end of a round
		if(ducks.size() > 0 && shells == 0) {
			roundOver = true;
		}

		// Did you shot a duck or what?
		boolean hit = false;
		// A flying duck whose box overlaps the aim box gets a stricter test. The first duck that
		// passes is killed and ends the loop, so one shot kills at most one duck.
		for (Bird duck : ducks) {
			if (duck.isFlying() && aim.collidesWith(duck)) {
				float duckMidX = duck.getX()+duck.getWidth()/2;
				float duckMidY = duck.getY()+duck.getHeight()/2;
				float shotMidX = shot.getX()+shot.getWidth()/2;
				float shotMidY = shot.getY()+shot.getHeight()/2;
				// The strict test shrinks the duck box to 60% and the shot box to 90% around their
				// centres. For example, an 80-pixel-wide duck is hittable only within its central
				// 48 pixels.
				if(BaseCollisionChecker.checkAxisAlignedRectangleCollision(
					duckMidX-(duck.getWidth()*0.6f/2),
					duckMidY-(duck.getHeight()*0.6f/2),
					duckMidX+(duck.getWidth()*0.6f/2),
					duckMidY+(duck.getHeight()*0.6f/2),
					shotMidX-(shot.getWidth()*0.9f/2)
					,
					shotMidY-(shot.getHeight()*0.9f/2)
					,shotMidX+(shot.getWidth()*0.9f/2)
					,shotMidY+(shot.getHeight()*0.9f/2))){
				// you's shot the duck methink

				duck.setFalling(true);
				
				// Show the hit frame
				duck.stopAnimation(12);


				// A score bonus based on how much of the duck's lifetime has passed
				float timeElapsed = (1.0f - (duck.timeLeft() / duck.getLifeTime()));
				timeElapsed = timeElapsed * 100;
				timeElapsed = (timeElapsed > 100) ? 100 : timeElapsed;
				score += timeElapsed;
				ducksKilled += 1;
				miss=0;
				Serialkill +=1;	

				// Streak bonuses, truncated to int by the compound assignment: a second hit adds
				// 184; a third adds 100*1.2*1.3*0.8 = 124.8, so 124; a fourth adds 100*1.52*0.86 =
				// 130.72, so 130.
				if(Serialkill>1){
					switch (Serialkill) {
					case 2:
						score +=184;
						 showKill(doublekill);
						break;
					case 3:
						score +=100*1.2*1.3*0.8;
						 showKill(triplekill);
						break;
					default:
						score +=100*(Serialkill*0.38)*0.86;
						 showKill(great);
						break;
					}

				}

				// Guard the feather buffer while adding to it
				synchronized (feathersBuffer) {
					
					// A small feather shower!!
					for(int i=0;i<10;i++){

						float scale = (random.nextInt(9)+1) / 10 + 1;
						TextureRegion featherRegion = random.nextBoolean() ? ImageSources.feather : ImageSources.featherFlipped;

						// Each of the ten feathers lands at a random offset within the duck's
						// width and height from its corner.
						Feather feather = new Feather(duck.getX()-(duck.getWidth()*scale/2)+random.nextInt((int)duck.getWidth()),
									duck.getY()-(duck.getHeight()*scale/2)+random.nextInt((int)duck.getHeight())
									,featherRegion.getWidth()*scale,
									featherRegion.getHeight()*scale, featherRegion);
						// Add the feather to the buffer
						feathersBuffer.add(feather);
						getLayer(1).addEntity(feather);
					}
				}
				// One hit ends the shot
				hit = true;
				break;
			} else {
				// Aimed at the duck but missed it: the missed duck gets scared
				duck.setWasScared(true);

				// Reset the flying animation after a scared flight
				AnimatedSprite.IAnimationListener resetFlying= new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						duck.animate(new long[] { 100, 100, 100, 100, }, 0, 3, true);

					}
				};
				duck.animate(new long[] { 100, 100, 100, 100, },8,11,4,resetFlying);
			  }
			
			}

		}
		// A shot that hit no duck counts one miss; four misses in a row show the bad-shot sprite
		if(!hit){
			miss++;
			Serialkill=0;
			if(miss>=4) {
				showKill(badman);
			}
		}
		// No shells left?  Game over man! Game over!!!
		if(shellCount<=0 && ducksKilled < ducksToNextLevel) {
			shellCount = 0;
			gameOver = true;
			success=false;
			save = false;
		}

	
	}
	/**读档**/	
		private void read(){
			SharedPreferences data=gameActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
			score=data.getInt("scores", 0);
			ducksKilled=data.getInt("ducksKilled", 0);
			currentLevel=data.getInt("currentLevel", 1);
			shellCount=data.getInt("shellCount", 30);
			battle=data.getInt("battle", SMALL);
			ducksToNextLevel=data.getInt("ducksToNextLevel", 15);
			birdSpeed=data.getFloat("birdSpeed", 1.2f);
			shellText.setText("X" + shellCount);
		}

	/**
	 * update() runs once per engine tick whatever the elapsed time, so speeds and fades are per
	 * tick, not per second.
	 */
	private void registUpdate() {
		registerUpdateHandler(new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(float aSecondsElapsed) {
					BaseScene.this.update();
			}
		});
	}
	
	//通过概率修正获取到中奖奖品
	private  void runLucky() {
		// Negative probabilities are clamped to 0 before they become weights.
		List<Double> weight=new ArrayList<Double>(luckyThings.size());
		//建立权重
		for(LuckyThing thing:luckyThings){
			double chance=thing.getProbability();
			if(chance<0) chance=0;
			weight.add(chance);
		}

		//进行10000次随机测试
		int findIdx=0;

		for(int i=0;i<10000;i++){
			findIdx=luckyMan(weight);
		}
		// Indices 1 to 4 add 2, 3, 5 or 10 shells through setShellCount(), which also unpauses.
		// Indices 5 and 6 equip the middle or big gun. Index 0 and -1 only show text or nothing.
		switch (findIdx) {
		case 0:
			Toast.makeText(gameActivity, luckyThings.get(0).getGiftName(), Toast.LENGTH_SHORT).show();
			break;
		case 1:setShellCount(2);
			Toast.makeText(gameActivity, luckyThings.get(1).getGiftName(), Toast.LENGTH_SHORT).show();
			break;
		case 2:setShellCount(3);
			Toast.makeText(gameActivity, luckyThings.get(2).getGiftName(), Toast.LENGTH_SHORT).show();
			break;
		case 3:setShellCount(5);
			Toast.makeText(gameActivity, luckyThings.get(3).getGiftName(), Toast.LENGTH_SHORT).show();
			break;
		case 4:
			setShellCount(10);
			Toast.makeText(gameActivity, luckyThings.get(4).getGiftName(), Toast.LENGTH_SHORT).show();
			break;
		case 5:
			initBarrel(MIDDLE);
			Toast.makeText(gameActivity, luckyThings.get(5).getGiftName(), Toast.LENGTH_SHORT).show();
			break;
		case 6:
			initBarrel(BIG);
			Toast.makeText(gameActivity, luckyThings.get(6).getGiftName(), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}	
	
	}

	/**
	 * Shows a popup and hides it 1.5 seconds later. Each call starts its own timer, so overlapping
	 * calls each hide the same sprite when they finish.
	 */
	private	 void showKill(final Sprite kill){
		kill.setVisible(true);
		
		new CountDownTimer(1500, 500) { // 显示1.5秒后隐藏
			@Override
			public void onFinish() {
				kill.setVisible(false);
			}
			
			@Override
			public void onTick(long millisUntilFinished) {
				
			}
		}.start(); // 开始
		
}

	public void gameOverVisible() {
		if(gameOver){
			duckDialog.showScoreDialog(score+"");
		}
	}

	public AnimatedSprite getBuyLuck() {
		return buyLuck;
	}

	public AnimatedSprite getCheckLuck() {
		return checkLuck;
	}

	public int getGAME_STATE() {
		return GAME_STATE;
	}

	public boolean getGameOver() {
		return gameOver ;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Restart resets the level state through nextLevel(true) and resumes play. Otherwise, the
	 * engine switches to the main scene, whose loadComplete is cleared first.
	 */
	public void goToGameOrMenu(boolean restart) {
		if(restart){
			GAME_STATE=STATE_RUN;
			nextLevel(true);
			paused = false;
			gameOver = false;
			save=true;
		}else{
			save = true;
			gameActivity.mMainScene.setLoadComplete(false);
			gameActivity.getEngine().setScene(gameActivity.mMainScene);
			MainActivity.isMain=true;
		}
	}

	/**
	 * Shows only the chosen barrel, points whichGun at it and resizes the aim and shot marker.
	 * Resizing keeps their top-left corner, so the crosshair centre shifts. An unknown value
	 * changes nothing but the stored battle and reapplies the previous scale.
	 */
	public void initBarrel(int battle) {
		this.battle = battle;
		switch (battle) {
		case SMALL:

			whichGun = barrel;
			barrel.setVisible(true);
			barrel1.setVisible(false);
			barrel2.setVisible(false);
			aimTimes=1.0f;
			break;
		case MIDDLE:
			whichGun = barrel1;
			barrel.setVisible(false);
			barrel1.setVisible(true);
			barrel2.setVisible(false);
			aimTimes=1.5f;
			break;
		case BIG:
			whichGun = barrel2;
			barrel.setVisible(false);
			barrel1.setVisible(false);
			barrel2.setVisible(true);
			aimTimes=2.0f;
			break;
		}

		aim.setSize(ImageSources.aim.getWidth() * aimTimes,ImageSources.aim.getHeight() * aimTimes);
		shot.setSize(ImageSources.shot.getWidth() * aimTimes,ImageSources.shot.getHeight() * aimTimes);
	}
	

	/**
	 * Overwrites the stored progress with starting values but keeps the current gun and save flag.
	 * Fields in memory are left as they are.
	 */
	public void initGame() {
		/**初始化游戏并保存**/
		SharedPreferences.Editor edit=gameActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		edit.putInt("scores", 0);
		edit.putInt("ducksKilled", 0);
		edit.putInt("currentLevel", 1);
		
		edit.putInt("shellCount", GunData.getInstance(gameActivity).getBullet());
		edit.putInt("battle", battle);
		edit.putInt("ducksToNextLevel", 15);
		edit.putFloat("birdSpeed", 1.2f);

		edit.putBoolean("save", save);
		edit.commit();
	}

	public boolean isHasLucky() {
		return hasLucky;
	}

	public boolean isPaused() {
		return paused;
	}

	/************ 下一关************************/
	public void nextLevel(boolean firstTime) {

		if (ducksKilled == 0){
			ducksKilled=0;
		}
		shells = SHELLS_COUNT;	
		aimYSpeed = 0.0f;
		aimXSpeed = 0.0f;
	if (firstTime) {
			// Reset to initial state
			ducksToNextLevel = 15;
			birdSpeed = 1.2f;
			currentLevel = 1;
			score=0;
			ducksKilled=0;
			shellCount=GunData.getInstance(gameActivity).getBullet();
			initBarrel(battle);

			if(hasLucky)
			{ 
				checkLuck.setVisible(true);
				buyLuck.setVisible(false);
			}else{
				buyLuck.setVisible(true);
				checkLuck.setVisible(false);
			}
			if(accelerometer){
				shootbutton.setVisible(true);
			}

		// Show/reset some of the game elements

		scoreText.setVisible(true);
		for(Sprite shell: shellSprites) {
			shell.setVisible(true);
		}

		// Reset the aim in the centre of the screen
		aim.setPosition(CAMERA_WIDTH / 2 - ImageSources.aim.getWidth() / 2,
				CAMERA_HEIGHT / 2 - ImageSources.aim.getHeight() / 2);

		return;
	}

	// Make the duck faster, more ducks!
	birdSpeed *= 1.2f;
	currentLevel += 1;
	ducksKilled=0;
	scores=score;
	score = 0;
	shellCount=GunData.getInstance(gameActivity).getBullet();
	ducksToNextLevel += 1;


	// Pausing here also triggers save(), which writes the level record because update() set
	// success.
	gameActivity.runOnUiThread(new Thread() {
		public void run() {
			pauseGame();
			duckDialog.showNextDialog();
		}
	});

	// A new scene becomes the engine's scene, with this scene attached as its child so play
	// continues inside it.
	Scene scene = chooseScene();
	scene.setChildScene(this);
	gameActivity.getEngine().setScene(scene);
}
	
	/**
	 * Tilt aiming: an X reading of 5 gives no vertical drift. A reading of 7 gives (2)*1.2 = 2.4,
	 * boosted by 1.5 to 3.6 downward. A Y reading of 2 gives 3.8 horizontally.
	 */
	public void onAccelerometerChanged(
			final AccelerometerData pAccelerometerData) {

		if (accelerometer) {
			// Make the move a little faster on the phone
			aimYSpeed = (pAccelerometerData.getX() - 5.0f) * 1.2f;

			if (aimYSpeed > 0) aimYSpeed *= 1.5f;

			aimXSpeed = pAccelerometerData.getY() * 1.9f;
		}

	}
	private duckLevel levelInfo ;

	/**
	 * Back and Home are always consumed. The options dialog opens on the UI thread, and only while
	 * the state is STATE_RUN.
	 */
	public boolean onKeyDown(final int pKeyCode) {
		boolean pressed =false;
		if(pKeyCode==KeyEvent.KEYCODE_BACK || pKeyCode==KeyEvent.KEYCODE_HOME){//按返回键或者Home键
				gameActivity.runOnUiThread(new Thread() {
					public void run() {
						if(GAME_STATE ==	STATE_RUN){
							pauseGame();
							duckDialog.showOpition();
						}
					}
				});
			pressed = true;
		}
		return pressed;
	}
	/**
	 * In touch mode, dragging centres the aim on the finger. Release also fires, if the round has
	 * shells left.
	 */
	public void onTouch(TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP&&touchScreen&&shells>0&&!paused){

			aim.setPosition(pSceneTouchEvent.getX() - aim.getWidth() / 2,
					pSceneTouchEvent.getY() - aim.getHeight() / 2);
			makeShoot();
		}else if(pSceneTouchEvent.getAction() ==TouchEvent.ACTION_MOVE &&touchScreen&&!paused){

			aim.setPosition(pSceneTouchEvent.getX() - aim.getWidth() / 2, pSceneTouchEvent.getY() - aim.getHeight() / 2);

			}
	}

	/**
	 * Clearing loadComplete makes area touches ignored until the next update tick; the game is
	 * then saved.
	 */
	public void pauseGame() {
		paused=true;
		startPauseTime=System.currentTimeMillis();

		loadComplete = false;
		//保存游戏
		save();

	}
	
	public void readInit() {
		//读取上次游戏信息
		read();
		initBarrel(battle);
	}
	
	
	/**
	 * initGame() runs after nextLevel(true), so the stored data ends with fresh defaults as well.
	 */
	public void restartGame() {
		nextLevel(true);
		//初始化游戏
		initGame();
	}
	
	public void save() {
		// The record of the level just passed is written once, by the first save after the pass.
		if(success) {
			// nextLevel(false) has already raised currentLevel, so the finished level is
			// currentLevel - 1, scored with scores.
			int countStar = starCount.countStar(currentLevel-1,scores);
			levelInfo.setId(currentLevel-1);
			levelInfo.setBattle(battle);
			levelInfo.setDuckilled(ducksKilled);
			levelInfo.setPass(1);
			levelInfo.setScore(scores);
			levelInfo.setStarCount(countStar);
			gameActivity.dbm.updateLevel(levelInfo);
			success=false;
		}
	
		SharedPreferences.Editor edit = gameActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		// Writes live progress while save is true. After a game over, it writes the starting
		// values instead.
		if(save){

			edit.putInt("scores", score);
			edit.putInt("ducksKilled", ducksKilled);
			edit.putInt("currentLevel", currentLevel);
			edit.putInt("shellCount", shellCount);
			edit.putInt("battle", battle);
			edit.putInt("ducksToNextLevel", ducksToNextLevel);
			edit.putFloat("birdSpeed", birdSpeed);
			//保存今日日期
			// only once today's gift is taken, since the stored date hides the free draw
			if(!hasLucky){
				dates=FormatDate.newDate(date);
				edit.putString("date",dates);
			}
			
		}else{
			edit.putInt("scores", 0);
			edit.putInt("ducksKilled", 0);
			edit.putInt("currentLevel", 1);
			edit.putInt("shellCount", GunData.getInstance(gameActivity).getBullet());
			edit.putInt("battle", SMALL);
			edit.putInt("ducksToNextLevel", 15);
			edit.putFloat("birdSpeed", 1.2f);
		}
			//枪支信息
			edit.putBoolean("sgunAble", sgunAble);
			edit.putBoolean("bgunAble", bgunAble);
			edit.putBoolean("slibaoAble", slibaoAble);
			edit.putBoolean("blibaoAble", blibaoAble);
			edit.putBoolean("save", save);
			edit.commit();
	}

	/*****  两个礼品盒更新**/
	public void setBuyLuck(AnimatedSprite buyLuck) {
		this.buyLuck = buyLuck;
	}


	public void setCheckLuck(AnimatedSprite checkLuck) {
		this.checkLuck = checkLuck;
	}

	public void setHasLucky(boolean hasLucky) {
		this.hasLucky = hasLucky;
	}

	public void setLoadComplete(boolean loadComplete) {
		this.loadComplete = loadComplete;
	}

	/******更新子弹数***/
	public void setShellCount(int shellCount) {
		this.shellCount+=shellCount;
		gameOver = false;
		paused = false;
		GAME_STATE=STATE_RUN;
		shellText.setText("X" + this.shellCount);
	}

	/**
	 * With no shells left, it returns to the main menu first. Each duck's timing is then pushed
	 * back by the pause length, so paused time does not count against its lifetime.
	 */
	public void unPauseGame() {
		if(shellCount <= 0) {
			goToGameOrMenu(false);
		}
		paused = false;

		for(final Bird duck : ducks){
			duck.addPauseTime(System.currentTimeMillis()-startPauseTime);
		}
	}

	/*************更新Scene************/
	 
	//场景重绘
		public void update() {

			// The first tick after a pause re-enables input and hides the loading overlay.
			if (loadComplete == false) {
				loadComplete = true;
				// Stop the loading overlay!
				gameActivity.hideScoreLoop(true);
			}

			if (GAME_STATE ==	STATE_RUN && paused == false) {

				// From level 15 on, the winner sprite shows and the game pauses until it is
				// touched.
				if(currentLevel>=15){
					winner.setVisible(true);
					paused=true;
				}
				
				// Game over: further updates are blocked, live feathers are removed, stored
				// progress is reset, and the store dialog opens on the UI thread.
				if(gameOver) {//结束游戏
					GAME_STATE=STATE_DIALOGS;
					for (Feather feather : feathers) {
						getLayer(1).removeEntity(feather);
					}

					feathers.clear();
					//初始化游戏
					initGame();
					gameActivity.runOnUiThread(new Thread() {
						public void run() {
							duckDialog.showStoreDialog();
						}
					});

				}

				//如果已经到达下一关的要求
				if (ducksKilled >= ducksToNextLevel) {
					success=true;
					nextLevel(false);
				}
				//更新子弹显示
				if (updateShells) {
					updateShellsIndicator();
					updateShells = false;
				}

				updateCrosshair();

				updateFeathers();

				// Refills the round from the total: 7 left gives 3, and 2 left gives 2. At 0 left,
				// shells stays 0 and this repeats each tick.
				if(shells <= 0) { // Trigger a new round!
					//如果shellCount<3 小于三颗子弹 则shell 直接等于shellcount数值
					if(shellCount>=SHELLS_COUNT){
						shells = SHELLS_COUNT;
					}
					else {
						shells=shellCount;
					}
					updateShells = true;
				}
				// A new pair of ducks appears only after every duck has been removed.
				if (ducks.size() == 0) {
					addDucks();
				} else {
					for (Bird duck : ducks) {

						if (roundOver && !(duck.isFalling() || duck.isFallen()))
							duck.setFlyAway(true);

						duck.update();

						// Has the duck hit the ground?
						if (duck.isFallen()) {
							// plays a sound of ducks hitting the ground

							if (useSound) {
								MainActivity.soundSources.sGroundHit.play();
							}
							ducksToRemove.add(duck);
						}
					}

					// Old duckers and dreams go in the bin
					roundOver = false;
					for (Bird duck : ducksToRemove) {
						ducks.remove(duck);
						getLayer(1).removeEntity(duck);
					}
					ducksToRemove.clear();
				}

			} 
			
		}

	/**
	 * Moves the aim by the current speed, clamps its centre, lowers the gun in proportion to the
	 * aim's height, and turns the gun and muzzle flash toward the aim.
	 */
	public void updateCrosshair() {
		// Move the aim by the current speed
		aim.setPosition(aim.getX() + aimXSpeed, aim.getY() + aimYSpeed);

		// Bounds checking
		if (aim.getY() + aim.getHeight()/2 > CAMERA_WIDTH / 2) {
			aim.setPosition(aim.getX(), CAMERA_WIDTH / 2 - aim.getHeight()/2);
		} else if (aim.getY() + aim.getHeight()/2 < 0) {
			aim.setPosition(aim.getX(), 0 - aim.getHeight()/2);
		}

		// Bounds checking
		if (aim.getX() + aim.getWidth()/2 > CAMERA_WIDTH) {
			aim.setPosition(CAMERA_WIDTH - aim.getWidth()/2, aim.getY());
		} else if (aim.getX()  + aim.getWidth()/2 < 0) {
			aim.setPosition(0 - aim.getWidth()/2, aim.getY());
		}

		// With the aim at the lower vertical limit, the gun drops by 20% of its height.
		float barrelRelheight = (whichGun.getHeight() * 0.2f); // we're going
			// to alter the bottom of the scn.,
			// this is distance to move
		float barrelRely = aim.getY() * barrelRelheight / (CAMERA_WIDTH / 2);

		whichGun
				.setPosition(whichGun.getX(), (CAMERA_HEIGHT - whichGun.getHeight() / 2)
						+ barrelRely);

				Vector2 a = new Vector2(whichGun.getX() + whichGun.getWidth() /2,
				whichGun.getY() + whichGun.getHeight() / 2);
		Vector2 b = new Vector2(aim.getX() + aim.getWidth() / 2,
				aim.getY() + aim.getHeight() / 2);

		// Angle from the aim to the gun centre, in degrees, minus 90 to turn the barrel sprite.
		// For an aim straight above the gun, atan2 gives 90 and the rotation is 0.
		float rotation = (float) ((180 * (Math.atan2(a.y - b.y, a.x - b.x)) / Math.PI) - 90);

		whichGun.setRotation(rotation);
		flash.setPosition(whichGun.getX() + whichGun.getWidth() / 2
				- flash.getWidth() / 2,
				whichGun.getY() - flash.getHeight() / 2);
		flash.setRotationCenter(flash.getWidth()/2, whichGun.getHeight()-flash.getHeight());
		
		flash.setRotation(whichGun.getRotation());
		// The flash fades from 1.0 to 0.6, 0.2, then 0 over three ticks; the shot marker loses 0.3
		// per tick and the level message 0.025.
		if (flash.getAlpha() > 0.0f) {
			flash.setAlpha(flash.getAlpha() - .40f);
			if (flash.getAlpha() < 0) flash.setAlpha(0);
		}
		if (shot.getAlpha() > 0.0f) {
			shot.setAlpha(shot.getAlpha() - .30f);
			if (shot.getAlpha() < 0) shot.setAlpha(0);
		}
		if (nextLevelMsg.getAlpha() > 0) {
			nextLevelMsg.setAlpha(nextLevelMsg.getAlpha() - 0.025f);
			if (nextLevelMsg.getAlpha() < 0) nextLevelMsg.setAlpha(0);
		}

	}
	
	// Updates all the feathers
	public void updateFeathers() {
		// The feather buffer is a holding area stopping two threads fighting over the same collection
		if(feathersBuffer.size() > 0) {
			feathers.addAll(feathersBuffer);
			feathersBuffer.clear();
		}

		// Update the live feathers
		if(feathers.size() > 0) {
			for(Feather feather : feathers) {
				if(feather != null) {
					feather.update();
					if(feather.isDead()) {
						feathersToRemove.add(feather);
					}
				}
			}
		}
		
		// Remove dead feathers from the game
		if(feathersToRemove.size() > 0) {
			for(Feather feather : feathersToRemove) {
				feathers.remove(feather);
				getLayer(1).removeEntity(feather);
			}
			feathersToRemove.clear();
		}
		
	}

	// Draws the bullet indicator next to the player
	public void updateShellsIndicator() {
	
		// Trims sprites from the front until there are no more than shells. With 2 shells and 3
		// sprites, one is removed.
		while(shells < shellSprites.size()) {
			getLayer(2).removeEntity(shellSprites.get(0));
			shellSprites.remove(0);
		}

		float offset = 0f;

				// With shells left, it lays the round's shells left to right, each offset by the
				// width of those before it, reusing existing sprites and creating missing ones.
				if (shellCount 		> 0) {//如果还有子弹 则更新shellsprite位置
			for(int i = 0; i < shells; i++) {
				Sprite shell;
			
				if(i + 1 > shellSprites.size()) {
					shell = new Sprite(offset + ImageSources.shell.getWidth()/2 ,
							CAMERA_HEIGHT - (ImageSources.shell.getHeight() * 1.5f),
							ImageSources.shell.getWidth(),
							ImageSources.shell.getHeight(),
							ImageSources.shell
							);
					getLayer(2).addEntity(shell);
					shellSprites.add(shell);

				} else {
					shell = shellSprites.get(i);
					shell.setPosition(offset
							+ ImageSources.shell.getWidth() / 2,
							shell.getY());
				}

				offset += shell.getWidth();
			}

		}

			// Refreshes the score, kill ratio, level and total-shell texts, right-aligning the two
			// labels again after their widths change.
			scoreText.setText("" + score);
			ducksText.setText("" + ducksKilled + "/" + ducksToNextLevel);
			ducksText.setPosition(CAMERA_WIDTH - ducksText.getWidth() * 1.2f,5);
			currLvlText.setText("关卡:" + currentLevel);
			currLvlText.setPosition(CAMERA_WIDTH - currLvlText.getWidth() * 1.2f, ducksText.getY()+ducksText.getHeight()+5);
		
			shellText.setText("X" + shellCount);
	}
/**新场景**/
	private Scene chooseScene() {
		Scene scene = null;
		season++;

		switch (season % 5) {
		case 1:
			scene = new springScene(3, gameActivity);
			break;
		case 2:
			scene = new summerScene(3, gameActivity);
			break;
		case 3:
			scene = new autumnScene(3, gameActivity);
			break;
		case 4:
			scene = new winterScene(3,gameActivity);
			break;
		}

		if (scene == null) {
			scene = new springScene(3, gameActivity);
		}
		return scene;
	}

	// 根据重力调整方向
	public void updateXYSpeed(float xSpeed, float ySpeed) {
		aimXSpeed = xSpeed;
		aimYSpeed = ySpeed;

	}
}
