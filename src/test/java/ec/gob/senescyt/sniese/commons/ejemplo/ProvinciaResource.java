/*
 * Province endpoint at /provincias that inherits everything else from CatalogoResource and adds a
 * JSON POST, which stores the body and answers 201 with the stored entity.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import ec.gob.senescyt.sniese.commons.resources.CatalogoResource;

import io.dropwizard.hibernate.UnitOfWork;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/provincias")
public class ProvinciaResource extends CatalogoResource<Provincia, ProvinciaDAO, Long> {

    public ProvinciaResource(ProvinciaDAO dao) {
        super(dao);
    }

    @POST
    @UnitOfWork
    @Consumes(MediaType.APPLICATION_JSON)
    public Response crear(Provincia provincia) {
        return Response.status(Response.Status.CREATED).entity(dao.crear(provincia)).build();
    }
}
