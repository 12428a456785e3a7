/*
 * Parses method:permission entries into an InformacionAcceso; a null argument gives an empty map.
 */
package ec.gob.senescyt.sniese.commons.security;

import java.util.HashMap;
import java.util.Map;

public class InformacionAccesoParser {
    private static final String SEPARADOR = ":";

    public InformacionAcceso analizar(Object mappedValue) {
        Map<String, String> permisosPorMetodo = new HashMap<>();
        if (mappedValue != null) {
            for (String metodoYPermiso : (String[]) mappedValue) {
                // The limit of 2 splits at the first colon only, so POST:a:b maps POST to a:b.
                String[] partes = metodoYPermiso.split(SEPARADOR, 2);
                // A repeated method keeps its last entry.
                permisosPorMetodo.put(partes[0], partes[1]);
            }
        }
        return new InformacionAcceso(permisosPorMetodo);
    }
}
