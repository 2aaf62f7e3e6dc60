package br.com.melbenix.gace.client.config;

import java.io.Serializable;

/**
 * Define uma macro que expande para uma série de permissões a partir de uma
 * chave. Processadores de macro substituem a chave premissa da macro pelo
 * conjunto de permissões que ela expande.
 * 
 */
public class Macro implements Serializable {
	private static final long serialVersionUID = 1L;

	/** chave da macro */
	private String macro;

	/** conjunto de permissões que descreve a macro */
	private Permissao[] template;

	/** macro key */
	public String getMacro() {
		return macro;
	}

	/** macro key */
	public void setMacro(String macro) {
		// MacroProcessor looks macros up by the key "acao:" followed by a permission's action, so
		// the key must carry that prefix.
		this.macro = macro;
	}

	/** template de permissões da macro */
	public Permissao[] getTemplate() {
		return template;
	}

	/** template de permissões da macro */
	public void setTemplate(Permissao[] template) {
		// Must be non-null for any macro whose key matches a permission; the array is iterated as
		// stored.
		this.template = template;
	}
}
