/*
 * Stand-in for Material's buttons (a Button, f OutlinedButton, k TextButton): a button node that
 * the renderer shows as a Button labelled with the texts its content emits; and
 * rememberComposableLambda (N), which gives the lambda itself.
 */
package unnamed;

public final class wj0 {
    private wj0() {
    }

    public static void a(db0 onClick, sx0 modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object padding, Object content, Composer composer, int changed, int defaults) {
        button(onClick, content, composer);
    }

    public static void f(db0 onClick, sx0 modifier, boolean enabled, Object shape, Object colors, Object border, Object padding, Object content, Composer composer, int changed, int defaults) {
        button(onClick, content, composer);
    }

    public static void k(db0 onClick, sx0 modifier, boolean enabled, Object shape, Object colors, Object padding, Object content, Composer composer, int changed) {
        button(onClick, content, composer);
    }

    public static Object N(int key, Object body, Composer composer) {
        return body;
    }

    private static void button(db0 onClick, Object content, Composer composer) {
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(Widgets.BUTTON);
        } else {
            composer.useNode();
        }
        composer.currentNode().values.put(Widgets.BUTTON, (Runnable) onClick::a);
        ((tb0) content).c(null, composer, 6);
        composer.endGroup(true);
    }
}
