/*
 * Single-method callback that makes a login attempt or throws AuthenticationException.
 */
package ec.gob.senescyt.sniese.commons.filters.comandos;

import org.apache.shiro.authc.AuthenticationException;

public interface AutenticacionCommand {
    void ejecutar() throws AuthenticationException;
}
