/*
 * Stand-in for the Compose modifier node that a ProvidedLocalsElement creates: it keeps the nine
 * settings and the map of the modifier locals it provides.
 */
package unnamed;

public class ProvidedLocalsNode extends ModifierEntry {
    public TagKey keyTag;
    public ValueSlot valueA;
    public ValueSlot valueB;
    public ValueSlot valueC;
    public PolicyHolder policy;
    public ScopeValue scope;
    public AnimationStateHolder mode;
    public ContentSlot anchor;
    public ProviderHolder provider;
    public ModifierLocalMap localsMap;

    public ProvidedLocalsNode(TagKey keyTag, ValueSlot valueA, ValueSlot valueB, ValueSlot valueC, PolicyHolder policy, ScopeValue scope, AnimationStateHolder mode, ContentSlot anchor, ProviderHolder provider) {
        this.mode = mode;
        this.localsMap = new ModifierLocalMap(LocalsMaps.modeKey, mode);
        this.keyTag = keyTag;
        this.policy = policy;
        this.valueA = valueA;
        this.scope = scope;
        this.valueB = valueB;
        this.anchor = anchor;
        this.valueC = valueC;
        this.provider = provider;
    }
}
