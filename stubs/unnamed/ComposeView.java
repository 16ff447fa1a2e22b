/*
 * Stand-in for Compose's view that hosts a composition in an activity: it shows the composer's node
 * tree and shows it again after each composition.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ComposeView extends FrameLayout {
    public final Composer composer = new Composer();

    public ComposeView(Context context) {
        super(context);
    }

    public void setContent(Object content) {
        composer.setContent(content, this::render);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        composer.dispose();
    }

    private void render() {
        removeAllViews();
        addView(viewOf(composer.root), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A node shows as a column of its children. */
    private View viewOf(ComposeNode node) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (ComposeNode child : node.children) {
            layout.addView(viewOf(child));
        }
        return layout;
    }
}
