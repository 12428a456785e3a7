/*
 * A user's name and the credential that gets forwarded to other services.
 */
package ec.gob.senescyt.sniese.commons.security;

public interface Usuario {
    String getNombreUsuario();

    String getCredencial();
}
