/*
 * A change to the list of paired computers, applied by PairSession.update. The byte picks the
 * change; the code only builds kind 1, which unpairs the computer with this id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PairAction {
    public final String id;
    public final byte kind;

    public PairAction(String id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    /** The list after the change; the given list is left as it is. */
    public List<PairedComputer> apply(List<PairedComputer> entries) {
        List<PairedComputer> out = new ArrayList<>(entries);
        if (kind == 1) {
            out.removeIf(entry -> entry.id.equals(id));
        }
        return out;
    }
}
