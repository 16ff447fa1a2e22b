/*
 * Stand-in for Compose's ProvidedValue: the value a provider gives a composition local, whether it
 * is kept in a state (mutable), whether it was given at all (isSet), its state's equality policy,
 * or the function that computes it.
 */
package unnamed;

public class ValueRequest {
    public boolean mutable;
    public boolean isSet;
    public Object initialValue;
    public Object factory;
    public EqualityPolicy policy;

    public Object currentValue() {
        return initialValue;
    }
}
