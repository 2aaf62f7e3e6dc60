/*
 * Shiro realm that hands both login checks and permission lookup to the server reached through
 * Gace.client(). Authentication takes a username/password token, sends the login, password, client
 * host and session id to the server, and turns the returned status into either an
 * AuthenticationInfo holding a GacePrincipal or a specific Shiro exception. Authorization and
 * logout later read that same GacePrincipal back from the principals this realm registered under
 * its name. They send its userkey, plus its ecokey for authorization, to the server.
 */
package br.com.melbenix.gace.client.shiro;

import br.com.melbenix.gace.client.Gace;
import br.com.melbenix.gace.client.entity.AuthcResult;
import br.com.melbenix.gace.client.entity.LogoutResult;
import br.com.melbenix.gace.client.entity.UserAuthz;
import br.com.melbenix.gace.client.entity.UserId;
import br.com.melbenix.gace.client.entity.UserInfo;
import br.com.melbenix.gace.client.entity.UserProfile;

import com.obadaro.jinah.common.util.Strings;

import java.util.Collection;
import java.util.logging.Logger;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.ExpiredCredentialsException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.LockedAccountException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authc.credential.CredentialsMatcher;
import org.apache.shiro.authc.pam.UnsupportedTokenException;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.SimplePrincipalCollection;

/**
 * Realm Shiro integrado com o GACE para autenticacao e autorizacao de uso.
 * A autenticacao valida contra as credenciais armazenadas no servidor GACE. Ja
 * a autorizacao determina as permissoes do que o usuario pode acessar.
 */
public class GaceAuthorizingRealm extends AuthorizingRealm {
	private static final Logger log = Logger.getLogger(GaceAuthorizingRealm.class.getName());
	/**
	 * Value sent as the session id when no session exists, and as the host when the token's host
	 * is blank.
	 */
	private static final String UNKNOWN = "_UNKNOWN_";
	
	public GaceAuthorizingRealm() {
		super();
	}
	
	public GaceAuthorizingRealm(CacheManager cacheManager) {
		super(cacheManager);
	}
	
	public GaceAuthorizingRealm(CredentialsMatcher matcher) {
		super(matcher);
	}
	
	public GaceAuthorizingRealm(CacheManager cacheManager, CredentialsMatcher matcher) {
		super(cacheManager, matcher);
	}

	/**
	 * Aviso ao servidor para que o logout ocorra.
	 */
	@Override
	public void onLogout(PrincipalCollection principals) {
		// Superclass logout handling runs first, before the server is notified.
		super.onLogout(principals);
		Collection<?> ps = principals.fromRealm(getName()); 
		// Only the first principal from this realm is used. It must be the GacePrincipal that
		// createAuthenticationInfo stored, and the collection must not be empty or next() throws
		// NoSuchElementException.
		GacePrincipal principal = (GacePrincipal)ps.iterator().next();
		String userkey = principal.getUserkey();
		// getSession(false) avoids creating a session during logout. With no session, null is sent
		// as the session id, unlike authentication, which sends _UNKNOWN_.
		Session session = SecurityUtils.getSubject().getSession(false);
		String sessionId = session != null ? session.getId().toString() : null;
		LogoutResult result = Gace.client().logout(userkey, sessionId, false);
		// A failed server logout is only logged, and the local logout still completes.
		if (!result.isOk())
			log.warning("Erro no processamento do logout em GACE server.");
	}

	/**
	 * Verifica a autorizacao para acesso a recursos.
	 */
	@Override
	protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
		Collection<?> ps = principals.fromRealm(getName()); 
		GacePrincipal principal = (GacePrincipal)ps.iterator().next();
		String userkey = principal.getUserkey();
		String ecokey = principal.getEcokey();
		
		// Roles and permissions are fetched from the server for the principal's userkey and ecokey
		// each time this method runs.
		UserAuthz authz = Gace.client().authorization(userkey, ecokey);
		return createAuthorizationInfo(authz);
	}

	/**
	 * Verifica a autentificaca com GACE.
	 * Dependendo do situacao resultante, mantem logado ou exceptions que
	 * que representam as situacoes de problemas no login, como conta inativa.
	 */
	@Override
	protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token)
			throws AuthenticationException {
		// Only username/password logins are accepted, and other token types fail before any server
		// call.
		if (!(token instanceof UsernamePasswordToken))
			throw new UnsupportedTokenException("Esperado UsernamePasswordToken. Recebido: " + token.getClass().getName());
		Session session = SecurityUtils.getSubject().getSession(false);
		String sessionId = session != null ? session.getId().toString() : UNKNOWN;
		UsernamePasswordToken t = (UsernamePasswordToken)token;
		// The token's host goes through Strings.ifBlank with UNKNOWN as the fallback.
		String userHost = Strings.ifBlank(t.getHost(), UNKNOWN);
		String login = t.getUsername();
		char[] pwd = t.getPassword();
		// A null or empty password is rejected locally without contacting the server.
		if (pwd == null || pwd.length == 0)
			throw new IncorrectCredentialsException();
		AuthcResult authc = null;
		
		// Any failure talking to the server, runtime exceptions included, is reported as one
		// AuthenticationException with the cause attached.
		try {
			authc = Gace.client().authenticate(login, pwd, userHost, sessionId);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthenticationException("Erro comunicando com GACE Server.", e);
		}
		
		// OK logs the user in, while EXPIRED, INACTIVE and BLOCKED map to distinct Shiro
		// exceptions so callers can tell these cases apart. The default branch treats every other
		// status as wrong credentials.
		switch (authc.getStatus()) {
			case OK : 
				return createAuthenticationInfo(t, authc);
			case EXPIRED :
				throw new ExpiredCredentialsException();
			case INACTIVE : 
				throw new DisabledAccountException();
			case BLOCKED : 
				throw new LockedAccountException();
			default :
				throw new IncorrectCredentialsException();
		}
	}
	
	/**
	 * The server has already checked the password, so the token's own credentials go into the
	 * info, letting an equality-based credentials matcher accept them. The principal is registered
	 * under this realm's name so that fromRealm(getName()) finds it later.
	 */
	private AuthenticationInfo createAuthenticationInfo(UsernamePasswordToken token, AuthcResult authc) {
		UserProfile uprof = authc.getUserProfile();
		GacePrincipal principal = createPrincipal(uprof);
		SimplePrincipalCollection principals = new SimplePrincipalCollection();
		principals.add(principal, getName());
		return new SimpleAuthenticationInfo(principals, token.getCredentials());
	}
	
	/**
	 * Copies the userkey, ecokey, login, name and email from the server's profile into the
	 * principal.
	 */
	private GacePrincipal createPrincipal(UserProfile uprof) {
		UserId uid = uprof.getUserId();
		UserInfo uinfo = uprof.getUserInfo();
		GacePrincipal.UserInfo pinfo = new GacePrincipal.UserInfo(uid.getLogin(), uinfo.getName(), uinfo.getEmail());
		return new GacePrincipal(uid.getUserkey(), uid.getEcokey(), pinfo);
	}
	
	/**
	 * Roles and string permissions from the server are copied into the Shiro info as returned.
	 */
	private AuthorizationInfo createAuthorizationInfo(UserAuthz authz) {
		GaceAuthorizationInfo info = new GaceAuthorizationInfo();
		info.setRoles(authz.getRoles());
		info.setStringPermissions(authz.getPermissions());
		return info;
	}
}
