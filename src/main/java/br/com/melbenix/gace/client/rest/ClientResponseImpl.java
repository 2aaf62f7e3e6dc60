/*
 * Copies the status, message and raw entity from the response that HttpClient returned. It then
 * parses that entity into the requested class on demand through JsonHelper.
 */
package br.com.melbenix.gace.client.rest;

import br.com.melbenix.gace.client.http.HttpResponse;
import br.com.melbenix.gace.client.http.HttpResponseImpl;

/**
 * Response HTTP cujo conteúdo JSON é convertido pelo JsonHelper.
 */
public class ClientResponseImpl extends HttpResponseImpl implements ClientResponse {
	private JsonHelper _gson;

	public ClientResponseImpl(HttpResponse response, JsonHelper jsonHelper) {
		super(response.getStatusCode(), response.getMessage());
		setEntity(response.getEntity());
		_gson = jsonHelper;
	}

	@Override
	public <T> T getEntity(Class<T> clazz) {
		// getEntity() here is the inherited raw body. It is parsed again on every call, with no
		// caching.
		return _gson.fromJson(getEntity(), clazz);
	}
}
