/*
 * Stand-in for the job-board server used for local runs and tests.
 *
 * A small in-memory implementation of the job-board REST API (base path /api/v2/) that the
 * app talks to. Data comes from the classpath resource /jobboard/jobboard.json, the consultant
 * picture from /jobboard/consultant.png. Applications and alerts are kept in memory only.
 */
package jobboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class JobBoardServer {

    private static final String BASE = "/api/v2/";
    private static final String IMAGE_PATH = "images/consultant.png";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final int companyId;
    private final Map<Integer, String> locations = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> pages = new LinkedHashMap<>();
    private final Map<Long, JsonObject> jobs = new LinkedHashMap<>();
    private final byte[] consultantPng;

    // Mutable state; every access is synchronized on "this".
    private final List<Map<String, String>> applications = new ArrayList<>();
    private final List<Alert> alerts = new ArrayList<>();
    private int nextAlertId = 1;

    private record Alert(int id, String token, String keyword, int location) {}

    /** Thrown by request handling to answer with a status and a short plain-text message. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private JobBoardServer(int port) throws IOException {
        JsonObject data;
        try (InputStream in = resource("/jobboard/jobboard.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        try (InputStream in = resource("/jobboard/consultant.png")) {
            consultantPng = in.readAllBytes();
        }
        companyId = data.get("company_id").getAsInt();
        for (JsonElement e : data.getAsJsonArray("locations")) {
            JsonObject o = e.getAsJsonObject();
            locations.put(o.get("id").getAsInt(), o.get("name").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("pages")) {
            pages.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("jobs")) {
            jobs.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = JobBoardServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("classpath resource not found: " + name);
        }
        return in;
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static JobBoardServer start(int port) throws IOException {
        JobBoardServer s = new JobBoardServer(port);
        s.server.start();
        return s;
    }

    /** The API base URL, e.g. "http://localhost:8080/api/v2/". */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The applications received so far; each map holds "job_id" and the submitted form fields. */
    public synchronized List<Map<String, String>> applications() {
        return applications.stream().map(LinkedHashMap::new).collect(Collectors.toList());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("jobboard.port", 8080);
        JobBoardServer s = start(port);
        System.out.println("Job-board stand-in listening at " + s.url());
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) throws IOException {
        try {
            String fullPath = ex.getRequestURI().getPath();
            if (!fullPath.startsWith(BASE)) {
                throw new HttpError(404, "Not found");
            }
            String path = fullPath.substring(BASE.length());
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.equals(IMAGE_PATH)) {
                send(ex, 200, "image/png", consultantPng);
                return;
            }
            if (!String.valueOf(companyId).equals(ex.getRequestHeaders().getFirst("X-Company-Id"))) {
                throw new HttpError(403, "Missing or wrong X-Company-Id");
            }
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String[] parts = path.split("/", -1);
            Object answer = route(ex, method, parts, query);
            if (answer == null) {
                ex.sendResponseHeaders(200, -1);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (HttpError e) {
            send(ex, e.status, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Returns the JSON answer, or null for an empty 200 answer. */
    private Object route(HttpExchange ex, String method, String[] p, Map<String, String> query) {
        String root = p[0];
        if (method.equals("GET") && p.length == 1) {
            switch (root) {
                case "api_pages": return pageList();
                case "locations": return locationList();
                case "jobs": return jobList(query);
                case "alerts": return alertList(required(query, "notification_id"));
                default: break;
            }
        }
        if (method.equals("GET") && p.length == 2 && root.equals("api_pages")) {
            JsonObject page = pages.get((int) number(p[1], 404));
            if (page == null) {
                throw new HttpError(404, "No such page");
            }
            return page;
        }
        if (method.equals("GET") && p.length == 2 && root.equals("jobs")) {
            return jobDetail(findJob(p[1]), ex.getRequestHeaders().getFirst("Host"));
        }
        if (method.equals("POST") && p.length == 3 && root.equals("jobs") && p[2].equals("apply")) {
            JsonObject job = findJob(p[1]);
            Map<String, String> application = new LinkedHashMap<>();
            application.put("job_id", job.get("id").getAsString());
            application.putAll(readForm(ex));
            synchronized (this) {
                applications.add(application);
            }
            return null;
        }
        if (method.equals("POST") && p.length == 1 && root.equals("alerts")) {
            Map<String, String> form = readForm(ex);
            String token = required(form, "notification_id");
            String location = form.getOrDefault("location", "");
            Alert alert;
            synchronized (this) {
                alert = new Alert(nextAlertId++, token, form.getOrDefault("keyword", ""),
                        location.isEmpty() ? 0 : (int) number(location, 400));
                alerts.add(alert);
            }
            return alertJson(alert);
        }
        if (method.equals("DELETE") && p.length == 2 && root.equals("alerts")) {
            int id = (int) number(p[1], 404);
            String token = required(query, "notification_id");
            synchronized (this) {
                if (!alerts.removeIf(a -> a.id() == id && a.token().equals(token))) {
                    throw new HttpError(404, "No such alert");
                }
            }
            return null;
        }
        throw new HttpError(404, "Not found");
    }

    private JsonArray pageList() {
        JsonArray out = new JsonArray();
        for (JsonObject page : pages.values()) {
            JsonObject o = new JsonObject();
            o.add("id", page.get("id"));
            o.add("name", page.get("name"));
            out.add(o);
        }
        return out;
    }

    private JsonArray locationList() {
        JsonArray out = new JsonArray();
        locations.forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            out.add(o);
        });
        return out;
    }

    private JsonArray jobList(Map<String, String> query) {
        String keyword = query.getOrDefault("filter[keyword]", "");
        String location = query.getOrDefault("filter[location_id]", "");
        String ids = query.getOrDefault("filter[id]", "");
        Set<Long> idSet = null;
        if (!ids.isBlank()) {
            idSet = new HashSet<>();
            for (String id : ids.split(",")) {
                idSet.add(number(id.trim(), 400));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject job : matchingJobs(keyword, location.isBlank() ? 0 : (int) number(location, 400), idSet)) {
            out.add(listItem(job));
        }
        return out;
    }

    /** Jobs matching every given filter: keyword ("" = any), location id (0 = any), ids (null = any). */
    private List<JsonObject> matchingJobs(String keyword, int locationId, Set<Long> ids) {
        String needle = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject job : jobs.values()) {
            boolean keywordOk = needle.isEmpty()
                    || contains(job, "title", needle) || contains(job, "desc_short", needle) || contains(job, "desc_long", needle);
            boolean locationOk = locationId == 0 || job.get("location_id").getAsInt() == locationId;
            boolean idOk = ids == null || ids.contains(job.get("id").getAsLong());
            if (keywordOk && locationOk && idOk) {
                out.add(job);
            }
        }
        return out;
    }

    private static boolean contains(JsonObject job, String field, String needle) {
        return job.has(field) && job.get(field).getAsString().toLowerCase(Locale.ROOT).contains(needle);
    }

    private JsonObject listItem(JsonObject job) {
        JsonObject o = new JsonObject();
        o.add("id", job.get("id"));
        o.add("title", job.get("title"));
        o.addProperty("location", locations.getOrDefault(job.get("location_id").getAsInt(), ""));
        o.add("salary", job.get("salary"));
        o.add("category", job.get("category"));
        o.add("desc_short", job.get("desc_short"));
        return o;
    }

    private JsonObject jobDetail(JsonObject job, String host) {
        JsonObject o = listItem(job);
        for (String field : new String[] {"desc_long", "ref", "contact_name", "contact_forename", "contact_email", "contact_phone"}) {
            if (job.has(field)) {
                o.add(field, job.get(field));
            }
        }
        String authority = host != null && !host.isBlank() ? host : "localhost:" + server.getAddress().getPort();
        o.addProperty("contact_image_url", "http://" + authority + BASE + IMAGE_PATH);
        return o;
    }

    private JsonObject findJob(String id) {
        JsonObject job = jobs.get(number(id, 404));
        if (job == null) {
            throw new HttpError(404, "No such job");
        }
        return job;
    }

    private synchronized JsonArray alertList(String token) {
        JsonArray out = new JsonArray();
        for (Alert a : alerts) {
            if (a.token().equals(token)) {
                out.add(alertJson(a));
            }
        }
        return out;
    }

    private JsonObject alertJson(Alert a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id());
        o.addProperty("keyword", a.keyword());
        o.addProperty("location", a.location());
        o.addProperty("sent_jobs", matchingJobs(a.keyword(), a.location(), null).stream()
                .map(j -> j.get("id").getAsString()).collect(Collectors.joining(",")));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> readForm(HttpExchange ex) {
        try (InputStream in = ex.getRequestBody()) {
            return parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Decodes "a=1&b=x%20y" (query string or form body, UTF-8 URL-encoded); the last value of a name wins. */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new HttpError(400, "Badly encoded parameter");
            }
        }
        return out;
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, "Missing " + name);
        }
        return value;
    }

    private static long number(String s, int statusIfBad) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(statusIfBad, "Not a number: " + s);
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
