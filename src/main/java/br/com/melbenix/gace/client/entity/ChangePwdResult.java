/*
 * Carries whether a password change succeeded; the flag is set only through the constructor and
 * has no setter.
 */
package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

public class ChangePwdResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean success;

	public ChangePwdResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

}
