package br.com.melbenix.fwk.exceptions;

import java.io.Serializable;

/**
 * Chave de mensagem e seus argumentos, para uso com Messages.getMessage.
 */
public class MessageKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String key;
	private final Object[] args;

	public MessageKey(String key, Object... args) {
		this.key = key;
		this.args = args;
	}

	public String getKey() {
		return key;
	}

	public Object[] getArgs() {
		return args;
	}
}
