/*
 * Request that converts its body to and from JSON: setEntity serializes any object through the
 * JsonHelper before storing it, and getEntity(Class) parses the stored text back into the
 * requested type. Every other property (method, URI, headers, attributes, raw entity) is read and
 * written on the separate HttpRequestImpl held in _request, so all of this request's data lives in
 * that delegate.
 */
package br.com.melbenix.gace.client.rest;

import br.com.melbenix.gace.client.http.HttpRequest;
import br.com.melbenix.gace.client.http.HttpRequestImpl;
import br.com.melbenix.gace.client.http.MultivaluedMap;

import java.net.URI;
import java.util.Map;

public class ClientRequestImpl extends HttpRequestImpl implements ClientRequest {
	private JsonHelper _jsonHelper;
	private HttpRequest _request;
	
	public ClientRequestImpl() {
		_jsonHelper = new JsonHelper();
		_request = new HttpRequestImpl();
	}
	
	public ClientRequestImpl(JsonHelper jsonHelper) {
		_jsonHelper = jsonHelper;
		_request = new HttpRequestImpl();
	}
	
	@Override
	public <T> T getEntity(Class<T> clazz) {
		// A null stored entity gives null, and a stored value that is not a String fails the cast
		// inside JsonHelper.fromJson.
		return _jsonHelper.fromJson(_request.getEntity(), clazz);
	}

	@Override
	public void setEntity(Object entity) {
		_request.setEntity(_jsonHelper.toJson(entity));
	}

	@Override
	public MultivaluedMap<String, String> getHeaders() {
		return _request.getHeaders();
	}

	@Override
	public String getMethod() {
		return _request.getMethod();
	}

	@Override
	public void setMethod(String method) {
		_request.setMethod(method);
	}

	@Override
	public Map<String, Object> getAttributes() {
		return _request.getAttributes();
	}

	@Override
	public Object getEntity() {
		// Returns the stored form: the JSON text produced by setEntity, or the string itself when
		// a String was set.
		return _request.getEntity();
	}

	@Override
	public <T> void setAttribute(Class<T> key, T attribute) {
		_request.setAttribute(key, attribute);
	}

	@Override
	public <T> T getAttribute(Class<T> key) {
		return _request.getAttribute(key);
	}

	@Override
	public URI getURI() {
		return _request.getURI();
	}

	@Override
	public void setURI(URI uri) {
		_request.setURI(uri);
	}

}
