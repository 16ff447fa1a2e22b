/*
 * Stand-in for Compose's node setters (ComposeUiNode's SetModifier, SetCompositionLocalMap,
 * SetMeasurePolicy, SetCompositeKeyHash), the alignments CenterVertically and Top, and the
 * magnifier's default style.
 */
package unnamed;

public final class NodeDefaults {
    public static final MagnifierStyle DefaultMagnifierStyle = new MagnifierStyle();
    public static final NodeValueKey SetModifier = new NodeValueKey("modifier");
    public static final NodeValueKey SetCompositionLocalMap = new NodeValueKey("locals");
    public static final NodeValueKey SetMeasurePolicy = new NodeValueKey("measurePolicy");
    public static final NodeValueKey SetCompositeKeyHash = new NodeValueKey("keyHash");
    /** Alignment.CenterVertically and Alignment.Top. */
    public static final VerticalAlignment CenterVertically = new VerticalAlignment();
    public static final VerticalAlignment Top = new VerticalAlignment();

    private NodeDefaults() {
    }
}
