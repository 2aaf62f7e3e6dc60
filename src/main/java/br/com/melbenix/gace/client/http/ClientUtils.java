/*
 * Treats a status as an error when integer division by 100 gives 4 or 5, so 404 and 503 count and
 * 302 does not.
 */
package br.com.melbenix.gace.client.http;

public class ClientUtils {

	public static boolean isErrorCode(int statusCode) {
		final int family = statusCode / 100;
		return family == 4 || family == 5;
	}

}
