/*
 * Hooks GACE setup into Shiro's web startup by extending its EnvironmentLoaderListener. The Shiro
 * environment is built first and GaceConfig is applied afterwards.
 */
package br.com.melbenix.gace.client.web.env;

import br.com.melbenix.gace.client.GaceConfig;

import java.util.logging.Logger;

import javax.servlet.ServletContext;

import org.apache.shiro.web.env.EnvironmentLoaderListener;
import org.apache.shiro.web.env.WebEnvironment;

public class GaceEnvironmentLoaderListener extends EnvironmentLoaderListener {

    private static final Logger log = Logger.getLogger(GaceEnvironmentLoaderListener.class.getName());


    @Override
    public WebEnvironment initEnvironment(ServletContext servletContext) throws IllegalStateException {
        log.info("#------------- GACE - EnvironmentLoader --------------#");
        // If building the Shiro environment throws, initGace is never reached.
        WebEnvironment env = super.initEnvironment(servletContext);
        initGace();

        return env;
    }

    /**
     * Protected so a subclass can replace the GACE setup step without touching the Shiro startup.
     */
    protected void initGace() {
        new GaceConfig().config();
    }
}
