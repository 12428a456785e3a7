/*
 * Tests security pieces without starting a server: the parsing of per-method permission entries,
 * and ShiroBundle rejecting a configuration that has no preferencias_shiro.
 */
package ec.gob.senescyt.sniese.commons.security;

import ec.gob.senescyt.sniese.commons.configurations.ConfiguracionSnieseBase;
import ec.gob.senescyt.sniese.commons.security.exceptions.ConfigurationNoEncontrada;
import ec.gob.senescyt.sniese.commons.security.shiro.ShiroBundle;

import io.dropwizard.jackson.Jackson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SeguridadTest {

    @Test
    public void daACadaMetodoElPermisoQueLeAsignaShiroIni() {
        InformacionAcceso informacionAcceso = new InformacionAccesoParser().analizar(new String[]{"GET:*", "POST:crearProvincia"});

        assertEquals("*", informacionAcceso.obtenerPermisosParaMetodo("GET"));
        assertEquals("crearProvincia", informacionAcceso.obtenerPermisosParaMetodo("POST"));
        // DELETE has no entry, so its lookup gives null.
        assertNull(informacionAcceso.obtenerPermisosParaMetodo("DELETE"));
    }

    @Test(expected = ConfigurationNoEncontrada.class)
    public void shiroBundleRechazaUnaConfiguracionSinPreferenciasShiro() throws Exception {
        // configuracion_segura is present but empty, so getConfiguracionSegura is not null while
        // getPreferenciasShiro is.
        ConfiguracionSnieseBase configuracion = Jackson.newObjectMapper()
                .readValue("{\"configuracion_segura\": {}}", ConfiguracionSnieseBase.class);

        // The environment passed in is null, so the bundle must throw before it uses the
        // environment.
        new ShiroBundle<>().run(configuracion, null);
    }
}
