/*
 * Stand-in for com.obadaro.jinah.common.util.Strings, which no registry serves: only the members
 * this project calls, written from its callers.
 */
package com.obadaro.jinah.common.util;

public final class Strings {

	private Strings() {
	}

	/** null, empty or only spaces */
	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	/** s, or otherwise when s is blank */
	public static String ifBlank(String s, String otherwise) {
		return isBlank(s) ? otherwise : s;
	}
}
