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
        } else if (exchange.getRequestMethod().equals("POST") && path.equals("/oauth/token")) {
            signIn(exchange, JsonParser.parseString(body).getAsJsonObject());
        } else if (exchange.getRequestMethod().equals("POST") && path.endsWith("/message_groups")) {
            postMessage(exchange, path, JsonParser.parseString(body).getAsJsonObject());
        } else if (exchange.getRequestMethod().equals("POST")) {
            posted.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(body);
            respond(exchange, 201, "");
        } else if (path.endsWith("/attendee_profile") && authorization != null) {
            // the signed-in attendee's own profile
            List<String> profile = new ArrayList<>();
            for (String p : data.getOrDefault("/profiles", List.of())) {
                if (JsonParser.parseString(p).getAsJsonObject().get("id").getAsString().equals(signedIn)) profile.add(p);
            }
            respond(exchange, 200, "[" + String.join(",", profile) + "]");
        } else if (data.containsKey(path) || posted.containsKey(path)) {
            List<String> records = new ArrayList<>(data.getOrDefault(path, List.of()));
            records.addAll(posted.getOrDefault(path, List.of()));
            // media in the sample data is served from here: "{server}" is this server's address
            respond(exchange, 200, "[" + String.join(",", records).replace("{server}", baseUrl()) + "]");
        } else {
            respond(exchange, 404, "");
        }
    }

    /** The attendee whose account signed in last. */
    private volatile String signedIn;

    /** A registered account's email and password give the server's token; anything else is refused. */
    private void signIn(HttpExchange exchange, JsonObject credentials) throws IOException {
        for (String a : data.getOrDefault("/accounts", List.of())) {
            JsonObject account = JsonParser.parseString(a).getAsJsonObject();
            if (account.get("email").equals(credentials.get("username")) && account.get("password").equals(credentials.get("password"))) {
                signedIn = account.get("attendee_id").getAsString();
                respond(exchange, 200, "{\"token_type\":\"bearer\",\"access_token\":\"" + token + "\"}");
                return;
            }
        }
        respond(exchange, 401, "{\"error_description\":\"The email or password is not right.\"}");
    }

    /** Longest message body the server takes. */
    public static final int MESSAGE_LIMIT = 2000;

    /**
     * A message posted to a group (message_group_id) or to new participants (participant_type_ids,
     * e.g. "attendee-7,gathering-1"): stored in its group, which is answered.
     */
    private synchronized void postMessage(HttpExchange exchange, String path, JsonObject post) throws IOException {
        String text = post.get("body").getAsString();
        if (text.length() > MESSAGE_LIMIT) {
            respond(exchange, 413, "");
            return;
        }
        List<String> groups = data.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
        JsonObject group = null;
        int index = -1;
        long lastMessageId = 0;
        for (int i = 0; i < groups.size(); i++) {
            JsonObject g = JsonParser.parseString(groups.get(i)).getAsJsonObject();
            for (var m : g.getAsJsonArray("messages")) lastMessageId = Math.max(lastMessageId, m.getAsJsonObject().get("id").getAsLong());
            if (post.has("message_group_id") && g.get("id").getAsString().equals(post.get("message_group_id").getAsString())) {
                group = g;
                index = i;
            }
        }
        if (group == null) {
            if (!post.has("participant_type_ids")) {
                respond(exchange, 404, "");
                return;
            }
            group = new JsonObject();
            group.addProperty("id", 10 + groups.size() + 1);
            group.addProperty("name", (String) null);
            var participants = new com.google.gson.JsonArray();
            String[] typeIds = post.get("participant_type_ids").getAsString().split(",");
            for (int i = 0; i < typeIds.length; i++) {
                String[] kindId = typeIds[i].split("-");
                JsonObject participant = new JsonObject();
                participant.addProperty("id", Long.parseLong(kindId[1]));
                participant.addProperty("kind", kindId[0]);
                participant.addProperty("name", nameOf(path, kindId[0], kindId[1]));
                participant.addProperty("position", i);
                participant.addProperty("is_current_user", i == 0);
                participants.add(participant);
            }
            group.add("participants", participants);
            group.add("messages", new com.google.gson.JsonArray());
        }
        JsonObject author = new JsonObject();
        for (var p : group.getAsJsonArray("participants")) {
            JsonObject participant = p.getAsJsonObject();
            if (participant.get("is_current_user").getAsBoolean()) {
                author = participant.deepCopy();
                author.addProperty("photo_url", (String) null);
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", lastMessageId + 1);
        message.add("author", author);
        message.addProperty("body", text);
        message.addProperty("subject", "");
        message.addProperty("sent_at", java.time.Instant.now().toString());
        message.addProperty("content_type", "text/plain");
        message.addProperty("panel_displayable", true);
        group.getAsJsonArray("messages").add(message);
        if (index < 0) groups.add(group.toString()); else groups.set(index, group.toString());
        respond(exchange, 201, group.toString());
    }

    /** The name of an attendee in the sample data, or of the gathering. */
    private String nameOf(String groupsPath, String kind, String id) {
        String attendees = groupsPath.replace("/message_groups", "/attendees");
        for (String a : data.getOrDefault(attendees, List.of())) {
            JsonObject attendee = JsonParser.parseString(a).getAsJsonObject();
            if (kind.equals("attendee") && attendee.get("id").getAsString().equals(id)) return attendee.get("full_name").getAsString();
        }
        return kind.equals("gathering") ? "Zenmebex Expo 2026" : kind + " " + id;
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
