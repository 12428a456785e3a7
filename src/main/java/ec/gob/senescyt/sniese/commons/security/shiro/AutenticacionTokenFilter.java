/*
 * Shiro authentication filter that decides, for each request, whether the caller holds a valid
 * token. Shiro calls isAccessAllowed first. OPTIONS requests pass untouched; for other requests
 * the Authorization header is handed to a command built by the factory. If the command throws
 * AuthenticationException, Shiro calls onAccessDenied, which ends the request with a 401 and a
 * plain-text message.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommand;
import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommandFactory;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.HttpHeaders;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.web.filter.authc.AuthenticationFilter;
import org.apache.shiro.web.util.WebUtils;

public class AutenticacionTokenFilter extends AuthenticationFilter {
    private final AutenticacionCommandFactory fabrica = new AutenticacionCommandFactory();
    private static final String CREDENCIALES_INCORRECTAS = "Credenciales incorrectas";
    private static final String METODO_OPTIONS = "OPTIONS";

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
        final HttpServletRequest solicitud = WebUtils.toHttp(request);
        final String metodo = solicitud.getMethod();
        // Preflight OPTIONS requests pass without any token check.
        if (metodo.equals(METODO_OPTIONS)) {
            return true;
        }
        // The header may be absent, so the factory can receive null.
        String token = solicitud.getHeader(HttpHeaders.AUTHORIZATION);
        AutenticacionCommand comandoAutenticacion = fabrica.crearComando(token);
        return ejecutarAutenticacion(comandoAutenticacion);
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws IOException {
        HttpServletResponse respuesta = (HttpServletResponse) response;
        // This response never reaches the application, so the CORS headers are set here to let a
        // browser read the 401.
        respuesta.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        respuesta.setHeader("Access-Control-Allow-Origin", "*");
        respuesta.setHeader("Access-Control-Allow-Credentials", "true");
        respuesta.getWriter().print(CREDENCIALES_INCORRECTAS);
        // Returning false tells Shiro to stop the filter chain.
        return false;
    }

    private boolean ejecutarAutenticacion(AutenticacionCommand comandoAutenticacion) {
        try {
            comandoAutenticacion.ejecutar();
            return true;
        } catch (AuthenticationException e) {
            return false;
        }
    }
}
