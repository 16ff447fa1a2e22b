/*
 * Describes a known app for the apps list: its id, its label and its access status in the
 * registry it was made with.
 */
package unnamed;

import kotlin.Triple;
import kotlin.jvm.functions.Function2;

public final class KnownAppMapper implements Function2 {
    private final AccessRegistry registry;

    public KnownAppMapper(AccessRegistry registry, byte kind) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object id, Object label) {
        AccessGrant grant = registry.findById((String) id);
        return new Triple(id, label, grant == null ? null : grant.status);
    }
}
