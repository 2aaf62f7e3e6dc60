/*
 * Exception type whose four constructors pass message and cause straight to
 * ClientRuntimeException.
 */
package br.com.melbenix.gace.client.rest;

public class UriBuilderException extends ClientRuntimeException {
	private static final long serialVersionUID = 1L;

	public UriBuilderException() {
		super();
	}

	public UriBuilderException(String message, Throwable cause) {
		super(message, cause);
	}

	public UriBuilderException(String message) {
		super(message);
	}
	
	public UriBuilderException(Throwable cause) {
		super(cause);
	}

}
