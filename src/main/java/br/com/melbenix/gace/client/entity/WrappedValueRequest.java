package br.com.melbenix.gace.client.entity;

import java.io.Serializable;

/**
 * Pedido com a chave da app e um valor embrulhado (RequestUtil.wrap) e em Base64.
 */
public abstract class WrappedValueRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	/** client id */
	private String appKey;

	private String value;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
