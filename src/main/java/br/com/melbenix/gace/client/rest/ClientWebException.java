/*
 * Runtime exception that carries the request and the response of an exchange, so callers can
 * inspect both.
 */
package br.com.melbenix.gace.client.rest;

public class ClientWebException extends ClientRuntimeException {
	private static final long serialVersionUID = 1L;
	private ClientRequest _request;
	private ClientResponse _response;
	
	/**
	 * No message or cause is given, so the superclass default constructor runs.
	 */
	public ClientWebException(ClientRequest request, ClientResponse response) {
		_request = request;
		_response = response;
	}
	
	public ClientRequest getRequest() {
		return _request;
	}
	
	public ClientResponse getResponse() {
		return _response;
	}
}
