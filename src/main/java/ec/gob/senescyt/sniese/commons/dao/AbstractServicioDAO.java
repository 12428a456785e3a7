/*
 * Adds two generic reads to Dropwizard's AbstractDAO: every row of E through an empty Criteria,
 * and one row by primary key.
 */
package ec.gob.senescyt.sniese.commons.dao;

import io.dropwizard.hibernate.AbstractDAO;

import java.io.Serializable;
import java.util.List;

import org.hibernate.SessionFactory;

public abstract class AbstractServicioDAO<E> extends AbstractDAO<E> {

    public AbstractServicioDAO(SessionFactory sessionFactory) {
        super(sessionFactory);
    }

    public List<E> obtenerTodos() {
        return list(criteria());
    }

    public E obtenerPorId(Serializable id) {
        // Hibernate's get gives null when no row has that id.
        return get(id);
    }
}
