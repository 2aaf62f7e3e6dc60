/*
 * Stand-in for com.obadaro.jinah.common.util.Dates, which no registry serves: only the members
 * this project calls, written from its callers.
 */
package com.obadaro.jinah.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class Dates {

	private Dates() {
	}

	/** a Calendar set to the given date */
	public static Calendar calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/** a new SimpleDateFormat for the pattern */
	public static SimpleDateFormat getFormatter(String pattern) {
		return new SimpleDateFormat(pattern);
	}
}
