/*
 * Reads the user from Shiro's SecurityUtils, which finds the Subject bound to the calling thread.
 */
package ec.gob.senescyt.sniese.commons.security;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;

public class PrincipalProviderImpl implements PrincipalProvider {

    @Override
    public Usuario obtenerUsuario() {
        // The principal is null before login, so this then returns null.
        return (Usuario) obtenerUsuarioAutenticado().getPrincipal();
    }

    @Override
    public Subject obtenerUsuarioAutenticado() {
        return SecurityUtils.getSubject();
    }
}
