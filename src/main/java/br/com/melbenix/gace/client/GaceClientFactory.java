/*
 * Chooses which factory builds the GaceClient. A blank class name gives DefaultGaceClientFactory.
 * Otherwise the named class is loaded by reflection, cast and created through its no-arg
 * constructor. Subclasses supply create.
 */
package br.com.melbenix.gace.client;

import com.obadaro.jinah.common.util.Strings;

import java.util.logging.Logger;

public abstract class GaceClientFactory {

	private static final Logger log = Logger.getLogger(GaceClientFactory.class.getName());
	
	public abstract GaceClient create(GacePath gacepath);

	public static GaceClientFactory getFactory(String factoryClassName) {

		/*
		 * Se não foi definida nenhuma implementação de ClientFactory, utilizar a fábrica padrão.
		 */
		if (Strings.isBlank(factoryClassName)) {
			logFactoryClass(DefaultGaceClientFactory.class.getName());
			return new DefaultGaceClientFactory();
		}

		
		try {
			/*
			 * Senão instanciar fábrica informada (custom).
			 */
			logFactoryClass(factoryClassName);
			Class<?> clazz = Class.forName(factoryClassName);
			// If the named class does not extend GaceClientFactory, the cast throws
			// ClassCastException, which neither catch below turns into GaceClientException.
			return (GaceClientFactory)  clazz.newInstance();

		} catch (ClassNotFoundException e) {
			throw new GaceClientException(String.format("clientFactory - Classe não encontrada: %s", factoryClassName), e);
			
		} catch (InstantiationException | IllegalAccessException e) {
			throw new GaceClientException(String.format("clientFactory - Erro ao criar instância de %s", factoryClassName), e);
		} 
	}

	private static void logFactoryClass(String factoryClassName) {
		log.info(String.format("GACE ClientFactory: %s", factoryClassName));
	}

}
