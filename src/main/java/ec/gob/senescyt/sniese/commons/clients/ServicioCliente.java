/*
 * Declares an empty interface with no methods.
 */
package ec.gob.senescyt.sniese.commons.clients;

public interface ServicioCliente {
}
