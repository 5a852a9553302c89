/*
 * A plain data holder for one level's state: level number, score, ducks killed, hit mode, kill
 * target, duck speed, bullets and pass flag, read and written only through getters and setters. A
 * new instance starts as level 1 with 30 bullets, a 15-duck target and speed 1.2.
 */
package com.tortanix.ctjy.entity;

public class duckLevel {
	private int id=1;							//关卡数
	private int score=0;						//总分数
	private int duckilled=0;					//当前杀的鸭数
	private int battle=0;						//击打方式
	private int duckToNextLevel=15;				//从本关下一关所需杀鸭
	private float duckSpeed=1.2f;				//鸭子飞行速度
                                                                                                             
	private int shellcount=30;					//子弹数(总)
	private int buyshell=0;						//购买的子弹数量
	/**
	 * Only 0 and 1 are used by the existing comment's convention, but the setter does not enforce
	 * it.
	 */
	private int pass=0;							//是否通关	0未通关，1过关
	private int starCount = 0;
	public int getBattle() {
		return battle;
	}
	public int getBuyshell() {
		return buyshell;
	}
	public float getDuckSpeed() {
		return duckSpeed;
	}
	public int getDuckToNextLevel() {
		return duckToNextLevel;
	}
	public int getDuckilled() {
		return duckilled;
	}
	public int getId() {
		return id;
	}
	public int getPass() {
		return pass;
	}

	public int getScore() {
		return score;
	}
	public int getShellcount() {
		return shellcount;
	}
	
	public void setBattle(int battle) {
		this.battle = battle;
	}
	public void setBuyshell(int buyshell) {
		this.buyshell = buyshell;
	}
	public void setDuckSpeed(float duckSpeed) {
		this.duckSpeed = duckSpeed;
	}
	public void setDuckToNextLevel(int duckToNextLevel) {
		this.duckToNextLevel = duckToNextLevel;
	}
	public void setDuckilled(int duckilled) {
		this.duckilled = duckilled;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPass(int pass) {
		this.pass = pass;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setShellcount(int shellcount) {
		this.shellcount = shellcount;
	}
	
	/**
	 * Combines the base and bought bullets, so 30 base plus 10 bought gives 40; neither field
	 * changes.
	 */
	public int TotalShell(){
		return shellcount+buyshell;
	}
	public int getStarCount() {
		return starCount;
	}
	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}
	
}
