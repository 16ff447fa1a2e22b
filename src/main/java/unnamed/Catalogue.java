/*
 * The model catalogue read from catalogue.json: its entries in file order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Catalogue {
    public final ArrayList<ModelEntry> entries;

    public Catalogue(ArrayList<ModelEntry> entries) {
        this.entries = entries;
    }

    /** The file of that name in any entry, or null. */
    public ModelFile findFile(String name) {
        for (ModelEntry entry : entries) {
            for (ModelFile file : entry.files) {
                if (file.name.equals(name)) {
                    return file;
                }
            }
        }
        return null;
    }

    /** The first entry that serves the role at that level, or null. */
    public ModelEntry findModel(Role role, DownloadLevel level) {
        for (ModelEntry entry : entries) {
            if (entry.level == level && entry.roles.contains(role)) {
                return entry;
            }
        }
        return null;
    }

    /** The entries that serve the role, in catalogue order. */
    public List<ModelEntry> modelsForRole(Role role) {
        ArrayList<ModelEntry> found = new ArrayList<>();
        for (ModelEntry entry : entries) {
            if (entry.roles.contains(role)) {
                found.add(entry);
            }
        }
        return found;
    }
}
