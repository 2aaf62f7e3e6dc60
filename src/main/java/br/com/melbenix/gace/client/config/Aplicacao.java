package br.com.melbenix.gace.client.config;

import java.io.Serializable;

/**
 * Configuração da aplicação lida do gace.json e publicada no GACE Server.
 */
public class Aplicacao implements Serializable {
	private static final long serialVersionUID = 1L;

	/** nome da aplicação */
	private String nome;

	/** recursos protegidos e suas permissões */
	private Recurso[] recursos;

	/** macros usadas nas permissões dos recursos */
	private Macro[] macros;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Recurso[] getRecursos() {
		return recursos;
	}

	public void setRecursos(Recurso[] recursos) {
		this.recursos = recursos;
	}

	public Macro[] getMacros() {
		return macros;
	}

	public void setMacros(Macro[] macros) {
		this.macros = macros;
	}
}
