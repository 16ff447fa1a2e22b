/*
 * One variant of the model catalogue: its id, the family it belongs to, its level within that
 * family, the roles it serves and its files in the order catalogue.json lists them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ModelEntry {
    public final String id;
    public final String family;
    public final DownloadLevel level;
    public final Set roles;
    public final ArrayList<ModelFile> files;

    public ModelEntry(String id, String family, DownloadLevel level, Set roles, ArrayList<ModelFile> files) {
        this.id = id;
        this.family = family;
        this.level = level;
        this.roles = roles;
        this.files = files;
    }

    /** The model's size in bytes: the sum of its files' sizes. */
    public long taille() {
        long total = 0L;
        for (ModelFile file : files) {
            total += file.size;
        }
        return total;
    }
}
