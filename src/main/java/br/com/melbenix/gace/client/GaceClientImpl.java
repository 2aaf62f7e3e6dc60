/*
 * Talks to the GACE Server over JSON REST. register posts the app setup and stores the returned
 * app key in clientKey; every other call reads that key, so register must succeed first or they
 * fail with a NullPointerException. Each operation takes the same path: build a request whose
 * values are joined by RequestUtil.wrap and Base64-encoded, take the URL from GacePath, set the
 * JSON headers and the app key header, send, turn an HTTP error code into GaceClientException, and
 * map the body to the result type.
 */
package br.com.melbenix.gace.client;

import br.com.melbenix.gace.client.entity.AppId;
import br.com.melbenix.gace.client.entity.AuthcRequest;
import br.com.melbenix.gace.client.entity.AuthcResult;
import br.com.melbenix.gace.client.entity.ChangePwdRequest;
import br.com.melbenix.gace.client.entity.ChangePwdResult;
import br.com.melbenix.gace.client.entity.GetChangePwdUrlRequest;
import br.com.melbenix.gace.client.entity.GetChangePwdUrlResult;
import br.com.melbenix.gace.client.entity.LogoutRequest;
import br.com.melbenix.gace.client.entity.LogoutResult;
import br.com.melbenix.gace.client.entity.RequestUtil;
import br.com.melbenix.gace.client.entity.UserAuthz;
import br.com.melbenix.gace.client.entity.ValidateUserApiTokenRequest;
import br.com.melbenix.gace.client.entity.ValidateUserApiTokenResult;
import br.com.melbenix.gace.client.http.ClientUtils;
import br.com.melbenix.gace.client.http.HttpClientConfig;
import br.com.melbenix.gace.client.rest.ClientResponse;
import br.com.melbenix.gace.client.rest.JsonHelper;
import br.com.melbenix.gace.client.rest.Resource;
import br.com.melbenix.gace.client.rest.RestClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URL;
import java.util.logging.Logger;

import org.apache.shiro.util.SimpleByteSource;

public class GaceClientImpl implements GaceClient {

	/**
	 * Gson date pattern for bodies in both directions; Z writes a numeric offset such as -0300.
	 */
	public static final String JSON_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

	private final Logger log = Logger.getLogger(GaceClientImpl.class.getName());

	// api urls
	private GacePath paths;

	// chave de identificação da app
	private AppClientKey clientKey;

	// cliente REST
	private RestClient rest;

	// objeto gson
	private Gson gson = new GsonBuilder().serializeNulls().setDateFormat(JSON_DATE_PATTERN).create();

	/**
	 * Package-private, so code outside the package gets instances from a GaceClientFactory. The
	 * RestClient shares this Gson, so request and response JSON use the same date format and keep
	 * nulls.
	 */
	GaceClientImpl(GacePath paths) {
		this.paths = paths;
		HttpClientConfig httpCfg = new HttpClientConfig(10000, 10000);
		this.rest = new RestClient(httpCfg, new JsonHelper(gson));
	}

	@Override
	public void register(String setup) {

		log.info("Regitrando aplicação no GACE Server");

		// apps(null) gives the bare /apps URL. No app key header is added here, since the key
		// comes from this response.
		Resource r = configDefaults(rest.resource(paths.apps(null)));
		ClientResponse resp = r.post(setup);

		// On error clientKey is left untouched, so a failed re-registration keeps any key stored
		// earlier.
		if (ClientUtils.isErrorCode(resp.getStatusCode())) {
			throw new GaceClientException(String.format(
					"Erro ao registrar cliente. StatusCode: %s; Mensagem: %s; Mais info:\n%s", resp.getStatusCode(),
					resp.getMessage(), resp.getEntity()));
		}

		AppId appid = resp.getEntity(AppId.class);
		// A new AppClientKey replaces the previous one, and every later call sends this key.
		clientKey = new AppClientKey();
		clientKey.setAppkey(appid.getKey());

		log.info(String.format("Aplicação %s registrada com sucesso.", appid.getName()));
	}

	@Override
	public AuthcResult authenticate(String login, char[] pwd, String host, String sessionId) {

		log.info("Autenticando " + login);

		AuthcRequest authc = createAuthcRequest(login, pwd, host, clientKey.getAppkey(), sessionId);

		// "0" fills the {eco-key} segment. logout, changePassword and getChangePasswordURL pass
		// the same value; only authorization passes a real eco key.
		// identifyClient adds the X-GACE-AppKey header; it must be applied before post so the header
		// goes with the request.
		Resource r = identifyClient(configDefaults(rest.resource(paths.authc("0"))));
		
		ClientResponse resp = r.post(authc);

		if (ClientUtils.isErrorCode(resp.getStatusCode())) {
			throw new GaceClientException(String.format(
					"Erro ao autenticar usuário. StatusCode: %s; Mensagem: %s; Mais info:\n%s", resp.getStatusCode(),
					resp.getMessage(), resp.getEntity()));
		}

		// Only an HTTP error code throws. Whatever status the body carries is logged and returned
		// for the caller to check.
		AuthcResult result = resp.getEntity(AuthcResult.class);
		log.info(String.format("Autenticação para %s resultou em %s", login, result.getStatus()));

		return result;
	}

	@Override
	public LogoutResult logout(String userKey, String sessionId, boolean timedout) {

		// Only sessionId and userKey are wrapped and encoded; timedout is set as a separate plain
		// field.
		LogoutRequest logout = createLogoutRequest(sessionId, userKey, timedout);

		Resource r = identifyClient(configDefaults(rest.resource(paths.logout("0"))));
		
		ClientResponse resp = r.post(logout);

		if (ClientUtils.isErrorCode(resp.getStatusCode())) {
			throw new GaceClientException(String.format(
					"Erro ao registrar logout do usuário. StatusCode: %s; Mensagem: %s; Mais info:\n%s",
					resp.getStatusCode(), resp.getMessage(), resp.getEntity()));
		}

		return resp.getEntity(LogoutResult.class);
	}

	@Override
	public ChangePwdResult changePassword(String userkey, char[] pwd, char[] newPwd, String userHost,
			String sessionId) {

		ChangePwdRequest request = createChangePwdRequest(userkey, sessionId, pwd, newPwd, userHost);

		// The user key goes both into the URL path and inside the wrapped value.
		Resource r = identifyClient(configDefaults(rest.resource(paths.changePassword("0", userkey))));
		
		ClientResponse resp = r.post(request);

		if (ClientUtils.isErrorCode(resp.getStatusCode())) {
			throw new GaceClientException(String.format(
					"Erro ao solicitar troca de senha. StatusCode: %s; Mensagem: %s; Mais info:\n%s",
					resp.getStatusCode(), resp.getMessage(), resp.getEntity()));
		}

		return resp.getEntity(ChangePwdResult.class);
	}

	private ChangePwdRequest createChangePwdRequest(String userkey, String sessionId, char[] pwd, char[] newPwd,
			String userHost) {

		// The char arrays become Strings so they can be wrapped. The argument order fixes the
		// layout of the encoded value, so reordering changes what is sent.
		char[] wrapped = RequestUtil.wrap(userkey, sessionId, new String(pwd), new String(newPwd), userHost);
		SimpleByteSource value = new SimpleByteSource(wrapped);

		ChangePwdRequest request = new ChangePwdRequest();
		request.setAppKey(clientKey.getAppkey());
		// SimpleByteSource turns the wrapped chars into bytes, and toBase64 renders them as text
		// for the JSON body.
		request.setValue(value.toBase64());

		return request;
	}

	@Override
	public URL getChangePasswordURL(String userkey, String sessionId, URL afterDoneReturnTo) {

		// A null return URL becomes an empty string, so wrap always gets three values.
		String returnTo = (afterDoneReturnTo != null) ? afterDoneReturnTo.toString() : "";
		GetChangePwdUrlRequest request = createGetChangePwdUrlRequest(sessionId, userkey, returnTo);

		Resource r = identifyClient(configDefaults(rest.resource(paths.getChangePwdUrl("0", userkey))));
		
		ClientResponse resp = r.post(request);

		if (ClientUtils.isErrorCode(resp.getStatusCode())) {
			throw new GaceClientException(String.format(
					"Erro ao solicitar URL de troca de senha. StatusCode: %s; Mensagem: %s; Mais info:\n%s",
					resp.getStatusCode(), resp.getMessage(), resp.getEntity()));
		}

		GetChangePwdUrlResult result = resp.getEntity(GetChangePwdUrlResult.class);
		return result.getURL();
	}

	private GetChangePwdUrlRequest createGetChangePwdUrlRequest(String sessionId, String userkey, String returnTo) {

		// The wrap order here is sessionId, userkey, returnTo; logout uses sessionId, userKey, and
		// changePassword puts userkey first.
		SimpleByteSource value = new SimpleByteSource(RequestUtil.wrap(sessionId, userkey, returnTo));

		GetChangePwdUrlRequest request = new GetChangePwdUrlRequest();
		// getClientKey() returns the same clientKey field the other builders read directly.
		request.setAppKey(getClientKey().getAppkey());
		request.setValue(value.toBase64());
		return request;
	}

	private LogoutRequest createLogoutRequest(String sessionId, String userKey, boolean timedout) {
		SimpleByteSource value = new SimpleByteSource(RequestUtil.wrap(sessionId, userKey));

		LogoutRequest logout = new LogoutRequest();
		logout.setAppKey(getClientKey().getAppkey());
		logout.setValue(value.toBase64());
		logout.setTimedout(timedout);

		return logout;
	}

	private AuthcRequest createAuthcRequest(String login, char[] pwd, String host, String appKey, String sessionId) {

		// Order is login, password, host, session id. The app key travels in clear beside the
		// encoded value, and the type is always BASIC.
		char[] wrapped = RequestUtil.wrap(login, new String(pwd), host, sessionId);
		SimpleByteSource value = new SimpleByteSource(wrapped);

		AuthcRequest authc = new AuthcRequest();
		authc.setType(AuthcRequest.AuthcType.BASIC);
		authc.setValue(value.toBase64());
		authc.setAppKey(appKey);

		return authc;
	}

	@Override
	public UserAuthz authorization(String userkey, String ecokey) {

		// A GET with no body. The app key goes both as the appkey query parameter and in the
		// header, and the eco and user keys fill the path.
		Resource r0 = configDefaults(rest.resource(paths.authz(ecokey, userkey)));
		// The return value of queryParam is ignored, so this relies on it changing r0 itself, as
		// the helpers below rely on header, accept and contentType doing.
		r0.queryParam(GacePaths.Q_APP_KEY, clientKey.getAppkey());
		Resource r = identifyClient(r0);
		
		ClientResponse resp = r.get();

		if (ClientUtils.isErrorCode(resp.getStatusCode())) {
			throw new GaceClientException(String.format(
					"Erro ao verificar autorizações do usuário. StatusCode: %s; Mensagem: %s; Mais info:\n%s",
					resp.getStatusCode(), resp.getMessage(), resp.getEntity()));
		}

		return resp.getEntity(UserAuthz.class);
	}

	@Override
	public AppClientKey getClientKey() {
		// Null until register succeeds.
		return clientKey;
	}

	@Override
	public ValidateUserApiTokenResult validateUserApiToken(String token, String url, String remoteHost,
			String remoteUser) {

		ValidateUserApiTokenRequest request = createValidateUserApiTokenRequest(token, url, remoteHost, remoteUser);

		// This path has no key segments; the token, URL, host and user travel only inside the
		// wrapped value.
		Resource r = identifyClient(configDefaults(rest.resource(paths.validateTokenApiUsr())));
		
		ClientResponse resp = r.post(request);

		if (ClientUtils.isErrorCode(resp.getStatusCode())) {
			throw new GaceClientException(String.format(
					"Erro ao validar Chave API usuário. StatusCode: %s; Mensagem: %s; Mais info:\n%s",
					resp.getStatusCode(), resp.getMessage(), resp.getEntity()));
		}

		return resp.getEntity(ValidateUserApiTokenResult.class);
	}

	private ValidateUserApiTokenRequest createValidateUserApiTokenRequest(String token, String url, String remoteHost,
			String remoteUser) {
		char[] wrapped = RequestUtil.wrap(token, url, remoteHost, remoteUser);
		SimpleByteSource value = new SimpleByteSource(wrapped);

		ValidateUserApiTokenRequest req = new ValidateUserApiTokenRequest();
		req.setValue(value.toBase64());
		req.setAppKey(clientKey.getAppkey());

		return req;
	}

	/**
	 * Inclui o chave da app no cabeçalho.
	 * 
	 * @param r
	 * @return
	 */
	private Resource identifyClient(Resource r) {
		// Reads clientKey at call time, so the key stored by the last successful register is sent.
		r.header(GaceHeaders.APP_KEY, clientKey.getAppkey());
		return r;
	}

	/**
	 * Configura o content-type e accept para application/json
	 * 
	 * @param r
	 * @return
	 */
	private Resource configDefaults(Resource r) {
		// Sets both headers on the same Resource and returns it, so calls nest as
		// identifyClient(configDefaults(...)).
		r.accept("application/json");
		r.contentType("application/json");
		return r;
	}

}
