package br.com.melbenix.gace.client;

import br.com.melbenix.gace.client.entity.AuthcResult;
import br.com.melbenix.gace.client.entity.ChangePwdResult;
import br.com.melbenix.gace.client.entity.LogoutResult;
import br.com.melbenix.gace.client.entity.UserAuthz;
import br.com.melbenix.gace.client.entity.ValidateUserApiTokenResult;

import java.net.URL;

/**
 * Operations against the GACE Server. Instances come from a GaceClientFactory and are held by
 * Gace. In GaceClientImpl, register must succeed before any other call, since the others read the
 * app key it stores. Error status codes surface as GaceClientException.
 */
public interface GaceClient {

	/**
	 * Registra/Atualiza a app no GACE Server.
	 * 
	 * @param setup JSON com as informações da App
	 */
	void register(String setup);

	/**
	 * Autentica o usuário.
	 * 
	 * @param login
	 * @param pwd
	 * @param host
	 * @param sessionId
	 * @return
	 */
	AuthcResult authenticate(String login, char[] pwd, String host, String sessionId);

	/**
	 * Verifica Autorizações do usuário para o Sistema.
	 * 
	 * @param userkey
	 * @param ecokey
	 * @return
	 */
	UserAuthz authorization(String userkey, String ecokey);

	/**
	 * Registra a finalização da sessão Web do usuário.
	 * 
	 * @param userKey
	 * @param sessionId
	 * @param timedout
	 * @return
	 */
	LogoutResult logout(String userKey, String sessionId, boolean timedout);

	/**
	 * Devolve a URL que o usuário deve usar para efetuar a mudança da senha.
	 * Após a modificação da senha, o usuário deve voltar para a URL que foi
	 * enviada no parâmetro afterDoneReturnTo.
	 * 
	 * @param userkey
	 * @param sessionId
	 * @param afterDoneReturnTo
	 * @return
	 */
	URL getChangePasswordURL(String userkey, String sessionId, URL afterDoneReturnTo);

	/**
	 * Solicita a alteração da senha.
	 * 
	 * @param userkey
	 * @param pwd
	 * @param newPwd
	 * @param userHost
	 * @param sessionId
	 * @return
	 */
	ChangePwdResult changePassword(String userkey, char[] pwd, char[] newPwd, String userHost, String sessionId);

	/**
	 * Devolve a chave de acesso as APIs desta app.
	 * 
	 * @return
	 */
	AppClientKey getClientKey();
	
	/**
	 * Valida o token de autenticação de chave API de usuário 
	 * @param token O número do token.
	 * @param url A URL que o usuário quer acessar.
	 * @param remoteIp IP do usuário.
	 * @param remoteUser Login do usuário.
	 * @return o resultado da validação do token.
	 */
	ValidateUserApiTokenResult validateUserApiToken(String token, String url, String remoteIp, String remoteUser);

}
