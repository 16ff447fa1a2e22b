/*
 * Computes a value once from its initializer and caches it in value. Concurrent first calls may each
 * run the initializer, but compareAndSet lets only one result be stored, and every caller returns
 * that stored value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

/**
 * Initializes the value on the first access.
 */
public final class LazyValue implements DeferredValue, Serializable {
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class,
            "value");
    public volatile Function0 initializer;
    // Updated through UPDATER, which looks this field up by name
    public volatile Object value = EqualityPolicies.UNINITIALIZED;

    @Override
    public final Object getValue() {
        Object current = this.value;
        EqualityPolicies unset = EqualityPolicies.UNINITIALIZED;
        if (current != unset) {
            return current;
        }

        Function0 typedInitializer = this.initializer;
        if (typedInitializer != null) {
            Object typedValue = typedInitializer.invoke();
            AtomicReferenceFieldUpdater updater = UPDATER;
            do {
                // A thread that loses the race leaves the loop once value no longer reads
                // UNINITIALIZED and returns the winner's value. The winner drops the initializer.
                if (updater.compareAndSet(this, unset, typedValue)) {
                    this.initializer = null;
                    return typedValue;
                }
            } while (updater.get(this) == unset);
        }

        // Also reached when initializer is already null because another thread stored the value.
        return this.value;
    }

    @Override
    public final String toString() {
        // Reading value directly keeps toString from forcing initialization.
        if (value != EqualityPolicies.UNINITIALIZED) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
