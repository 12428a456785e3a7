/*
 * Empty abstract base class that entities such as Provincia extend.
 */
package ec.gob.senescyt.sniese.commons.core;

public abstract class EntidadBase {
}
