/*
 * Mutable in-memory HTTP response. The status code and message are set in the constructor, and the
 * entity is null until setEntity is called. ClientResponseImpl extends this class and copies
 * another response into it.
 */
package br.com.melbenix.gace.client.http;

/**
 * Response HTTP em memória.
 */
public class HttpResponseImpl implements HttpResponse {
	private int statusCode;
	private String message;
	/**
	 * Raw body as received; ClientResponseImpl hands it to JsonHelper when a typed entity is asked
	 * for.
	 */
	private Object entity;

	public HttpResponseImpl(int statusCode, String message) {
		this.statusCode = statusCode;
		this.message = message;
	}

	@Override
	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public Object getEntity() {
		return entity;
	}

	@Override
	public void setEntity(Object entity) {
		this.entity = entity;
	}
}
