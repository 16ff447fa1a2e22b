/*
 * Stand-in, under the one name that every caller now uses, for the JSON array that the app's files
 * reach under several names and dialects: it delegates to org.json's JSONArray.
 */
package unnamed;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArray {
    public final JSONArray json;
    /** The array's items, by count. */
    public final Items values;
    public final Items f;

    public final class Items {
        public int size() {
            return json.length();
        }
    }

    public JsonArray(JSONArray json) {
        this.json = json;
        this.values = new Items();
        this.f = values;
    }

    public JsonArray() {
        this(new JSONArray());
    }

    public JsonArray(Collection items) {
        this(new JSONArray());
        for (Object item : items) {
            put(item);
        }
    }

    public int length() {
        return json.length();
    }

    public JsonArray put(Object value) {
        json.put(JsonObject.unwrap(value));
        return this;
    }

    public JsonObject getJSONObject(int index) {
        try {
            return new JsonObject(json.getJSONObject(index));
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public JsonObject getObject(int index) {
        return optObjectAt(index);
    }

    public String getString(int index) {
        try {
            return json.getString(index);
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public int getInt(int index) {
        try {
            return json.getInt(index);
        } catch (JSONException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    /** The object at index, or null when there is none. */
    public JsonObject optObjectAt(int index) {
        JSONObject value = json.optJSONObject(index);
        return value == null ? null : new JsonObject(value);
    }

    public JsonObject f(int index) {
        return optObjectAt(index);
    }

    public Object e(int index) {
        return JsonObject.wrap(json.opt(index));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
