/*
 * The app's prebuilt button labels, as composable content (scope, composer, changed). Most are the
 * fixed labels of ButtonLabel, by kind; the labels that it has no kind for are plain texts.
 */
package unnamed;

import kotlin.Unit;

public final class IconSet {
    public static final ScopedContent openPageLabel = new ButtonLabel((byte) 0);
    public static final ScopedContent checkLabel = new ButtonLabel((byte) 1);
    public static final ScopedContent connectLabel = new ButtonLabel((byte) 2);
    public static final ScopedContent releasesLabel = new ButtonLabel((byte) 3);
    public static final ScopedContent unlinkLabel = new ButtonLabel((byte) 4);
    public static final ScopedContent disconnectLabel = new ButtonLabel((byte) 5);
    public static final ScopedContent settingsLabel = new ButtonLabel((byte) 15);
    public static final ScopedContent retryLabel = new Label("Réessayer");
    public static final ScopedContent installLabel = new Label("Installer");
    public static final ScopedContent copyLabel = new Label("Copier le code");
    /** The dialogs' dismiss buttons (DismissButtonContent), by the kinds that repeat their labels. */
    public static final ScopedContent FIRST_ICON = new ButtonLabel((byte) 6);
    public static final ScopedContent SECOND_ICON = new ButtonLabel((byte) 10);
    public static final ScopedContent THIRD_ICON = new ButtonLabel((byte) 12);
    public static final ScopedContent FOURTH_ICON = new ButtonLabel((byte) 18);
    public static final ScopedContent FIFTH_ICON = new ButtonLabel((byte) 19);

    private IconSet() {
    }

    /** CompositionLocalProvider, which the compiled code calls under this name too. */
    public static void provide(LocalValue value, ComposableBlock content, Composer composer, int changed) {
        composer.provide(new LocalValue[] {value}, content, changed);
    }

    /** AnimatedVisibility's content in its slot: the content, shown at once. */
    public static void show(Object slot, SlotContent content, Composer composer, int changed) {
        Composer.invokeComposable(content, composer, changed);
    }

    /** Compose's MutableVector.removeLast on a node stack: the node to visit next, or null. */
    public static LayoutPass pop(NodeArray stack) {
        return stack == null ? null : (LayoutPass) stack.popAny();
    }

    /** BasicText, which the compiled code calls under this name too: a text node. */
    public static void text(String text, Modifier modifier, TextStyleSpec style, int overflow, boolean softWrap, int maxLines, int minLines,
                            Composer composer, int changed, int defaults) {
        Widgets.text(composer, text, modifier);
    }

    /** A label that ButtonLabel has no kind for. */
    static final class Label implements ScopedContent {
        final String text;

        Label(String text) {
            this.text = text;
        }

        @Override
        public Object c(Object scope, Object composer, Object changed) {
            TextKt.Text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 262142);
            return Unit.INSTANCE;
        }
    }

    /** The owner of a node (a Compose helper under this name): not attached to any host here, it has the node's own direction. */
    public static NodeOwnerInfo getOwner(RelativeAnchorNode node) {
        return new NodeOwnerInfo(node.direction);
    }
}
