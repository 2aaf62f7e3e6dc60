/*
 * Extends ShiroFilter so each request is first checked for GACE client registration. For a
 * registered client, it copies the current Shiro subject's GacePrincipal into the request
 * attribute "USER_PRINCIPAL" and then runs the normal Shiro chain. Otherwise it answers 500 with
 * the header X-GACE-STATUS set to NOT_REGISTERED, and the chain and the application are skipped.
 */
package br.com.melbenix.gace.client.web.servlet;

import br.com.melbenix.gace.client.Gace;
import br.com.melbenix.gace.client.shiro.GacePrincipal;

import java.io.IOException;
import java.util.Collection;
import java.util.logging.Logger;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.servlet.ShiroFilter;
import org.apache.shiro.web.util.WebUtils;

/**
 * Implementação de autenticação e autorização por um Servlet Filter para
 * distribuição para os clientes Gace.
 *
 */
public class GaceFilter extends ShiroFilter {

    private static final Logger log = Logger.getLogger(GaceFilter.class.getName());

    @Override
    public void init() throws Exception {
        log.info("#---------------- GACE Filter init ------------ #");
        super.init();


    }

    /**
     * Called on every request through executeChain, so whatever Gace.ensureClientIsRegistered
     * costs is paid per request.
     */
    protected boolean isClientRegistrado() {
        return Gace.ensureClientIsRegistered();
    }

    @Override
    protected void executeChain(ServletRequest request, ServletResponse response, FilterChain origChain) throws IOException, ServletException {

        if (isClientRegistrado()) {
            // Runs before the chain so the attribute is already set when downstream code reads it.
            applyGacePrincipal(request, response);
            super.executeChain(request, response, origChain);
        } else {
            // The header is added before sendError because sendError commits the response, and
            // headers added later would be lost.
            WebUtils.toHttp(response).addHeader("X-GACE-STATUS", "NOT_REGISTERED");
            WebUtils.toHttp(response).sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    protected void applyGacePrincipal(ServletRequest request, ServletResponse response) {
        Subject subject = SecurityUtils.getSubject();
        // Each early return leaves the request without "USER_PRINCIPAL", for example when the
        // subject has no principals or none of type GacePrincipal.
        if (subject == null) return;
        if (subject.getPrincipals() == null) return;

        Collection<GacePrincipal> principals = subject.getPrincipals().byType(GacePrincipal.class);
        if (principals.isEmpty()) return;

        // If several GacePrincipals are present, only the first from the iterator is exposed.
        GacePrincipal principal = principals.iterator().next();
        WebUtils.toHttp(request).setAttribute("USER_PRINCIPAL", principal);
    }
}
