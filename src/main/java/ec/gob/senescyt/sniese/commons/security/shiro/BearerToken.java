/*
 * Shiro token that carries one opaque string as both principal and credentials, so a realm gets
 * the raw bearer token from either getter.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import org.apache.shiro.authc.AuthenticationToken;

public class BearerToken implements AuthenticationToken {
    private final String token;

    public BearerToken(String token) {
        this.token = token;
    }

    @Override
    public Object getPrincipal() {
        return token;
    }

    @Override
    public Object getCredentials() {
        return token;
    }
}
