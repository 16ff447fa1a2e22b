/*
 * Stand-in for Material's buttons: Button, OutlinedButton and TextButton are the ones in ComposeUtils
 * (renderTextFieldContent, renderCardContent and renderDialogActions); beside them
 * rememberComposableLambda, and positionInRoot, a drag-and-drop event's position.
 */
package unnamed;

public final class ButtonKt {
    private ButtonKt() {
    }

    /** A drag-and-drop event's position in the root. */
    public static long positionInRoot(DropEvent event) {
        return event.position;
    }

    public static void Button(NoArgFunction onClick, Modifier modifier, boolean enabled, ContentColor shape, ButtonColors colors, ShapeSpec elevation,
                         BorderSpec border, ContentShape padding, Reporter content, Composer composer, int changed, int defaults) {
        ComposeUtils.renderTextFieldContent(slot(onClick), modifier, enabled, shape, colors, elevation, border, padding, content, composer, changed, defaults);
    }

    public static void OutlinedButton(NoArgFunction onClick, Modifier modifier, boolean enabled, ContentColor shape, ButtonColors colors, BorderSpec border,
                         ContentShape padding, Reporter content, Composer composer, int changed, int defaults) {
        ComposeUtils.renderCardContent(slot(onClick), modifier, enabled, shape, colors, border, padding, content, composer, changed, defaults);
    }

    public static void TextButton(NoArgFunction onClick, Modifier modifier, boolean enabled, ContentColor shape, ButtonColors colors, ContentShape padding,
                         Reporter content, Composer composer, int changed) {
        ComposeUtils.renderDialogActions(slot(onClick), modifier, enabled, shape, colors, padding, content, composer, changed);
    }

    /** The composable lambda remembered at this place, given the body of this composition. */
    public static ComposableBlock rememberComposableLambda(int key, Object body, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == SlotSentinel.EMPTY) {
            remembered = new ComposableBlock(key, true, body);
            composer.updateRememberedValue(remembered);
        }
        ((ComposableBlock) remembered).body = body;
        return (ComposableBlock) remembered;
    }

    private static ContentSlot slot(NoArgFunction onClick) {
        return onClick instanceof ContentSlot ? (ContentSlot) onClick : onClick::run;
    }
}
