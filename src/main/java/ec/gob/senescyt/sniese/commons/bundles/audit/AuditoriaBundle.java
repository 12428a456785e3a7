/*
 * Turns on auditing of write requests when the Dropwizard application runs. It loads the
 * configured writer class by name and registers an adapter built from it and the principal
 * provider in Jersey. It also adds a request filter for the remote address. Nothing is done in the
 * bootstrap phase.
 */
package ec.gob.senescyt.sniese.commons.bundles.audit;

import ec.gob.senescyt.sniese.commons.configurations.ConfiguracionSnieseBase;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import io.dropwizard.ConfiguredBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

public class AuditoriaBundle<T extends ConfiguracionSnieseBase> implements ConfiguredBundle<T> {
    private PrincipalProvider principalProvider;

    public AuditoriaBundle(PrincipalProvider principalProvider) {
        this.principalProvider = principalProvider;
    }

    @Override
    public void run(T configuration, Environment environment) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        Class<?> clazz = Class.forName(configuration.getConfiguracionSegura().getConfiguracionAuditoria().getWriterClass());
        // The class needs a public no-argument constructor. A class that does not implement
        // AuditoriaWriter fails here with ClassCastException, which stops startup.
        AuditoriaWriter auditoriaWriter = (AuditoriaWriter) clazz.newInstance();

        environment.jersey().register(new AuditoriaMethodDispatcherAdapter(principalProvider, auditoriaWriter));
        environment.jersey().getResourceConfig().getContainerRequestFilters().add(new DireccionRemotaFilter());
    }

    @Override
    public void initialize(Bootstrap<?> bootstrap) {
    }
}
