/*
 * Turns a question level and a total time into a 1 to 3 star rating, using one pair of time bounds
 * per level. A longer time never gives fewer stars. No state is kept, so calls may come in any
 * order.
 */
package com.tortanix.ctjy.utils;

public class starCount {
	
	/**
	 * 按所用时间来定星级
	 * @param level 题目等级  1~15
	 * @param allusetime 所有用时
	 * @return 星级 1~3
	 */
	public static int countStar(int level,int allusetime) {
		// Stays 1 when the time is at or below the level's lower bound. It also stays 1 for any
		// level outside 1 to 15, because no case matches and the switch has no default.
		int star = 1;//难度点评
		switch (level) {
		// Every case has the same shape: a time above the lower bound and up to the upper bound
		// gives 2. The else branch tests only for a time above the lower bound; since the first
		// test failed, that means above the upper bound, giving 3. For level 1, 1850 gives 1, 2000
		// gives 2 and 2500 gives 3.
		case 1:
			if (allusetime <= 2400 && allusetime >1850) {
				star = 2;
			}else if (allusetime >1850) {
				star = 3;
			}
			break;
		case 2:
			if (allusetime <= 2700 && allusetime >2000) {
				star = 2;
			}else if (allusetime >2000) {
				star = 3;
			}
			break;
		case 3:
			if (allusetime <= 3000 && allusetime >2300) {
				star = 2;
			}else if (allusetime >2300) {
				star = 3;
			}
			break;
		case 4:
			if (allusetime <= 3300 && allusetime >2500) {
				star = 2;
			}else if (allusetime >2500) {
				star = 3;
				}
			break;
		case 5:
			if (allusetime <= 3600 && allusetime >2700) {
				star = 2;
			}else if (allusetime >2700) {
				star = 3;
			}
			break;
		case 6:
			if (allusetime <= 4000 && allusetime >2900) {
				star = 2;
			}else if (allusetime >2900) {
				star = 3;
			}
			break;
		case 7:
			if (allusetime <= 4300 && allusetime >3200) {
				star = 2;
			}else if (allusetime >3200) {
				star = 3;
			}
			break;
		case 8:
			if (allusetime <= 4600 && allusetime >3600) {
				star = 2;
			}else if (allusetime >3600) {
				star = 3;
			}
			break;
		case 9:
			if (allusetime <= 4900 && allusetime >3800) {
				star = 2;
			}else if (allusetime >3800) {
				star = 3;
			}
			break;
		case 10:
			if (allusetime <= 5200 && allusetime >4000) {
				star = 2;
			}else if (allusetime >4000) {
				star = 3;
			}
			break;
		case 11:
			if (allusetime <= 5500 && allusetime >4250) {
				star = 2;
			}else if (allusetime >4250) {
				star = 3;
			}
			break;
		case 12:
			if (allusetime <= 5800 && allusetime >4450) {
				star = 2;
			}else if (allusetime >4450) {
				star = 3;
			}
			break;
		case 13:
			if (allusetime <= 6100 && allusetime >4660) {
				star = 2;
			}else if (allusetime >4660) {
				star = 3;
			}
			break;
		case 14:
			if (allusetime <= 6400 && allusetime >5000) {
				star = 2;
			}else if (allusetime >5000) {
				star = 3;
			}	
			break;
		case 15:
			if (allusetime <= 6700 && allusetime >5250) {
				star = 2;
			}else if (allusetime >5250) {
				star = 3;
			}
			break;
		}
		return star;
	}


}
