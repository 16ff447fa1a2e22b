/*
 * Stand-in for Compose runtime's RememberObserverHolder: a remembered observer and the anchor after
 * which it was remembered.
 */
package unnamed;

public final class RememberHolder {
    public final ContentSlot wrapped;
    public final Object after;

    public RememberHolder(ContentSlot wrapped, Object after) {
        this.wrapped = wrapped;
        this.after = after;
    }
}
