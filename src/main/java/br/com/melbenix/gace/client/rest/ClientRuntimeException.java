/*
 * Unchecked base exception for the REST client. Its four constructors pass their arguments
 * straight to the matching RuntimeException constructors.
 */
package br.com.melbenix.gace.client.rest;

/**
 * Base das exceções do cliente REST.
 */
public class ClientRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ClientRuntimeException() {
		super();
	}

	public ClientRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ClientRuntimeException(String message) {
		super(message);
	}

	public ClientRuntimeException(Throwable cause) {
		super(cause);
	}
}
