/*
 * Reads the servers' key file cles.json from the keys repository: a JSON object mapping each
 * server's file name to its key. Only the names asked for with a non-blank text value are kept,
 * in the order of the names; a file that is not a JSON object gives no keys.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyFiles {
    private KeyFiles() {
    }

    public static Map<String, String> parseKeys(String body, List<String> names) {
        Map<String, String> keys = new LinkedHashMap<>();
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            return keys;
        }
        for (String name : names) {
            String key = json.optString(name, "").trim();
            if (!key.isEmpty()) {
                keys.put(name, key);
            }
        }
        return keys;
    }
}
