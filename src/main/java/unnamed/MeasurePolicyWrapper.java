/*
 * Adds nothing to HashTrieIterator; the owner and the provider array go straight to super.
 */
package unnamed;

public final class MeasurePolicyWrapper extends HashTrieIterator {
    public MeasurePolicyWrapper(Owner owner, Child[] memoizedProviderList) {
        super(owner, memoizedProviderList);
    }
}
