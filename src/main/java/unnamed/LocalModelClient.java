/*
 * Sends speech, text-to-speech, model-listing, probe and streaming chat requests to an
 * OpenAI-style HTTP service and turns the replies into strings, bytes, status codes or streamed
 * text. Every call builds a request, adds an optional bearer header through addBearerAuth, and
 * then picks a client. That client is a per-URL one from ClientFactory when settings carry an
 * endpoint override, otherwise the shared client made in the constructor. Each response is closed
 * on both the success and failure paths. The chat stream maps HTTP and network failures through
 * toError and RemoteCallException, with the local flag deciding between plain IOException and
 * RemoteCallException.
 */
package unnamed;

import org.json.JSONObject;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

public final class LocalModelClient {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    /**
     * Shared by all calls without an endpoint override, so its timeouts apply to them. The read
     * timeout is 300 seconds, which lets long generations or transcriptions finish.
     */
    public final HttpClient client;
    /**
     * Parsed once and reused as the content type of every JSON request body.
     */
    public final MediaType jsonType;

    public LocalModelClient() {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeout(5L);
        builder.readTimeout(300L, TimeUnit.SECONDS);
        client = new HttpClient(builder);
        jsonType = MediaType.parse("application/json");
    }

    /**
     * A null key sends no Authorization header at all, which suits servers that need no key.
     */
    public static void addBearerAuth(RequestBuilder builder, String apiKey) {
        if (apiKey != null) {
            builder.header("Authorization", "Bearer " + apiKey);
        }
    }

    /**
     * A local setting always yields a plain IOException carrying the status and body excerpt.
     * Otherwise the status is mapped to a RemoteCallException kind: 401 gives CLE_REVOQUEE, 403 gives
     * REFUSE, 429 gives LIMITE, and any other code gives INDISPONIBLE.
     */
    public static Exception toError(ClientSettings settings, int code, String retryAfter, String bodyExcerpt) {
        if (settings.local) {
            return new IOException("moteur local : HTTP " + code + " " + bodyExcerpt);
        }
        ErrorKind kind = code != 401 ? code != 403 ? code != 429 ? ErrorKind.INDISPONIBLE : ErrorKind.LIMITE : ErrorKind.REFUSE : ErrorKind.CLE_REVOQUEE;
        // A missing Retry-After header, or one that parseSeconds cannot read, leaves the delay
        // null. If parseSeconds yields 30, the delay passed on is 30000 milliseconds.
        Long retrySeconds = retryAfter != null ? Strings.parseSeconds(retryAfter) : null;
        return new RemoteCallException(kind, true, retrySeconds != null ? Long.valueOf(retrySeconds * 1000) : null, "HTTP " + code);
    }

    /**
     * Posts the file as multipart form data with the fields model, language "fr" and file
     * "audio.wav", then returns the normalized "text" field of the JSON reply. The whole file is
     * read into memory first.
     */
    public static String transcribe(LocalModelClient client, ClientSettings settings, File file) throws IOException {
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        // A random UUID is used as the multipart boundary, so every request gets a fresh one.
        ByteSequence boundary = EqualityPolicies.encodeString(uuid);
        ArrayList list = new ArrayList<>();
        MediaType formType = MultipartBody.FORM;
        formType.getClass();
        if (formType.type.equals("multipart")) {
            list.add(MultipartBody.formPart("model", null, RequestBodies.create(settings.model, null)));
            list.add(MultipartBody.formPart("language", null, RequestBodies.create("fr", null)));
            byte[] readBytes = FilesKt.readBytes(file);
            MediaType audioType = MediaType.parse("audio/wav");
            int length = readBytes.length;
            Preconditions.checkOffsetAndCount(readBytes.length, 0L, length);
            list.add(MultipartBody.formPart("file", "audio.wav", new FileBody(audioType, length, readBytes)));
            if (!list.isEmpty()) {
                MultipartBody body = new MultipartBody(boundary, formType, CollectionUtils.immutableCopy(list));
                RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
                requestBuilder.url(settings.baseUrl + "/audio/transcriptions");
                addBearerAuth(requestBuilder, settings.apiKey);
                requestBuilder.method("POST", body);
                HttpRequest request = new HttpRequest(requestBuilder);
                String endpointOverride = settings.endpointOverride;
                // An endpoint override gets its own client from ClientFactory.forUrl, and the
                // constructor's timeouts may not apply to it.
                HttpClient httpClient = endpointOverride != null ? ClientFactory.forUrl(endpointOverride) : client.client;
                HttpResponse response = new HttpCall(httpClient, request).execute();
                String transcript;
                try {
                    String reply = response.body.string();
                    // A failed status throws with at most 200 characters of the body, and the
                    // catch below still closes the response.
                    if (!response.successful) {
                        throw new IllegalStateException(("transcription : HTTP " + response.code + " " + Strings.truncate(reply, 200)).toString());
                    }
                    // A reply without "text" yields an empty string, which is then normalized
                    // rather than treated as an error.
                    String text = new JsonObject(reply).getString("text", "");
                    text.getClass();
                    transcript = ClientFactory.normalize(text);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(response, th);
                    throw th;
                }
                response.close();
                return transcript;
            }
            Preconditions.fail("Multipart body must have at least one part.");
            return null;
        }
        Preconditions.failUnsupported(formType, "multipart != ");
        return null;
    }

    /**
     * Asks for WAV audio and returns the raw response bytes. Any non-success status throws
     * IllegalStateException with a truncated body.
     */
    public final byte[] synthesizeSpeech(ClientSettings settings, String input, String voice) {
        settings.getClass();
        JsonObject payload = new JsonObject();
        // JsonObject.put takes the value first and the key second here.
        payload.put(settings.model, "model");
        payload.put(input, "input");
        payload.put(voice, "voice");
        payload.put("wav", "response_format");
        RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
        requestBuilder.url(settings.baseUrl + "/audio/speech");
        addBearerAuth(requestBuilder, settings.apiKey);
        String json = payload.toString();
        json.getClass();
        requestBuilder.method("POST", RequestBodies.create(json, this.jsonType));
        HttpRequest request = new HttpRequest(requestBuilder);
        String endpointOverride = settings.endpointOverride;
        HttpClient httpClient = endpointOverride != null ? ClientFactory.forUrl(endpointOverride) : this.client;
        HttpResponse response = new HttpCall(httpClient, request).execute();
        HttpBody body = response.body;
        byte[] bytes;
        try {
            if (!response.successful) {
                throw new IllegalStateException(("voix : HTTP " + response.code + " " + Strings.truncate(body.string(), 200)).toString());
            }
            bytes = body.bytes();
        } catch (Throwable th) {
            CloseableKt.closeFinally(response, th);
            throw th;
        }
        response.close();
        return bytes;
    }

    /**
     * Always queries the fixed local models URL through the shared client, ignoring any endpoint
     * override. The model name is checked with ClientFactory.matches against the listing body. Any
     * exception, including a connection failure, returns false, so callers cannot tell an
     * unreachable server from a missing model.
     */
    public final boolean hasModel(String apiKey, String modelName) {
        try {
            HttpClient httpClient = this.client;
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.url("http://127.0.0.1:8190/v1/models");
            addBearerAuth(requestBuilder, apiKey);
            HttpResponse response = new HttpCall(httpClient, new HttpRequest(requestBuilder)).execute();
            boolean found;
            try {
                found = response.successful && ClientFactory.matches(response.body.string(), modelName);
            } catch (Throwable th) {
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            response.close();
            return found;
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Polls the local models list every half second until it lists the alias. The engine's process
     * going away once it was connected, or three minutes without an answer, end the wait with an
     * EngineException; the GPU flag only names the backend in the message.
     */
    public final void waitUntilReady(String apiKey, String alias, boolean gpu, AtomicBoolean ready, long startedAt, long startedAtWallClock) throws InterruptedException {
        boolean connected = false;
        while (!hasModel(apiKey, alias)) {
            connected |= ready.get();
            if (connected && !ready.get()) {
                throw new EngineException(FailureKind.ARRET, "moteur arrêté pendant le chargement (" + (gpu ? "GPU" : "processeur") + ")");
            }
            if (SystemClock.elapsedRealtime() - startedAt > 180000L) {
                throw new EngineException(FailureKind.DELAI, "moteur pas prêt après 180 s (" + (gpu ? "GPU" : "processeur") + ")");
            }
            Thread.sleep(500L);
        }
    }

    /**
     * Asks the local engine for a short completion and reads the speeds from the timings it
     * returns: the prompt's token count, the generation speed and, when measurePrompt is set, the
     * prompt speed. Any failure, or a reply without timings, gives null.
     */
    public final ProbeResult measureSpeed(String apiKey, boolean measurePrompt) {
        try {
            JsonObject body = new JsonObject();
            JsonObject message = new JsonObject();
            message.put("user", "role");
            message.put("Bonjour", "content");
            JsonArray messages = new JsonArray();
            messages.put(message);
            body.put(messages, "messages");
            body.put(16, "max_tokens");
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.url("http://127.0.0.1:8190/v1/chat/completions");
            addBearerAuth(requestBuilder, apiKey);
            requestBuilder.method("POST", RequestBodies.create(body.toString(), this.jsonType));
            HttpResponse response = new HttpCall(this.client, new HttpRequest(requestBuilder)).execute();
            try {
                org.json.JSONObject timings = response.successful ? new org.json.JSONObject(response.body.string()).optJSONObject("timings") : null;
                if (timings == null) {
                    return null;
                }
                return new ProbeResult(timings.getInt("prompt_n"), timings.getDouble("predicted_per_second"), measurePrompt ? Double.valueOf(timings.getDouble("prompt_per_second")) : null);
            } finally {
                response.close();
            }
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Opens a connection to the local engine through the shared client, so the first request
     * after it finds one ready; any failure is ignored.
     */
    public final void warmUp() {
        hasModel(null, "");
    }

    /**
     * Issues a GET, or a POST with body "{}" when post is true, and returns the HTTP status
     * whatever it is. The client comes from the endpoint argument, not from url. Any failure
     * returns -1, which no real status can be.
     */
    public final int probeStatus(String url, String apiKey, String endpoint, boolean post) {
        try {
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.url(url);
            addBearerAuth(requestBuilder, apiKey);
            if (post) {
                requestBuilder.method("POST", RequestBodies.create("{}", this.jsonType));
            }
            HttpRequest request = new HttpRequest(requestBuilder);
            HttpResponse response = new HttpCall(ClientFactory.forUrl(endpoint), request).execute();
            int code;
            try {
                code = response.code;
            } catch (Throwable th) {
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            response.close();
            return code;
        } catch (Throwable unused) {
            return -1;
        }
    }

    /**
     * Streams a chat completion, passing each text delta to the callback.
     * Returns the time to the first token in milliseconds, or -1 if none arrived.
     */
    public final long streamChat(ClientSettings settings, List chat, int maxTokens, TokenUsage usage, Callback callback) {
        try {
            settings.getClass();
            chat.getClass();
            callback.getClass();
            JsonObject body = new JsonObject();
            body.put(settings.model, "model");
            // Asks for a streamed reply at temperature 0.3. Usage is requested in the stream, and
            // the chat template is asked not to produce thinking output.
            body.putBoolean("stream", true);
            body.put(0.3, "temperature");
            body.put(maxTokens, "max_tokens");
            JsonObject streamOptions = new JsonObject();
            streamOptions.putBoolean("include_usage", true);
            body.put(streamOptions, "stream_options");
            JsonObject templateArgs = new JsonObject();
            templateArgs.putBoolean("enable_thinking", false);
            body.put(templateArgs, "chat_template_kwargs");
            JsonArray messages = new JsonArray();
            for (ChatMessage chatMessage : (List<ChatMessage>) chat) {
                String content = chatMessage.content;
                JsonObject message = new JsonObject();
                message.put(chatMessage.role, "role");
                List images = chatMessage.images;
                // Messages without images send content as a plain string. Messages with images
                // send an array of parts instead.
                if (images.isEmpty()) {
                    message.put(content, "content");
                } else {
                    JsonArray parts = new JsonArray();
                    for (byte[] image : (List<byte[]>) images) {
                        // Each image is sent inline as a base64 JPEG data URL. All image parts
                        // come before the single trailing text part.
                        String encoded = Base64.getEncoder().encodeToString(image);
                        JsonObject imagePart = new JsonObject();
                        imagePart.put("image_url", "type");
                        JsonObject imageUrl = new JsonObject();
                        imageUrl.put("data:image/jpeg;base64," + encoded, "url");
                        imagePart.put(imageUrl, "image_url");
                        parts.put(imagePart);
                    }
                    JsonObject textPart = new JsonObject();
                    textPart.put("text", "type");
                    textPart.put(content, "text");
                    parts.put(textPart);
                    message.put(parts, "content");
                }
                messages.put(message);
            }
            body.put(messages, "messages");
            // reasoning_effort is only added for non-local settings.
            if (!settings.local) {
                body.put("none", "reasoning_effort");
            }
            RequestBuilder requestBuilder = new RequestBuilder((byte) 6);
            requestBuilder.url(settings.baseUrl + "/chat/completions");
            addBearerAuth(requestBuilder, settings.apiKey);
            String json = body.toString();
            json.getClass();
            requestBuilder.method("POST", RequestBodies.create(json, this.jsonType));
            HttpRequest request = new HttpRequest(requestBuilder);
            // Timing starts before the request is executed, so the first-token time includes
            // connecting and waiting for the server.
            long startNanos = System.nanoTime();
            // One filter instance serves the whole stream, so any state it keeps carries over from
            // chunk to chunk.
            TextStreamFilter thinkFilter = new TextStreamFilter((byte) 0);
            long firstTokenMillis = -1;
            try {
                String endpointOverride = settings.endpointOverride;
                HttpClient httpClient = endpointOverride != null ? ClientFactory.forUrl(endpointOverride) : this.client;
                HttpResponse response = new HttpCall(httpClient, request).execute();
                try {
                    // For local settings toError returns an IOException. That lands in the
                    // IOException handler below and is rethrown as is, while non-local errors
                    // arrive as RemoteCallException and pass straight through.
                    if (!response.successful) {
                        throw toError(settings, response.code, response.headers.get("Retry-After"), Strings.truncate(response.body.string(), 200));
                    }
                    LineSource source = response.body.source();
                    while (true) {
                        String line;
                        try {
                            if (source.exhausted()) {
                                break;
                            }
                            line = source.readLine();
                            if (line == null) {
                                break;
                            }
                        } catch (IOException e) {
                            // A read failure in the middle of the stream becomes a
                            // RemoteCallException for remote servers. Its flag is true only when no
                            // text has reached the callback yet.
                            if (!settings.local) {
                                String message = e.getMessage();
                                if (message == null) {
                                    message = "coupure";
                                }
                                throw new RemoteCallException(message, firstTokenMillis < 0);
                            }
                            throw e;
                        }
                        // Lines without the "data:" prefix, such as the blank separators between
                        // events, are skipped.
                        if (!Strings.startsWith(line, "data:", false)) {
                            continue;
                        }
                        String data = Strings.trim(Strings.removePrefix(line, "data:")).toString();
                        // The "[DONE]" sentinel ends the stream normally, even if more bytes
                        // follow.
                        if (Preconditions.isEqual(data, "[DONE]")) {
                            break;
                        }
                        JsonObject chunk = new JsonObject(data);
                        JsonObject usageObject = chunk.getObject("usage");
                        // Only a usage object that has prompt_tokens updates the counters. A later
                        // such chunk overwrites earlier values, and a missing completion_tokens
                        // becomes 0.
                        if (usageObject != null && usage != null && usageObject.values.containsKey("prompt_tokens")) {
                            usage.inputTokens = usageObject.getLong("prompt_tokens", 0L);
                            usage.outputTokens = usageObject.getLong("completion_tokens", 0L);
                        }
                        JsonArray array = chunk.getArray("choices");
                        if (array != null) {
                            // Only the first choice is read, so any other choices in a chunk are
                            // ignored.
                            JsonObject choice = array.getObject(0);
                            if (choice != null) {
                                JsonObject delta = choice.getObject("delta");
                                // A JSON null or absent content becomes an empty string, which
                                // sends nothing to the callback.
                                String text = delta != null && !JSONObject.NULL.equals(delta.get("content")) ? delta.getString("content", "") : "";
                                text.getClass();
                                String visible = thinkFilter.stripThinkTags(text);
                                // Chunks that are empty after stripping neither reach the callback
                                // nor start the first-token clock.
                                if (visible.length() > 0) {
                                    if (firstTokenMillis < 0) {
                                        // The elapsed nanoseconds are truncated to milliseconds;
                                        // 1,250,400,000 ns gives 1250 ms. The check above ensures
                                        // this is set only once.
                                        firstTokenMillis = (System.nanoTime() - startNanos) / 1000000;
                                    }
                                    callback.onText(visible);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(response, th);
                    throw th;
                }
                response.close();
                return firstTokenMillis;
            } catch (RemoteCallException serviceException) {
                throw serviceException;
            } catch (IOException e2) {
                // For local settings connection and read errors propagate unchanged. For remote
                // ones they become a RemoteCallException, with "serveur injoignable" when the
                // exception has no message.
                if (settings.local) {
                    throw e2;
                }
                String message2 = e2.getMessage();
                if (message2 == null) {
                    message2 = "serveur injoignable";
                }
                throw new RemoteCallException(message2, firstTokenMillis < 0);
            }
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException leave this method even though it declares
            // none, so callers must be prepared to catch them.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
