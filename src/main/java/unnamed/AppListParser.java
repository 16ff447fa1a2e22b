/*
 * Reads the app catalogue `{"apps":[{nom, resume, paquetAndroid, playPublic, bundleIos?}]}`, the
 * form the relay sends and BackgroundTask caches. Entries that are not objects are skipped; text
 * that is not such a document gives null, so a bad answer leaves the cached list in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppListParser {
    private AppListParser() {
    }

    public static List<AppEntry> parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONArray apps = new JSONObject(text).getJSONArray("apps");
            List<AppEntry> entries = new ArrayList<>(apps.length());
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.optJSONObject(i);
                if (app != null) {
                    entries.add(new AppEntry(app.optString("nom", ""), app.optString("resume", ""),
                            app.optString("paquetAndroid", ""), app.optBoolean("playPublic", false),
                            app.has("bundleIos") ? app.optString("bundleIos") : null));
                }
            }
            return entries;
        } catch (JSONException e) {
            return null;
        }
    }
}
