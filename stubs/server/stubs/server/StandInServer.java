package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import stubs.ServerSetting;

/**
 * Stand-in for the insurer's servers, which can't be had: a small HTTP server on this machine that
 * tests and the start command run in-process. start() also sets the one setting
 * (stubs.ServerSetting) so that every HTTP call the app makes comes here with its path and query;
 * after close() it still points here, so a call the app makes late is refused on this machine.
 * <p>
 * The path tells the endpoint: a call goes to the class in stubs.server.endpoints named after the
 * path's last segment (ReleaseVersion for .../ServiceAPI/ReleaseVersion; a segment that is no Java
 * name has each other character as '_', and one that names no class passes to the segment before
 * it). An endpoint answers from the call and from the records the run or test gave the server,
 * which calls may update; an authorised call without a current session key is refused first
 * (Sessions).
 */
public final class StandInServer implements AutoCloseable {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String ENDPOINTS = StandInServer.class.getPackage().getName() + ".endpoints.";

    public final Records records;
    private final HttpServer http;

    private StandInServer(Records records, HttpServer http) {
        this.records = records;
        this.http = http;
    }

    public static StandInServer start(Records records) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StandInServer server = new StandInServer(records, http);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        System.setProperty(ServerSetting.PROPERTY, server.address());
        return server;
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        byte[] reply;
        try {
            Endpoint endpoint = endpoint(call.path);
            if (endpoint == null) {
                call.status = 404;
                reply = GSON.toJson(Protocol.failure(404, "The stand-in has no endpoint for " + call.path))
                        .getBytes(StandardCharsets.UTF_8);
            } else if (Sessions.refuses(call, records, endpoint)) {
                call.status = 405;
                reply = GSON.toJson(Protocol.failure(405, "Unauthorized Access")).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = endpoint.answer(call, records);
                reply = answer instanceof byte[] ? (byte[]) answer
                        : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            call.status = 500;
            reply = GSON.toJson(Protocol.failure(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        System.out.println("stand-in server: " + call.method + " " + exchange.getRequestURI() + " -> " + call.status);
        exchange.getResponseHeaders().set("Content-Type", call.contentType);
        exchange.sendResponseHeaders(call.status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Endpoint endpoint(String path) throws ReflectiveOperationException {
        String[] segments = path.split("/");
        for (int i = segments.length - 1; i >= 0; i--) {
            String name = segments[i].replaceAll("[^A-Za-z0-9_]", "_");
            if (name.isEmpty()) {
                continue;
            }
            try {
                Class<?> type = Class.forName(ENDPOINTS + (Character.isDigit(name.charAt(0)) ? "_" + name : name),
                        true, StandInServer.class.getClassLoader());
                if (Endpoint.class.isAssignableFrom(type)) {
                    return (Endpoint) type.getDeclaredConstructor().newInstance();
                }
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // no endpoint under this segment: try the one before it
            }
        }
        return null;
    }
}
