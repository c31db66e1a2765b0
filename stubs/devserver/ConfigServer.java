// Stand-in for the app's server (cloud config and event upload) and its speed-test file: answers on 127.0.0.1 only.
package devserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalTime;
import java.util.zip.GZIPInputStream;

/**
 * The two calls of app.network.ApiService under /mobile-server/: POST config answers the config in
 * the data file (wrapped as ResultData, code 0); POST events appends the uploaded event list to the
 * events file (one JSON array per line) and answers code 0. Each request is logged with its body,
 * gunzipped as the app sends it. And the speed-test file of progress.SpeedTransfers at /speedtest
 * (not logged, as the app fetches it over and over): GET answers SPEEDTEST_BYTES of zeros, POST
 * reads the whole upload and answers 200.
 *
 * Usage: java devserver.ConfigServer [port] [config file] [events file]
 * (defaults: 8090, stubs/devserver/config.json, target/devserver/events.jsonl).
 */
public final class ConfigServer {
    /** 4 MB: a few ms a pass over loopback, so the one server thread is soon free for the other calls. */
    private static final int SPEEDTEST_BYTES = 4 << 20;

    private ConfigServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path configFile = Paths.get(args.length > 1 ? args[1] : "stubs/devserver/config.json");
        Path eventsFile = Paths.get(args.length > 2 ? args[2] : "target/devserver/events.jsonl");
        start(port, configFile, eventsFile);
        log("listening on http://127.0.0.1:" + port + "/mobile-server/ config=" + configFile + " events=" + eventsFile);
    }

    /** As {@link #start(int, Path, Path)}, on the port of the app's server address (system property app.api.baseUrl). */
    public static HttpServer start(Path configFile, Path eventsFile) throws IOException {
        return start(URI.create(System.getProperty("app.api.baseUrl")).getPort(), configFile, eventsFile);
    }

    /** Starts the server in the background and returns it, so a caller in the same JVM can stop it. */
    public static HttpServer start(int port, Path configFile, Path eventsFile) throws IOException {
        if (eventsFile.getParent() != null) {
            Files.createDirectories(eventsFile.getParent());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobile-server/config", exchange -> {
            String body = readBody(exchange);
            log("POST " + exchange.getRequestURI() + " device=" + body);
            String config = new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8);
            answer(exchange, config.trim());
        });
        server.createContext("/mobile-server/events", exchange -> {
            String body = readBody(exchange);
            log("POST " + exchange.getRequestURI() + " events=" + body);
            Files.write(eventsFile, (body.replace('\n', ' ') + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            answer(exchange, "null");
        });
        server.createContext("/speedtest", exchange -> {
            boolean download = "GET".equals(exchange.getRequestMethod());
            exchange.getRequestBody().transferTo(OutputStream.nullOutputStream());
            exchange.sendResponseHeaders(200, download ? SPEEDTEST_BYTES : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] chunk = new byte[64 << 10];
                for (int sent = 0; download && sent < SPEEDTEST_BYTES; sent += chunk.length) {
                    out.write(chunk);
                }
            }
        });
        server.start();
        return server;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Answers code 0 with this JSON as the data (ResultData). */
    private static void answer(HttpExchange exchange, String data) throws IOException {
        byte[] bytes = ("{\"code\":0,\"msg\":\"success\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String line) {
        System.out.println(LocalTime.now() + " [devserver] " + line);
        System.out.flush();
    }
}
