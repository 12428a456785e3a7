/*
 * Maps HTTP method names to permission strings; a method with no entry gives null.
 */
package ec.gob.senescyt.sniese.commons.security;

import java.util.Map;

public class InformacionAcceso {
    private final Map<String, String> permisosPorMetodo;

    public InformacionAcceso(Map<String, String> permisosPorMetodo) {
        this.permisosPorMetodo = permisosPorMetodo;
    }

    public String obtenerPermisosParaMetodo(String metodo) {
        return permisosPorMetodo.get(metodo);
    }
}
