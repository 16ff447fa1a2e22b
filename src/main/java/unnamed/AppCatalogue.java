/*
 * The catalogue of apps that use Dalvevio, as the relay lists them (GET /dalvevio/apps). The last
 * list is kept in the preferences under "apps", in the form BackgroundTask writes it, so the
 * catalogue shows at once on the next start; BackgroundTask kind 1 fetches a newer one at most
 * every ten minutes and publishes it through repository, which items exposes read-only.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

import kotlinx.coroutines.flow.StateFlow;

public final class AppCatalogue {
    public final Context context;
    public final SharedPreferences prefs;
    public final StateCell repository;
    public final StateFlow items;
    /** When the last fetch started, in milliseconds; BackgroundTask stamps it. */
    public long lastFetched;

    public AppCatalogue(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("reglages", Context.MODE_PRIVATE);
        Iterable saved = AppListParser.parse(prefs.getString("apps", null));
        this.repository = new StateCell(saved == null ? Collections.emptyList() : saved);
        this.items = StateFlows.readOnly(repository);
    }
}
