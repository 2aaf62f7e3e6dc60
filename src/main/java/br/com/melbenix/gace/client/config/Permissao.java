/*
 * Holds one action allowed on a resource, with its description. Two Permissao are equal when their
 * acao strings match, with null equal only to null. The description plays no part in equals or
 * hashCode, so a copy made by the copy constructor always equals its source.
 */
package br.com.melbenix.gace.client.config;

import java.io.Serializable;

/**
 * Ação permitida sobre um recurso. Igualdade pela ação.
 */
public class Permissao implements Serializable {
	private static final long serialVersionUID = 1L;

	private String acao;

	private String descricao;

	public Permissao() {
	}

	/** cópia */
	public Permissao(Permissao outra) {
		// Reading the fields of outra throws NullPointerException when outra is null.
		this.acao = outra.acao;
		this.descricao = outra.descricao;
	}

	public String getAcao() {
		return acao;
	}

	public void setAcao(String acao) {
		this.acao = acao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Permissao))
			return false;
		String outra = ((Permissao) obj).acao;
		return acao == null ? outra == null : acao.equals(outra);
	}

	@Override
	public int hashCode() {
		return acao == null ? 0 : acao.hashCode();
	}
}
