// Stand-in for the app's own HTTP backend, which can't be reached here: the listing server
// (getListByType.php, Constant.BASE_URL) and the app service (Globals.strURL) that stores push
// tokens. A small server on loopback that answers from the data files in stubs/data.
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubBackend {
    private final HttpServer server;
    private final File dataDir;
    private final JsonObject apps;
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<String>());

    public StubBackend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader in = Files.newBufferedReader(new File(dataDir, "apps.json").toPath(), StandardCharsets.UTF_8)) {
            apps = new Gson().fromJson(in, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public StubBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of this server, e.g. "http://127.0.0.1:8080". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The tokens stored so far, oldest first. */
    public List<String> tokens() {
        return new ArrayList<>(tokens);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/getListByType.php")) {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            JsonElement list = apps.get(String.valueOf(query.get("category")));
            String host = url().substring("http://".length());
            JsonObject answer = new JsonObject();
            answer.add("application", list == null ? new JsonArray()
                    : new Gson().fromJson(list.toString().replace("{host}", host), JsonArray.class));
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/insertToken") && "POST".equals(exchange.getRequestMethod())) {
            Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String token = body.get("token");
            boolean inserted = token != null && !token.isEmpty() && body.get("app_id") != null;
            if (inserted) {
                tokens.add(token);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("inserted", inserted);
            answer.addProperty("message", inserted ? "Token stored" : "Token and app_id are required");
            send(exchange, inserted ? 200 : 400, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/icon.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, "icon.png").toPath()));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: StubBackend PORT [DATA_DIR]; DATA_DIR defaults to stubs/data. */
    public static void main(String[] args) throws IOException {
        StubBackend backend = new StubBackend(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data")).start();
        System.out.println("Stub backend listening on " + backend.url());
    }
}
