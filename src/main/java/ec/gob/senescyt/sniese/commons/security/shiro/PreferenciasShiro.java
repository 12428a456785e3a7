/*
 * Holds the Shiro settings read from configuration: which URL pattern the Shiro filter guards and
 * whether a Jetty session handler is installed.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.dropwizard.Configuration;

public class PreferenciasShiro extends Configuration {
    /**
     * Every path is guarded unless secured_url_pattern is set.
     */
    protected static final String PATRON_URL_POR_DEFECTO = "/*";
    @JsonProperty(value = "secured_url_pattern")
    private String securedUrlPattern = PATRON_URL_POR_DEFECTO;
    @JsonProperty(value = "dropwizard_session_handler")
    private boolean dropwizardSessionHandler = true;

    public String getSecuredUrlPattern() {
        return securedUrlPattern;
    }

    /**
     * Hides the getter from Jackson so that only the snake_case key maps the flag.
     */
    @JsonIgnore
    public boolean isDropwizardSessionHandlerEnabled() {
        return dropwizardSessionHandler;
    }
}
