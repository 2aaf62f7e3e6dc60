package br.com.melbenix.gace.client.entity;

/**
 * Pedido de validação de token de chave API de usuário.
 */
public class ValidateUserApiTokenRequest extends WrappedValueRequest {
	private static final long serialVersionUID = 1L;
}
