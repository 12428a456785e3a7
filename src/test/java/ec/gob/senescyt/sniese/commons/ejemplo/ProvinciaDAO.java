/*
 * Adds province creation to the generic DAO.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import ec.gob.senescyt.sniese.commons.dao.AbstractServicioDAO;

import org.hibernate.SessionFactory;

public class ProvinciaDAO extends AbstractServicioDAO<Provincia> {

    public ProvinciaDAO(SessionFactory sessionFactory) {
        super(sessionFactory);
    }

    public Provincia crear(Provincia provincia) {
        // With IDENTITY ids the insert runs at once, so the returned entity already holds its id.
        return persist(provincia);
    }
}
