package br.com.melbenix.gace.client.http;

/**
 * Falha de E/S em uma conversação HTTP. O response é null quando a falha veio antes dele.
 */
public class HttpClientException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public HttpClientException(HttpRequest request, HttpResponse response, Throwable cause) {
		super(String.format("%s %s: %s", request.getMethod(), request.getURI(),
				response != null ? response.getStatusCode() : cause), cause);
	}
}
