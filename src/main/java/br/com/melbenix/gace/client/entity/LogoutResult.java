package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * Resultado de uma operação de logout.
 */
public class LogoutResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean ok;

	/**
	 * Leaves ok false, so a default instance reports a failed logout.
	 */
	public LogoutResult() {
	}

	public LogoutResult(boolean ok) {
		this.ok = ok;
	}

	/**
	 * operação de logout foi concluída com sucesso
	 * 
	 */
	public boolean isOk() {
		return ok;
	}

}
