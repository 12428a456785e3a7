/*
 * Wraps a list so it serializes as a JSON object with an elementos array.
 */
package ec.gob.senescyt.sniese.commons.core;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Lista<T> {
    @JsonProperty
    private final List<T> elementos;

    public Lista(List<T> elementos) {
        this.elementos = elementos;
    }
}
