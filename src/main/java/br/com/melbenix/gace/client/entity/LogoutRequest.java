package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * Registro do logout de um usuário. O valor vai embrulhado (RequestUtil.wrap) e em Base64.
 */
public class LogoutRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	/** client id */
	private String appKey;

	private String value;

	/** sessão encerrada por tempo esgotado */
	private boolean timedout;

	public boolean isTimedout() {
		return timedout;
	}

	public void setTimedout(boolean timedout) {
		this.timedout = timedout;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
