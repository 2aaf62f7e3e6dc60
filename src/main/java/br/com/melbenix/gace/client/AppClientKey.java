package br.com.melbenix.gace.client;

import java.io.Serializable;

/**
 * Chave de identificação da app, recebida do GACE Server no registro.
 */
public class AppClientKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String appkey;

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
}
