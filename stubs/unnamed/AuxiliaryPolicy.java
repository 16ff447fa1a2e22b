/*
 * Stand-in for a Compose grab-bag class whose instances, picked by kind, EqualityPolicies keeps as
 * the constants AUXILIARY_4, AUXILIARY_5 and AUXILIARY_7; nothing reads them yet.
 */
package unnamed;

public final class AuxiliaryPolicy {
    public final byte kind;

    public AuxiliaryPolicy(byte kind) {
        this.kind = kind;
    }
}
