/*
 * Stand-in for the community relay (the setting dalvevio.relais points runs here): registration
 * by provider token, the account (unpaid: no balance, no purchase), the apps catalogue, the job
 * queue that phones serve (204 when empty) and the answers they send back, and the community chat,
 * answered plainly from the request as one streamed piece. Calls need a session it gave, else 401
 * with the relay's {erreur:{message}}.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RelayHost {
    private final HttpServer server;
    public final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** Jobs waiting for a phone, each {id, corps}. */
    public final Queue<String> jobs = new ConcurrentLinkedQueue<>();
    /** The answers phones sent back, by job id. */
    public final Map<String, String> results = new ConcurrentHashMap<>();
    public volatile String apps = "{\"apps\":[]}";

    public RelayHost(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::serve);
        this.server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            boolean known = auth != null && auth.startsWith("Bearer ") && sessions.contains(auth.substring(7));
            if (path.equals("/dalvevio/inscription")) {
                String token = new JSONObject(body).optString("jeton", "");
                if (token.isBlank()) {
                    GitHubHost.send(exchange, 401, "{\"erreur\":{\"message\":\"Jeton refusé.\"}}");
                } else {
                    String session = "session-" + (sessions.size() + 1);
                    sessions.add(session);
                    GitHubHost.send(exchange, 200, "{\"session\":\"" + session + "\"}");
                }
            } else if (path.equals("/dalvevio/apps")) {
                GitHubHost.send(exchange, 200, apps);
            } else if (!known) {
                GitHubHost.send(exchange, 401, "{\"erreur\":{\"message\":\"Session inconnue.\"}}");
            } else if (path.equals("/dalvevio/compte")) {
                GitHubHost.send(exchange, 200, "{\"solde\":0,\"consommeAujourdhui\":0,\"plafondJour\":0,\"servis\":"
                        + results.size() + ",\"achats\":{\"stripe\":false}}");
            } else if (path.equals("/dalvevio/travail")) {
                String job = jobs.poll();
                GitHubHost.send(exchange, job == null ? 204 : 200, job == null ? "" : job);
            } else if (path.startsWith("/dalvevio/resultat/")) {
                results.put(path.substring("/dalvevio/resultat/".length()), body);
                GitHubHost.send(exchange, 200, "{}");
            } else if (path.equals("/v1/chat/completions")) {
                JSONArray messages = new JSONObject(body).getJSONArray("messages");
                String asked = messages.getJSONObject(messages.length() - 1).optString("content", "");
                exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
                exchange.getResponseHeaders().set("X-Dalvevio-Origine", "DALVEVIO");
                GitHubHost.send(exchange, 200, "data: {\"choices\":[{\"delta\":{\"content\":" + JSONObject.quote("Reçu : " + asked)
                        + "}}]}\n\ndata: [DONE]\n\n");
            } else {
                GitHubHost.send(exchange, 404, "{\"erreur\":{\"message\":\"Inconnu.\"}}");
            }
        } catch (JSONException e) {
            GitHubHost.send(exchange, 400, "{\"erreur\":{\"message\":\"Requête illisible.\"}}");
        } finally {
            exchange.close();
        }
    }
}
