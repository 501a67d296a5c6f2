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
        byte[] content = exchange.getRequestBody().readAllBytes();
        String body = new String(content, StandardCharsets.UTF_8);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // A request counts as signed for the media store when its Authorization header merely
        // starts with "AWS". The signature is not checked and the bucket in the path is not looked
        // up, so every path answers 200 here. S3 instead rejects a signature that does not match
        // with 403 and answers a missing bucket with 404.
        if (authorization != null && authorization.startsWith("AWS") && exchange.getRequestMethod().equals("HEAD")) {
            // the media store (S3, signed requests): its buckets all live in S3's first region
            exchange.getResponseHeaders().set("x-amz-bucket-region", "us-east-1");
            respond(exchange, 200, "");
        } else if (authorization != null && authorization.startsWith("AWS") && exchange.getRequestMethod().equals("PUT")) {
            // an object is kept under its path, its ETag is its MD5
            objects.put(path, content);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(content) + "\"");
            respond(exchange, 200, "");
        } else if (authorization != null && !("Bearer " + token).equals(authorization)) {
            // A signed request that is neither HEAD nor PUT, such as an S3 GET of an object stored
            // above, gets 401 here, whereas S3 returns the object for a valid signature. Stored
            // objects reach the branch that serves them only on requests with no Authorization
            // header or with this server's bearer token.
            respond(exchange, 401, "");
        } else if (exchange.getRequestMethod().equals("POST") && path.equals("/oauth/token")) {
            signIn(exchange, JsonParser.parseString(body).getAsJsonObject());
        } else if (exchange.getRequestMethod().equals("POST") && path.equals("/accounts")) {
            register(exchange, JsonParser.parseString(body).getAsJsonObject());
        } else if (exchange.getRequestMethod().equals("POST") && path.equals("/accounts/password_requests")) {
            sendPassword(exchange, JsonParser.parseString(body).getAsJsonObject().get("email").getAsString());
        } else if (exchange.getRequestMethod().equals("POST") && path.endsWith("/message_groups")) {
            postMessage(exchange, path, JsonParser.parseString(body).getAsJsonObject());
        } else if (exchange.getRequestMethod().equals("DELETE")) {
            // a sign-in whose token is revoked, or a device's notification registration
            deleted.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(body);
            if (path.endsWith("/oauth/token")) signedIn = null;
            respond(exchange, 200, "");
        } else if (exchange.getRequestMethod().equals("POST") && path.endsWith("/attendee_profile")) {
            saveProfile(exchange, exchange.getRequestHeaders().getFirst("Content-Type"), content);
        } else if (exchange.getRequestMethod().equals("POST") && path.endsWith("/social_objects")) {
            respond(exchange, 201, post(path, null, null, JsonParser.parseString(body).getAsJsonObject()).toString());
        } else if (exchange.getRequestMethod().equals("POST") && path.matches(".*/\\w+/\\d+/comments")) {
            comment(exchange, path, JsonParser.parseString(body).getAsJsonObject());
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
        } else if (objects.containsKey(path)) {
            exchange.sendResponseHeaders(200, objects.get(path).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(objects.get(path));
            }
        } else if (path.endsWith("/social_objects")) {
            respond(exchange, 200, socialObjects(path, exchange.getRequestURI().getRawQuery()));
        } else if (data.containsKey(path) || posted.containsKey(path)) {
            List<String> records = new ArrayList<>(data.getOrDefault(path, List.of()));
            records.addAll(posted.getOrDefault(path, List.of()));
            // media in the sample data is served from here: "{server}" is this server's address
            respond(exchange, 200, "[" + String.join(",", records).replace("{server}", baseUrl()) + "]");
        } else {
            respond(exchange, 404, "");
        }
    }

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(content)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The social objects the query asks for, newest first: of the features in feature_ids, created
     * before start_date, of the author_id and author_kind, at most limit. The likes posted for an
     * object (entity_id and kind) count into its like_count; one that came with removed_at takes one away.
     */
    private String socialObjects(String path, String rawQuery) {
        Map<String, String> query = new java.util.HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], java.net.URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        List<String> features = query.containsKey("feature_ids") ? List.of(query.get("feature_ids").split(",")) : null;
        List<JsonObject> found = new ArrayList<>();
        for (String r : data.getOrDefault(path, List.of())) {
            JsonObject o = JsonParser.parseString(r).getAsJsonObject();
            JsonObject author = o.has("author") ? o.getAsJsonObject("author") : new JsonObject();
            if (features != null && (!o.has("feature_id") || o.get("feature_id").isJsonNull() || !features.contains(o.get("feature_id").getAsString()))) continue;
            if (query.containsKey("start_date") && o.get("created_at").getAsString().compareTo(query.get("start_date")) >= 0) continue;
            if (query.containsKey("author_id") && !(author.has("id") && author.get("id").getAsString().equals(query.get("author_id")))) continue;
            if (query.containsKey("author_kind") && !(author.has("kind") && author.get("kind").getAsString().equals(query.get("author_kind")))) continue;
            for (String l : posted(path.replace("/social_objects", "/likes"))) {
                JsonObject like = JsonParser.parseString(l).getAsJsonObject();
                if (!like.get("entity_id").getAsString().equals(o.get("id").getAsString()) || !like.get("kind").getAsString().equals(o.get("kind").getAsString())) continue;
                boolean removed = like.has("removed_at") && !like.get("removed_at").isJsonNull();
                o.addProperty("like_count", o.get("like_count").getAsInt() + (removed ? -1 : 1));
            }
            found.add(o);
        }
        found.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : found.size();
        return found.subList(0, Math.min(limit, found.size())).toString().replace("{server}", baseUrl());
    }

    /**
     * A post, photo or comment by the signed-in attendee, kept with the gathering's social objects:
     * a photo's media (image_url, video_url) become its media object. A comment is about a
     * resource and approved unless its resource type is in "/moderated".
     */
    private synchronized JsonObject post(String path, String resourceType, Long resourceId, JsonObject post) {
        List<String> all = data.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
        long id = 1;
        for (String r : all) id = Math.max(id, JsonParser.parseString(r).getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject o = post.deepCopy();
        o.remove("media");
        o.addProperty("id", id);
        o.addProperty("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        o.addProperty("approved", resourceType == null || !data.getOrDefault("/moderated", List.of()).contains("\"" + resourceType + "\""));
        o.addProperty("like_count", 0);
        o.addProperty("comment_count", 0);
        if (resourceType != null) {
            o.addProperty("kind", "comment");
            if (!o.has("resource_type")) o.addProperty("resource_type", resourceType);
            o.addProperty("resource_id", resourceId);
            o.addProperty("short_text", post.get("text").getAsString());
        }
        JsonObject author = new JsonObject();
        for (String p : data.getOrDefault("/profiles", List.of())) {
            JsonObject profile = JsonParser.parseString(p).getAsJsonObject();
            if (profile.get("id").getAsString().equals(signedIn)) {
                author.add("id", profile.get("id"));
                author.add("name", profile.get("full_name"));
                author.addProperty("kind", "attendees");
            }
        }
        o.add("author", author);
        if (post.has("media")) {
            JsonObject media = post.getAsJsonObject("media");
            JsonObject mediaObject = new JsonObject();
            mediaObject.addProperty("id", id);
            JsonObject image = new JsonObject();
            image.add("url", media.get("image_url"));
            image.add("small_url", media.get("image_url"));
            mediaObject.add("image", image);
            if (media.has("video_url") && !media.get("video_url").isJsonNull()) {
                JsonObject video = new JsonObject();
                video.add("url", media.get("video_url"));
                mediaObject.add("video", video);
            }
            com.google.gson.JsonArray mediaObjects = new com.google.gson.JsonArray();
            mediaObjects.add(mediaObject);
            o.add("media_objects", mediaObjects);
        }
        all.add(o.toString());
        return o;
    }

    /** A comment on a resource (.../{type}/{id}/comments): 200 when it waits for moderation, 201 when it is shown. */
    private void comment(HttpExchange exchange, String path, JsonObject comment) throws IOException {
        String[] parts = path.split("/");
        String socialObjects = String.join("/", java.util.Arrays.copyOf(parts, parts.length - 3)) + "/social_objects";
        for (String r : parts[parts.length - 3].equals("social_objects") ? data.getOrDefault(socialObjects, List.of()) : List.<String>of()) {
            // a comment on a post or photo belongs to its feature, and its resource is of the post's kind
            JsonObject parent = JsonParser.parseString(r).getAsJsonObject();
            if (parent.get("id").getAsString().equals(parts[parts.length - 2])) {
                comment.add("feature_id", parent.get("feature_id"));
                comment.add("resource_type", parent.get("kind"));
            }
        }
        JsonObject saved = post(socialObjects, parts[parts.length - 3], Long.parseLong(parts[parts.length - 2]), comment);
        respond(exchange, saved.get("approved").getAsBoolean() ? 201 : 200, saved.toString());
    }

    private final Map<String, List<String>> deleted = new ConcurrentHashMap<>();

    /** The bodies of the DELETE requests to a path, oldest first. */
    public List<String> deleted(String path) {
        return deleted.getOrDefault(path, List.of());
    }

    /**
     * The signed-in attendee's profile, changed by the multipart "profile" part (its fields) and
     * "photo" part (kept and served as the avatar); answered as it is then.
     */
    private synchronized void saveProfile(HttpExchange exchange, String contentType, byte[] content) throws IOException {
        List<String> profiles = data.getOrDefault("/profiles", List.of());
        int index = -1;
        for (int i = 0; i < profiles.size(); i++) {
            if (JsonParser.parseString(profiles.get(i)).getAsJsonObject().get("id").getAsString().equals(signedIn)) index = i;
        }
        if (index < 0) {
            respond(exchange, 401, "");
            return;
        }
        JsonObject profile = JsonParser.parseString(profiles.get(index)).getAsJsonObject();
        // ISO-8859-1 keeps each byte as one char, so the photo's bytes come out as they went in
        String body = new String(content, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            String headers = part.substring(0, headersEnd);
            String value = part.substring(headersEnd + 4, part.length() - 2);
            if (headers.contains("name=\"profile\"")) {
                JsonObject changes = JsonParser.parseString(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
                changes.remove("id");
                changes.entrySet().forEach(e -> profile.add(e.getKey(), e.getValue()));
            } else if (headers.contains("name=\"photo\"")) {
                String photo = "/media/profile-" + signedIn + ".jpg";
                objects.put(photo, value.getBytes(StandardCharsets.ISO_8859_1));
                profile.addProperty("avatar_image_url", baseUrl() + photo);
            }
        }
        profiles.set(index, profile.toString());
        respond(exchange, 200, profile.toString());
    }

    private final List<String> mails = new CopyOnWriteArrayList<>();

    /** The mails sent to visitors (to, password), oldest first. */
    public List<String> mails() {
        return mails;
    }

    /** A new account for an email not registered yet, with a profile; its password is mailed. */
    private synchronized void register(HttpExchange exchange, JsonObject form) throws IOException {
        String email = form.get("email").getAsString();
        if (accountOf(email) != null || email.isEmpty()) {
            respond(exchange, 422, "{\"error_description\":\"This email cannot be registered.\"}");
            return;
        }
        long id = 1;
        for (String p : data.getOrDefault("/profiles", List.of())) id = Math.max(id, JsonParser.parseString(p).getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("password", java.util.UUID.randomUUID().toString().substring(0, 8));
        account.addProperty("attendee_id", id);
        data.computeIfAbsent("/accounts", p -> new CopyOnWriteArrayList<>()).add(account.toString());
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.addProperty("full_name", form.get("first_name").getAsString() + " " + form.get("last_name").getAsString());
        profile.addProperty("private_messages", true);
        profile.addProperty("display_profile", true);
        data.computeIfAbsent("/profiles", p -> new CopyOnWriteArrayList<>()).add(profile.toString());
        sendPassword(exchange, email);
    }

    /** Mails the password of the email's account. */
    private void sendPassword(HttpExchange exchange, String email) throws IOException {
        JsonObject account = accountOf(email);
        if (account == null) {
            respond(exchange, 404, "{\"error_description\":\"No account has this email.\"}");
            return;
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", email);
        mail.add("password", account.get("password"));
        mails.add(mail.toString());
        respond(exchange, 200, "{\"message\":\"Your password was sent to " + email + ".\"}");
    }

    private JsonObject accountOf(String email) {
        for (String a : data.getOrDefault("/accounts", List.of())) {
            JsonObject account = JsonParser.parseString(a).getAsJsonObject();
            if (account.get("email").getAsString().equals(email)) return account;
        }
        return null;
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
