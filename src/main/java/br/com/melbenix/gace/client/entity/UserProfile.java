/*
 * Pairs a UserId with the UserInfo returned on authentication. Both are read-only here and stay
 * null until filled by deserialization.
 */
package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * Perfil de um usuário autenticado.
 */
public class UserProfile implements Serializable {
	private static final long serialVersionUID = 1L;

	private UserId userId;

	private UserInfo userInfo;

	public UserId getUserId() {
		return userId;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
