/*
 * Mutable in-memory HTTP request. The method, URI and entity are plain fields. The headers, the
 * string-keyed attributes and the class-keyed attributes live in maps that are created once and
 * returned live, so callers fill them through the getters rather than through setters.
 */
package br.com.melbenix.gace.client.http;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Request HTTP em memória.
 */
public class HttpRequestImpl implements HttpRequest {
	private String method;
	private URI uri;
	private Object entity;
	private final MultivaluedMap<String, String> headers = new MultivaluedMapImpl<String, String>();
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	/**
	 * Keyed by Class so that getAttribute can return the value already typed; the signature of
	 * setAttribute ties each value to the type of its key.
	 */
	private final Map<Class<?>, Object> typedAttributes = new HashMap<Class<?>, Object>();

	@Override
	public MultivaluedMap<String, String> getHeaders() {
		return headers;
	}

	@Override
	public Map<String, Object> getAttributes() {
		return attributes;
	}

	@Override
	public <T> void setAttribute(Class<T> key, T value) {
		typedAttributes.put(key, value);
	}

	@Override
	public <T> T getAttribute(Class<T> key) {
		// Class.cast passes null through, so a key that was never set gives null rather than an
		// exception.
		return key.cast(typedAttributes.get(key));
	}

	@Override
	public String getMethod() {
		return method;
	}

	@Override
	public void setMethod(String method) {
		this.method = method;
	}

	@Override
	public Object getEntity() {
		return entity;
	}

	@Override
	public void setEntity(Object entity) {
		this.entity = entity;
	}

	@Override
	public URI getURI() {
		return uri;
	}

	@Override
	public void setURI(URI uri) {
		this.uri = uri;
	}
}
