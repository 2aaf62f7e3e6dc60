package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * Identificação da app devolvida pelo GACE Server no registro.
 */
public class AppId implements Serializable {
	private static final long serialVersionUID = 1L;

	/** chave da app */
	private String key;

	/** nome da app */
	private String name;

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}
}
