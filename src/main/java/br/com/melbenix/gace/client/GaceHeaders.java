/*
 * Names of the X-GACE HTTP headers. GaceClientImpl sends only APP_KEY, which carries the app key
 * obtained at registration.
 */
package br.com.melbenix.gace.client;

public final class GaceHeaders {
	
	// Onde colocar a chave da app nas requisições
	public static final String APP_KEY = "X-GACE-AppKey";

	public static final String TOKEN = "X-GACE-Token";
	
	public static final String HASH = "X-GACE-Hash";
	
	public static final String ECO_KEY = "X-GACE-EcoKey";
	
	public static final String USER_KEY = "X-GACE-UserKey";
	
	public static final String SESSION_ID = "X-GACE-SessionId";
	
	/**
	 * Private constructor; the class holds only constants.
	 */
	private GaceHeaders() {
		
	}
	
}
