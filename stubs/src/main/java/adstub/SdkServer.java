package adstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the ad SDK's server (not to be had here): an HTTP server on 127.0.0.1 at a free port.
 * It answers the config request from a JSON file that maps each app id to its config, checks the
 * sign of each event report and draw count, and records every request it receives so a run can
 * read them back. start() points the SDK at it through the zjsdk.server setting.
 */
public final class SdkServer {

    /** One request as the server received it. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        /** Whether its sign matched the one the server computes; true for the config request. */
        public final boolean signed;

        Request(String path, Map<String, String> params, boolean signed) {
            this.path = path;
            this.params = params;
            this.signed = signed;
        }
    }

    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final JSONObject configs;
    private final HttpServer server;

    private SdkServer(JSONObject configs) throws Exception {
        this.configs = configs;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                answer(exchange);
            }
        });
        server.start();
        System.setProperty("zjsdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the server with the configs read from the stream.
     */
    public static SdkServer start(InputStream configFile) throws Exception {
        return new SdkServer(new JSONObject(read(configFile)));
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The requests received on a path, such as /api/app/event, in the order they came.
     */
    public List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.equals(path)) {
                    list.add(request);
                }
            }
        }
        return list;
    }

    private void answer(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new TreeMap<>();
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            JSONObject body;
            boolean signed = true;
            if (path.endsWith("/config")) {
                JSONObject config = configs.optJSONObject(String.valueOf(params.get("appId")));
                body = config != null ? config : new JSONObject().put("code", 404).put("msg", "unknown app id");
            } else {
                if (path.endsWith("/event")) {
                    TreeMap<String, String> form = new TreeMap<>(params);
                    String sign = form.remove("sign");
                    StringBuilder text = new StringBuilder();
                    for (Map.Entry<String, String> entry : form.entrySet()) {
                        text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "utf-8"));
                    }
                    signed = sign(text.toString()).equals(sign);
                } else {
                    signed = sign(params.get("app_key") + params.get("user_id")).equals(params.get("secret"));
                }
                body = signed ? new JSONObject().put("code", 0).put("data", "ok") : new JSONObject().put("code", 403).put("data", "bad sign");
            }
            requests.add(new Request(path, params, signed));
            byte[] bytes = body.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            exchange.close();
        }
    }

    /** hex(sha256(hex(md5(text)))), the sign the SDK puts on its reports. */
    private static String sign(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))).getBytes("UTF-8")));
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 255));
        }
        return hex.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
