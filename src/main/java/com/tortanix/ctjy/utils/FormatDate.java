package com.tortanix.ctjy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Gives a date's day as text, so that two dates of the same day compare equal.
 */
public class FormatDate {
	public static String newDate(Date date) {
		// A new formatter is made on each call, since SimpleDateFormat instances are not safe to
		// share between threads.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
