/*
 * Integration tests of the GACE client against a GaceServerStandIn on a free port. Setup points
 * the URL property at the server, runs the configuration and registers the app once for the whole
 * class. Tests cover the permissions sent at registration, configuration failures, authentication,
 * authorization, logout, password change and its URL, and API-token validation. All tests share
 * the registered client and the server's state, such as the changed password. The 401 test is
 * ordered last because it replaces the server.
 */
package br.com.melbenix.gace.client;

import static org.junit.jupiter.api.Assertions.*;

import br.com.melbenix.gace.client.entity.AuthcResult;
import br.com.melbenix.gace.client.entity.AuthcResult.AuthcStatus;
import br.com.melbenix.gace.client.entity.UserAuthz;
import br.com.melbenix.gace.client.entity.ValidateUserApiTokenResult;
import br.com.melbenix.stubs.gace.GaceServerStandIn;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GaceClientTest {

	static GaceServerStandIn server;

	@BeforeAll
	static void configAndRegister() throws Exception {
		// Port 0 lets the server take a free port, which getPort reads back for the URL property.
		server = new GaceServerStandIn(0);
		System.setProperty(GaceConfig.GACE_URL_PROP, "http://localhost:" + server.getPort());
		new GaceConfig().config();
		// Registration must succeed before any test calls Gace.client().
		assertTrue(Gace.ensureClientIsRegistered());
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@Test
	void registerPostsTheExpandedPermissions() {
		// The sorted set is what the server received at registration: five resource:action pairs
		// after macro expansion of the configured resources.
		assertEquals(new TreeSet<>(Arrays.asList("clientes:consultar", "clientes:excluir", "clientes:incluir",
				"relatorios:excluir", "relatorios:incluir")), server.declaredPermissions());
	}

	@Test
	void configFailsWithoutUrlOrFactory() {
		// clearProperty returns the old value, and the finally block puts it back so that later
		// tests still reach the server.
		String url = System.clearProperty(GaceConfig.GACE_URL_PROP);
		try {
			assertThrows(GaceClientException.class, () -> new GaceConfig().config());
		} finally {
			System.setProperty(GaceConfig.GACE_URL_PROP, url);
		}
		// An unknown factory class name is also reported as GaceClientException.
		assertThrows(GaceClientException.class, () -> GaceClientFactory.getFactory("br.com.melbenix.NaoExiste"));
	}

	@Test
	void authenticateGivesProfileOrError() {
		// A correct password gives OK with the user key, ecokey and name known to the server. A
		// wrong password gives ERROR rather than an exception.
		AuthcResult ok = Gace.client().authenticate("admin", "admin123".toCharArray(), "h", "s1");
		assertEquals(AuthcStatus.OK, ok.getStatus());
		assertEquals("U-ADMIN", ok.getUserProfile().getUserId().getUserkey());
		assertEquals("ECO-1", ok.getUserProfile().getUserId().getEcokey());
		assertEquals("Administrador", ok.getUserProfile().getUserInfo().getName());
		assertEquals(AuthcStatus.ERROR,
				Gace.client().authenticate("admin", "errada".toCharArray(), "h", "s1").getStatus());
	}

	@Test
	void authorizationGivesRolesAndDeclaredPermissions() {
		// The admin's permissions are the three clientes actions, a subset of the five registered.
		UserAuthz authz = Gace.client().authorization("U-ADMIN", "ECO-1");
		assertEquals(Collections.singleton("admin"), authz.getRoles());
		assertEquals(new TreeSet<>(Arrays.asList("clientes:consultar", "clientes:excluir", "clientes:incluir")),
				authz.getPermissions());
	}

	@Test
	void logoutIsRecorded() {
		assertTrue(Gace.client().logout("U-ADMIN", "s1", false).isOk());
	}

	@Test
	void changePasswordNeedsTheOldOne() {
		GaceClient c = Gace.client();
		// A wrong old password leaves the password unchanged, so the second call with the original
		// password still succeeds, and afterwards nova123 authenticates. This change persists in
		// the server for the rest of the class.
		assertFalse(c.changePassword("U-MARIA", "errada".toCharArray(), "nova123".toCharArray(), "h", "s2").isSuccess());
		assertTrue(c.changePassword("U-MARIA", "maria123".toCharArray(), "nova123".toCharArray(), "h", "s2").isSuccess());
		assertEquals(AuthcStatus.OK, c.authenticate("maria", "nova123".toCharArray(), "h", "s2").getStatus());
	}

	@Test
	void changePasswordUrlCarriesTheReturnUrl() throws Exception {
		URL url = Gace.client().getChangePasswordURL("U-MARIA", "s2", new URL("http://app/volta?x=1"));
		// The whole return URL is percent-encoded into returnTo, so its own ? and = do not split
		// the outer query.
		assertTrue(url.getQuery().contains("returnTo=http%3A%2F%2Fapp%2Fvolta%3Fx%3D1"), url.toString());
	}

	@Test
	void validateUserApiToken() {
		// A known token yields its user's keys, while an unknown token yields isValid false, not
		// an exception.
		ValidateUserApiTokenResult r = Gace.client().validateUserApiToken("TK-MARIA", "/api/x", "h", null);
		assertTrue(r.isValid());
		assertEquals("U-MARIA", r.getUserId().getUserkey());
		assertEquals("ECO-2", r.getUserId().getEcokey());
		assertFalse(Gace.client().validateUserApiToken("TK-NADA", "/api/x", "h", null).isValid());
	}

	/**
	 * Runs last: a new server on the same port does not accept the app key that the client got at
	 * setup, so the call fails with 401 in the message.
	 */
	@Test
	@Order(Integer.MAX_VALUE)
	void unknownAppKeyGives401() throws Exception {
		int port = server.getPort();
		server.stop();
		server = new GaceServerStandIn(port);
		GaceClientException e = assertThrows(GaceClientException.class,
				() -> Gace.client().authorization("U-ADMIN", "ECO-1"));
		assertTrue(e.getMessage().contains("StatusCode: 401"), e.getMessage());
	}
}
