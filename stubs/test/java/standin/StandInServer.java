// Stand-in for the servers the app and its SDK reach (the gathering's server and MobileProtect's
// telemetry server): a JDK HTTP server on 127.0.0.1, on a free port, that starts with the sample
// data of stubs/data/gathering.json, stores what is posted and serves it back.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer implements AutoCloseable {
    private final HttpServer server;
    private final String token;
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    private final Map<String, List<String>> data = new ConcurrentHashMap<>();

    /**
     * Answers requests that carry "Authorization: Bearer {token}" and anonymous ones, and 401 to
     * those with another authorization.
     */
    public StandInServer(String token) throws IOException {
        this.token = token;
        JsonObject sample = JsonParser.parseString(Files.readString(Path.of("stubs/data/gathering.json"))).getAsJsonObject();
        sample.entrySet().forEach(e -> {
            List<String> records = new CopyOnWriteArrayList<>();
            e.getValue().getAsJsonArray().forEach(r -> records.add(r.toString()));
            data.put(e.getKey(), records);
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The bodies posted to a path, oldest first. */
    public List<String> posted(String path) {
        return posted.getOrDefault(path, List.of());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && !("Bearer " + token).equals(authorization)) {
            respond(exchange, 401, "");
        } else if (exchange.getRequestMethod().equals("POST")) {
            posted.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(body);
            respond(exchange, 201, "");
        } else if (data.containsKey(path) || posted.containsKey(path)) {
            List<String> records = new ArrayList<>(data.getOrDefault(path, List.of()));
            records.addAll(posted.getOrDefault(path, List.of()));
            respond(exchange, 200, "[" + String.join(",", records) + "]");
        } else {
            respond(exchange, 404, "");
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
