/*
 * Stand-in for Compose's holder of a composition local's default, built from its default factory.
 */
package unnamed;

public final class SlotValue implements ValueProvider {
    public final ContentSlot content;

    public SlotValue(ContentSlot content) {
        this.content = content;
    }
}
