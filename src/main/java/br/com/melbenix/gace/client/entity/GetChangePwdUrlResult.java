package br.com.melbenix.gace.client.entity;

import java.io.Serializable;
import java.net.URL;

/**
 * Resultado da obtenção da URL para uma página web que possa ser usada para ler
 * o token de alteração de senha enviado ao usuário via email.
 * 
 */
public class GetChangePwdUrlResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * java.net.URL is Serializable, so this field is written out with the result.
	 */
	private URL url;

	/**
	 * Leaves url null, so getURL returns null.
	 */
	public GetChangePwdUrlResult() {
	}

	public GetChangePwdUrlResult(URL url) {
		this.url = url;
	}

	/** URL para uma página web que possa ser usada para ler o token de alteração
	 * de senha enviado ao usuário via email. */
	public URL getURL() {
		return url;
	}
	
}
