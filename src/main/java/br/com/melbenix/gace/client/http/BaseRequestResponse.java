package br.com.melbenix.gace.client.http;

import java.util.Map;

/**
 * Typed attributes are keyed by Class, so each type holds one value.
 */
public interface BaseRequestResponse {

	/**
	 * Cabeçalhos em request ou response
	 */
	MultivaluedMap<String, String> getHeaders();

	/**
	 * atributos nomeados em request ou response
	 */
	Map<String, Object> getAttributes();

	<T> void setAttribute(Class<T> key, T value);

	<T> T getAttribute(Class<T> key);
}
