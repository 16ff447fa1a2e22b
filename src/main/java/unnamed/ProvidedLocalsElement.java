/*
 * Describes a modifier element carrying nine settings that creates a ProvidedLocalsNode and later
 * copies new settings onto it. equals and hashCode compare an element against the previous one;
 * update writes each field onto an existing node, and a changed mode is also pushed into the
 * node's locals map. That map must already hold LocalsMaps.modeKey, otherwise Assertions.fail is
 * called.
 */
package unnamed;

final class ProvidedLocalsElement extends ModifierNodeElement
{
    public final PolicyHolder policy;
    public final ScopeValue scope;
    public final ContentSlot anchor;
    public final TagKey keyTag;
    public final ValueSlot valueA;
    public final ValueSlot valueB;
    public final ValueSlot valueC;
    public final AnimationStateHolder mode;
    public final ProviderHolder provider;

    public ProvidedLocalsElement(
        TagKey keyTag, ValueSlot valueA,
        ValueSlot valueB, ValueSlot valueC,
        PolicyHolder policy,
        ScopeValue scope,
        AnimationStateHolder mode,
        ContentSlot anchor,
        ProviderHolder provider)
    {
        this.keyTag = keyTag;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.policy = policy;
        this.scope = scope;
        this.mode = mode;
        this.anchor = anchor;
        this.provider = provider;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof ProvidedLocalsElement))
        {
            return false;
        }

        ProvidedLocalsElement other = (ProvidedLocalsElement) obj;

        // keyTag, mode and anchor are compared by identity, the nullable values through areEqual,
        // and scope through its own equals, so scope must be non-null.
        return other.keyTag == keyTag
                && Preconditions.areEqual(other.valueA, this.valueA)
                && Preconditions.areEqual(other.valueB, this.valueB)
                && Preconditions.areEqual(other.valueC, this.valueC)
                && Preconditions.areEqual(other.policy, this.policy)
                && other.scope.equals(this.scope)
                && other.mode == this.mode
                && other.anchor == this.anchor
                && Preconditions.areEqual(other.provider, this.provider);
    }

    @Override
    public final ModifierEntry create()
    {
        // Takes all nine current settings; later changes reach the node only through update.
        return new ProvidedLocalsNode(
                keyTag, valueA, valueB, valueC, policy, scope, mode, anchor, provider);
    }

    @Override
    public final void update(ModifierEntry node)
    {
        ProvidedLocalsNode n = (ProvidedLocalsNode) node;

        n.keyTag = this.keyTag;

        // Read before any field is written so the same map is checked and updated below.
        ModifierLocalMap localsMap = n.localsMap;

        n.valueA = this.valueA;
        n.valueB = this.valueB;
        n.valueC = this.valueC;
        n.policy = this.policy;
        n.scope = this.scope;

        final AnimationStateHolder localMode = n.mode;
        final AnimationStateHolder extMode = this.mode;

        // Only a change of mode touches the locals map, so an unchanged mode skips the key checks.
        if (localMode != extMode)
        {
            n.mode = extMode;

            ProfileInstallHelper key = LocalsMaps.modeKey;

            // The node must have its own non-empty map of provided locals before a mode can be
            // published.
            if (localsMap == LocalsMaps.EMPTY)
            {
                Preconditions.fail("In order to provide locals you must override providedValues: ModifierLocalMap");
            }

            if (localsMap.contains(key) == false)
            {
                Preconditions.fail("Any provided key must be initially provided in the overridden providedValues: ModifierLocalMap property. Key " + key + " was not found.");
            }

            // Publishes the new mode through the map's value state after n.mode was set.
            localsMap.valueState.setValue(extMode);
        }

        n.anchor = this.anchor;
        n.provider = this.provider;
    }

    @Override
    public final int hashCode()
    {
        // Each field is added and the total multiplied by 31; null value slots count as 0, while
        // keyTag, policy.value, scope.value, anchor, provider and mode must be non-null.
        int i = this.keyTag.hashCode() * 31;
        ValueSlot a = this.valueA;
        int j = (i + (a != null ? a.hashCode() : 0)) * 31;
        ValueSlot b = this.valueB;
        int k = (j + (b != null ? b.hashCode() : 0)) * 31;
        ValueSlot c = this.valueC;
        int l = (k + (c != null ? c.hashCode() : 0)) * 31;
        int m = (l + this.policy.value.hashCode()) * 31;
        int n = (m + this.scope.value.hashCode()) * 31;
        int o = (n + this.anchor.hashCode()) * 31;
        int p = this.provider.hashCode() * 31 + o;
        return p + this.mode.hashCode();
    }
}
