/*
 * Reads audit fields from a Jersey request context and the current user. Each getter queries the
 * context when it is called, so the values reflect the state at write time, after the resource
 * method has run.
 */
package ec.gob.senescyt.sniese.commons.bundles.audit;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.jersey.api.core.HttpContext;

import ec.gob.senescyt.sniese.commons.security.Usuario;

import io.dropwizard.jackson.Jackson;

import org.joda.time.DateTime;

public class ModeloAuditable {
    private final HttpContext context;
    private final Usuario usuarioAutenticado;
    /**
     * One shared Dropwizard-configured mapper serializes the response entities for every instance.
     */
    private static final ObjectMapper MAPPER = Jackson.newObjectMapper();

    public ModeloAuditable(HttpContext context, Usuario usuarioAutenticado) {
        this.context = context;
        this.usuarioAutenticado = usuarioAutenticado;
    }

    public String getNombreUsuario() {
        // A request without an authenticated user is recorded under a fixed anonymous name.
        if (usuarioAutenticado == null) {
            return "USUARIO_ANONIMO";
        }
        return usuarioAutenticado.getNombreUsuario();
    }

    public String getDireccionRemota() {
        return context.getRequest().getRequestHeaders().getFirst("X-Remote-Addr");
    }

    public String getEntidad() {
        try {
            // A null response entity becomes the text null; if serialization fails, the request
            // body read as a string is logged instead.
            return MAPPER.writeValueAsString(context.getResponse().getEntity());
        } catch (JsonProcessingException e) {
            return context.getRequest().getEntity(String.class);
        }
    }

    public DateTime getFecha() {
        // Takes the clock at the moment of the call, so it gives the write time rather than the
        // arrival time.
        return DateTime.now();
    }

    public String getRuta() {
        return context.getRequest().getPath();
    }

    public int getCodigoRespuesta() {
        return context.getResponse().getStatus();
    }

    public String getVerboMetodo() {
        return context.getRequest().getMethod();
    }

    public boolean esAuditable() {
        int estado = getCodigoRespuesta();
        // Only 2xx statuses pass: 201 or 204 are audited, while 304 or 400 are not.
        return 199 < estado && estado < 300;
    }
}
