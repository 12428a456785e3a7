/*
 * Gives the current user, either as a Usuario or as Shiro's Subject.
 */
package ec.gob.senescyt.sniese.commons.security;

import org.apache.shiro.subject.Subject;

public interface PrincipalProvider {
    Usuario obtenerUsuario();

    Subject obtenerUsuarioAutenticado();
}
