/*
 * Tests RestClient against a JDK HttpServer on loopback. The server echoes the method, decoded
 * query, Accept header and raw body as JSON, and answers with status N under /status/N and 200 on
 * any other path. One test checks typed GET and POST round trips. The other checks that typed
 * verbs throw on an error status while untyped ones return the response.
 */
package br.com.melbenix.gace.client.rest;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.Scanner;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RestClientTest {

	static HttpServer echo;
	static String base;

	/** answers a JSON object with what it received; /status/N answers N */
	@BeforeAll
	static void start() throws Exception {
		echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		echo.createContext("/", ex -> {
			// The \\A delimiter makes next() return the whole body as one token; an empty body
			// becomes JSON null.
			Scanner s = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
			String path = ex.getRequestURI().getPath();
			// The body is inserted unquoted, so it must already be JSON, as a serialized entity
			// is.
			String json = String.format("{\"method\":\"%s\",\"query\":\"%s\",\"accept\":\"%s\",\"body\":%s}",
					ex.getRequestMethod(), ex.getRequestURI().getQuery(), ex.getRequestHeaders().getFirst("Accept"),
					s.hasNext() ? s.next() : "null");
			byte[] bytes = json.getBytes("UTF-8");
			// substring(8) skips "/status/", so /status/404 answers 404.
			ex.sendResponseHeaders(path.startsWith("/status/") ? Integer.parseInt(path.substring(8)) : 200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		});
		echo.start();
		base = "http://localhost:" + echo.getAddress().getPort();
	}

	@AfterAll
	static void stop() {
		echo.stop(0);
	}

	@Test
	void typedVerbsSendAndParseJson() {
		RestClient client = new RestClient();
		// The server's getQuery decodes the query, so "a b&c" arrived as one value: the space was
		// sent as %20 and the & as %26.
		Map<?, ?> got = client.resource(base + "/x").accept("application/json").queryParam("q", "a b&c")
				.get(Map.class);
		assertEquals("GET", got.get("method"));
		assertEquals("q=a b&c", got.get("query"));
		assertEquals("application/json", got.get("accept"));

		// A String array posted as the entity arrives as a JSON array, which is parsed back into a
		// list.
		Map<?, ?> posted = client.resource(URI.create(base + "/y")).post(Map.class, new String[] { "um", "dois" });
		assertEquals("POST", posted.get("method"));
		assertEquals(java.util.Arrays.asList("um", "dois"), posted.get("body"));
	}

	@Test
	void errorStatusThrowsOnTypedVerbsOnly() {
		Resource r = new RestClient().resource(base + "/status/404");
		// delete(Map.class) is typed, so the 404 throws. put(Object) is untyped and returns the
		// 404 response, whose body can still be parsed.
		ClientWebException e = assertThrows(ClientWebException.class, () -> r.delete(Map.class));
		assertEquals(404, e.getResponse().getStatusCode());
		assertEquals("DELETE", e.getRequest().getMethod());
		ClientResponse resp = r.put("{}");
		assertEquals(404, resp.getStatusCode());
		assertEquals("PUT", resp.getEntity(Map.class).get("method"));
	}
}
