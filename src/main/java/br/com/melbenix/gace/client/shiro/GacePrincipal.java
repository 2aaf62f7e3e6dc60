/*
 * Principal stored by the realm and identified by its userkey: equals, hashCode, toString and
 * getName use only the userkey, ignoring ecokey and user info. Two principals with the same
 * userkey are therefore equal.
 */
package br.com.melbenix.gace.client.shiro;

public final class GacePrincipal {
	private String userkey;
	private String ecokey;
	private UserInfo userInfo;
	
	/**
	 * The userkey must be non-null, since equals and hashCode call methods on it.
	 */
	public GacePrincipal(String userkey, String ecokey, UserInfo userInfo) {
		this.userkey = userkey;
		this.ecokey = ecokey;
		this.userInfo = userInfo;
	}
	
	@Override
	public String toString() {
		return userkey;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj instanceof GacePrincipal) {
			return userkey.equals(((GacePrincipal)obj).getUserkey());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// For example, userkey "a" (hash 97) gives 128.
		return 31 + userkey.hashCode();
	}
	
	public String getName() {
		return userkey;
	}
	
	public String getUserkey() {
		return userkey;
	}
	
	public String getEcokey() {
		return ecokey;
	}
	
	public UserInfo getUserInfo() {
		return userInfo;
	}
	
	/**
	 * Display data copied from the server profile, which plays no part in equality.
	 */
	public static class UserInfo {
		private String login;
		private String name;
		private String email;

		public UserInfo(String login, String name, String email) {
			this.login = login;
			this.name = name;
			this.email = email;
		}

		public String getLogin() {
			return login;
		}
		
		public String getName() {
			return name;
		}

		public String getEmail() {
			return email;
		}
	}
	
}
