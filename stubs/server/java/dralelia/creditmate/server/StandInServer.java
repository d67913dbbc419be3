/*
 * Stand-in for the dealer/loan backend, which can't be had here. A small HTTP server (JDK com.sun.net.httpserver +
 * Gson) on 127.0.0.1 that serves the endpoints the app calls. It keeps its state in memory, seeded from
 * stubs/server/seed.json, and computes each answer from the request and that state.
 * Start it alone: see the README.
 */
package dralelia.creditmate.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** Answers one request; returns the JSON to send (200), or a {@link Reply} for another status. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A status code with a JSON body. */
    public static final class Reply {
        final int code;
        final Object body;

        public Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** One parsed request: its path after the route's prefix, headers, and every parameter in one map. */
    public static final class Request {
        public String method;
        public String path;
        public String rest = "";
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** A required parameter: its absence answers 400 with a message. */
        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new BadRequest(name + " is required");
            }
            return value.trim();
        }
    }

    /** Thrown by a route for a request that lacks something: answered 400 {status:"400", message}. */
    public static final class BadRequest extends RuntimeException {
        public BadRequest(String message) {
            super(message);
        }
    }

    /** Thrown by a route for a request the server refuses: answered 200 {status, message}, as the app reads it. */
    public static final class Refused extends RuntimeException {
        final String status;

        public Refused(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final Gson GSON = new Gson();

    public final JsonObject seed;
    public final Dealers dealers;
    public final Locations locations;
    public final Applications applications;
    public final Documents documents;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.http.createContext("/", this::serve);
        this.http.setExecutor(Executors.newFixedThreadPool(4));
        this.dealers = new Dealers(this);
        dealers.register();
        this.locations = new Locations(this);
        locations.register();
        this.documents = new Documents(this);
        documents.register();
        new AppForms(this).register();
        new Home(this).register();
        new FirstLoanFlow(this).register();
        this.applications = new Applications(this);
        applications.register();
        new Loans(this).register();
        new LoanWizard(this).register();
    }

    public static StandInServer start(int port) throws IOException {
        String seedFile = System.getProperty("creditmate.seed", "stubs/server/seed.json");
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        StandInServer server = new StandInServer(port, seed);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves path (e.g. "api/mobile_app_otp"); a path ending in "/" also serves every path below it. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object body;
        int code = 200;
        try {
            Request request = parse(exchange);
            Route route = routes.get(request.path);
            if (route == null) {
                for (Map.Entry<String, Route> entry : routes.entrySet()) {
                    String key = entry.getKey();
                    if (key.endsWith("/") && request.path.startsWith(key) && key.length() > request.rest.length()) {
                        route = entry.getValue();
                        request.rest = request.path.substring(key.length());
                    }
                }
            }
            if (route == null) {
                code = 404;
                body = message("404", "No such endpoint: " + request.path);
            } else {
                body = route.handle(request);
                if (body instanceof Reply) {
                    code = ((Reply) body).code;
                    body = ((Reply) body).body;
                }
            }
        } catch (Refused e) {
            body = message(e.status, e.getMessage());
        } catch (BadRequest e) {
            code = 400;
            body = message("400", e.getMessage());
        } catch (Exception e) {
            code = 500;
            body = message("500", String.valueOf(e));
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body // a stored file, sent as it is
                : (body instanceof JsonElement ? body.toString() : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static JsonObject message(String status, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("message", message);
        return object;
    }

    /** A status "200" reply: the message and, when there is one, its data. */
    public static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = message("200", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        decodeForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.header("content-type") == null ? "" : request.header("content-type");
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (body.length > 0) {
            request.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (request.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : request.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        request.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        return request;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
