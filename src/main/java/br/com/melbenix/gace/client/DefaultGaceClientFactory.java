/*
 * Default factory: builds a GaceClientImpl for the given GacePath.
 */
package br.com.melbenix.gace.client;

public class DefaultGaceClientFactory extends GaceClientFactory {

	@Override
	public GaceClient create(GacePath gacepath) {
		return new GaceClientImpl(gacepath);
	}

}
