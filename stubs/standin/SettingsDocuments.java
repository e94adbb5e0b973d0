/*
 * Stand-in for the app's content server, which serves the settings screen's markdown documents
 * (about, privacy, about the app, image credits) and the app's small text settings (the photo
 * address, the share text) under the folder util.Constants.baseUrl names.
 * It answers GET /settings/<name>.md or <name>.txt with the file stubs/standin/settings/<name>
 * (read from the working directory, the project folder) and 404 for any other name.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class SettingsDocuments {

    static final Path FOLDER = Paths.get("stubs", "standin", "settings");

    private SettingsDocuments() {
    }

    public static void register(HttpServer server) {
        server.createContext("/settings/", SettingsDocuments::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/settings/".length());
        // Plain names only, so no request reaches outside the folder.
        Path file = FOLDER.resolve(name);
        byte[] body;
        int status;
        if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            body = new byte[0];
        } else if (name.matches("[a-z0-9_]+\\.(md|txt)") && Files.isRegularFile(file)) {
            status = 200;
            body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type",
                    (name.endsWith(".md") ? "text/markdown" : "text/plain") + "; charset=utf-8");
        } else {
            status = 404;
            body = ("No document " + name).getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
