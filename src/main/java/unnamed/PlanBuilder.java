/*
 * Turns the stored requests into what the phone must hold: one level per role, the catalogue
 * entries those levels name with their files (the plan), and for each role the entry that can serve
 * now from the installed files.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class PlanBuilder {
    private PlanBuilder() {
    }

    /**
     * One level per role: the highest any package asks for, except that this app's own choice,
     * made by the user, replaces it for the roles it names.
     */
    public static Map<Role, DownloadLevel> levelsByRole(Map<String, Map<Role, DownloadLevel>> requests, String ownPackage) {
        LinkedHashMap<Role, DownloadLevel> levels = new LinkedHashMap<>();
        for (Map.Entry<String, Map<Role, DownloadLevel>> app : requests.entrySet()) {
            if (app.getKey().equals(ownPackage)) {
                continue;
            }
            for (Map.Entry<Role, DownloadLevel> wanted : app.getValue().entrySet()) {
                DownloadLevel known = levels.get(wanted.getKey());
                if (known == null || known.compareTo(wanted.getValue()) < 0) {
                    levels.put(wanted.getKey(), wanted.getValue());
                }
            }
        }
        Map<Role, DownloadLevel> own = requests.get(ownPackage);
        if (own != null) {
            levels.putAll(own);
        }
        return levels;
    }

    /**
     * The entries those levels name (the role's first entry when none has that level) and their
     * files by name, each once, in role order.
     */
    public static Plan build(Catalogue catalogue, Map<Role, DownloadLevel> levels) {
        LinkedHashSet<ModelEntry> items = new LinkedHashSet<>();
        for (Role role : Role.values()) {
            DownloadLevel level = levels.get(role);
            if (level == null) {
                continue;
            }
            ModelEntry entry = catalogue.findModel(role, level);
            if (entry == null) {
                entry = (ModelEntry) CollectionUtils.firstOrNull(catalogue.modelsForRole(role));
            }
            if (entry != null) {
                items.add(entry);
            }
        }
        LinkedHashMap<String, ModelFile> files = new LinkedHashMap<>();
        for (ModelEntry entry : items) {
            for (ModelFile file : entry.files) {
                files.put(file.name, file);
            }
        }
        return new Plan(files, new ArrayList<>(items));
    }

    /**
     * For each role the plan serves, the entry usable now: the planned one when installed, else
     * the installed entry of its family closest to it (the lowest at or above its level, else the
     * highest below); roles with nothing installed are left out.
     */
    public static Map<Role, ModelEntry> resolveAll(Catalogue catalogue, Plan plan, Set installed) {
        LinkedHashMap<Role, ModelEntry> resolved = new LinkedHashMap<>();
        for (Role role : Role.values()) {
            ModelEntry wanted = null;
            for (ModelEntry entry : plan.items) {
                if (entry.roles.contains(role)) {
                    wanted = entry;
                    break;
                }
            }
            if (wanted == null) {
                continue;
            }
            if (contains(installed, wanted)) {
                resolved.put(role, wanted);
                continue;
            }
            ModelEntry above = null;
            ModelEntry below = null;
            for (ModelEntry entry : catalogue.entries) {
                if (!entry.family.equals(wanted.family) || !entry.roles.contains(role) || !contains(installed, entry)) {
                    continue;
                }
                if (entry.level.compareTo(wanted.level) >= 0) {
                    if (above == null || entry.level.compareTo(above.level) < 0) {
                        above = entry;
                    }
                } else if (below == null || entry.level.compareTo(below.level) > 0) {
                    below = entry;
                }
            }
            ModelEntry usable = above != null ? above : below;
            if (usable != null) {
                resolved.put(role, usable);
            }
        }
        return resolved;
    }

    /** True when every file of the entry is installed. */
    public static boolean contains(Set installed, ModelEntry entry) {
        for (ModelFile file : entry.files) {
            if (!installed.contains(file.name)) {
                return false;
            }
        }
        return true;
    }
}
