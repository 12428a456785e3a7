/*
 * Wraps a Jersey dispatcher so that each request is audited after its resource method has run, but
 * only responses the model deems auditable reach the writer.
 */
package ec.gob.senescyt.sniese.commons.bundles.audit;

import com.sun.jersey.api.core.HttpContext;
import com.sun.jersey.spi.dispatch.RequestDispatcher;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class AuditoriaMethodDispatcher implements RequestDispatcher {
    private RequestDispatcher dispatcher;
    private AuditoriaWriter auditoriaWriter;
    private PrincipalProvider principalProvider;

    public AuditoriaMethodDispatcher(RequestDispatcher dispatcher, AuditoriaWriter auditoriaWriter, PrincipalProvider principalProvider) {
        this.dispatcher = dispatcher;
        this.auditoriaWriter = auditoriaWriter;
        this.principalProvider = principalProvider;
    }

    @Override
    public void dispatch(Object resource, HttpContext context) {
        // The resource runs first so that the response status and entity exist when the model
        // reads them; if it throws, nothing is written.
        dispatcher.dispatch(resource, context);
        ModeloAuditable modeloAuditable = new ModeloAuditable(context, principalProvider.obtenerUsuario());
        if (modeloAuditable.esAuditable()) {
            auditoriaWriter.escribir(modeloAuditable);
        }
    }
}
