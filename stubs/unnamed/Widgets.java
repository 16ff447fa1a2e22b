/*
 * Stand-in for Material's Text and Button as the view-based renderer shows them: each emits a node
 * that ComposeView turns into a TextView, or into a Button labelled with the texts its content
 * emits and clicked through its onClick.
 */
package unnamed;

public final class Widgets {
    public static final String TEXT = "Text";
    public static final String BUTTON = "Button";

    private Widgets() {
    }

    public static void text(Composer composer, String text) {
        node(composer, TEXT).values.put(TEXT, text);
        composer.endGroup(true);
    }

    public static void button(Composer composer, String label, Runnable onClick) {
        node(composer, BUTTON).values.put(BUTTON, onClick);
        text(composer, label);
        composer.endGroup(true);
    }

    private static ComposeNode node(Composer composer, String kind) {
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(kind);
        } else {
            composer.useNode();
        }
        return composer.currentNode();
    }
}
