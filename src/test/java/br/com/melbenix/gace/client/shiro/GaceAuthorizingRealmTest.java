/*
 * Tests GaceAuthorizingRealm as the realm of a Shiro DefaultSecurityManager, backed by a
 * GaceServerStandIn. A successful login yields a GacePrincipal with keys and user info, roles and
 * permissions come from the server, and logout is reported to it. Each login failure status maps
 * to its own Shiro exception. While the server is stopped the test checks the outcomes of login,
 * then restarts it on the same port so the static field stays usable for AfterAll.
 */
package br.com.melbenix.gace.client.shiro;

import static org.junit.jupiter.api.Assertions.*;

import br.com.melbenix.gace.client.Gace;
import br.com.melbenix.gace.client.GaceConfig;
import br.com.melbenix.stubs.gace.GaceServerStandIn;

import java.util.Collections;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.ExpiredCredentialsException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.LockedAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.subject.Subject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GaceAuthorizingRealmTest {

	static GaceServerStandIn server;

	@BeforeAll
	static void setUp() throws Exception {
		server = new GaceServerStandIn(0);
		System.setProperty(GaceConfig.GACE_URL_PROP, "http://localhost:" + server.getPort());
		new GaceConfig().config();
		assertTrue(Gace.ensureClientIsRegistered());
		// Installed globally through SecurityUtils, so every Subject built below uses this realm.
		SecurityUtils.setSecurityManager(new DefaultSecurityManager(new GaceAuthorizingRealm()));
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@Test
	void loginRolesPermissionsAndLogout() {
		Subject subject = new Subject.Builder().buildSubject();
		subject.login(new UsernamePasswordToken("maria", "maria123"));
		// The principal collection holds a GacePrincipal carrying the user key, ecokey and user
		// info from the server.
		GacePrincipal p = subject.getPrincipals().oneByType(GacePrincipal.class);
		assertEquals("U-MARIA", p.getUserkey());
		assertEquals("ECO-2", p.getEcokey());
		assertEquals("maria@example.com", p.getUserInfo().getEmail());
		assertTrue(subject.hasRole("usuario"));
		assertFalse(subject.hasRole("admin"));
		assertTrue(subject.isPermitted("clientes:consultar"));
		assertFalse(subject.isPermitted("clientes:incluir"));
		subject.logout();
		// A Shiro logout makes the server record exactly this one user key.
		assertEquals(Collections.singletonList("U-MARIA"), server.loggedOut());
	}

	@Test
	void statusesBecomeShiroExceptions() {
		assertLoginFails(IncorrectCredentialsException.class, "maria", "errada");
		assertLoginFails(LockedAccountException.class, "bloqueado", "senha123");
		assertLoginFails(DisabledAccountException.class, "inativo", "senha123");
		assertLoginFails(ExpiredCredentialsException.class, "expirado", "senha123");
		// With the server down, an empty password is still reported as
		// IncorrectCredentialsException, while a real login attempt gives the base
		// AuthenticationException.
		server.stop();
		try {
			assertLoginFails(IncorrectCredentialsException.class, "maria", "");
			assertLoginFails(AuthenticationException.class, "maria", "maria123");
		} finally {
			// The restart runs in finally so that AfterAll finds a running server even when an
			// assertion fails.
			server = restart(server.getPort());
		}
	}

	private static GaceServerStandIn restart(int port) {
		try {
			return new GaceServerStandIn(port);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void assertLoginFails(Class<? extends AuthenticationException> expected, String login, String pwd) {
		Subject subject = new Subject.Builder().buildSubject();
		// Catches the base type and then compares classes exactly, so a subclass of expected would
		// fail the test.
		AuthenticationException e = assertThrows(AuthenticationException.class,
				() -> subject.login(new UsernamePasswordToken(login, pwd)));
		assertEquals(expected, e.getClass());
	}
}
