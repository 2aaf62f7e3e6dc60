/*
 * Fluent description of one remote resource: the header, query, cookie, attribute and URI setters
 * return a Resource so calls can be chained, and the HTTP verb methods then send the request. Each
 * verb comes in two forms, one converting the body to a requested class and one returning the
 * ClientResponse.
 */
package br.com.melbenix.gace.client.rest;

import br.com.melbenix.gace.client.http.MultivaluedMap;

import java.net.URI;
import java.util.Locale;

public interface Resource {
	Resource header(String name, String... values);
	
	Resource accept(String... mediaTypes);
	
	Resource acceptLanguage(String... languages);
	
	Resource acceptLanguage(Locale... locales);
	
	Resource cookie(String cookie);
	
	Resource contentType(String contentType);
	
	Resource queryParam(String name, Object... values);
	
	Resource queryParams(MultivaluedMap<String,String> params);
	
	Resource attribute(String name, Object value);
	
	/**
	 * Getter counterpart of attribute(name, value), which returns the stored value rather than a
	 * Resource.
	 */
	Object attribute(String name);
	
	Resource uri(URI uri);
	
	Resource uri(String uri);
	
	<T> T invoke(String method, Class<T> clazz, Object entity);
	
	ClientResponse head();
	
	ClientResponse options();
	
	<T> T get(Class<T> clazz);
	
	ClientResponse get();
	
	<T> T post(Class<T> clazz, Object entity);
	
	ClientResponse post(Object entity);
	
	<T> T put(Class<T> clazz, Object entity);
	
	ClientResponse put(Object entity);
	
	<T> T delete(Class<T> clazz);
	
	ClientResponse delete();
}
