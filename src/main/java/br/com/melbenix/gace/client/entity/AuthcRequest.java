package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * representa um pedido de autenticação (login) de um usuário
 * 
 */
public class AuthcRequest implements Serializable {
	/**
	 * Fixed at 1 so serialized forms stay compatible; change it when older streams should be
	 * rejected.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * método de autenticação sendo pedido
	 * 
	 */
	public enum AuthcType {
		/** usa username + password em texto claro */
		BASIC,

		/** usa username + password com digest */
		DIGEST
	}

	/**
	 * algoritmo usado quando o tipo de autenticação solicitado é DIGEST
	 * 
	 */
	public enum Digester {
		/** usa MD5 para gerar o digest */
		MD5,

		/** usa SHA256 para gerar o digest */
		SHA256
	}

	/** tipo de autenticação solicitado */
	private AuthcType type;

	/**
	 * quando o tipo de autenticação solicitado for DIGEST, informa o algoritmo
	 * usado para gerar o digest
	 */
	private Digester digester;

	/**
	 * valor usado na autenticação. Para BASIC é a senha em texto claro. Para
	 * DIGEST é o digest da senha.
	 */
	private String value;

	/** client id */
	private String appKey;

	/**
	 * tipo de autenticação solicitado
	 */
	public AuthcType getType() {
		return type;
	}

	/**
	 * tipo de autenticação solicitado
	 */
	public void setType(AuthcType type) {
		this.type = type;
	}

	/**
	 * valor usado na autenticação.
	 * <p>
	 * Para BASIC é a senha em texto claro. Para DIGEST é o digest da senha.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * valor usado na autenticação.
	 * <p>
	 * Para BASIC é a senha em texto claro. Para DIGEST é o digest da senha.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Algorithm that produced value when type is DIGEST; not used for BASIC.
	 */
	public Digester getDigester() {
		return digester;
	}

	/**
	 * Nothing here checks that digester agrees with type; callers set both for DIGEST.
	 */
	public void setDigester(Digester digester) {
		this.digester = digester;
	}

	/**
	 * client id
	 */
	public String getAppKey() {
		return appKey;
	}

	/** client id */
	public void setAppKey(String appKey) {
		// Stored as given, with no check for null or blank.
		this.appKey = appKey;
	}
}
