/*
 * Immutable holder of a user name and credential; neither value is checked, so either may be null.
 */
package ec.gob.senescyt.sniese.commons.security;

public class UsuarioAutenticado implements Usuario {
    private final String nombreUsuario;
    private final String credencial;

    public UsuarioAutenticado(String nombreUsuario, String credencial) {
        this.nombreUsuario = nombreUsuario;
        this.credencial = credencial;
    }

    @Override
    public String getNombreUsuario() {
        return nombreUsuario;
    }

    @Override
    public String getCredencial() {
        return credencial;
    }
}
