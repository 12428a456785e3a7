/*
 * Reads geographic data from a remote service through the inherited get helper and returns the
 * response bodies as raw JSON trees.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class ServicioGeograficoCliente extends AbstractServicioCliente implements ServicioCliente {

    private static final String URL_PARA_OBTENER_PAIS = "paises/";
    private static final String URL_PARA_OBTENER_CANTONES = "cantones";

    public ServicioGeograficoCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
        super(factory, principalProvider);
    }

    public JsonNode obtenerPaisConId(String idPais) {
        // The id is appended after the slash, so idPais 42 requests paises/42; the second argument
        // is always passed as null.
        return get(URL_PARA_OBTENER_PAIS +idPais, null).getEntity(JsonNode.class);
    }

    public JsonNode obtenerCantones() {
        return get(URL_PARA_OBTENER_CANTONES,null).getEntity(JsonNode.class);
    }
}
