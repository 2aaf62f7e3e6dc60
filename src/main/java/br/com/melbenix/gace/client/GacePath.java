package br.com.melbenix.gace.client;

/**
 * Builds absolute URLs as base + API_PFX + endpoint. The base is used as given, so a base ending
 * in "/" yields "//rs/api/v1".
 */
public class GacePath {

	private String base;

	private String apps;

	public GacePath(String baseUrl) {
		this.base = baseUrl;
		// Computed once; the other URLs are built on each call.
		this.apps = create("/apps").toString();
	}

	/**
	 * @return URL para registro de apps. Se especificar a chave da app, monta a
	 *         URL para o recurso da app.
	 */
	public String apps(String appkey) {
		if (appkey == null)
			return this.apps;

		// For example, apps("k1") gives base + "/rs/api/v1/apps/k1".
		return new StringBuilder(this.apps).append("/").append(appkey).toString();
	}

	/**
	 * @return URL para autenticação de usuarios
	 */
	public String authc(String ecokey) {
		// Keys are inserted without escaping, and a null key makes String.replace throw
		// NullPointerException.
		String path = GacePaths.AUTHC.replace(GacePaths.P_ECO_KEY, ecokey);
		return create(path).toString();
	}

	/**
	 * @return URL para verificação de autorização do usuário para acessar o sistema
	 */
	public String authz(String ecokey, String userkey) {
		// replace substitutes every occurrence of each placeholder, eco key first, then user key.
		String path = GacePaths.AUTHZ //
				.replace(GacePaths.P_ECO_KEY, ecokey) //
				.replace(GacePaths.P_USER_KEY, userkey);

		return create(path).toString();
	}

	/**
	 * @return URL para realizar o logout do usuário
	 */
	public String logout(String ecokey) {
		String path = GacePaths.LOGOUT.replace(GacePaths.P_ECO_KEY, ecokey);
		return create(path).toString();
	}

	/**
	 * @return URL para obter o link para recuperar a senha no GACE
	 */
	public String getChangePwdUrl(String ecokey, String userkey) {
		String path = GacePaths.GET_CHANGE_PWD_URL //
				.replace(GacePaths.P_ECO_KEY, ecokey) //
				.replace(GacePaths.P_USER_KEY, userkey);

		return create(path).toString();
	}

	/**
	 * @return URL para solicitar o gace alterar a senha
	 */
	public String changePassword(String ecokey, String userkey) {
		String path = GacePaths.CHANGE_PWD //
				.replace(GacePaths.P_ECO_KEY, ecokey) //
				.replace(GacePaths.P_USER_KEY, userkey);

		return create(path).toString();
	}

	/**
	 * @return URL para validar Chave da APIs de Usuário
	 */
	public String validateTokenApiUsr() {
		return create(GacePaths.VALIDATE_TOKEN_API_USR).toString();
	}

	private StringBuilder create(String path) {
		return new StringBuilder(base).append(GacePaths.API_PFX).append(path);
	}

}
