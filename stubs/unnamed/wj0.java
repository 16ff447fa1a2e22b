/*
 * Stand-in for Material's buttons under their shortened name: a Button, f OutlinedButton and k
 * TextButton are the ones in ComposeUtils (renderTextFieldContent, renderCardContent and
 * renderDialogActions); N is rememberComposableLambda; F a drag-and-drop event's position.
 */
package unnamed;

public final class wj0 {
    private wj0() {
    }

    /** A drag-and-drop event's position in the root. */
    public static long F(rc2 event) {
        return event.position;
    }

    public static void a(db0 onClick, sx0 modifier, boolean enabled, ContentColor shape, ButtonColors colors, ShapeSpec elevation,
                         BorderSpec border, ContentShape padding, Reporter content, Composer composer, int changed, int defaults) {
        ComposeUtils.renderTextFieldContent(slot(onClick), modifier, enabled, shape, colors, elevation, border, padding, content, composer, changed, defaults);
    }

    public static void f(db0 onClick, sx0 modifier, boolean enabled, ContentColor shape, ButtonColors colors, BorderSpec border,
                         ContentShape padding, Reporter content, Composer composer, int changed, int defaults) {
        ComposeUtils.renderCardContent(slot(onClick), modifier, enabled, shape, colors, border, padding, content, composer, changed, defaults);
    }

    public static void k(db0 onClick, sx0 modifier, boolean enabled, ContentColor shape, ButtonColors colors, ContentShape padding,
                         Reporter content, Composer composer, int changed) {
        ComposeUtils.renderDialogActions(slot(onClick), modifier, enabled, shape, colors, padding, content, composer, changed);
    }

    /** The composable lambda remembered at this place, given the body of this composition. */
    public static ComposableBlock N(int key, Object body, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == SlotSentinel.EMPTY) {
            remembered = new ComposableBlock(key, true, body);
            composer.updateRememberedValue(remembered);
        }
        ((ComposableBlock) remembered).body = body;
        return (ComposableBlock) remembered;
    }

    private static ContentSlot slot(db0 onClick) {
        return onClick instanceof ContentSlot ? (ContentSlot) onClick : onClick::run;
    }
}
