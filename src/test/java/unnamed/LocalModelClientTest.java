/*
 * Runs LocalModelClient against a com.sun.net.httpserver server on a free local port. Its single
 * handler records the path, method, Authorization header and body of the latest request and
 * replies with the status, Retry-After header and bytes the test set beforehand. Each test
 * therefore sets the answer, makes one client call, and then checks both what came back and what
 * was sent. Stopping the server partway through a test covers the case of an unreachable server.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** LocalModelClient against an OpenAI-style server on this machine, answering as each test sets. */
public class LocalModelClientTest {
    private HttpServer server;
    private String base;
    private final LocalModelClient client = new LocalModelClient();
    // The answer to the next request, and what that request carried.
    private int status = 200;
    private String retryAfter;
    private byte[] answer = new byte[0];
    private String path;
    private String method;
    private String auth;
    private String body;

    @Before
    public void start() throws IOException {
        // Port 0 asks the system for a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            method = exchange.getRequestMethod();
            auth = exchange.getRequestHeaders().getFirst("Authorization");
            // The body is read in full before replying, so the whole request is recorded.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (retryAfter != null) {
                exchange.getResponseHeaders().add("Retry-After", retryAfter);
            }
            // A length of -1 tells HttpExchange there is no body, whereas 0 would mean a chunked
            // body of unknown length.
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void answer(int code, String text) {
        status = code;
        answer = text.getBytes(StandardCharsets.UTF_8);
    }

    private ClientSettings remote() {
        // A remote profile with key k and model m; the local case for the 500 error passes true as
        // the last argument instead.
        return new ClientSettings(base, "k", "m", null, false);
    }

    private Throwable chatFailure(ClientSettings settings) {
        try {
            // Allows 8 tokens, passes no usage holder and drops the streamed text, since only the
            // thrown failure matters.
            client.streamChat(settings, Collections.singletonList(new ChatMessage("q")), 8, null,
                    text -> { });
        } catch (Throwable e) {
            return e;
        }
        // Reached only when streamChat returns normally, which fails the test.
        throw new AssertionError("no failure");
    }

    @Test
    public void streamChatSendsTheChatAndPassesFilteredDeltasAndUsage() {
        // Five data events and one comment line. The think tag is split across two deltas and must
        // still be removed with its content ("Bon<th" + "ink>x</think>jour" gives Bonjour). The
        // comment line is skipped, usage is read from an event whose content is null, and the
        // event after [DONE] is ignored.
        answer(200, "data: {\"choices\":[{\"delta\":{\"content\":\"Bon<th\"}}]}\n\n"
                + "data: {\"choices\":[{\"delta\":{\"content\":\"ink>x</think>jour\"}}]}\n\n"
                + ": keep-alive\n"
                + "data: {\"choices\":[{\"delta\":{\"content\":null}}],"
                + "\"usage\":{\"prompt_tokens\":12,\"completion_tokens\":3}}\n\n"
                + "data: [DONE]\n\n"
                + "data: {\"choices\":[{\"delta\":{\"content\":\"after\"}}]}\n\n");
        ChatMessage message =
                new ChatMessage("user", "Que vois-tu ?", Collections.singletonList(new byte[] {1, 2}));
        TokenUsage usage = new TokenUsage();
        StringBuilder text = new StringBuilder();

        long firstToken =
                client.streamChat(remote(), Collections.singletonList(message), 64, usage, text::append);

        assertEquals("Bonjour", text.toString());
        assertEquals(12, usage.inputTokens);
        assertEquals(3, usage.outputTokens);
        assertTrue(firstToken >= 0);
        assertEquals("/v1/chat/completions", path);
        assertEquals("Bearer k", auth);
        // The JSON in the body escapes the slash in image/jpeg, so the expected text contains \/.
        assertTrue(body, body.contains("\"stream\":true") && body.contains("\"max_tokens\":64")
                && body.contains("\"reasoning_effort\":\"none\"")
                && body.contains("\"image_url\":{\"url\":\"data:image\\/jpeg;base64,AQI=\"}")
                && body.contains("{\"type\":\"text\",\"text\":\"Que vois-tu ?\"}"));
    }

    @Test
    public void failuresMapToRemoteKindsOrToALocalIOException() {
        answer(429, "lent");
        retryAfter = "30";
        RemoteCallException limited = (RemoteCallException) chatFailure(remote());
        assertEquals(ErrorKind.LIMITE, limited.kind);
        // A Retry-After of 30 seconds becomes 30000 milliseconds.
        assertEquals(Long.valueOf(30000L), limited.retryAfter);
        // No text had been streamed when the 429 arrived.
        assertTrue(limited.beforeOutput);

        // Cleared so the header is not sent with the later answers.
        retryAfter = null;
        answer(401, "");
        assertEquals(ErrorKind.CLE_REVOQUEE, ((RemoteCallException) chatFailure(remote())).kind);

        answer(500, "panne");
        // With the local flag set and no key, a server error surfaces as a plain IOException
        // carrying the status and body, not as a RemoteCallException.
        Throwable local = chatFailure(new ClientSettings(base, null, "m", null, true));
        assertEquals(IOException.class, local.getClass());
        assertEquals("moteur local : HTTP 500 panne", local.getMessage());

        // With the server stopped the connection fails, which maps to INDISPONIBLE before any
        // output.
        server.stop(0);
        RemoteCallException unreachable = (RemoteCallException) chatFailure(remote());
        assertEquals(ErrorKind.INDISPONIBLE, unreachable.kind);
        assertTrue(unreachable.beforeOutput);
    }

    @Test
    public void transcribeSendsTheWavFormAndNormalizesTheText() throws IOException {
        File wav = File.createTempFile("audio", ".wav");
        // Only the four RIFF bytes are written; the test checks that they are sent, not that the
        // file is valid audio.
        Files.write(wav.toPath(), new byte[] {'R', 'I', 'F', 'F'});
        answer(200, "{\"text\":\"  Bonjour\\n  le monde \"}");

        // Trims the ends and collapses the inner whitespace, newline included: "  Bonjour\n  le
        // monde " becomes "Bonjour le monde".
        assertEquals("Bonjour le monde", LocalModelClient.transcribe(client, remote(), wav));
        assertEquals("/v1/audio/transcriptions", path);
        // The multipart form carries a language field with the value fr and the file under the
        // name audio.wav, whatever the temp file is called.
        assertTrue(body, body.contains("name=\"language\"") && body.contains("\r\n\r\nfr\r\n")
                && body.contains("filename=\"audio.wav\"") && body.contains("RIFF"));
    }

    @Test
    public void synthesizeSpeechAsksForWavAndReturnsTheBytes() {
        answer(200, "RIFFwav");

        // The answer bytes come back exactly as sent.
        byte[] audio = client.synthesizeSpeech(remote(), "Salut", "female");

        assertArrayEquals("RIFFwav".getBytes(StandardCharsets.UTF_8), audio);
        assertEquals("/v1/audio/speech", path);
        assertTrue(body,
                body.contains("\"input\":\"Salut\"") && body.contains("\"response_format\":\"wav\""));
    }

    @Test
    public void probeStatusReturnsTheStatusOrMinusOne() {
        answer(404, "");
        // Rewrites the base URL to the /api/pull path on the same server.
        String pull = base.replace("/v1", "/api/pull");
        // A 404 is returned as a status rather than thrown, and the request was a POST, as the
        // recorded method shows.
        assertEquals(404, client.probeStatus(pull, "k", "http://relais", true));
        assertEquals("POST", method);
        server.stop(0);
        // With the server stopped no status comes back, so -1 is returned.
        assertEquals(-1, client.probeStatus(pull, "k", "http://relais", false));
    }
}
