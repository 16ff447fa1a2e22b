/*
 * What the requests ask to have on the phone: the wanted catalogue entries, and their files by name.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class Plan {
    public final Map<String, ModelFile> files;
    public final List<ModelEntry> items;

    public Plan(Map<String, ModelFile> files, List<ModelEntry> items) {
        this.files = files;
        this.items = items;
    }
}
