// Stand-in for the SDK's server: a small HTTP server on loopback that answers `strategy` from a JSON
// data file of "service_<id>" entries (only the requested group ids it knows), records each `event`,
// and refuses every purchase `verify`. Every request is kept, in order, as {path, body}, the path as
// sent (e.g. "/event").
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkServer {

    private final HttpServer http;
    private final JSONObject data;
    private final List<String[]> received = new ArrayList<>();

    private SdkServer(HttpServer http, JSONObject data) {
        this.http = http;
        this.data = data;
    }

    /** Serves dataFile on 127.0.0.1:port (0 for any free port). */
    public static SdkServer start(int port, File dataFile) {
        JSONObject data;
        HttpServer http;
        try {
            data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad data file " + dataFile, e);
        }
        final SdkServer server = new SdkServer(http, data);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public List<String[]> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        synchronized (received) {
            received.add(new String[]{path, body});
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{}");
        } else if (path.equals("/strategy")) {
            try {
                answer(exchange, 200, strategies(new JSONObject(body)).toString());
            } catch (JSONException e) {
                answer(exchange, 400, "{}");
            }
        } else if (path.equals("/event")) {
            answer(exchange, 200, "{}");
        } else if (path.equals("/verify")) {
            answer(exchange, 403, "{\"verified\":false}");
        } else {
            answer(exchange, 404, "{}");
        }
    }

    /** The "service_<id>" entries of the data file for the request's group_ids. */
    private JSONObject strategies(JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject();
        JSONArray ids = request.optJSONArray("group_ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            String key = "service_" + ids.optInt(i);
            if (data.has(key)) {
                answer.put(key, data.get(key));
            }
        }
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
