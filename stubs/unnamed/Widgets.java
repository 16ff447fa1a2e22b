/*
 * Stand-in for Material's widgets as the view-based renderer shows them: each emits a node that
 * ComposeView turns into a view (a TextView, a Button labelled with the texts its content emits
 * and clicked through its onClick, a ProgressBar, a Dialog, an EditText, a CompoundButton, or a
 * row or column of the nodes that its content emits).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Widgets {
    public static final String TEXT = "Text";
    public static final String BUTTON = "Button";
    public static final String ENABLED = "enabled";
    public static final String PROGRESS = "Progress";
    public static final String DIALOG = "Dialog";
    public static final String FIELD = "TextField";
    public static final String ON_CHANGE = "onChange";
    public static final String TOGGLE = "Toggle";
    public static final String LAYOUT = "Layout";

    private Widgets() {
    }

    public static void text(Composer composer, String text) {
        text(composer, text, null);
    }

    public static void text(Composer composer, String text, Object modifier) {
        node(composer, TEXT, modifier).values.put(TEXT, text);
        end(composer);
    }

    public static void button(Composer composer, String label, Runnable onClick) {
        node(composer, BUTTON, null).values.put(BUTTON, onClick);
        text(composer, label);
        end(composer);
    }

    /** A button labelled by the texts that content emits; a click runs onClick while enabled. */
    public static void button(Composer composer, NoArgFunction onClick, boolean enabled, Object modifier, Object content) {
        ComposeNode node = node(composer, BUTTON, modifier);
        node.values.put(BUTTON, onClick);
        node.values.put(ENABLED, enabled);
        Composer.invokeContent(content, ListScope.INSTANCE, composer, 0);
        end(composer);
    }

    /** A progress bar at the fraction that progress gives, or indeterminate when it is null. */
    public static void progress(Composer composer, NoArgFunction progress, Object modifier) {
        node(composer, PROGRESS, modifier).values.put(PROGRESS, progress);
        end(composer);
    }

    /** A row (a horizontal LinearLayout) or a column of the nodes that content emits. */
    public static void layout(Composer composer, boolean row, Object modifier, Object content) {
        node(composer, LAYOUT, modifier).values.put(NodeDefaults.SetMeasurePolicy, row ? new RowMeasurePolicy(null, null) : null);
        Composer.invokeContent(content, ContentScope.INSTANCE, composer, 0);
        end(composer);
    }

    /** An alert dialog showing what each part emits (title, text, buttons); onDismiss runs when it is dismissed. */
    public static void dialog(Composer composer, NoArgFunction onDismiss, Object... parts) {
        node(composer, DIALOG, null).values.put(DIALOG, onDismiss);
        for (Object part : parts) {
            if (part != null) {
                Composer.invokeContent(part, ContentScope.INSTANCE, composer, 0);
            }
        }
        end(composer);
    }

    /** A text field showing value; each edit is handed to onValueChange (a one-argument function). */
    public static void textField(Composer composer, String value, Object onValueChange, Object modifier) {
        ComposeNode node = node(composer, FIELD, modifier);
        node.values.put(FIELD, value);
        node.values.put(ON_CHANGE, onValueChange);
        end(composer);
    }

    /** A switch (or a checkbox) showing checked; a change is handed to onCheckedChange. */
    public static void toggle(Composer composer, boolean checked, Object onCheckedChange, boolean enabled, boolean isSwitch) {
        ComposeNode node = node(composer, TOGGLE, null);
        node.values.put(TOGGLE, isSwitch);
        node.values.put(FIELD, checked);
        node.values.put(ON_CHANGE, onCheckedChange);
        node.values.put(ENABLED, enabled);
        end(composer);
    }

    /** Runs an action: a Runnable or a function of no argument. */
    static void run(Object action) {
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        } else {
            ((NoArgFunction) action).run();
        }
    }

    /** Calls a one-argument function in the forms that the code writes them. */
    static void call(Object function, Object value) {
        if (function instanceof Function1) {
            ((Function1) function).invoke(value);
        }
    }

    /** Each kind opens a group of its own, so a node is only reused by a node of its kind. */
    private static ComposeNode node(Composer composer, String kind, Object modifier) {
        composer.startGroup(kind.hashCode());
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(kind);
        } else {
            composer.useNode();
        }
        ComposeNode node = composer.currentNode();
        node.values.put(NodeDefaults.SetModifier, modifier);
        return node;
    }

    private static void end(Composer composer) {
        composer.endGroup(true);
        composer.endGroup(false);
    }
}
