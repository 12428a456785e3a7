/*
 * Extends Dropwizard's Configuration with a configuracion_segura section, so subclasses get both
 * the standard server settings and that section.
 */
package ec.gob.senescyt.sniese.commons.configurations;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.dropwizard.Configuration;

public class ConfiguracionSnieseBase extends Configuration {
    @JsonProperty(value = "configuracion_segura")
    private ConfiguracionSegura configuracionSegura;

    public ConfiguracionSegura getConfiguracionSegura() {
        return configuracionSegura;
    }
}
