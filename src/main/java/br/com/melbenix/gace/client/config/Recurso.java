/*
 * Plain bean for one protected resource: its identifier, its description and its array of
 * Permissao, which MacroProcessorTest reads as resource:action pairs. The getter returns, and the
 * setter keeps, the same array reference, so a change made through either is seen by the other.
 */
package br.com.melbenix.gace.client.config;

import java.io.Serializable;

/**
 * Recurso protegido da aplicação e as permissões (ações) sobre ele.
 */
public class Recurso implements Serializable {
	private static final long serialVersionUID = 1L;

	/** identificador do recurso */
	private String recurso;

	private String descricao;

	private Permissao[] permissoes;

	public String getRecurso() {
		return recurso;
	}

	public void setRecurso(String recurso) {
		this.recurso = recurso;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Permissao[] getPermissoes() {
		return permissoes;
	}

	public void setPermissoes(Permissao[] permissoes) {
		this.permissoes = permissoes;
	}
}
