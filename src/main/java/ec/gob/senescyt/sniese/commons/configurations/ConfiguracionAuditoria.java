/*
 * Holds the writer_class configuration key, which Jackson sets on the field because there is no
 * setter.
 */
package ec.gob.senescyt.sniese.commons.configurations;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ConfiguracionAuditoria {
    @JsonProperty(value = "writer_class")
    private String writerClass;

    public String getWriterClass() {
        return writerClass;
    }
}
