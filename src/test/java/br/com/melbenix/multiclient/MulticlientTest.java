/*
 * Checks that MulticlientQueryFilter and GtiUserData take the MCID from the principal's second
 * constructor argument, that GtiUserData takes its username from the first, and that a null
 * principal gives a null MCID.
 */
package br.com.melbenix.multiclient;

import static org.junit.jupiter.api.Assertions.*;

import br.com.melbenix.gace.client.shiro.GacePrincipal;

import org.junit.jupiter.api.Test;

class MulticlientTest {

	/**
	 * Bare subclass that only passes the current user to the superclass constructor, so the test
	 * can build a filter.
	 */
	static class ClienteFilter extends MulticlientQueryFilter {
		private static final long serialVersionUID = 1L;

		ClienteFilter(GacePrincipal currentUser) {
			super(currentUser);
		}
	}

	@Test
	void mcidIsTheEcokeyOfThePrincipal() {
		GacePrincipal p = new GacePrincipal("U-1", "ECO-9", new GacePrincipal.UserInfo("ana", "Ana", "ana@x"));
		assertEquals("ECO-9", new ClienteFilter(p).getGtiMCID());
		assertEquals("ECO-9", new GtiUserData(p).getGtiMCID());
		assertEquals("U-1", new GtiUserData(p).getUsername());
		assertNull(new ClienteFilter(null).getGtiMCID());
	}
}
