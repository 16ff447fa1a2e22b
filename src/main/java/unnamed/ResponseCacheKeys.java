/*
 * How a chat request becomes a response-cache key: the request keys that may be present for a
 * request to be cached, and the canonical JSON text that is hashed (object keys sorted, no spaces).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class ResponseCacheKeys {
    public static final Set<String> cacheableKeys = Set.of(
            "type", "role", "niveau", "execution", "confidentiel", "messages", "maxJetons");

    public static void appendCanonical(JsonObject object, StringBuilder out) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        out.append('{');
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                out.append(',');
            }
            out.append(JSONObject.quote(keys.get(i))).append(':');
            appendValue(object.get(keys.get(i)), out);
        }
        out.append('}');
    }

    private static void appendValue(Object value, StringBuilder out) {
        if (value instanceof JsonObject) {
            appendCanonical((JsonObject) value, out);
        } else if (value instanceof JsonArray) {
            JsonArray array = (JsonArray) value;
            out.append('[');
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    out.append(',');
                }
                appendValue(array.e(i), out);
            }
            out.append(']');
        } else if (value instanceof String) {
            out.append(JSONObject.quote((String) value));
        } else {
            out.append(value);
        }
    }
}
