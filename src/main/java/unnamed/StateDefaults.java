/*
 * Holds a shared MultiHolder built with 16, and wraps a ContentSlot in a RememberHolder whose
 * second argument is null.
 */
package unnamed;

public abstract class StateDefaults {
    public static final MultiHolder DefaultBuffer = new MultiHolder((byte) 16);

    public static final RememberHolder remember(ContentSlot value) {
        return new RememberHolder(value, null);
    }
}
