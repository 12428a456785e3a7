/*
 * Turns a raw token into a deferred Shiro login, which runs only when ejecutar is called.
 */
package ec.gob.senescyt.sniese.commons.filters.comandos;

import ec.gob.senescyt.sniese.commons.security.exceptions.LoginIncorrectoException;
import ec.gob.senescyt.sniese.commons.security.shiro.BearerToken;

import org.apache.shiro.SecurityUtils;

public class AutenticacionCommandFactory {

    public AutenticacionCommand crearComando(final String token) {
        // A null token never reaches Shiro: its command always throws LoginIncorrectoException.
        if (token == null) {
            return () -> {
                throw new LoginIncorrectoException();
            };
        }
        // The subject is looked up when the command runs, so it logs in whichever subject is bound
        // to that thread at that moment.
        return () -> SecurityUtils.getSubject().login(new BearerToken(token));
    }
}
