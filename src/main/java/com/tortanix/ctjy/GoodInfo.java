/*
 * Holds static purchase tables; the billing listener reads info by purchase type 0 to 7 to build
 * its success message.
 */
package com.tortanix.ctjy;

public class GoodInfo {
	public final static String[] LEASE_PAYCODE = { "30000893025401", "30000893025402",
			"30000893025403", "30000893025404", "30000893025405",
			"30000893025406", "30000893025407", "30000893025408" };
	public final static String[] info = {  "购买10发子弹需要2元",
									"购买30发子弹需要3元",
									"购买60发子弹需要4元",
									"购买生化火枪需要5元", "购买大炮需要6元", 
									"",
									"",
									"购买抽奖需要0.1元"};
	public static final int[] moneyOfthing = { 100, 300, 500, 600, 800, 1000,
			2000, 1500, 100 };
}
