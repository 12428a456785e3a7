/*
 * Sample Dropwizard service. initialize adds the Hibernate bundle, ShiroBundle and
 * AuditoriaBundle, and run registers ProvinciaResource backed by a ProvinciaDAO that uses the
 * bundle's SessionFactory.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import ec.gob.senescyt.sniese.commons.bundles.audit.AuditoriaBundle;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;
import ec.gob.senescyt.sniese.commons.security.shiro.ShiroBundle;

import io.dropwizard.Application;
import io.dropwizard.db.DataSourceFactory;
import io.dropwizard.hibernate.HibernateBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

/**
 * Servicio de ejemplo: usa la biblioteca como lo hace un servicio que la llama.
 */
public class AplicacionEjemplo extends Application<ConfiguracionEjemplo> {
    /**
     * This is a field because its SessionFactory exists only after Dropwizard runs the bundle,
     * which happens before run() is called. Provincia is the only mapped entity, and the database
     * settings come from ConfiguracionEjemplo.
     */
    private final HibernateBundle<ConfiguracionEjemplo> hibernate = new HibernateBundle<ConfiguracionEjemplo>(Provincia.class) {
        @Override
        public DataSourceFactory getDataSourceFactory(ConfiguracionEjemplo configuracion) {
            return configuracion.getDatabase();
        }
    };

    public static void main(String[] args) throws Exception {
        new AplicacionEjemplo().run(args);
    }

    @Override
    public void initialize(Bootstrap<ConfiguracionEjemplo> bootstrap) {
        bootstrap.addBundle(hibernate);
        bootstrap.addBundle(new ShiroBundle<ConfiguracionEjemplo>());
        bootstrap.addBundle(new AuditoriaBundle<ConfiguracionEjemplo>(new PrincipalProviderImpl()));
    }

    @Override
    public void run(ConfiguracionEjemplo configuracion, Environment ambiente) {
        // The DAO is built here and not in initialize, because the session factory is not ready
        // yet when initialize runs.
        ambiente.jersey().register(new ProvinciaResource(new ProvinciaDAO(hibernate.getSessionFactory())));
    }
}
