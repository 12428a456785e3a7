/*
 * Queries the user service with the inherited get helper for the logged-in user's data and their
 * permission names.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import java.util.ArrayList;
import java.util.List;

public class ServicioUsuarioCliente extends AbstractServicioCliente {

    private static final String URL_POR_TOKEN = "usuario/porToken";
    public static final String URL_PERMISOS_POR_TOKEN = "permisos/porToken";

    public ServicioUsuarioCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
        super(factory, principalProvider);
    }

    public JsonNode obternerInformacionDeUsuarioLogueado() {
        return get(URL_POR_TOKEN,null).getEntity(JsonNode.class);
    }

    public List<String> obtenerRolesPorToken() {
        // Expects an object whose elementos array holds items with a nombrePermiso field. Names
        // are kept in response order, duplicates included. A body without elementos makes the loop
        // throw NullPointerException.
        JsonNode permisos = get(URL_PERMISOS_POR_TOKEN,null).getEntity(JsonNode.class);
        List<String> resultado = new ArrayList<>();
        for (JsonNode permiso : permisos.get("elementos")) {
            resultado.add(permiso.get("nombrePermiso").asText());
        }
        return resultado;
    }

}
