/*
 * Path constants for the GACE REST API. API_PFX goes between the server base URL and each
 * endpoint, and placeholders in braces are filled by plain string replacement: AUTHC with eco key
 * 0 becomes /ecos/0/authc.
 */
package br.com.melbenix.gace.client;

public final class GacePaths {

	/*
	 * Caminho base
	 */
	public static final String API_PFX = "/rs/api/v1";

	// variaveis de path
	public static final String P_ECO_KEY = "{eco-key}";
	public static final String P_USER_KEY = "{user-key}";
	/**
	 * P_APP_KEY and P_LOGIN appear in none of the endpoint templates below.
	 */
	public static final String P_APP_KEY = "{app-key}";
	public static final String P_LOGIN = "{login}";

	// query param que contem a chave da app
	public static final String Q_APP_KEY = "appkey";

	// endpoints
	public static final String APPS = "/apps";

	public static final String AUTHC = "/ecos/{eco-key}/authc";

	public static final String AUTHZ = "/ecos/{eco-key}/accounts/{user-key}/authz";

	public static final String LOGOUT = "/ecos/{eco-key}/logout";

	public static final String CHANGE_PWD = "/ecos/{eco-key}/accounts/{user-key}/changepwd";

	public static final String GET_CHANGE_PWD_URL = "/ecos/{eco-key}/accounts/{user-key}/changepwdurl";

	public static final String VALIDATE_TOKEN_API_USR = "/chaveapiusr/validate";

}
