/*
 * Sends one request over a JDK HttpURLConnection and returns the status, message and body text.
 * invoke opens the connection from the request URI, applies the configured timeouts and copies the
 * headers. It then writes the entity as UTF-8 text, or only connects when there is none, and reads
 * the body. The connection is disconnected in finally. Any IOException is wrapped together with
 * the request and whatever response was built so far.
 */
package br.com.melbenix.gace.client.http;

import br.com.melbenix.gace.client.util.Streams;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Cliente HTTP padrão JDK
 * 
 */
public class HttpClient {
	private HttpClientConfig config;

	/**
	 * cria cliente HTTP com config padrão: timeouts de 5s.
	 */
	public HttpClient() {
		// Both the connect and read timeouts are 5000 milliseconds.
		this(new HttpClientConfig(5 * 1000, 5 * 1000));
	}

	public HttpClient(HttpClientConfig config) {
		this.config = config;
	}

	/**
	 * envia request e aguarda response do server
	 * 
	 * @param request
	 *            request HTTP
	 */
	public HttpResponse invoke(HttpRequest request) {
		if (request == null)
			throw new IllegalArgumentException("request nulo");

		HttpURLConnection con = null;
		HttpResponseImpl response = null; 
		try {
			URI uri = request.getURI();
			if (uri == null)
				throw new IllegalArgumentException(
						"HttpRequest não informou URI.");
			
			con = (HttpURLConnection) uri.toURL().openConnection();
			con.setConnectTimeout(config.getConnectTimeout());
			con.setReadTimeout(config.getReadTimeout());
			con.setDoOutput(true);
			con.setDoInput(true);
			
			con.setRequestMethod(request.getMethod());
			
			configHeaders(con, request.getHeaders());
			
			// escreve payload e posteriormente finaliza e prepara response para leitura
			if (request.getEntity() != null) {
				// The entity is cast to String, so any other entity type fails with a
				// ClassCastException, which this method does not catch.
				writePayload(con, (String)request.getEntity());	
			}
			else
				con.connect();
			
			// If a failure happens before this line, response stays null and the wrapped exception
			// carries no response.
			response = new HttpResponseImpl(con.getResponseCode(), con.getResponseMessage());

			// lê response
			readPayload(response, con);
			
			return response;
		} catch (IOException e) {
			throw new HttpClientException(request, response, e);
		} finally {
			if (con != null)
				con.disconnect();
		}
	}

	private void configHeaders(HttpURLConnection con,
			MultivaluedMap<String, String> headers) {
		if (headers == null)
			return;

		for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
			if (entry.getValue() != null) {
				String name = entry.getKey();
				for (String value : entry.getValue())
					con.addRequestProperty(name, value);
			}
		}
	}

	private void writePayload(HttpURLConnection con, String entity)
			throws IOException {
		
		try (OutputStreamWriter output = new OutputStreamWriter(
				con.getOutputStream(), "UTF-8")) {
			output.write(entity);
			output.flush();
		}
	}
	
	private void readPayload(HttpResponseImpl response, HttpURLConnection con)
			throws IOException {
		
		// For 4xx and 5xx codes the body must come from getErrorStream, because getInputStream
		// throws an IOException for those statuses.
		if (ClientUtils.isErrorCode(response.getStatusCode()))
			response.setEntity(Streams.asString(con.getErrorStream()));
		else
			response.setEntity(Streams.asString(con.getInputStream()));
		
	}

}
