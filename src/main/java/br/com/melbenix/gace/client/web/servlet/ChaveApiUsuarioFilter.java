package br.com.melbenix.gace.client.web.servlet;

import br.com.melbenix.fwk.common.UserContext;
import br.com.melbenix.gace.client.Gace;
import br.com.melbenix.gace.client.GaceClient;
import br.com.melbenix.gace.client.entity.UserInfo;
import br.com.melbenix.gace.client.entity.ValidateUserApiTokenResult;
import br.com.melbenix.gace.client.shiro.GacePrincipal;
import br.com.melbenix.multiclient.GtiUserData;

import com.obadaro.jinah.common.util.Strings;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementacao de autenticacao e autorizacao por um Servlet Filter para
 * distribuicao para os clientes Gace.
 *
 */
public class ChaveApiUsuarioFilter implements Filter {

    private static final Logger LOG = Logger.getLogger(ChaveApiUsuarioFilter.class.getName());

    private static final String P_TOKEN = "_tk";

    @Override
    public void init(FilterConfig cfg) throws ServletException {

    }

    @Override
    public void destroy() {

    }

    /**
     * Authenticates each request by the token in the _tk parameter. Any exception is answered with
     * 500, and the user context is cleared on every path.
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {

        String url = null;
        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse resp = (HttpServletResponse) response;

        try {

            // Validar parametros de entrada
            String token = req.getParameter(P_TOKEN);
            // A missing or blank token gets 400 before the GACE service is called.
            if (Strings.isBlank(token)) {
                sendError(req, resp, HttpServletResponse.SC_BAD_REQUEST, "API token?");
                return;
            }

            // Normalizar a URL (desconsiderar o parametro usado para o token)
            // Every parameter is followed by "&", so the token goes out with its own separator.
            String qs = req.getQueryString() == null ? "" : (req.getQueryString() + "&").replace(P_TOKEN + "=" + token + "&", "").replace("&&", "&");
            StringBuilder sb = new StringBuilder(req.getRequestURI()).append("?").append(qs);
            // The last character is always a separator. "/x?a=1&" becomes "/x?a=1", and "/x?" (only
            // the token was sent, or it came in the body) becomes "/x".
            url = sb.substring(0, sb.length() - 1); // remover o ultimo caractere da URL

            // Tentar consumir servico Gace para autenticacao pelo token
            GaceClient gace = Gace.client();
            // The token is validated against this normalized URL together with the remote host and
            // remote user.
            ValidateUserApiTokenResult result = gace.validateUserApiToken(token, url, req.getRemoteHost(),
                    req.getRemoteUser());

            // An invalid token gets the same 400 as a missing one, and the chain is never called.
            if (!result.isValid()) {
                sendError(req, resp, HttpServletResponse.SC_BAD_REQUEST, "Invalid Token");
                return;
            }

            // Criar o contexto do usuario
            UserContext.setup(criarGtiUserData(result));

            // Tudo estando certo continuar o processamento da requisicao
            chain.doFilter(request, response);

        } catch (Exception e) {
            // url is still null here if the failure came before normalization.
            LOG.log(Level.SEVERE, String.format("Erro executando requisi\u00e7\u00e3o API. URL: %s", url), e);
            sendError(req, resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal server error.");

        } finally {
            // Clearing here keeps a pooled thread from carrying this user into the next request.
            UserContext.clear();
        }
    }

    private void sendError(HttpServletRequest req, HttpServletResponse resp, int status, String msg) throws IOException {
        // reset() drops buffered headers and body, and throws IllegalStateException if the
        // response is already committed.
        resp.reset();

        resp.setStatus(status);

        // With a null message, only the status is sent.
        if (msg != null) {
            resp.getWriter().write(msg);
            resp.getWriter().flush();
        }
    }

    private GtiUserData criarGtiUserData(ValidateUserApiTokenResult result) {
        // The user key becomes the username and the eco key becomes the multiclient id.
        return new GtiUserData(new GacePrincipal(result.getUserId().getUserkey(), result.getUserId().getEcokey(), toGaceUserInfo(result.getUserInfo())));

    }

    private GacePrincipal.UserInfo toGaceUserInfo(UserInfo userInfo) {
        return new GacePrincipal.UserInfo(userInfo.getLogin(), userInfo.getName(), userInfo.getEmail());
    }

}
