package br.com.melbenix.gace.client;

import br.com.melbenix.gace.client.config.Aplicacao;
import br.com.melbenix.gace.client.config.MacroProcessor;
import br.com.melbenix.gace.client.util.Streams;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Utilizado para configurar o GaceClient.
 * 
 */
public class GaceConfig {

	private static final Logger log = Logger.getLogger(GaceConfig.class.getName());

	// URL para acessar o GACE Server
	public static final String GACE_URL_PROP = "MELBENIX_GACE_URL";

	public static final String GACE_CONNECT_TIMEOUT_PROP = "MELBENIX_GACE_CONNECT_TIMEOUT";

	public static final String GACE_READ_TIMEOUT_PROP = "MELBENIX_GACE_READ_TIMEOUT";

	public static final String GACE_CLIENT_FACTORY = "gace.clientFactory";

	private Properties config;

	/**
	 * Order matters. The ini must load first, because the URL lookup and the factory choice read
	 * it. Gace.setup runs last, so any earlier exception leaves Gace without this configuration.
	 */
	public void config() {
		log.info("-------- GACE Client - v" + Gace.VERSION + " ------------");

		config = loadGaceClientIni();

		// ler a propriedade do servidor
		String url = readConfigProp(GACE_URL_PROP, true);

		// The factory class is read only from the ini, never from JVM properties or the
		// environment.
		GaceClientFactory clientFactory = GaceClientFactory.getFactory(config.getProperty(GACE_CLIENT_FACTORY));

		GaceClient cli = clientFactory.create(new GacePath(url));
		// gace.json is required; a missing or blank file aborts before Gace.setup.
		Aplicacao setup = loadGaceSetup();

		// configura o cliente
		Gace.setup(cli, setup);

		log.info("-------- GACE Client - Configurações carregadas. --------");
	}

	private Properties loadGaceClientIni() {
		InputStream in = GaceConfig.class.getResourceAsStream("/gace-client.ini");

		Properties p = new Properties();

		if (in != null) { // se encontrou no classpath
			try (InputStream ini = in) {
				p.load(ini);
			} catch (IOException e) {
				throw new GaceClientException("Erro ao ler o arquivo de configuração gace-client.ini", e);
			}
		} else {
			// Utiliza configuração padrão
			log.info("Arquivo gace-client.ini não encontrado. Vou utilizar a configuração default.");
			// A present ini without gace.clientFactory also ends in the default factory, through
			// the blank check in getFactory.
			p.setProperty(GACE_CLIENT_FACTORY, DefaultGaceClientFactory.class.getName());
		}

		return p;
	}

	/**
	 * Carrega as configurações especificas da aplicação. Essas configurações sãos
	 * publicadas no servidor GACE.
	 * 
	 * @return
	 */
	private Aplicacao loadGaceSetup() {
		InputStream in = GaceConfig.class.getResourceAsStream("/gace.json");

		if (in == null)
			throw new GaceClientException("Arquivo gace.json não encontrado no classpath.");

		try {
			String setup = Streams.asString(in);

			if (isBlank(setup))
				throw new GaceClientException("gace.json vazio ou com conteúdo inválido.");

			// Plain Gson is enough for reading; serializeNulls only matters when Gace serializes
			// the object back.
			Gson gson = new GsonBuilder().create();
			Aplicacao app = gson.fromJson(setup, Aplicacao.class);

			// Macros are expanded before the object reaches Gace, so the JSON registered with the
			// server holds the expanded values.
			new MacroProcessor(app).expandir();

			return app;
		} catch (IOException e) {
			throw new GaceClientException("Erro ao ler o arquivo de configuração gace.json", e);
		}
	}

	/**
	 * Lê as configurações que controlam o comportamento do GACE Client
	 * 
	 * @param prop          nome da propriedade
	 * @param failIfNotFound se deve lançar erro se não encontrar a propriedade
	 * 
	 * @return o valor lido do gace-client.ini, das propriedades da JVM ou das
	 *         variáveis de ambiente, nessa ordem
	 */
	private String readConfigProp(String prop, boolean failIfNotFound) {
		// Lookup order is ini, then -D property, then environment variable. A blank value at one
		// level falls through to the next.
		String value = config.getProperty(prop);

		if (isBlank(value))
			value = System.getProperty(prop);

		if (isBlank(value))
			value = System.getenv(prop);

		// With failIfNotFound false, a null or blank value is returned as found.
		if (failIfNotFound && isBlank(value))
			throw new GaceClientException(String.format(
					"%s não foi configurado. As configurações do GACE Server devem ser informadas como propriedades da JVM (\"-D%s\") ou como variáveis de ambiente de mesmo nome.",
					prop, prop));

		return value;
	}

	/**
	 * Whitespace-only strings count as blank.
	 */
	static boolean isBlank(String s) {
		return (s == null || s.trim().isEmpty());
	}

}
