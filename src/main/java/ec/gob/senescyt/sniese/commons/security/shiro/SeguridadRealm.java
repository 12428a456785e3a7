/*
 * Shiro realm that authenticates bearer tokens and loads their permissions from remote HTTP
 * services. Authentication sends the token to the validation endpoint and, on 200, builds a
 * principal from the returned user name and the token. Authorization asks the permissions endpoint
 * using the current user's credential and turns each permission name into a Shiro role. Both base
 * URLs must be set through the setters before the first token arrives. One Jersey client serves
 * both calls.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;
import ec.gob.senescyt.sniese.commons.security.Usuario;
import ec.gob.senescyt.sniese.commons.security.UsuarioAutenticado;
import ec.gob.senescyt.sniese.commons.security.exceptions.LoginIncorrectoException;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

public class SeguridadRealm extends AuthorizingRealm {
    protected static final String NOMBRE_REALM = "SenescytRealm";
    private final Client cliente;
    private final PrincipalProvider principalProvider;
    private String urlBaseAutenticacion;
    private String urlBaseAutorizacion;

    public SeguridadRealm() {
        this.cliente = Client.create();
        this.principalProvider = new PrincipalProviderImpl();
        // Where a cache manager is configured, caching lets Shiro reuse earlier results for the
        // same token or principals instead of calling the remote services each time.
        setAuthenticationCachingEnabled(true);
        setAuthorizationCachingEnabled(true);
    }

    @Override
    public String getName() {
        return NOMBRE_REALM;
    }

    @Override
    public boolean supports(AuthenticationToken token) {
        // This realm skips any other token type.
        return token instanceof BearerToken;
    }

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) throws AuthenticationException {
        ClientResponse respuestaHttp = validarToken(token);
        // Only exactly 200 counts as success, so 201 or 204 are refused too.
        if (respuestaHttp.getStatus() == ClientResponse.Status.OK.getStatusCode()) {
            return crearPrincipalAPartirDeLaRespuesta(token, respuestaHttp);
        } else {
            // The failed response is closed to release its connection, since its body is never
            // read.
            respuestaHttp.close();
            throw new LoginIncorrectoException();
        }
    }

    private ClientResponse validarToken (AuthenticationToken token) {
        // The base URL is concatenated directly, so it must end with a slash: base/ gives
        // base/token/validar.
        WebResource recursoSSO = cliente.resource(urlBaseAutenticacion + "token/validar");
        WebResource.Builder builder = recursoSSO.type(MediaType.APPLICATION_JSON);
        return builder
                .header(HttpHeaders.AUTHORIZATION, token.getCredentials())
                .get(ClientResponse.class);
    }

    private AuthenticationInfo crearPrincipalAPartirDeLaRespuesta(AuthenticationToken token,ClientResponse respuestaHttp) {
        // The response body is taken verbatim as the user name.
        String nombreUsuario = respuestaHttp.getEntity(String.class);
        Usuario usuarioAutenticado = new UsuarioAutenticado(nombreUsuario,token.getCredentials().toString());
        // The token itself is stored as the credential of the returned info.
        return new SimpleAuthenticationInfo(usuarioAutenticado,token.getCredentials(), getName());
    }

    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        WebResource recursoSSO = cliente.resource(urlBaseAutorizacion +  "permisos/porToken");
        WebResource.Builder builder = recursoSSO.type(MediaType.APPLICATION_JSON);
        // The credential comes from the principal provider, not from the principals argument.
        String credencial = principalProvider.obtenerUsuario().getCredencial();
        ClientResponse respuesta = builder.header(HttpHeaders.AUTHORIZATION,credencial)
                .get(ClientResponse.class);

        Set<String> resultado = new HashSet<>();
        // A body without elementos makes this loop throw NullPointerException, and repeated names
        // collapse in the set.
        for (JsonNode elemento : respuesta.getEntity(JsonNode.class).get("elementos")) {
            resultado.add(elemento.get("nombrePermiso").asText());
        }

        // The names are granted as roles, not as Shiro permissions, so callers check them with
        // hasRole.
        return new SimpleAuthorizationInfo(resultado);
    }

    public void setUrlBaseAutenticacion(String urlBaseAutenticacion) {
        this.urlBaseAutenticacion = urlBaseAutenticacion;
    }

    public void setUrlBaseAutorizacion(String urlBaseAutorizacion) {
        this.urlBaseAutorizacion = urlBaseAutorizacion;
    }
}
