/*
 * Stand-in for Compose's view that hosts a composition in an activity: it shows the composer's node
 * tree as plain views (text, buttons, columns) and shows it again after each composition.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    /** Text and button nodes show as their views; any other node as a column of its children. */
    private View viewOf(ComposeNode node) {
        if (node.factory == Widgets.TEXT) {
            TextView text = new TextView(getContext());
            text.setText((String) node.values.get(Widgets.TEXT));
            return text;
        }
        if (node.factory == Widgets.BUTTON) {
            Button button = new Button(getContext());
            StringBuilder label = new StringBuilder();
            for (ComposeNode child : node.children) {
                if (child.factory == Widgets.TEXT) {
                    label.append(child.values.get(Widgets.TEXT));
                }
            }
            button.setText(label);
            Runnable onClick = (Runnable) node.values.get(Widgets.BUTTON);
            button.setOnClickListener(view -> onClick.run());
            return button;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (ComposeNode child : node.children) {
            layout.addView(viewOf(child));
        }
        return layout;
    }
}
