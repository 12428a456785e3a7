/*
 * Shiro AuthenticationException that the command factory throws for a null token.
 */
package ec.gob.senescyt.sniese.commons.security.exceptions;

import org.apache.shiro.authc.AuthenticationException;

public class LoginIncorrectoException extends AuthenticationException {
}
