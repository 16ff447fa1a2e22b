/*
 * The service's disk cache of chat answers, one file per key in cacheDir/reponses: an 8-byte
 * big-endian expiry time, then the answer as JSON {t: text, e: input tokens, s: output tokens,
 * o: origin}. The service reads entries itself (an expired or unreadable one is deleted) under the
 * lock on this cache; put writes under the same lock. An entry lives one day.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import kotlin.text.Regex;

public final class ResponseCache {
    public static final long TTL_MS = 24L * 60 * 60 * 1000;

    public final File dir;
    /** Only keys of this shape (a SHA-256 in lowercase hex) name a file. */
    public final Regex keyFormat = new Regex("[0-9a-f]{64}");

    public ResponseCache(Context context) {
        this.dir = new File(context.getCacheDir(), "reponses");
    }

    public long clock() {
        return System.currentTimeMillis();
    }

    public synchronized void put(String key, CachedResponse entry) throws IOException {
        if (!keyFormat.matches(key)) {
            return;
        }
        JsonObject json = new JsonObject();
        json.put(entry.text, "t");
        json.put("e", entry.inputTokens);
        json.put("s", entry.outputTokens);
        json.put(entry.origin, "o");
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(ByteBuffer.allocate(8).putLong(clock() + TTL_MS).array());
            out.write(body);
        }
    }
}
