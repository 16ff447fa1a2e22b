/*
 * What ModelManager publishes about the local models: the plan the requests make, the entry served
 * now, the installed file names, the running download's progress (file name, bytes received,
 * bytes expected) or null, the last download error or null, and the requests per package.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Triple;

public final class ModelState {
    public final Plan plan;
    public final ModelEntry current;
    public final Set installed;
    public final Triple progress;
    public final String error;
    public final LinkedHashMap requests;

    public ModelState(Plan plan, ModelEntry current, Set installed, Triple progress, String error, LinkedHashMap requests) {
        this.plan = plan;
        this.current = current;
        this.installed = installed;
        this.progress = progress;
        this.error = error;
        this.requests = requests;
    }
}
