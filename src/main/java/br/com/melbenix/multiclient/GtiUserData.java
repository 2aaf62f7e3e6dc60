package br.com.melbenix.multiclient;

import br.com.melbenix.fwk.common.IUserData;
import br.com.melbenix.gace.client.shiro.GacePrincipal;

/**
 * {@link IUserData} a ser definido no ThreadLocal na implementacao de seguranca Multiclient usando Gace security.
 *
 */
public class GtiUserData implements IUserData {


    private static final long serialVersionUID = 1L;

    private GacePrincipal principal;

    public GtiUserData(GacePrincipal principal) {
        this.principal = principal;
    }

    /**
     * The username is the principal's user key. A null principal makes these getters throw
     * NullPointerException.
     */
    @Override
    public String getUsername() {
        return principal.getUserkey();
    }

    /**
     * The multiclient id is the principal's eco key.
     */
    @Override
    public String getGtiMCID() {
        return principal.getEcokey();
    }

    public GacePrincipal getPrincipal() {
        return principal;
    }
}
