package com.tortanix.ctjy;

/**
 * One prize of the daily gift draw, with the chance that the draw weighs it by.
 */
public class LuckyThing {
	private int id;
	private String code;
	private String giftName;
	private double probability;

	/**
	 * The values are stored as given, and the probability is not checked against any range.
	 */
	public LuckyThing(int id, String code, String giftName, double probability) {
		this.id = id;
		this.code = code;
		this.giftName = giftName;
		this.probability = probability;
	}

	public String getGiftName() {
		return giftName;
	}

	public double getProbability() {
		return probability;
	}
}
