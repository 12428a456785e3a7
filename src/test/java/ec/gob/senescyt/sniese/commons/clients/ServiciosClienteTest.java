/*
 * Checks that the service clients forward the logged-in user's token. Before each test it starts
 * ServidorSimulado from stubs/datos.json, binds a Shiro security manager with a SeguridadRealm
 * pointed at that server to the test thread, logs in with token-admin, and points both client
 * classes at the same local URL. The values asserted depend on that data file.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.Client;
import com.sun.net.httpserver.HttpServer;

import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommandFactory;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;
import ec.gob.senescyt.sniese.commons.security.shiro.SeguridadRealm;

import java.util.HashMap;
import java.util.Map;

import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.util.ThreadContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import simulado.ServidorSimulado;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class ServiciosClienteTest {
    /**
     * Every service shares one fixed local port, so only one such server can run at a time.
     */
    private static final String URL_SERVIDOR_SIMULADO = "http://127.0.0.1:" + ServidorSimulado.PUERTO + "/";
    private HttpServer servidorSimulado;
    private ServicioFactory factory;

    @Before
    public void iniciarSesion() throws Exception {
        servidorSimulado = ServidorSimulado.iniciar("stubs/datos.json");
        SeguridadRealm realm = new SeguridadRealm();
        realm.setUrlBaseAutenticacion(URL_SERVIDOR_SIMULADO);
        // ThreadContext.bind attaches the manager to this thread only, so the clients have to be
        // called from the test thread.
        ThreadContext.bind(new DefaultSecurityManager(realm));
        // The login must happen before any client call, because get() reads the credential on
        // every request.
        new AutenticacionCommandFactory().crearComando("token-admin").ejecutar();

        Map<Class<? extends AbstractServicioCliente>, String> urlsBase = new HashMap<>();
        urlsBase.put(ServicioGeograficoCliente.class, URL_SERVIDOR_SIMULADO);
        urlsBase.put(ServicioUsuarioCliente.class, URL_SERVIDOR_SIMULADO);
        factory = new ServicioFactory(Client.create(), urlsBase);
    }

    @After
    public void cerrarSesion() {
        // Unbinding keeps this thread's subject from carrying over into the next test.
        ThreadContext.remove();
        // With a delay of 0 the server closes at once, which frees the fixed port for the next
        // @Before.
        servidorSimulado.stop(0);
    }

    @Test
    public void consultaElServicioGeograficoConElTokenDelUsuario() {
        ServicioGeograficoCliente cliente = new ServicioGeograficoCliente(factory, new PrincipalProviderImpl());

        assertEquals("Ecuador", cliente.obtenerPaisConId("1").get("nombre").asText());
        assertEquals("Quito", cliente.obtenerCantones().get("elementos").get(0).get("nombre").asText());
    }

    @Test
    public void consultaElServicioDeUsuariosConElTokenDelUsuario() {
        ServicioUsuarioCliente cliente = new ServicioUsuarioCliente(factory, new PrincipalProviderImpl());

        assertEquals("admin", cliente.obternerInformacionDeUsuarioLogueado().get("nombreUsuario").asText());
        // The roles are expected as a plain list of permission names.
        assertEquals(asList("crearProvincia"), cliente.obtenerRolesPorToken());
    }
}
