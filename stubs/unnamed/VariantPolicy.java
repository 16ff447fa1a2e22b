/*
 * Stand-in for a Compose grab-bag class whose instances, picked by kind, EqualityPolicies keeps as
 * the constants VARIANT_0 to VARIANT_3; nothing reads them yet.
 */
package unnamed;

public final class VariantPolicy {
    public final byte kind;

    public VariantPolicy(byte kind) {
        this.kind = kind;
    }
}
