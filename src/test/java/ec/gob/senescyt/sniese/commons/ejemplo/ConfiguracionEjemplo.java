/*
 * Adds a database section to the base configuration. @Valid and @NotNull make Dropwizard validate
 * it at startup, and the default DataSourceFactory remains when the file has no database key.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import com.fasterxml.jackson.annotation.JsonProperty;

import ec.gob.senescyt.sniese.commons.configurations.ConfiguracionSnieseBase;

import io.dropwizard.db.DataSourceFactory;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class ConfiguracionEjemplo extends ConfiguracionSnieseBase {
    @Valid
    @NotNull
    @JsonProperty(value = "database")
    private DataSourceFactory database = new DataSourceFactory();

    public DataSourceFactory getDatabase() {
        return database;
    }
}
