/*
 * Runs the web pieces in embedded Jetty, with EuServlet printing the current user. The single test
 * first calls while no GACE server listens and expects 500 with NOT_REGISTERED. It then starts a
 * GaceServerStandIn on the reserved port, logs in through a form, and drives API-token requests by
 * query string and by form body. It checks which URLs the server validated, that UserContext is
 * empty once the API filter has returned, and that a stopped server yields 500.
 */
package br.com.melbenix.gace.client.web;

import static org.junit.jupiter.api.Assertions.*;

import br.com.melbenix.fwk.common.IUserData;
import br.com.melbenix.fwk.common.UserContext;
import br.com.melbenix.gace.client.GaceConfig;
import br.com.melbenix.gace.client.shiro.GacePrincipal;
import br.com.melbenix.gace.client.web.env.GaceEnvironmentLoaderListener;
import br.com.melbenix.gace.client.web.servlet.ChaveApiUsuarioFilter;
import br.com.melbenix.gace.client.web.servlet.GaceFilter;
import br.com.melbenix.stubs.gace.GaceServerStandIn;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.EnumSet;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.SessionTrackingMode;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.Test;

/**
 * The listener, GaceFilter on /* and ChaveApiUsuarioFilter on /api/* in Jetty, as a web.xml joins
 * them, with shiro.ini from the classpath.
 */
class WebTest {

	/** what UserContext holds once the request has passed ChaveApiUsuarioFilter */
	static final AtomicReference<Object> AFTER = new AtomicReference<>();

	/** shows the user of the request: USER_PRINCIPAL, or UserContext under /api */
	public static class EuServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			// Plain paths read USER_PRINCIPAL and /api paths read UserContext. Each branch needs
			// its source to be set, or it throws NullPointerException.
			GacePrincipal p = (GacePrincipal) req.getAttribute("USER_PRINCIPAL");
			IUserData u = UserContext.getUserData();
			resp.getWriter().print(req.getServletPath().startsWith("/api") ? u.getUsername() + " " + u.getGtiMCID()
					: p.getUserInfo().getLogin() + " " + p.getEcokey());
		}
	}

	public static class AfterFilter implements Filter {
		@Override
		public void init(FilterConfig cfg) {
		}

		@Override
		public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
				throws IOException, ServletException {
			// Reads UserContext only after the rest of the chain has returned. Since this filter
			// is added before ChaveApiUsuarioFilter on the same pattern, it wraps that filter.
			chain.doFilter(req, resp);
			AFTER.set(UserContext.getUserData());
		}

		@Override
		public void destroy() {
		}
	}

	@Test
	void filtersAndListenerInJetty() throws Exception {
		int gacePort;
		// Reserves a free port and releases it, so the GACE server can bind it later; until then
		// GACE is unreachable.
		try (ServerSocket s = new ServerSocket(0)) {
			gacePort = s.getLocalPort();
		}
		System.setProperty(GaceConfig.GACE_URL_PROP, "http://localhost:" + gacePort);
		// A global cookie manager that accepts all cookies lets HttpURLConnection resend the
		// session cookie on later requests.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

		Server jetty = new Server(0);
		ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
		// como <tracking-mode>COOKIE</tracking-mode> no web.xml: o Shiro recusa ;jsessionid na URL
		ctx.getSessionHandler().setSessionTrackingModes(EnumSet.of(SessionTrackingMode.COOKIE));
		ctx.addEventListener(new GaceEnvironmentLoaderListener());
		EnumSet<DispatcherType> types = EnumSet.of(DispatcherType.REQUEST);
		ctx.addFilter(GaceFilter.class, "/*", types);
		ctx.addFilter(AfterFilter.class, "/api/*", types);
		ctx.addFilter(ChaveApiUsuarioFilter.class, "/api/*", types);
		ctx.addServlet(EuServlet.class, "/eu");
		ctx.addServlet(EuServlet.class, "/api/eu");
		jetty.setHandler(ctx);
		jetty.start();
		String app = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
		try {
			HttpURLConnection down = open(app + "/eu");
			// No GACE server is listening yet, so the app is not registered and answers 500 with
			// X-GACE-STATUS set to NOT_REGISTERED.
			assertEquals(500, down.getResponseCode());
			assertEquals("NOT_REGISTERED", down.getHeaderField("X-GACE-STATUS"));

			GaceServerStandIn gace = new GaceServerStandIn(gacePort);
			HttpURLConnection login = open(app + "/login");
			login.setRequestMethod("POST");
			login.setDoOutput(true);
			try (OutputStream out = login.getOutputStream()) {
				out.write("username=admin&password=admin123".getBytes("UTF-8"));
			}
			// The body is EuServlet's output for a plain path, so the login request ended at a
			// page that holds the admin's principal.
			assertEquals("admin ECO-1", body(login, 200));

			// A missing _tk and an unknown token both get 400, each with its own text.
			assertEquals("API token?", body(open(app + "/api/eu"), 400));
			assertEquals("Invalid Token", body(open(app + "/api/eu?_tk=TK-NADA"), 400));
			assertEquals("U-MARIA ECO-2", body(open(app + "/api/eu?a=1&_tk=TK-MARIA"), 200));
			body(open(app + "/api/eu?_tk=TK-MARIA&a=1&b=2"), 200);
			// The validated URLs drop the _tk parameter and keep the others in their order,
			// wherever _tk stood in the query. The first request, which had no token, added no
			// entry.
			assertEquals("[/api/eu, /api/eu?a=1, /api/eu?a=1&b=2]", gace.validatedUrls().toString());
			// Sends the token in a form body; with doOutput set, HttpURLConnection sends a POST.
			HttpURLConnection form = open(app + "/api/eu");
			form.setDoOutput(true);
			try (OutputStream out = form.getOutputStream()) {
				out.write("_tk=TK-MARIA".getBytes("UTF-8"));
			}
			assertEquals("U-MARIA ECO-2", body(form, 200));
			// UserContext holds nothing once ChaveApiUsuarioFilter has returned.
			assertNull(AFTER.get());
			gace.stop();
			// With the GACE server stopped, token validation fails and the filter answers 500 with
			// a fixed text.
			assertEquals("Internal server error.", body(open(app + "/api/eu?_tk=TK-MARIA"), 500));
		} finally {
			jetty.stop();
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		return (HttpURLConnection) new URL(url).openConnection();
	}

	private static String body(HttpURLConnection con, int status) throws IOException {
		assertEquals(status, con.getResponseCode());
		// For statuses of 400 and above the body is in the error stream; \\A reads it whole, and
		// an empty body gives "".
		try (Scanner s = new Scanner(status < 400 ? con.getInputStream() : con.getErrorStream(), "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}
}
