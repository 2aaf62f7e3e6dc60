package br.com.melbenix.fwk.model.entity;

import java.io.Serializable;

/**
 * Base para filtros de consulta.
 */
public abstract class QueryFilter implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Limpa os critérios do filtro.
	 */
	public abstract void clear();
}
