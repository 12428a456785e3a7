/*
 * Destination for audit records; the bundle instantiates implementations by class name.
 */
package ec.gob.senescyt.sniese.commons.bundles.audit;

public interface AuditoriaWriter {
    void escribir(ModeloAuditable modeloAuditable);
}
