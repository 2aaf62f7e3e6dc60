/*
 * Entry point that creates Resource objects for a URI, handing each one this client's
 * HttpClientConfig and JsonHelper.
 */
package br.com.melbenix.gace.client.rest;

import br.com.melbenix.gace.client.http.HttpClientConfig;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class RestClient {
	private HttpClientConfig httpClientConfig;
	private JsonHelper jsonHelper;
	
	public RestClient() {
		httpClientConfig = new HttpClientConfig();
		jsonHelper = new JsonHelper();
	}
	
	public RestClient(HttpClientConfig httpClientConfig, JsonHelper jsonHelper) {
		this.httpClientConfig = httpClientConfig;
		this.jsonHelper = jsonHelper;
	}
	
	public Resource resource(URI uri) {
		return new ResourceImpl(uri, httpClientConfig, jsonHelper);
	}
	
	public Resource resource(String uri) { 
		// URI.create throws IllegalArgumentException for characters not allowed in a URI, such as
		// a space.
		return resource(URI.create(uri));
	}
	
	public Resource resource(String uri, boolean httpEncode) throws MalformedURLException, URISyntaxException {
		if (httpEncode) {
			URL url = new URL(uri);
			// aqui separar o URI porque senao a query eh encodada junto com o resto.
			URI constructedURI = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), null);
			return resource(constructedURI);
		} else {
			return resource(URI.create(uri));
		}
	}
}
