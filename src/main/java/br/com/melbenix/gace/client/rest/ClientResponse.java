/*
 * Response type whose body can be read back converted to a requested class.
 */
package br.com.melbenix.gace.client.rest;

import br.com.melbenix.gace.client.http.HttpResponse;

public interface ClientResponse extends HttpResponse {
	<T> T getEntity(Class<T> clazz); 
}
