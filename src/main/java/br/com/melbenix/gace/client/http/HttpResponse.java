package br.com.melbenix.gace.client.http;

/**
 * Response em uma conversação HTTP
 * 
 */
public interface HttpResponse {

	/**
	 * HTTP status code
	 */
	int getStatusCode();

	void setStatusCode(int statusCode);

	/**
	 * mensagem do status
	 */
	String getMessage();

	void setMessage(String message);

	/**
	 * conteúdo transmitido
	 */
	Object getEntity();

	/**
	 * HttpClient stores the body here as a String, read from the error stream for 4xx and 5xx.
	 */
	void setEntity(Object entity);
	
}
