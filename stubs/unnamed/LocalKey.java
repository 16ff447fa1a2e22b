/*
 * Stand-in for a Compose composition local: a key whose value a provider gives to the content below
 * it, with a default for content that no provider covers.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class LocalKey {
    public final Function0 defaultFactory;

    public LocalKey(Function0 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public Object defaultValue() {
        return defaultFactory.invoke();
    }

    public final LocalValue provides(Object value) {
        return new LocalValue(this, value);
    }
}
