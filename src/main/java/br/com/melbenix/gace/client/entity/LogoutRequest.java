package br.com.melbenix.gace.client.entity;

/**
 * Registro do logout de um usuário.
 */
public class LogoutRequest extends WrappedValueRequest {
	private static final long serialVersionUID = 1L;

	/** sessão encerrada por tempo esgotado */
	private boolean timedout;

	public boolean isTimedout() {
		return timedout;
	}

	public void setTimedout(boolean timedout) {
		this.timedout = timedout;
	}
}
