/*
 * Shiro authorization info with no added state; the realm fills its roles and permissions.
 */
package br.com.melbenix.gace.client.shiro;

import org.apache.shiro.authz.SimpleAuthorizationInfo;

public class GaceAuthorizationInfo extends SimpleAuthorizationInfo {

	private static final long serialVersionUID = 1L;

	public GaceAuthorizationInfo() {}
	
}
