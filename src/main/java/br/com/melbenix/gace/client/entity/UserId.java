/*
 * Serializable holder for three string identifiers of a user, ecokey, userkey and login, each
 * exposed through a plain getter and setter and null until set.
 */
package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

public class UserId implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ecokey;
	private String userkey;
	private String login;

	public String getEcokey() {
		return ecokey;
	}

	public void setEcokey(String ecokey) {
		this.ecokey = ecokey;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getUserkey() {
		return userkey;
	}

	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}
}
