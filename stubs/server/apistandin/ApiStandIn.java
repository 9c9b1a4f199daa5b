/*
 * Stand-in for the app's API server, which is a host that can't be had here. It has none of the
 * real server's logic: it answers each request with the JSON kept for its method and path under
 * the data folder (stubs/api-data/METHOD/path.json; a path segment of digits may be kept as "_";
 * "${today}" in a kept answer stands for the current date, yyyy-MM-dd, as a calendar answer has it),
 * serves any other file kept there as it is (the update's APK), and answers a JSON error for
 * anything else. It listens on 127.0.0.1 only and keeps the requests it got, so a run can see
 * what reached it.
 */
package apistandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiStandIn {

    /** One request as it reached the stand-in. */
    public static class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    public final List<Received> received = new CopyOnWriteArrayList<>();

    public ApiStandIn(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app's reader.api.base setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last request whose path ends with the given suffix, or null. */
    public Received last(String method, String pathSuffix) {
        for (int i = received.size() - 1; i >= 0; i--) {
            Received r = received.get(i);
            if (r.method.equals(method) && r.path.endsWith(pathSuffix)) {
                return r;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        received.add(new Received(method, path, exchange.getRequestURI().getRawQuery(),
                new String(body.toByteArray(), StandardCharsets.UTF_8)));
        File file = find(method, path);
        int status = 200;
        byte[] answer;
        String type = "application/json; charset=utf-8";
        if (file == null) {
            status = 404;
            answer = ("{\"code\":404,\"msg\":\"no stand-in data for " + method + " " + path + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            answer = Files.readAllBytes(file.toPath());
            if (!file.getName().endsWith(".json")) {
                type = "application/octet-stream";
            } else {
                answer = new String(answer, StandardCharsets.UTF_8)
                        .replace("${today}", LocalDate.now().toString()).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private File find(String method, String path) {
        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        File dir = new File(dataDir, method);
        for (int i = 0; i < segments.length; i++) {
            boolean lastSegment = i == segments.length - 1;
            String segment = segments[i];
            File exact = new File(dir, lastSegment ? segment + ".json" : segment);
            if (lastSegment && !exact.isFile()) {
                File raw = new File(dir, segment);
                exact = raw.isFile() ? raw : exact;
            }
            if (!exact.exists() && segment.matches("\\d+")) {
                exact = new File(dir, lastSegment ? "_.json" : "_");
            }
            if (!exact.exists()) {
                return null;
            }
            dir = exact;
        }
        return dir.isFile() ? dir : null;
    }

    /** Runs the stand-in on its own: java apistandin.ApiStandIn DATA_DIR PORT */
    public static void main(String[] args) throws Exception {
        ApiStandIn standIn = new ApiStandIn(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("API stand-in at " + standIn.baseUrl());
    }
}
