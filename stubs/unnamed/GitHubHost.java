/*
 * Stand-in for GitHub as the app calls it (the settings dalvevio.github and dalvevio.github.api
 * point runs here): the device flow (a code, then "authorization_pending" until approve() is
 * called, then the token), the repository and user check, the latest release of
 * example-owner/dalvevio with its assets, and the keys file cles.json of example-owner/mia-cles.
 * A call with another token gets 401; without repository access the repository, releases and
 * keys answer 404.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class GitHubHost {
    private static final String REPO = "/repos/example-owner/dalvevio";
    private final HttpServer server;
    public final String token;
    public volatile String login = "utilisateur-test";
    public volatile boolean repoAccess = true;
    public volatile boolean approved;
    /** The latest release's JSON, as GitHub's releases/latest answers it; null gives 404. */
    public volatile String latestRelease;
    /** The keys file's text; null gives 404. */
    public volatile String keysFile;
    public final Map<Long, byte[]> assets = new ConcurrentHashMap<>();

    /** Serves on the port (0 picks a free one); token is the one access token it hands and accepts. */
    public GitHubHost(int port, String token) throws IOException {
        this.token = token;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::serve);
        this.server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The user confirms the code on the device page. */
    public void approve() {
        approved = true;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/login/device/code")) {
                send(exchange, 200, "{\"device_code\":\"appareil-1\",\"user_code\":\"ABCD-1234\",\"verification_uri\":"
                        + JSONObject.quote(baseUrl() + "/login/device") + ",\"interval\":1,\"expires_in\":900}");
            } else if (path.equals("/login/oauth/access_token")) {
                send(exchange, 200, approved ? "{\"access_token\":" + JSONObject.quote(token) + ",\"token_type\":\"bearer\"}"
                        : "{\"error\":\"authorization_pending\"}");
            } else if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "{\"message\":\"Bad credentials\"}");
            } else if (path.equals("/user")) {
                send(exchange, 200, "{\"login\":" + JSONObject.quote(login) + "}");
            } else if (!repoAccess) {
                send(exchange, 404, "{\"message\":\"Not Found\"}");
            } else if (path.equals(REPO)) {
                send(exchange, 200, "{\"full_name\":\"example-owner/dalvevio\"}");
            } else if (path.equals(REPO + "/releases/latest") && latestRelease != null) {
                send(exchange, 200, latestRelease);
            } else if (path.startsWith(REPO + "/releases/assets/") && assets.containsKey(Long.parseLong(path.substring(path.lastIndexOf('/') + 1)))) {
                send(exchange, 200, assets.get(Long.parseLong(path.substring(path.lastIndexOf('/') + 1))));
            } else if (path.equals("/repos/example-owner/mia-cles/contents/cles.json") && keysFile != null) {
                send(exchange, 200, keysFile);
            } else {
                send(exchange, 404, "{\"message\":\"Not Found\"}");
            }
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
