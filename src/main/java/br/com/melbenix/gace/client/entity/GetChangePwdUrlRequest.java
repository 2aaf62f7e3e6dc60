package br.com.melbenix.gace.client.entity;

/**
 * Pedido da URL para troca de senha.
 */
public class GetChangePwdUrlRequest extends WrappedValueRequest {
	private static final long serialVersionUID = 1L;
}
