/*
 * Plugs auditing into Jersey 1 resource-method dispatch: Jersey passes adapt its
 * ResourceMethodDispatchProvider and then uses the ProveedorAuditoria that adapt returns in its
 * place, built from that provider plus the PrincipalProvider and AuditoriaWriter given to the
 * constructor.
 */
package ec.gob.senescyt.sniese.commons.bundles.audit;

import com.sun.jersey.spi.container.ResourceMethodDispatchAdapter;
import com.sun.jersey.spi.container.ResourceMethodDispatchProvider;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import javax.ws.rs.ext.Provider;

@Provider
public class AuditoriaMethodDispatcherAdapter implements ResourceMethodDispatchAdapter {
    private PrincipalProvider principalProvider;
    private AuditoriaWriter auditoriaWriter;

    public AuditoriaMethodDispatcherAdapter(PrincipalProvider principalProvider, AuditoriaWriter auditoriaWriter) {
        this.principalProvider = principalProvider;
        this.auditoriaWriter = auditoriaWriter;
    }

    /**
     * Each call makes a new ProveedorAuditoria, but all of them share this adapter's two
     * collaborators.
     */
    @Override
    public ResourceMethodDispatchProvider adapt(ResourceMethodDispatchProvider provider) {
        return new ProveedorAuditoria(provider, principalProvider, auditoriaWriter);
    }
}
