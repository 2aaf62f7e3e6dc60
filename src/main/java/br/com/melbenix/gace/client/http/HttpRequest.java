package br.com.melbenix.gace.client.http;

import java.net.URI;

/**
 * Request em uma conversação HTTP
 * 
 */
public interface HttpRequest extends BaseRequestResponse {

	/**
	 * http method
	 */
	String getMethod();

	void setMethod(String method);

	/**
	 * conteúdo transmitido
	 */
	Object getEntity();

	void setEntity(Object entity);

	/**
	 * HttpClient.invoke throws IllegalArgumentException when this is null.
	 */
	URI getURI();

	void setURI(URI uri);

}
