/*
 * Read-only holder of the user's role names and permission strings. Neither set has a setter, so
 * both stay null until filled from outside, for example by JSON deserialization.
 */
package br.com.melbenix.gace.client.entity;

import java.io.Serializable;
import java.util.Set;

/**
 * Papéis e permissões do usuário na app.
 */
public class UserAuthz implements Serializable {
	private static final long serialVersionUID = 1L;

	private Set<String> roles;

	private Set<String> permissions;

	public Set<String> getRoles() {
		return roles;
	}

	public Set<String> getPermissions() {
		return permissions;
	}
}
