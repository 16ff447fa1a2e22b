/*
 * Stand-in for the community relay (the setting dalvevio.relais points runs here): registration
 * by provider token, the account (unpaid: no balance; credits can be bought), the apps catalogue, the job
 * queue that phones serve (204 when empty) and the answers they send back, and the community chat,
 * answered plainly from the request as one streamed piece. Calls need a session it gave, else 401
 * with the relay's {erreur:{message}}. It serves HTTPS on 127.0.0.1 with a self-signed certificate
 * for that address, made by the JDK's keytool. Starting it points the JVM's trust-store setting
 * (javax.net.ssl.trustStore) at a store holding only that certificate, so the runs and tests that
 * start it trust it; stop() clears the setting. Nothing in the app trusts it.
 * The credits purchase (/dalvevio/achat/stripe) answers a checkout page on this host that stays unpaid.
 * DELETE /dalvevio/compte deletes the account's session. Computers are linked to an account with a
 * one-time code (see the block at the end).
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RelayHost {
    private static final char[] PASSWORD = "relais".toCharArray();
    private final HttpsServer server;
    public final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** The provider (fournisseur) each session registered with. */
    public final Map<String, String> providers = new ConcurrentHashMap<>();
    /** Jobs waiting for a phone, each {id, corps}. */
    public final Queue<String> jobs = new ConcurrentLinkedQueue<>();
    /** The answers phones sent back, by job id. */
    public final Map<String, String> results = new ConcurrentHashMap<>();
    public volatile String apps = "{\"apps\":[]}";

    /** The host's key and certificate, made once per JVM. */
    private static KeyStore keys;

    private static synchronized KeyStore keys() throws Exception {
        if (keys == null) {
            File file = File.createTempFile("relais", ".p12");
            file.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keyalg", "EC", "-alias", "relais", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", new String(PASSWORD)).redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            keytool.waitFor();
            keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(file)) {
                keys.load(in, PASSWORD);
            }
            file.delete();
        }
        return keys;
    }

    public RelayHost(int port) throws IOException {
        try {
            KeyStore keys = keys();
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            this.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            this.server.setHttpsConfigurator(new HttpsConfigurator(tls));
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("relais", keys.getCertificate("relais"));
            File store = File.createTempFile("relais-confiance", ".p12");
            store.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(store)) {
                trust.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        this.server.createContext("/", this::serve);
        this.server.start();
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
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
                    providers.put(session, new JSONObject(body).optString("fournisseur"));
                    GitHubHost.send(exchange, 200, "{\"session\":\"" + session + "\"}");
                }
            } else if (path.equals("/dalvevio/apps")) {
                GitHubHost.send(exchange, 200, apps);
            } else if (path.startsWith("/achat/")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                GitHubHost.send(exchange, 200, "<p>Paiement en attente : rien n'a été payé.</p>");
            } else if (path.startsWith("/dalvevio/appareils")) {
                serveDevices(exchange, path, body, known ? auth.substring(7) : null);
            } else if (!known) {
                GitHubHost.send(exchange, 401, "{\"erreur\":{\"message\":\"Session inconnue.\"}}");
            } else if (path.equals("/dalvevio/compte") && exchange.getRequestMethod().equals("DELETE")) {
                sessions.remove(auth.substring(7));
                GitHubHost.send(exchange, 200, "{\"supprime\":true}");
            } else if (path.equals("/dalvevio/compte")) {
                GitHubHost.send(exchange, 200, "{\"solde\":0,\"consommeAujourdhui\":0,\"plafondJour\":0,\"servis\":"
                        + results.size() + ",\"achats\":{\"stripe\":true}}");
            } else if (path.equals("/dalvevio/achat/stripe")) {
                String product = new JSONObject(body).getString("produit");
                GitHubHost.send(exchange, 200, new JSONObject().put("url", baseUrl() + "/achat/" + product).toString());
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

    // ---- Linking computers to the account (paths chosen here: the app's code names only
    // /dalvevio/appareils/retirer). The phone asks POST /dalvevio/appareils/code → {code, expire}
    // (10 characters, valid CODE_SECONDS, once); the computer sends POST /dalvevio/appareils/lier
    // {code, nom} → {id}; the phone lists GET /dalvevio/appareils → {appareils: [{id, nom}]} and
    // unlinks POST /dalvevio/appareils/retirer {id} → {retire}.
    public static final int CODE_SECONDS = 600;
    /** Pending codes: code → {session, expiry in ms}. */
    private final Map<String, Object[]> codes = new ConcurrentHashMap<>();
    /** Linked computers by session: id → name. */
    public final Map<String, Map<String, String>> computers = new ConcurrentHashMap<>();

    private void serveDevices(HttpExchange exchange, String path, String body, String session) throws IOException, JSONException {
        if (path.equals("/dalvevio/appareils/lier")) {
            JSONObject asked = new JSONObject(body);
            Object[] pending = codes.remove(asked.optString("code", "").toUpperCase(java.util.Locale.ROOT));
            if (pending == null || (Long) pending[1] < System.currentTimeMillis()) {
                GitHubHost.send(exchange, 404, "{\"erreur\":{\"message\":\"Code inconnu ou expiré.\"}}");
                return;
            }
            String id = java.util.UUID.randomUUID().toString();
            computers.computeIfAbsent((String) pending[0], s -> new ConcurrentHashMap<>()).put(id, asked.optString("nom", "Ordinateur"));
            GitHubHost.send(exchange, 200, new JSONObject().put("id", id).toString());
        } else if (session == null) {
            GitHubHost.send(exchange, 401, "{\"erreur\":{\"message\":\"Session inconnue.\"}}");
        } else if (path.equals("/dalvevio/appareils/code")) {
            String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            StringBuilder code = new StringBuilder();
            java.security.SecureRandom random = new java.security.SecureRandom();
            for (int i = 0; i < 10; i++) {
                code.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            codes.put(code.toString(), new Object[] {session, System.currentTimeMillis() + CODE_SECONDS * 1000L});
            GitHubHost.send(exchange, 200, new JSONObject().put("code", code.toString()).put("expire", CODE_SECONDS).toString());
        } else if (path.equals("/dalvevio/appareils")) {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> linked : computers.getOrDefault(session, Map.of()).entrySet()) {
                list.put(new JSONObject().put("id", linked.getKey()).put("nom", linked.getValue()));
            }
            GitHubHost.send(exchange, 200, new JSONObject().put("appareils", list).toString());
        } else if (path.equals("/dalvevio/appareils/retirer")) {
            Map<String, String> linked = computers.computeIfAbsent(session, s -> new ConcurrentHashMap<>());
            boolean removed = linked.remove(new JSONObject(body).optString("id", "")) != null;
            GitHubHost.send(exchange, 200, new JSONObject().put("retire", removed).toString());
        } else {
            GitHubHost.send(exchange, 404, "{\"erreur\":{\"message\":\"Inconnu.\"}}");
        }
    }
}
