/*
 * Reemplazo pequeño (stub) de los servidores que la biblioteca llama y que aquí no se tienen:
 * el servidor de inicio de sesión (token/validar), el servicio de usuarios (permisos/porToken,
 * usuario/porToken) y el servicio geográfico (paises/{id}, cantones). No es el servidor real:
 * responde con los usuarios, países y cantones de un archivo de datos (por defecto stubs/datos.json).
 */
package simulado;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ServidorSimulado {
    public static final int PUERTO = 8099;
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String PREFIJO_PAISES = "paises/";

    public static void main(String[] args) throws IOException {
        iniciar(args.length > 0 ? args[0] : "stubs/datos.json");
    }

    public static HttpServer iniciar(String archivoDatos) throws IOException {
        final JsonNode datos = MAPPER.readTree(new File(archivoDatos));
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", PUERTO), 0);
        servidor.createContext("/", intercambio -> responder(intercambio, datos));
        servidor.start();
        return servidor;
    }

    private static void responder(HttpExchange intercambio, JsonNode datos) throws IOException {
        String ruta = intercambio.getRequestURI().getPath().substring(1);
        String token = intercambio.getRequestHeaders().getFirst("Authorization");
        ObjectNode usuario = (ObjectNode) buscar(datos.get("usuarios"), "token", token);
        if (usuario == null) {
            enviar(intercambio, 401, "text/plain", "Token desconocido");
        } else if (ruta.equals("token/validar")) {
            enviar(intercambio, 200, "text/plain", usuario.get("nombreUsuario").asText());
        } else if (ruta.equals("permisos/porToken")) {
            ArrayNode elementos = MAPPER.createArrayNode();
            for (JsonNode permiso : usuario.get("permisos")) {
                elementos.addObject().put("nombrePermiso", permiso.asText());
            }
            enviarJson(intercambio, lista(elementos));
        } else if (ruta.equals("usuario/porToken")) {
            ObjectNode datosUsuario = usuario.deepCopy();
            datosUsuario.remove("token");
            enviarJson(intercambio, datosUsuario);
        } else if (ruta.equals("cantones")) {
            enviarJson(intercambio, lista(datos.get("cantones")));
        } else if (ruta.startsWith(PREFIJO_PAISES)) {
            enviarJson(intercambio, buscar(datos.get("paises"), "id", ruta.substring(PREFIJO_PAISES.length())));
        } else {
            enviarJson(intercambio, null);
        }
    }

    private static JsonNode buscar(JsonNode elementos, String campo, String valor) {
        for (JsonNode elemento : elementos) {
            if (elemento.get(campo).asText().equals(valor)) {
                return elemento;
            }
        }
        return null;
    }

    private static JsonNode lista(JsonNode elementos) {
        ObjectNode lista = MAPPER.createObjectNode();
        lista.set("elementos", elementos);
        return lista;
    }

    private static void enviarJson(HttpExchange intercambio, JsonNode cuerpo) throws IOException {
        if (cuerpo == null) {
            enviar(intercambio, 404, "text/plain", "No encontrado");
        } else {
            enviar(intercambio, 200, "application/json", MAPPER.writeValueAsString(cuerpo));
        }
    }

    private static void enviar(HttpExchange intercambio, int estado, String tipo, String cuerpo) throws IOException {
        byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", tipo);
        intercambio.sendResponseHeaders(estado, bytes.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(bytes);
        }
    }
}
