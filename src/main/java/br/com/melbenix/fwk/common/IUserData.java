package br.com.melbenix.fwk.common;

import java.io.Serializable;

/**
 * Representa o usuário logado.
 */
public interface IUserData extends Serializable {

	/**
	 * Implementations must be serializable, so any field they hold must be serializable too.
	 */
	String getUsername();

	/**
	 * Identificador multiclient (MCID) do usuário; null quando não houver.
	 */
	String getGtiMCID();
}
