/*
 * Stand-in for Compose UI's ModifierLocalMap as a node provides one local: its key and the state
 * holding its value.
 */
package unnamed;

public final class ModifierLocalMap {
    public final Object key;
    public final MutableValue valueState;

    public ModifierLocalMap(Object key, Object value) {
        this.key = key;
        this.valueState = new MutableValue(value, null);
    }

    public boolean contains(Object key) {
        return key != null && key == this.key;
    }
}
