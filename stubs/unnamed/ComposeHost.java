/*
 * Stand-in for the AndroidComposeView a disposer detaches its listeners from.
 */
package unnamed;

public class ComposeHost extends android.view.View {
    public ComposeHost(android.content.Context context) {
        super(context);
    }
}
