/*
 * Base JSON resource for read-only catalogs. Subclasses supply a path and a DAO, and they inherit
 * a list endpoint and a lookup by id, each run in a read-only Hibernate unit of work.
 */
package ec.gob.senescyt.sniese.commons.resources;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;
import ec.gob.senescyt.sniese.commons.core.Lista;
import ec.gob.senescyt.sniese.commons.dao.AbstractServicioDAO;

import io.dropwizard.hibernate.UnitOfWork;

import java.io.Serializable;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Produces(MediaType.APPLICATION_JSON)
public abstract class CatalogoResource<E extends EntidadBase,
        D extends AbstractServicioDAO<E>, I extends Serializable> {

    protected final D dao;

    public CatalogoResource(D dao) {
        this.dao = dao;
    }

    @GET
    @UnitOfWork(readOnly = true)
    public Response obtenerTodos() {
        // The DAO's full result is wrapped in Lista before it is serialized.
        return Response.ok(new Lista<>(dao.obtenerTodos())).build();
    }

    @GET
    @Path("{entidadId}")
    @UnitOfWork(readOnly = true)
    public Response obtener(@PathParam("entidadId") I entidadId) {
        EntidadBase entity = dao.obtenerPorId(entidadId);
        // An unknown id yields 404 with no body; subclasses may override noEncontrado to change
        // that.
        if (entity == null) {
            return noEncontrado();
        }

        return Response.status(Response.Status.OK).entity(entity).build();
    }

    protected Response noEncontrado() {
        return Response.status(Response.Status.NOT_FOUND).build();
    }
}
