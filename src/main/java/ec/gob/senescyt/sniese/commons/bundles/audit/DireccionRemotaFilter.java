/*
 * Copies the client IP address seen by the servlet container into the X-Remote-Addr header of each
 * Jersey request that passes through this filter.
 */
package ec.gob.senescyt.sniese.commons.bundles.audit;

import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

public class DireccionRemotaFilter implements ContainerRequestFilter {
    @Context
    private HttpServletRequest solicitud;

    @Override
    public ContainerRequest filter(ContainerRequest request) {
        // putSingle replaces any value the client itself sent for that header.
        request.getRequestHeaders().putSingle("X-Remote-Addr", solicitud.getRemoteAddr());
        return request;
    }
}
