/*
 * Stand-in for kotlin.Lazy as LazyValue implements it: a value computed on first access.
 */
package unnamed;

public interface DeferredValue {
    Object getValue();
}
