/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on this
 * machine that serves, from the data folder it is given, any file by its name (the privacy page
 * datenschutz.html among them), the news list news.json at /news, and at
 * /orders?session_id=..&saloonNo=.. the past orders in orders.json of that session at that salon.
 * What the folder doesn't have is 404. See README.md.
 *
 * Run alone: java backend.BackendServer <port> <data folder>
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer {

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Backend stand-in on http://localhost:" + args[0] + "/ serving " + args[1]);
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Path file = data.resolve(name.equals("news") || name.equals("orders") ? name + ".json" : name);
        String body = null;
        if (!name.isEmpty() && Files.isRegularFile(file)) {
            body = Files.readString(file);
            if (name.equals("orders")) {
                body = ordersOf(body, query(exchange.getRequestURI().getRawQuery()));
            }
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (name.endsWith(".html") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Keeps the body's other fields and only the orders of the asked session at the asked salon. */
    private static String ordersOf(String json, Map<String, String> query) {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        JsonArray picked = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("childNodes")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("session_id").getAsString().equals(query.get("session_id"))
                    && order.get("saloonNo").getAsString().equals(query.get("saloonNo"))) {
                picked.add(order);
            }
        }
        body.add("childNodes", picked);
        return body.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }
}
