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
    /** The level again, under the name the model panel shows it by. */
    public final DownloadLevel name;

    public ModelEntry(String id, String family, DownloadLevel level, Set roles, ArrayList<ModelFile> files) {
        this.id = id;
        this.family = family;
        this.level = level;
        this.roles = roles;
        this.files = files;
        this.name = level;
    }

    /** What the model panel shows beside the name: the model's size (taille). */
    public long tokens() {
        return taille();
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
