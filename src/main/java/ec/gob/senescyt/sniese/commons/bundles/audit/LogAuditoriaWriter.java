/*
 * Writes each audit record as one INFO line through SLF4J.
 */
package ec.gob.senescyt.sniese.commons.bundles.audit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogAuditoriaWriter implements AuditoriaWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogAuditoriaWriter.class);
    /**
     * Fields in order are remote address, user, timestamp in brackets, quoted verb and path,
     * status and serialized entity, for example [AUDITORIA] - <direccion> - USUARIO_ANONIMO -
     * [<fecha>] - "DELETE <ruta>" 204 null.
     */
    public static final String FORMATO_AUDITORIA = "[AUDITORIA] - %s - %s - [%s] - \"%s %s\" %s %s";

    @Override
    public void escribir(ModeloAuditable modeloAuditable) {
        String mensaje = String.format(FORMATO_AUDITORIA,
                modeloAuditable.getDireccionRemota(), modeloAuditable.getNombreUsuario(),
                modeloAuditable.getFecha(), modeloAuditable.getVerboMetodo(),
                modeloAuditable.getRuta(), modeloAuditable.getCodigoRespuesta(),
                modeloAuditable.getEntidad());
        LOGGER.info(mensaje);
    }
}
