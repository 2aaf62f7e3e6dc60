/*
 * Unchecked exception thrown by the GACE client for configuration, registration and HTTP errors.
 * Because it extends RuntimeException, callers need not declare it.
 */
package br.com.melbenix.gace.client;

public class GaceClientException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public GaceClientException() {
		super();
	}

	public GaceClientException(String message) {
		super(message);
	}

	public GaceClientException(Throwable cause) {
		super(cause);
	}

	public GaceClientException(String message, Throwable cause) {
		super(message, cause);
	}

	public GaceClientException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
