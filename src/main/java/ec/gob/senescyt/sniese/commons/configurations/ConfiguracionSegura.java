/*
 * Groups two configuration sections, configuracion_auditoria and preferencias_shiro. Jackson fills
 * the fields directly, and a getter returns null when its key is missing from the file.
 */
package ec.gob.senescyt.sniese.commons.configurations;

import com.fasterxml.jackson.annotation.JsonProperty;

import ec.gob.senescyt.sniese.commons.security.shiro.PreferenciasShiro;

public class ConfiguracionSegura {
    @JsonProperty(value = "configuracion_auditoria")
    private ConfiguracionAuditoria configuracionAuditoria;
    @JsonProperty(value = "preferencias_shiro")
    private PreferenciasShiro preferenciasShiro;

    public ConfiguracionAuditoria getConfiguracionAuditoria() {
        return configuracionAuditoria;
    }

    public PreferenciasShiro getPreferenciasShiro() {
        return preferenciasShiro;
    }
}
