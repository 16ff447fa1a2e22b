/*
 * Stand-in, under the one name that every caller now uses, for the JSON object that the app's files
 * reach under several names and dialects: it delegates to org.json's JSONObject. Its puts take the
 * value first, as the callers pass it, except those of a boolean or a number given by name. Objects,
 * arrays and plain values are read leniently (null when missing); strings, numbers and booleans by
 * name alone must be present, and with a default they fall back to it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObject {
    public final JSONObject json;
    /** The names that the object holds. */
    public final Names values;
    public final Names a;

    public final class Names {
        public boolean containsKey(Object name) {
            return name instanceof String && json.has((String) name);
        }
    }

    public JsonObject(JSONObject json) {
        this.json = json;
        this.values = new Names();
        this.a = values;
    }

    public JsonObject() {
        this(new JSONObject());
    }

    public JsonObject(String text) {
        this(parse(text));
    }

    public JsonObject(Map map) {
        this(new JSONObject(map));
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    /** A JSON value as the app reads it: objects and arrays wrapped. */
    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        }
        return value;
    }

    /** A value as org.json stores it: wrapped objects and arrays unwrapped. */
    static Object unwrap(Object value) {
        if (value instanceof JsonObject) {
            return ((JsonObject) value).json;
        }
        if (value instanceof JsonArray) {
            return ((JsonArray) value).json;
        }
        return value == null ? JSONObject.NULL : value;
    }

    // Puts, the value first.

    public JsonObject put(Object value, String name) {
        try {
            json.put(name, unwrap(value));
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
        return this;
    }

    public JsonObject set(Object value, String name) {
        return put(value, name);
    }

    public JsonObject setFlag(String name, boolean value) {
        return put(name, value);
    }

    public JsonObject putValue(Object value, String name) {
        return put(value, name);
    }

    public JsonObject addProperty(Object value, String name) {
        return put(value, name);
    }

    public JsonObject v(Object value, String name) {
        return put(value, name);
    }

    // Puts of a boolean or a number, the name first.

    public JsonObject put(String name, boolean value) {
        return put((Object) value, name);
    }

    public JsonObject put(String name, int value) {
        return put((Object) value, name);
    }

    public JsonObject put(String name, long value) {
        return put((Object) value, name);
    }

    public JsonObject putBoolean(String name, boolean value) {
        return put((Object) value, name);
    }

    public JsonObject x(String name, boolean value) {
        return put((Object) value, name);
    }

    // Values that must be present.

    public String getString(String name) {
        try {
            return json.getString(name);
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public long getLong(String name) {
        try {
            return json.getLong(name);
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public int getInt(String name) {
        try {
            return json.getInt(name);
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public boolean getBoolean(String name) {
        try {
            return json.getBoolean(name);
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    // Values that may be missing.

    public Object get(String name) {
        return wrap(json.opt(name));
    }

    public Object m(String name) {
        return wrap(json.opt(name));
    }

    public Object b(String name) {
        return m(name);
    }

    public String optString(String name, String fallback) {
        return json.optString(name, fallback);
    }

    public String getString(String name, String fallback) {
        return json.optString(name, fallback);
    }

    public String getStringOr(String name, String fallback) {
        return json.optString(name, fallback);
    }

    public String t(String name, String fallback) {
        return json.optString(name, fallback);
    }

    public String j(String name) {
        return json.optString(name);
    }

    public JsonObject optObject(String name) {
        JSONObject value = json.optJSONObject(name);
        return value == null ? null : new JsonObject(value);
    }

    public JsonObject getObject(String name) {
        return optObject(name);
    }

    public JsonObject findObject(String name) {
        return optObject(name);
    }

    public JsonObject q(String name) {
        return optObject(name);
    }

    public JsonObject h(String name) {
        return optObject(name);
    }

    public JsonArray optArray(String name) {
        JSONArray value = json.optJSONArray(name);
        return value == null ? null : new JsonArray(value);
    }

    public JsonArray getArray(String name) {
        return optArray(name);
    }

    public JsonArray optJSONArray(String name) {
        return optArray(name);
    }

    public JsonArray p(String name) {
        return optArray(name);
    }

    public long optLong(String name, long fallback) {
        return json.optLong(name, fallback);
    }

    public long getLong(String name, long fallback) {
        return json.optLong(name, fallback);
    }

    public long r(String name, long fallback) {
        return json.optLong(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return json.optInt(name, fallback);
    }

    public int getInt(String name, int fallback) {
        return json.optInt(name, fallback);
    }

    public int o(String name, int fallback) {
        return json.optInt(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return json.optBoolean(name, fallback);
    }

    public boolean getBoolean(String name, boolean fallback) {
        return json.optBoolean(name, fallback);
    }

    public boolean n(String name, boolean fallback) {
        return json.optBoolean(name, fallback);
    }

    /** The number under name, or null when there is none. */
    public Number s(String name) {
        Object value = json.opt(name);
        return value instanceof Number ? (Number) value : null;
    }

    public Iterator<String> keys() {
        return json.keys();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
