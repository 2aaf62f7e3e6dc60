/*
 * Stand-in for the GACE Server, a sign-in service that cannot be had here. It is not the real
 * server: it serves the endpoints the GACE client calls, on localhost, with the accounts of
 * accounts.json beside it, and keeps registered apps and changed passwords in memory only.
 * Start: java ... br.com.melbenix.stubs.gace.GaceServerStandIn [port] (default 8089).
 */
package br.com.melbenix.stubs.gace;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GaceServerStandIn {

	private static final String PFX = "/rs/api/v1";
	private static final Pattern ACCOUNT = Pattern.compile("/ecos/[^/]+/accounts/([^/]+)/(authz|changepwd|changepwdurl)");
	private static final Pattern ECO = Pattern.compile("/ecos/[^/]+/(authc|logout)");

	/** an account of accounts.json */
	static class Account {
		String login, password, status, userkey, ecokey, name, email, token;
		Set<String> roles, permissions;
	}

	private final Gson gson = new Gson();
	private final List<Account> accounts;
	/** app key → permissions (recurso:acao) the app declared */
	private final Map<String, Set<String>> apps = new ConcurrentHashMap<>();
	/** userkeys of the logouts received */
	private final List<String> logouts = new CopyOnWriteArrayList<>();
	/** URLs of the token validations received */
	private final List<String> validated = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public static void main(String[] args) throws IOException {
		GaceServerStandIn s = new GaceServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("GACE Server stand-in em http://localhost:" + s.getPort());
	}

	/** starts on localhost; port 0 takes a free one */
	public GaceServerStandIn(int port) throws IOException {
		try (InputStream in = GaceServerStandIn.class.getResourceAsStream("/accounts.json")) {
			accounts = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
					new TypeToken<List<Account>>() { }.getType());
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PFX, this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** the permissions (recurso:acao) of every registered app */
	public Set<String> declaredPermissions() {
		Set<String> all = new TreeSet<>();
		apps.values().forEach(all::addAll);
		return all;
	}

	/** userkeys of the logouts received, in order */
	public List<String> loggedOut() {
		return logouts;
	}

	/** URLs sent with the API tokens to validate, in order */
	public List<String> validatedUrls() {
		return validated;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(PFX.length());
			JsonObject body = readBody(ex);
			if (path.equals("/apps")) {
				send(ex, 200, register(body));
				return;
			}
			String appKey = ex.getRequestHeaders().getFirst("X-GACE-AppKey");
			if (appKey == null || !apps.containsKey(appKey)) {
				send(ex, 401, error("app key desconhecida: " + appKey));
				return;
			}
			Matcher eco = ECO.matcher(path);
			Matcher account = ACCOUNT.matcher(path);
			if (eco.matches() && eco.group(1).equals("authc")) {
				send(ex, 200, authc(unwrap(body)));
			} else if (eco.matches()) {
				String[] v = unwrap(body);
				boolean ok = find(a -> a.userkey.equals(v[1])) != null;
				logouts.add(v[1]);
				System.out.println("logout de " + v[1] + " (sessão " + v[0] + "): " + ok);
				send(ex, 200, object("ok", ok));
			} else if (account.matches()) {
				accountCall(ex, account.group(1), account.group(2), body);
			} else if (path.equals("/chaveapiusr/validate")) {
				String[] v = unwrap(body);
				Account a = find(acc -> v[0].equals(acc.token));
				validated.add(v[1]);
				System.out.println("token " + v[0] + " para " + v[1] + ": " + (a != null));
				JsonObject result = a == null ? object("valid", false) : profile(a);
				result.addProperty("valid", a != null);
				send(ex, 200, result);
			} else {
				send(ex, 404, error("não encontrado: " + path));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, error(e.toString()));
		}
	}

	private JsonObject register(JsonObject app) {
		String key = UUID.randomUUID().toString();
		Set<String> permissions = new TreeSet<>();
		System.out.println("app registrada: " + app.get("nome") + " (" + key + ")");
		for (JsonElement r : array(app, "recursos")) {
			String recurso = r.getAsJsonObject().get("recurso").getAsString();
			for (JsonElement p : array(r.getAsJsonObject(), "permissoes")) {
				JsonObject permissao = p.getAsJsonObject();
				permissions.add(recurso + ":" + permissao.get("acao").getAsString());
				System.out.println("  " + recurso + ":" + permissao.get("acao").getAsString() + " - "
						+ permissao.get("descricao"));
			}
		}
		apps.put(key, permissions);
		JsonObject id = object("key", key);
		id.add("name", app.get("nome"));
		return id;
	}

	private JsonObject authc(String[] v) {
		Account a = find(acc -> acc.login.equals(v[0]));
		if (a == null || !a.password.equals(v[1]))
			return object("status", "ERROR");
		JsonObject result = "OK".equals(a.status) ? profile(a) : new JsonObject();
		result.addProperty("status", a.status);
		return result;
	}

	private void accountCall(HttpExchange ex, String userkey, String call, JsonObject body) throws IOException {
		Account a = find(acc -> acc.userkey.equals(userkey));
		if (a == null) {
			send(ex, 404, error("conta desconhecida: " + userkey));
		} else if (call.equals("authz")) {
			Set<String> declared = apps.get(query(ex, "appkey"));
			Set<String> permissions = new TreeSet<>(a.permissions);
			permissions.retainAll(declared != null ? declared : new TreeSet<>());
			JsonObject authz = new JsonObject();
			authz.add("roles", gson.toJsonTree(a.roles));
			authz.add("permissions", gson.toJsonTree(permissions));
			send(ex, 200, authz);
		} else if (call.equals("changepwd")) {
			String[] v = unwrap(body);
			boolean success = a.userkey.equals(v[0]) && a.password.equals(v[2]);
			if (success)
				a.password = v[3];
			send(ex, 200, object("success", success));
		} else {
			String[] v = unwrap(body);
			String returnTo = v.length > 2 ? v[2] : "";
			send(ex, 200, object("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/changepwd?userkey="
					+ URLEncoder.encode(a.userkey, "UTF-8") + "&returnTo=" + URLEncoder.encode(returnTo, "UTF-8")));
		}
	}

	private JsonObject profile(Account a) {
		Map<String, String> userId = new LinkedHashMap<>();
		userId.put("ecokey", a.ecokey);
		userId.put("userkey", a.userkey);
		userId.put("login", a.login);
		Map<String, String> userInfo = new LinkedHashMap<>();
		userInfo.put("login", a.login);
		userInfo.put("name", a.name);
		userInfo.put("email", a.email);
		JsonObject userProfile = new JsonObject();
		userProfile.add("userId", gson.toJsonTree(userId));
		userProfile.add("userInfo", gson.toJsonTree(userInfo));
		JsonObject result = new JsonObject();
		result.add("userProfile", userProfile);
		// validate answers userId and userInfo at the top level
		result.add("userId", userProfile.get("userId"));
		result.add("userInfo", userProfile.get("userInfo"));
		return result;
	}

	private Account find(java.util.function.Predicate<Account> test) {
		return accounts.stream().filter(test).findFirst().orElse(null);
	}

	/** Base64 of fields joined by the character 8 */
	private static String[] unwrap(JsonObject body) {
		byte[] bytes = Base64.getDecoder().decode(body.get("value").getAsString());
		return new String(bytes, StandardCharsets.UTF_8).split(String.valueOf((char) 8), -1);
	}

	private static JsonArray array(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
	}

	private static String query(HttpExchange ex, String name) throws IOException {
		Map<String, String> params = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return params.get(name);
	}

	private JsonObject object(String name, Object value) {
		JsonObject o = new JsonObject();
		o.add(name, gson.toJsonTree(value));
		return o;
	}

	private JsonObject error(String message) {
		return object("error", message);
	}

	private JsonObject readBody(HttpExchange ex) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = ex.getRequestBody().read(buf)) > 0;)
			out.write(buf, 0, n);
		String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
		return body.trim().isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
	}

	private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
