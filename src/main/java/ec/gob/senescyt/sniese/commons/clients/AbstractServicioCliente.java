/*
 * Base class for HTTP clients of other services. Each subclass gets a WebResource rooted at the
 * base URL that ServicioFactory maps to its concrete class, and get() sends JSON GET requests that
 * carry the current user's credential as the Authorization header.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

public abstract class AbstractServicioCliente {
    private final WebResource recursoBase;
    private final PrincipalProvider principalProvider;

    public AbstractServicioCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
        // getClass() is the runtime subclass, so the factory's map needs an entry keyed by that
        // exact class.
        this.recursoBase = factory.getCliente().resource(factory.obtenerUrlBase(getClass()));
        this.principalProvider = principalProvider;
    }

    protected ClientResponse get(String ruta, MultivaluedMap<String, String> parametros) {
        WebResource recurso = recursoBase.path(ruta);
        // A null parameter map sends the path with no query string.
        if (parametros != null) {
            recurso = recurso.queryParams(parametros);
        }
        return recurso.accept(MediaType.APPLICATION_JSON)
                .header(HttpHeaders.AUTHORIZATION, principalProvider.obtenerUsuario().getCredencial())
                .get(ClientResponse.class);
    }
}
