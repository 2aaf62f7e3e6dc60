/*
 * Converts bodies between objects and JSON text with Gson, and null passes through as null in both
 * directions.
 */
package br.com.melbenix.gace.client.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonHelper {
	private Gson gson;

	public JsonHelper() {
		// The default Gson writes null fields as JSON nulls instead of omitting them.
		gson = new GsonBuilder().serializeNulls().create();
	}
	
	public JsonHelper(Gson gson) {
		this.gson = gson;
	}
	
	public <T> T fromJson(Object entity, Class<T> clazz) {
		if (entity == null)
			return null;
		return gson.fromJson((String)entity, clazz);
	}
	
	public String toJson(Object entity) {
		if (entity == null)
			return null;
		// A String is taken to be JSON already and is returned unchanged, so it is not quoted
		// again.
		if (entity instanceof String)
			return (String)entity;
		return gson.toJson(entity);
	}
}
