/*
 * Removes a callback from the shared listener list. Under Registry.LOCK it copies the current
 * listeners, leaves out the first element equal to the target and swaps the copy in.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class Unregistration {
    public final byte kind;
    public final Object target;

    public Unregistration(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void unregister() {
        Function2 callback = (Function2) this.target;
        synchronized (Registry.LOCK) {
            Iterable current = Registry.listeners;
            current.getClass();
            ArrayList newList = new ArrayList(CollectionUtils.countOf(current));
            // drop only the first matching listener
            boolean removed = false;
            for (Object element : current) {
                boolean keep = true;
                if (!removed && Preconditions.areEqual(element, callback)) {
                    removed = true;
                    keep = false;
                }
                if (keep) {
                    newList.add(element);
                }
            }

            // The old list object is replaced rather than edited, so anything holding it sees it
            // unchanged.
            Registry.listeners = newList;
        }
    }
}
