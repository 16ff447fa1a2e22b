/*
 * Stand-in for the native engine (a JNI llama.cpp-style server with speech): lancerServeur serves
 * the OpenAI-style endpoints that LocalModelClient calls, as a plain HTTP/1.1 server on
 * java.net.ServerSocket, on the host, port, key and alias that its arguments give. No language
 * model is rebuilt: a chat answer echoes the last user message (cut at max_tokens words), a
 * transcription describes the audio it got, and speech is a silent WAV whose length follows the
 * text. Like the native engine, it first opens the model file that -m names, and returns 1 with a
 * line in its log when it can't. One server runs at a time, as the engine holds its port: a start
 * waits for the one before it to end. It blocks until arreterServeur, given the thread that started
 * it, closes its socket, and returns 0.
 */
package fr.dalvevio.android.moteur;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MoteurNatif {
    public static final MoteurNatif INSTANCE = new MoteurNatif();

    /** The socket of the server that listened last; closing it ends its lancerServeur. */
    public static volatile ServerSocket socket;

    /** Held by the server running now, so the next one waits for its port. */
    private static final Semaphore PORT = new Semaphore(1);

    /** The servers listening, by the thread that started each. */
    private static final Map<Thread, ServerSocket> SERVERS = new HashMap<>();

    private MoteurNatif() {
    }

    public int lancerServeur(String[] args, String logPath, String libDir) {
        String host = "127.0.0.1";
        int port = 8080;
        String apiKey = null;
        String alias = "modele";
        String model = "";
        int gpuLayers = 0;
        for (int i = 0; i + 1 < args.length; i++) {
            switch (args[i]) {
                case "--host": host = args[++i]; break;
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--api-key": apiKey = args[++i]; break;
                case "--alias": alias = args[++i]; break;
                case "-m": model = args[++i]; break;
                case "--n-gpu-layers": gpuLayers = Integer.parseInt(args[++i]); break;
                default: break;
            }
        }
        try (FileInputStream weights = new FileInputStream(model)) {
            weights.read();
        } catch (IOException e) {
            log(logPath, "llama_model_load: error loading model: failed to open " + model + " : " + e.getMessage());
            return 1;
        }
        try {
            PORT.acquire();
        } catch (InterruptedException e) {
            return 0;
        }
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host))) {
            synchronized (SERVERS) {
                // Stopped while it waited for the port.
                if (Thread.interrupted()) {
                    return 0;
                }
                SERVERS.put(Thread.currentThread(), server);
            }
            socket = server;
            log(logPath, "main: server is listening on http://" + host + ":" + port
                    + "\nload_tensors: offloaded " + Math.min(gpuLayers, 33) + "/33 layers to GPU");
            while (!server.isClosed()) {
                Socket client;
                try {
                    client = server.accept();
                } catch (IOException e) {
                    break;
                }
                final String key = apiKey;
                final String name = alias;
                new Thread(() -> serve(client, key, name)).start();
            }
            return 0;
        } catch (IOException e) {
            log(logPath, "main: cannot listen on " + host + ":" + port + " : " + e.getMessage());
            return 1;
        } finally {
            synchronized (SERVERS) {
                SERVERS.remove(Thread.currentThread());
                Thread.interrupted();
            }
            PORT.release();
        }
    }

    /** Stops the server that the given thread started, or keeps it from starting if it has not yet. */
    public void arreterServeur(Thread engine) {
        ServerSocket server;
        synchronized (SERVERS) {
            engine.interrupt();
            server = SERVERS.get(engine);
        }
        if (server != null) {
            try {
                server.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void log(String logPath, String line) {
        try (FileWriter out = new FileWriter(logPath, true)) {
            out.write(line + "\n");
        } catch (IOException ignored) {
        }
    }

    private static void serve(Socket client, String apiKey, String alias) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            byte[] body = readBody(in, headers);
            OutputStream out = s.getOutputStream();
            if (requestLine.length < 2) {
                respond(out, 400, "application/json", error("requête invalide"));
                return;
            }
            String method = requestLine[0];
            String path = requestLine[1];
            if (apiKey != null && !("Bearer " + apiKey).equals(headers.get("authorization"))) {
                respond(out, 401, "application/json", error("Invalid API Key"));
                return;
            }
            if (method.equals("GET") && path.equals("/v1/models")) {
                JSONObject model = new JSONObject().put("id", alias).put("object", "model");
                respond(out, 200, "application/json", new JSONObject().put("object", "list")
                        .put("data", new JSONArray().put(model)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("POST") && path.equals("/v1/chat/completions")) {
                chat(out, new JSONObject(new String(body, StandardCharsets.UTF_8)), alias);
            } else if (method.equals("POST") && path.equals("/v1/audio/transcriptions")) {
                int audio = audioLength(body, headers.get("content-type"));
                respond(out, 200, "application/json", new JSONObject()
                        .put("text", "Audio de " + audio + " octets.").toString().getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("POST") && path.equals("/v1/audio/speech")) {
                // Speech length comes only from the character count of input, at 60 ms per
                // character, capped at 10 000 ms. For example, a 5-character input gives 300 ms:
                // 16 000 × 300 / 1000 × 2 = 9 600 data bytes. Any voice, model or format field in
                // the request is ignored.
                String input = new JSONObject(new String(body, StandardCharsets.UTF_8)).optString("input", "");
                respond(out, 200, "audio/wav", silentWav(Math.min(10_000, 60 * input.length())));
            } else {
                respond(out, 404, "application/json", error("Not Found"));
            }
        } catch (Exception ignored) {
            // The client went away or sent something unreadable; the connection is dropped.
        }
    }

    private static void chat(OutputStream out, JSONObject request, String alias) throws Exception {
        long started = System.nanoTime();
        String prompt = "";
        int promptWords = 0;
        JSONArray messages = request.optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            String text = textOf(message.opt("content"));
            promptWords += words(text).size();
            if (message.optString("role").equals("user")) {
                prompt = text;
            }
        }
        List<String> answer = words(prompt);
        int max = request.optInt("max_tokens", answer.size());
        if (answer.size() > max) {
            answer = answer.subList(0, Math.max(0, max));
        }
        JSONObject usage = new JSONObject().put("prompt_tokens", promptWords).put("completion_tokens", answer.size());
        if (request.optBoolean("stream", false)) {
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/event-stream\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < answer.size(); i++) {
                JSONObject delta = new JSONObject().put("content", (i == 0 ? "" : " ") + answer.get(i));
                JSONObject choice = new JSONObject().put("index", 0).put("delta", delta);
                event(out, new JSONObject().put("model", alias).put("choices", new JSONArray().put(choice)).toString());
            }
            event(out, new JSONObject().put("model", alias).put("choices", new JSONArray()).put("usage", usage).toString());
            event(out, "[DONE]");
            out.flush();
            return;
        }
        double seconds = Math.max(1e-3, (System.nanoTime() - started) / 1e9);
        JSONObject message = new JSONObject().put("role", "assistant").put("content", String.join(" ", answer));
        JSONObject choice = new JSONObject().put("index", 0).put("message", message).put("finish_reason", "stop");
        JSONObject timings = new JSONObject()
                .put("prompt_n", promptWords)
                .put("prompt_per_second", promptWords / seconds)
                .put("predicted_n", answer.size())
                .put("predicted_per_second", answer.size() / seconds);
        respond(out, 200, "application/json", new JSONObject().put("model", alias)
                .put("choices", new JSONArray().put(choice)).put("usage", usage).put("timings", timings)
                .toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A message's text: the string itself, or its text parts joined. */
    private static String textOf(Object content) {
        if (content instanceof JSONArray) {
            StringBuilder text = new StringBuilder();
            JSONArray parts = (JSONArray) content;
            for (int i = 0; i < parts.length(); i++) {
                JSONObject part = parts.optJSONObject(i);
                if (part != null && part.optString("type").equals("text")) {
                    text.append(part.optString("text"));
                }
            }
            return text.toString();
        }
        return content instanceof String ? (String) content : "";
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                out.add(word);
            }
        }
        return out;
    }

    private static void event(OutputStream out, String data) throws IOException {
        out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] error(String message) throws Exception {
        return new JSONObject().put("error", new JSONObject().put("message", message)).toString()
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void respond(OutputStream out, int status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    /** The size of the multipart part named file, or of the whole body when there is no boundary. */
    private static int audioLength(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return body.length;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).contains("name=\"file\"")) {
                return Math.max(0, part.length() - headersEnd - 4 - 2);
            }
        }
        return 0;
    }

    /** A 16 kHz mono 16-bit PCM WAV of silence lasting the given milliseconds. */
    private static byte[] silentWav(int millis) {
        int dataSize = 16_000 * millis / 1000 * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16_000).putInt(32_000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return wav.array();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8.name());
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(readLine(in).trim(), 16); size > 0; size = Integer.parseInt(readLine(in).trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }
}
