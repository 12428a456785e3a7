/*
 * Installs Shiro into a Dropwizard application at run time. It requires the Shiro preferences in
 * the secure configuration, registers Shiro's environment listener and maps the Shiro filter onto
 * the configured URL pattern. It can also give the application a Jetty session handler.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import ec.gob.senescyt.sniese.commons.configurations.ConfiguracionSnieseBase;
import ec.gob.senescyt.sniese.commons.security.exceptions.ConfigurationNoEncontrada;

import io.dropwizard.ConfiguredBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.apache.shiro.web.env.EnvironmentLoaderListener;
import org.apache.shiro.web.servlet.ShiroFilter;
import org.eclipse.jetty.server.session.SessionHandler;

public class ShiroBundle<T extends ConfiguracionSnieseBase> implements ConfiguredBundle<T> {
    @Override
    public void run(T configuracion, Environment ambiente) throws ConfigurationNoEncontrada {
        if (configuracion.getConfiguracionSegura().getPreferenciasShiro() == null) {
            // Missing preferences stop startup here rather than letting the application run
            // without the filter.
            throw new ConfigurationNoEncontrada();
        }
        inicializarShiro(configuracion.getConfiguracionSegura().getPreferenciasShiro(), ambiente);
    }

    @Override
    public void initialize(Bootstrap bootstrap) {
    }

    private void inicializarShiro(PreferenciasShiro configuracion, Environment ambiente) {
        // The listener builds the Shiro web environment when the servlet context starts, and
        // ShiroFilter then uses that environment.
        ambiente.servlets().addServletListeners(new EnvironmentLoaderListener());
        String filterUrlPattern = configuracion.getSecuredUrlPattern();

        ambiente.servlets().addFilter("shiro-filter", new ShiroFilter())
                .addMappingForUrlPatterns(EnumSet.allOf(DispatcherType.class), true, filterUrlPattern);

        if(configuracion.isDropwizardSessionHandlerEnabled()) {
            // A new session handler is installed only when the preference enables it.
            ambiente.getApplicationContext().setSessionHandler(new SessionHandler());
        }
    }
}
