package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * Encapsula todos os dados do resultado de autenticação de um usuário em
 * Gace.
 * 
 */
public class AuthcResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Status de um resultado de autenticação */
	public enum AuthcStatus {
		/** username e password válidos */
		OK,

		/** username ou password inválido */
		ERROR,

		/** username pertence a usuário inativo */
		INACTIVE,

		/** username pertence a usuário com password expirada */
		EXPIRED,

		BLOCKED
	}

	private AuthcStatus status;
	/**
	 * Stays null with the no-arg or status-only constructor.
	 */
	private UserProfile userProfile;

	/**
	 * Leaves status and userProfile null; status must be set before the result is read.
	 */
	public AuthcResult() {
	}

	/**
	 * userProfile stays null with this constructor.
	 */
	public AuthcResult(AuthcStatus status) {
		this.status = status;
	}

	public AuthcResult(AuthcStatus status, UserProfile userProfile) {
		this.status = status;
		this.userProfile = userProfile;
	}

	/**
	 * Status de um resultado de autenticação
	 * 
	 */
	public AuthcStatus getStatus() {
		return status;
	}

	/**
	 * Status de um resultado de autenticação
	 * 
	 */
	public void setStatus(AuthcStatus status) {
		this.status = status;
	}

	/** Perfil de um usuário autenticado */
	public UserProfile getUserProfile() {
		return userProfile;
	}

	/** Perfil de um usuário autenticado */
	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}

}
