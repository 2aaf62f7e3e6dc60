package br.com.melbenix.gace.client.entity;

/**
 * Pedido de troca de senha.
 */
public class ChangePwdRequest extends WrappedValueRequest {
	private static final long serialVersionUID = 1L;
}
