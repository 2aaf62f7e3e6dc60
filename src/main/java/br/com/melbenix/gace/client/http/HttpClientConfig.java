/*
 * Immutable pair of connect and read timeouts in milliseconds, which ResourceImpl passes to each
 * HttpClient it creates.
 */
package br.com.melbenix.gace.client.http;

/**
 * Timeouts do HttpClient, em milissegundos.
 */
public class HttpClientConfig {
	private final int connectTimeout;
	private final int readTimeout;

	/**
	 * config padrão: timeouts de 5s.
	 */
	public HttpClientConfig() {
		// 5 * 1000 gives 5000 ms for both timeouts.
		this(5 * 1000, 5 * 1000);
	}

	public HttpClientConfig(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}
}
