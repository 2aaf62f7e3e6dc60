/*
 * Read-only login, name and email of a user. With no setters and no constructor arguments, all
 * three stay null unless filled by deserialization.
 */
package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * Dados do usuário.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String login;
	private String name;
	private String email;

	public String getLogin() {
		return login;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}
}
