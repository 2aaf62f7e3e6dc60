/*
 * Request type whose body can also be read back converted to a given class.
 */
package br.com.melbenix.gace.client.rest;

import br.com.melbenix.gace.client.http.HttpRequest;

public interface ClientRequest extends HttpRequest {
	<T> T getEntity(Class<T> clazz); 
}
