/*
 * Builds and sends HTTP requests to one URI. The builder methods change this instance's URI,
 * headers and attributes and return this, so calls chain. Each verb copies the current state into
 * a new ClientRequestImpl, sends it through a new HttpClient built from config, and wraps the
 * result in a ClientResponseImpl that uses the same JsonHelper. Typed verbs, which take a Class,
 * throw ClientWebException on an error status and otherwise parse the body. Untyped verbs return
 * the response whatever its status. Because queryParam appends to the URI, reusing one instance
 * for several calls keeps the parameters added earlier.
 */
package br.com.melbenix.gace.client.rest;

import br.com.melbenix.gace.client.http.ClientUtils;
import br.com.melbenix.gace.client.http.HttpClient;
import br.com.melbenix.gace.client.http.HttpClientConfig;
import br.com.melbenix.gace.client.http.MultivaluedMap;
import br.com.melbenix.gace.client.http.MultivaluedMapImpl;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Os métodos de construção alteram este resource e o devolvem. Cada verbo envia um
 * ClientRequestImpl pelo HttpClient.
 */
public class ResourceImpl implements Resource {
	private URI uri;
	private final HttpClientConfig config;
	private final JsonHelper jsonHelper;
	private final MultivaluedMap<String, String> headers = new MultivaluedMapImpl<String, String>();
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public ResourceImpl(URI uri, HttpClientConfig config, JsonHelper jsonHelper) {
		this.uri = uri;
		this.config = config;
		this.jsonHelper = jsonHelper;
	}

	@Override
	public Resource header(String name, String... values) {
		// Adds each value as its own header entry and keeps any values already set under name; an
		// empty values array adds nothing.
		for (String value : values)
			headers.add(name, value);
		return this;
	}

	@Override
	public Resource accept(String... mediaTypes) {
		return single("Accept", mediaTypes);
	}

	@Override
	public Resource acceptLanguage(String... languages) {
		return single("Accept-Language", languages);
	}

	@Override
	public Resource acceptLanguage(Locale... locales) {
		String[] languages = new String[locales.length];
		for (int i = 0; i < locales.length; i++)
			languages[i] = locales[i].toLanguageTag();
		return acceptLanguage(languages);
	}

	@Override
	public Resource cookie(String cookie) {
		return single("Cookie", cookie);
	}

	@Override
	public Resource contentType(String contentType) {
		return single("Content-Type", contentType);
	}

	/**
	 * Joins the values with a comma and a space into one header value, which replaces any earlier
	 * values under name. For example, accept("a/b", "c/d") sets Accept to "a/b, c/d". With no
	 * values, the header becomes an empty string.
	 */
	private Resource single(String name, String... values) {
		StringBuilder sb = new StringBuilder();
		for (String value : values)
			sb.append(sb.length() > 0 ? ", " : "").append(value);
		headers.putSingle(name, sb.toString());
		return this;
	}

	@Override
	public Resource queryParam(String name, Object... values) {
		try {
			// Each value adds one name=value pair, so queryParam("q", 1, 2) appends q=1&q=2, and a
			// null value becomes the text null through String.valueOf. URLEncoder turns a space
			// into + and a literal plus into %2B, so the replace affects only spaces.
			for (Object value : values) {
				// espaço como %20, que todo servidor decodifica na query
				String param = (URLEncoder.encode(name, "UTF-8") + "="
						+ URLEncoder.encode(String.valueOf(value), "UTF-8")).replace("+", "%20");
				String fragment = uri.getRawFragment();
				uri = new URI(uri.toString().replaceFirst("#.*", "") + (uri.getRawQuery() == null ? "?" : "&")
						+ param + (fragment != null ? "#" + fragment : ""));
			}
		} catch (URISyntaxException | UnsupportedEncodingException e) {
			// Both checked exceptions become an unchecked UriBuilderException that names the
			// parameter and the current URI. Pairs appended before the failure stay in uri,
			// because uri is reassigned only after each new URI has been built.
			throw new UriBuilderException("Erro ao incluir parâmetro " + name + " em " + uri, e);
		}
		return this;
	}

	@Override
	public Resource queryParams(MultivaluedMap<String, String> params) {
		// Each key's list goes to queryParam as varargs, so a key with two values yields two
		// pairs, in the map's iteration order.
		for (Map.Entry<String, List<String>> param : params.entrySet())
			queryParam(param.getKey(), param.getValue().toArray());
		return this;
	}

	@Override
	public Resource attribute(String name, Object value) {
		attributes.put(name, value);
		return this;
	}

	@Override
	public Object attribute(String name) {
		return attributes.get(name);
	}

	@Override
	public Resource uri(URI uri) {
		// Replaces the whole URI, which drops any query parameters added earlier.
		this.uri = uri;
		return this;
	}

	@Override
	public Resource uri(String uri) {
		try {
			return uri(new URI(uri));
		} catch (URISyntaxException e) {
			// A malformed string becomes an unchecked UriBuilderException that carries the
			// parser's message.
			throw new UriBuilderException(e.getMessage(), e);
		}
	}

	@Override
	public <T> T invoke(String method, Class<T> clazz, Object entity) {
		// ClientUtils.isErrorCode decides the status check. The exception carries both the request
		// and the response, which RestClientTest reads back. On success the body is parsed into
		// clazz.
		ClientRequest request = request(method, entity);
		ClientResponse response = send(request);
		if (ClientUtils.isErrorCode(response.getStatusCode()))
			throw new ClientWebException(request, response);
		return response.getEntity(clazz);
	}

	private ClientRequest request(String method, Object entity) {
		// Builds the request from this resource as it stands at send time: method, URI and entity,
		// then every header and attribute set so far.
		ClientRequestImpl request = new ClientRequestImpl(jsonHelper);
		request.setMethod(method);
		request.setURI(uri);
		request.setEntity(entity);
		request.getHeaders().putAll(headers);
		request.getAttributes().putAll(attributes);
		return request;
	}

	private ClientResponse send(ClientRequest request) {
		// A new HttpClient is created for every send, using this resource's timeouts.
		return new ClientResponseImpl(new HttpClient(config).invoke(request), jsonHelper);
	}

	private ClientResponse send(String method, Object entity) {
		return send(request(method, entity));
	}

	@Override
	public ClientResponse head() {
		// head and options send no entity and return the raw response without checking the status.
		return send("HEAD", null);
	}

	@Override
	public ClientResponse options() {
		return send("OPTIONS", null);
	}

	@Override
	public <T> T get(Class<T> clazz) {
		return invoke("GET", clazz, null);
	}

	@Override
	public ClientResponse get() {
		return send("GET", null);
	}

	@Override
	public <T> T post(Class<T> clazz, Object entity) {
		return invoke("POST", clazz, entity);
	}

	@Override
	public ClientResponse post(Object entity) {
		return send("POST", entity);
	}

	@Override
	public <T> T put(Class<T> clazz, Object entity) {
		return invoke("PUT", clazz, entity);
	}

	@Override
	public ClientResponse put(Object entity) {
		return send("PUT", entity);
	}

	@Override
	public <T> T delete(Class<T> clazz) {
		return invoke("DELETE", clazz, null);
	}

	@Override
	public ClientResponse delete() {
		return send("DELETE", null);
	}
}
