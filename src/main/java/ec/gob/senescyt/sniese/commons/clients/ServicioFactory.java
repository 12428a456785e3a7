/*
 * Holds one shared Jersey Client and a map from client class to base URL, which
 * AbstractServicioCliente reads in its constructor.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.Client;

import java.util.Map;

public class ServicioFactory {
    private final Client cliente;
    private final Map<Class<? extends AbstractServicioCliente>, String> urlsBase;

    public ServicioFactory(Client cliente, Map<Class<? extends AbstractServicioCliente>, String> urlsBase) {
        this.cliente = cliente;
        this.urlsBase = urlsBase;
    }

    public Client getCliente() {
        return cliente;
    }

    public String obtenerUrlBase(Class<? extends AbstractServicioCliente> servicio) {
        // A class with no entry in the map gives null.
        return urlsBase.get(servicio);
    }
}
