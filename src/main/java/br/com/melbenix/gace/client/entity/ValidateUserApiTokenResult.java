/*
 * Result of checking a user API token. The single constructor fixes the validity flag, the user
 * info and the user id, and the class has no setters, so the values are only read afterwards.
 */
package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * Resultado da validação do token de autenticação do usuário.
 * 
 */
public class ValidateUserApiTokenResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean valid;

	private UserInfo userInfo;

	private UserId userId;

	public ValidateUserApiTokenResult(boolean valid, UserInfo userInfo, UserId userId) {
		super();
		this.valid = valid;
		this.userInfo = userInfo;
		this.userId = userId;
	}

	/**
	 * token é válido
	 */
	public boolean isValid() {
		return valid;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public UserId getUserId() {
		return userId;
	}
}
