package br.com.melbenix.gace.client;

import br.com.melbenix.gace.client.config.Aplicacao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe utilitária para a integração com o GACE Server.
 */
public class Gace {

	private static final Logger log = Logger.getLogger(Gace.class.getName());
	
	public static final String VERSION = "1.5.1_sv1.5";

	/**
	 * Character code 8; GROUP_SEPARATOR holds the same single character as a one-character String.
	 */
	public static final char GROUP_SEPARATOR_CHAR = (char) 8;

	public static final String GROUP_SEPARATOR = String.valueOf(GROUP_SEPARATOR_CHAR);

	/**
	 * Both stay null until GaceConfig.config() calls setup(); client() throws until then.
	 */
	private static GaceClient client;
	private static Aplicacao setup;

	// marca se a app foi ou não "registrada"
	private static boolean registered = false;

	/**
	 * Utilizado pelo GaceConfig
	 * 
	 * @param client
	 * @param setup
	 */
	static void setup(GaceClient client, Aplicacao setup) {
		// Replacing the client does not reset registered, so after a second setup the earlier
		// registration still counts and register is not called again.
		Gace.client = client;
		Gace.setup = setup;
	}

	/**
	 * @return o objeto GaceClient configurado para esta aplicação
	 */
	public static GaceClient client() {
		if (client == null)
			throw new GaceClientException("GACE Client não foi configurado. Esqueceu de executar GaceConfig?");

		return client;
	}

	/**
	 * Registra a aplicação no GACE Server. Se a aplicação já estiver registrada,
	 * não faz nada.
	 * 
	 * @return true se esta aplicação já foi registrada.
	 */
	public static boolean ensureClientIsRegistered() {

		/*
		 * Se já registrou nesta execução.
		 */
		if (registered)
			return true;

		// Any failure is logged and reported as false rather than thrown, including an
		// unconfigured client. The flag stays false, so the next call tries again.
		try {
			/*
			 * Senão, é nossa primeira vez. Vamos registrar no GACE Server e pegar a chave
			 * da app.
			 */

			Gson gson = new GsonBuilder().serializeNulls().create();
			// serializeNulls keeps the null fields of Aplicacao in the JSON sent to the server.
			client().register(gson.toJson(setup));
			registered = true;

		} catch (Exception e) {
			registered = false;
			log.log(Level.SEVERE, "FALHA AO TENTAR REGISTRAR APP NO GACE", e);
		}

		return registered;
	}

}
