/*
 * Stand-in for com.obadaro.jinah.common.util.Preconditions, which no registry serves: only the
 * members this project calls, written from its callers.
 */
package com.obadaro.jinah.common.util;

public final class Preconditions {

	private Preconditions() {
	}

	/** IllegalArgumentException with the message when the expression is false */
	public static void checkArgument(boolean expression, String message) {
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
	}
}
