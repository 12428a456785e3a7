/*
 * Runs AplicacionEjemplo end to end over HTTP. DropwizardAppRule starts it once for the whole
 * class from ejemplo.yml, and ServidorSimulado answers on its fixed port with data from
 * stubs/datos.json. The tests cover missing and unknown tokens, per-method permissions, the audit
 * line written for a POST, and catalog reads. Because the application and its database live for
 * the whole class, provinces created in one test stay visible to later tests.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.net.httpserver.HttpServer;

import ec.gob.senescyt.sniese.commons.bundles.audit.LogAuditoriaWriter;

import io.dropwizard.testing.junit.ConfigOverride;
import io.dropwizard.testing.junit.DropwizardAppRule;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.slf4j.LoggerFactory;

import simulado.ServidorSimulado;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AplicacionEjemploTest {
    @ClassRule
    public static final DropwizardAppRule<ConfiguracionEjemplo> APLICACION = new DropwizardAppRule<>(AplicacionEjemplo.class,
            "src/test/resources/ejemplo.yml",
            ConfigOverride.config("server.applicationConnectors[0].port", "0"),
            ConfigOverride.config("server.adminConnectors[0].port", "0"));
    private static HttpServer servidorSimulado;
    private final Client cliente = Client.create();
    /**
     * JUnit creates a new instance for each test, so each test gets a new, empty appender. Earlier
     * appenders stay attached to the logger but are never read again.
     */
    private final ListAppender<ILoggingEvent> auditoria = new ListAppender<>();

    @BeforeClass
    public static void iniciarServidorSimulado() throws Exception {
        servidorSimulado = ServidorSimulado.iniciar("stubs/datos.json");
    }

    @AfterClass
    public static void detenerServidorSimulado() {
        servidorSimulado.stop(0);
    }

    @Before
    public void escucharAuditoria() {
        // A logback appender drops events until it has been started.
        auditoria.start();
        ((Logger) LoggerFactory.getLogger(LogAuditoriaWriter.class)).addAppender(auditoria);
    }

    private WebResource.Builder provincias(String ruta, String token) {
        WebResource.Builder recurso = cliente.resource("http://127.0.0.1:" + APLICACION.getLocalPort() + "/provincias" + ruta)
                .type(MediaType.APPLICATION_JSON);
        // A null token leaves out the Authorization header entirely, which the 401 checks rely on.
        return token == null ? recurso : recurso.header(HttpHeaders.AUTHORIZATION, token);
    }

    private JsonNode crear(String nombre, String token) {
        // The body is built by concatenating strings, so nombre must not contain quotes or
        // backslashes.
        ClientResponse respuesta = provincias("", token).post(ClientResponse.class, "{\"nombre\":\"" + nombre + "\"}");
        assertEquals(201, respuesta.getStatus());
        return respuesta.getEntity(JsonNode.class);
    }

    @Test
    public void autenticaConElTokenQueConoceElServidorDeInicioDeSesion() {
        ClientResponse sinToken = provincias("", null).get(ClientResponse.class);
        assertEquals(401, sinToken.getStatus());
        // A missing token and an unknown token both give the same 401 text.
        assertEquals("Credenciales incorrectas", sinToken.getEntity(String.class));

        ClientResponse tokenDesconocido = provincias("", "token-falso").get(ClientResponse.class);
        assertEquals(401, tokenDesconocido.getStatus());
        assertEquals("Credenciales incorrectas", tokenDesconocido.getEntity(String.class));

        assertEquals(200, provincias("", "token-lector").get(ClientResponse.class).getStatus());
        // OPTIONS is answered without any token, unlike GET.
        assertEquals(204, provincias("", null).options(ClientResponse.class).getStatus());
    }

    @Test
    public void creaSoloConElPermisoDelMetodoYAuditaLaCreacion() {
        ClientResponse sinPermiso = provincias("", "token-lector").post(ClientResponse.class, "{\"nombre\":\"Loja\"}");
        assertEquals(401, sinPermiso.getStatus());
        // A token that authenticates but lacks the POST permission gets a different 401 message.
        assertEquals("Permisos insuficientes", sinPermiso.getEntity(String.class));
        provincias("", "token-admin").get(ClientResponse.class);
        // Neither the rejected POST nor an admin GET leaves an audit line.
        assertTrue(auditoria.list.isEmpty());

        JsonNode creada = crear("Pichincha", "token-admin");

        assertEquals("Pichincha", creada.get("nombre").asText());
        assertEquals(1, auditoria.list.size());
        String linea = auditoria.list.get(0).getFormattedMessage();
        // The expected line holds the client address, the user name behind token-admin, and an
        // opening bracket.
        assertThat(linea, containsString("[AUDITORIA] - 127.0.0.1 - admin - ["));
        // The line should end with the method, the path without a leading slash, the status, and
        // the body as JsonNode.toString prints it.
        assertThat(linea, containsString("\"POST provincias\" 201 " + creada));
    }

    @Test
    public void sirveElCatalogoCompletoYPorId() {
        JsonNode azuay = crear("Azuay", "token-admin");
        JsonNode manabi = crear("Manabi", "token-admin");

        JsonNode lista = provincias("", "token-lector").get(JsonNode.class);
        // hasItems rather than an exact match, because provinces from other tests are also in the
        // list.
        assertThat(lista.get("elementos").findValuesAsText("nombre"), hasItems("Azuay", "Manabi"));
        // manabi.get("id") appends the id's numeric text, so a province with id 2 is read from
        // /provincias/2 and must equal what the POST returned.
        assertEquals(manabi, provincias("/" + manabi.get("id"), "token-lector").get(JsonNode.class));
        // An id with no row answers 404.
        assertEquals(404, provincias("/999", "token-lector").get(ClientResponse.class).getStatus());
    }
}
