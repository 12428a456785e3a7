/*
 * Decorates Jersey's resource method dispatch provider. When Jersey builds a dispatcher for a
 * resource method, POST, PUT and DELETE methods get an auditing wrapper around the inner
 * provider's dispatcher. Other verbs, such as GET, get the inner dispatcher unchanged. The choice
 * is made once per method, when the dispatcher is created, not per request.
 */
package ec.gob.senescyt.sniese.commons.bundles.audit;

import com.sun.jersey.api.model.AbstractResourceMethod;
import com.sun.jersey.spi.container.ResourceMethodDispatchProvider;
import com.sun.jersey.spi.dispatch.RequestDispatcher;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import java.util.Arrays;
import java.util.List;

public class ProveedorAuditoria implements ResourceMethodDispatchProvider {
    /**
     * Matching against the method's HTTP verb is exact and case-sensitive.
     */
    private static final List<String> METODOS_AUDITABLE = Arrays.asList("POST", "PUT", "DELETE");
    private ResourceMethodDispatchProvider provider;
    private PrincipalProvider principalProvider;
    private AuditoriaWriter auditoriaWriter;

    public ProveedorAuditoria(ResourceMethodDispatchProvider provider, PrincipalProvider principalProvider, AuditoriaWriter auditoriaWriter) {
        this.provider = provider;
        this.principalProvider = principalProvider;
        this.auditoriaWriter = auditoriaWriter;
    }

    @Override
    public RequestDispatcher create(AbstractResourceMethod abstractResourceMethod) {
        // The inner provider still builds the real dispatcher; auditing only wraps it.
        RequestDispatcher requestDispatcher = provider.create(abstractResourceMethod);
        if (metodoAuditable(abstractResourceMethod.getHttpMethod())) {
            return new AuditoriaMethodDispatcher(requestDispatcher, auditoriaWriter, principalProvider);
        }
        return requestDispatcher;
    }

    private boolean metodoAuditable(String metodo) {
        return METODOS_AUDITABLE.contains(metodo);
    }
}
