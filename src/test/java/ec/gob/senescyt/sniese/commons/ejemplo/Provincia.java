/*
 * Hibernate entity for a province with a database-generated id and a name. Jackson reads and
 * writes both private fields through @JsonProperty.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import com.fasterxml.jackson.annotation.JsonProperty;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Provincia extends EntidadBase {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @JsonProperty
    private Long id;
    @JsonProperty
    private String nombre;
}
