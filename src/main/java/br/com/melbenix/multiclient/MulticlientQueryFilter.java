/*
 * Abstract base for query filters that keep the GacePrincipal they were built with and its ecokey
 * as the multiclient id. Both are final and fixed in the constructor. A null user leaves the id
 * null and logs a warning.
 */
package br.com.melbenix.multiclient;

import br.com.melbenix.fwk.model.entity.QueryFilter;
import br.com.melbenix.gace.client.shiro.GacePrincipal;

import java.util.logging.Logger;

public abstract class MulticlientQueryFilter extends QueryFilter {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(MulticlientQueryFilter.class.getName());

	/**
	 * Property path from an IMultiClientEntity through getGtimeta to GtiMetaColumns.mcid.
	 */
	public final static String GTICID_COLUMN = "gtimeta.mcid";
	private final GacePrincipal currentUser;
	private final String gtiMCID;

	public MulticlientQueryFilter(GacePrincipal currentUser) {
		this.currentUser = currentUser;
		if (currentUser != null) {
			this.gtiMCID = currentUser.getEcokey();
		} else {
			this.gtiMCID = null;
			log.warning("## NAO INFORMOU currentUser!");
		}
	}

	/**
	 * Empty override, so clearing the filter keeps the captured user and id.
	 */
	@Override
	public void clear() {
	}

	protected GacePrincipal getCurrentUser() {
		return currentUser;
	}

	public String getGtiMCID() {
		return gtiMCID;
	}
}
