/*
 * Shiro authorization filter that checks, per HTTP method, whether the authenticated user holds
 * the permission configured for the protected path. The path's filter configuration arrives as
 * mappedValue and is parsed into per-method requirements. The required name is then checked as a
 * role on the current user. A refusal produces a 401 with a plain-text message.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import ec.gob.senescyt.sniese.commons.security.InformacionAcceso;
import ec.gob.senescyt.sniese.commons.security.InformacionAccesoParser;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.web.filter.authz.AuthorizationFilter;
import org.apache.shiro.web.util.WebUtils;

public class FiltroPermisos extends AuthorizationFilter {
    private static final String PERMISOS_INSUFICIENTES = "Permisos insuficientes";
    private static final String METODO_OPTIONS = "OPTIONS";
    private static final String COMODIN = "*";
    private final InformacionAccesoParser informacionAccesoParser;
    private final PrincipalProvider principalProvider;

    public FiltroPermisos() {
        informacionAccesoParser = new InformacionAccesoParser();
        principalProvider = new PrincipalProviderImpl();
    }

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
        // Parsing happens before the OPTIONS check, so it runs for every request, preflight
        // included.
        InformacionAcceso informacionAcceso = informacionAccesoParser.analizar(mappedValue);

        String metodo = WebUtils.toHttp(request).getMethod();

        if (metodo.equals(METODO_OPTIONS)) {
            return true;
        }

        String permisoRequerido = informacionAcceso.obtenerPermisosParaMetodo(metodo);
        // A configured * opens the method to anyone; otherwise the name is checked with hasRole,
        // and SeguridadRealm stores permission names as roles.
        return COMODIN.equals(permisoRequerido) || principalProvider.obtenerUsuarioAutenticado().hasRole(permisoRequerido);
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws IOException {
        HttpServletResponse respuesta = WebUtils.toHttp(response);
        // Uses 401 like the authentication filter, with the same CORS headers so that browsers can
        // read the refusal.
        respuesta.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        respuesta.setHeader("Access-Control-Allow-Origin", "*");
        respuesta.setHeader("Access-Control-Allow-Credentials", "true");
        respuesta.getWriter().print(PERMISOS_INSUFICIENTES);
        return false;
    }
}
