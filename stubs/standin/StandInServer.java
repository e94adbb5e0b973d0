/*
 * The one local HTTP stand-in server, on 127.0.0.1 at a port chosen at start, for the outside
 * servers the app talks to:
 *  - /auth: the account server behind the sign-in module (com.taltator.luna.data.api.LunaAPI),
 *    see LunaAuth;
 *  - /static-files: the static files host behind StaticFilesAPI, which serves the nationality
 *    picker's country list;
 *  - /settings/ and /directions: see SettingsDocuments and Directions.
 * start() points the app at it through the system properties the app reads where it builds each
 * URL (luna.authUrl, luna.staticUrl, mmd.baseUrl, mmd.directionsUrl); without them the app keeps
 * the URLs its code gives.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

public final class StandInServer {

    /** The countries the static files host lists (the app bundles its own list for offline use). */
    private static final String[] COUNTRIES = {
        "Argentina", "Australia", "Austria", "Belgium", "Brazil", "Canada", "Chile", "China",
        "Denmark", "Egypt", "Finland", "France", "Germany", "Greece", "India", "Ireland", "Italy",
        "Japan", "Mexico", "Netherlands", "New Zealand", "Norway", "Poland", "Portugal",
        "South Africa", "Spain", "Sweden", "Switzerland", "Turkey", "United Kingdom",
        "United States"
    };

    private final HttpServer server;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts the server and points the app's URL settings at it. The account server's client
     * (id, secret, redirect URI) is the one the app configures from its resources
     * (src/main/res/values of the working directory, the project folder).
     */
    public static StandInServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/auth/", LunaAuth.forAppClient(Paths.get("src", "main", "res", "values")));
            server.createContext("/static-files/", StandInServer::staticFile);
            SettingsDocuments.register(server);
            Directions.register(server);
            server.start();

            StandInServer standIn = new StandInServer(server);
            System.setProperty("luna.authUrl", standIn.baseUrl() + "/auth");
            System.setProperty("luna.staticUrl", standIn.baseUrl() + "/static-files");
            System.setProperty("mmd.baseUrl", standIn.baseUrl() + "/settings/");
            System.setProperty("mmd.directionsUrl", standIn.baseUrl() + "/directions");
            // No static map images here: the place screen's request fails as it would offline.
            System.setProperty("mmd.staticMapUrl", standIn.baseUrl() + "/staticmap?");
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start the stand-in server", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void staticFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.equals("/static-files/luna/countries.json")) {
            JsonArray countries = new JsonArray();
            for (String name : COUNTRIES) {
                JsonObject country = new JsonObject();
                country.addProperty("name", name);
                countries.add(country);
            }
            send(exchange, 200, "application/json; charset=utf-8", countries.toString());
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "No static file " + path);
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
