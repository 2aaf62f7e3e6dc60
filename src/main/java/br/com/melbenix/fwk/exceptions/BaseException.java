package br.com.melbenix.fwk.exceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base para a definição das demais Exceções na aplicação. Contém uma lista de chaves
 * utilizadas para fornecer mensagens amigáveis ao usuário. As chaves são utilizadas
 * através da classe utilitária Messages.
 */
public class BaseException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until a key is added or a list is set, so callers must handle a null list.
	 */
	protected List<MessageKey> messageKeyList;

	public BaseException() {
		super();
	}

	public BaseException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public BaseException(final String message) {
		super(message);
	}

	public BaseException(final Throwable cause) {
		super(cause);
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseException> T addMessageKey(String key, Object ... args) {
		if (messageKeyList == null) {
			messageKeyList = new ArrayList<>(1);
		}
		MessageKey wrap = new MessageKey(key, args);
		messageKeyList.add(wrap);
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseException> T setMessageKeyList(List<MessageKey> messageKeyList) {
		this.messageKeyList = messageKeyList;
		return (T) this;
	}

	public List<MessageKey> getMessageKeyList() {
		return messageKeyList;
	}
}
