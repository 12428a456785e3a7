/*
 * Checked exception that SeguridadTest expects ShiroBundle to throw when preferencias_shiro is
 * missing.
 */
package ec.gob.senescyt.sniese.commons.security.exceptions;

public class ConfigurationNoEncontrada extends Exception {
}
