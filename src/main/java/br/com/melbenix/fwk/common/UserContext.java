/*
 * Keeps the logged-in user's data for each thread. setup stores it, the getters read it back on
 * the same thread, and clear removes it. Readers get null when nothing was set.
 */
package br.com.melbenix.fwk.common;

/**
 * Contexto do usuário logado, armazenado em ThreadLocal.
 * 
 */
public class UserContext {

	private static final ThreadLocal<IUserData> USER_DATA = new ThreadLocal<>();

	@Deprecated
	public static void setup(String username) {
		USER_DATA.set(new DefaultUserData(username));
	}

	public static void setup(IUserData data) {
		USER_DATA.set(data);
	}

	/**
	 * remove drops the thread's entry. On pooled threads, data left uncleared is seen by the next
	 * task run there.
	 */
	public static void clear() {
		USER_DATA.remove();
	}

	/**
	 * Returns null when no user data is set for this thread.
	 */
	public static String getUsername() {
		IUserData ud = USER_DATA.get();
		if (ud != null) {
			return ud.getUsername();
		}
		return null;
	}

	public static IUserData getUserData() {
		return USER_DATA.get();
	}
	
	/**
	 * Implementação default.
	 */
	public static class DefaultUserData implements IUserData {
		private static final long serialVersionUID = 1L;
		private final String username;
		
		public DefaultUserData(String username) { this.username = username; }
		
		@Override
		public String getUsername() { return this.username; }

		@Override
		public String getGtiMCID() { return null; }
	}
}
