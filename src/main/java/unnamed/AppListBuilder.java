/*
 * The apps list that CoroutineTask kind 2 builds: the relay catalogue's entries, then every known
 * app (installed with Dalvevio's SDK key, or recorded in the access registry) that is not
 * excluded, as its mapper describes it from its id and label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class AppListBuilder {
    private AppListBuilder() {
    }

    public static List scan(List catalogue, Map labels, Function2 mapper, Set excluded) {
        ArrayList result = new ArrayList(catalogue);
        for (Object entry : labels.entrySet()) {
            Map.Entry app = (Map.Entry) entry;
            if (!excluded.contains(app.getKey())) {
                result.add(mapper.invoke(app.getKey(), app.getValue()));
            }
        }
        return result;
    }
}
