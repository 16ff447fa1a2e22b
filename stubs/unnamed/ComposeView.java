/*
 * Stand-in for Compose's view that hosts a composition in an activity: it shows the composer's node
 * tree as plain views and shows it again after each composition. Text nodes are TextViews, button
 * nodes Buttons, progress nodes ProgressBars, text fields EditTexts, toggles CompoundButtons, a
 * dialog node an android Dialog, a node with a row policy a horizontal LinearLayout, and any
 * other node a column of its children. A test tag becomes the view's tag, and a clickable
 * modifier the layout's click.
 */
package unnamed;

import kotlin.Unit;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builds a fresh set of plain Android views from the composer's node tree after each composition,
 * where Compose's ComposeView draws its content itself. Only text fields and dialogs carry over
 * between compositions, matched to their node by identity, so a field keeps its focus and an open
 * dialog stays open. setContent wraps the content so that it provides LocalContext, and hands
 * render to the composer as the callback it runs after each composition. Detaching from the window
 * disposes the composer every time, and the last views stay on screen.
 */
public final class ComposeView extends FrameLayout {
    /**
     * Public here, though Compose's ComposeView exposes no composer and has no dialogs() accessor.
     */
    public final Composer composer = new Composer();
    /** The dialogs shown, and the text fields kept with their focus, by the node they show. */
    private final Map<ComposeNode, Dialog> dialogs = new IdentityHashMap<>();
    private final Map<ComposeNode, EditText> fields = new IdentityHashMap<>();
    private final Set<ComposeNode> seen = new HashSet<>();

    public ComposeView(Context context) {
        super(context);
    }

    /** Composes content with this view's context as its LocalContext. */
    public void setContent(Object content) {
        LocalValue[] context = {AndroidLocals.CONTEXT.provides(getContext())};
        composer.setContent((ComposableContent) (c, changed) -> {
            ((Composer) c).provide(context, content, (Integer) changed);
            return Unit.INSTANCE;
        }, this::render);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        composer.dispose();
    }

    /** The dialogs now shown, in the order they were opened. */
    public java.util.Collection<Dialog> dialogs() {
        return dialogs.values();
    }

    private void render() {
        seen.clear();
        removeAllViews();
        addView(viewOf(composer.root), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A dialog or a field whose node left the composition goes; closing it so is no dismissal.
        for (ComposeNode node : new java.util.ArrayList<>(dialogs.keySet())) {
            if (!seen.contains(node)) {
                dialogs.remove(node).dismiss();
            }
        }
        fields.keySet().retainAll(seen);
    }

    private View viewOf(ComposeNode node) {
        seen.add(node);
        View view = build(node);
        String tag = TestTag.tagOf(node.values.get(NodeDefaults.SetModifier));
        if (tag != null) {
            view.setTag(tag);
        }
        return view;
    }

    private View build(ComposeNode node) {
        Context context = getContext();
        Object kind = node.factory;
        if (kind == Widgets.TEXT) {
            TextView text = new TextView(context);
            text.setText((String) node.values.get(Widgets.TEXT));
            return text;
        }
        if (kind == Widgets.BUTTON) {
            Button button = new Button(context);
            StringBuilder label = new StringBuilder();
            appendTexts(node, label);
            button.setText(label);
            button.setEnabled(!Boolean.FALSE.equals(node.values.get(Widgets.ENABLED)));
            button.setOnClickListener(view -> Widgets.run(node.values.get(Widgets.BUTTON)));
            return button;
        }
        if (kind == Widgets.PROGRESS) {
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            NoArgFunction progress = (NoArgFunction) node.values.get(Widgets.PROGRESS);
            bar.setIndeterminate(progress == null);
            if (progress != null) {
                bar.setMax(1000);
                bar.setProgress(Math.round(((Number) progress.run()).floatValue() * 1000));
            }
            return bar;
        }
        if (kind == Widgets.DIALOG) {
            showDialog(node);
            View placeholder = new View(context);
            placeholder.setVisibility(View.GONE);
            return placeholder;
        }
        if (kind == Widgets.FIELD) {
            return field(node);
        }
        if (kind == Widgets.TOGGLE) {
            CompoundButton toggle = Boolean.TRUE.equals(node.values.get(Widgets.TOGGLE)) ? new Switch(context) : new CheckBox(context);
            toggle.setChecked(Boolean.TRUE.equals(node.values.get(Widgets.FIELD)));
            toggle.setEnabled(!Boolean.FALSE.equals(node.values.get(Widgets.ENABLED)));
            toggle.setOnCheckedChangeListener((view, checked) -> Widgets.call(node.values.get(Widgets.ON_CHANGE), checked));
            return toggle;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(node.values.get(NodeDefaults.SetMeasurePolicy) instanceof RowPolicy ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ClickModifier click = TestTag.find(node.values.get(NodeDefaults.SetModifier), ClickModifier.class);
        if (click != null) {
            layout.setEnabled(click.enabled);
            layout.setOnClickListener(view -> click.onClick.run());
        }
        for (ComposeNode child : node.children) {
            layout.addView(viewOf(child));
        }
        return layout;
    }

    private static void appendTexts(ComposeNode node, StringBuilder label) {
        for (ComposeNode child : node.children) {
            if (child.factory == Widgets.TEXT) {
                label.append(child.values.get(Widgets.TEXT));
            } else {
                appendTexts(child, label);
            }
        }
    }

    private void showDialog(ComposeNode node) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (ComposeNode child : node.children) {
            content.addView(viewOf(child));
        }
        Dialog dialog = dialogs.get(node);
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialogs.put(node, dialog);
            dialog.setOnDismissListener(closed -> {
                if (dialogs.remove(node) != null) {
                    Widgets.run(node.values.get(Widgets.DIALOG));
                }
            });
            dialog.setContentView(content);
            dialog.show();
        } else {
            dialog.setContentView(content);
        }
    }

    /** The same EditText shows a field's node on each composition, so it keeps its focus. */
    private View field(ComposeNode node) {
        String value = String.valueOf(node.values.get(Widgets.FIELD));
        EditText field = fields.get(node);
        if (field == null) {
            field = new EditText(getContext());
            fields.put(node, field);
            field.setText(value);
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    if (!text.toString().equals(String.valueOf(node.values.get(Widgets.FIELD)))) {
                        Widgets.call(node.values.get(Widgets.ON_CHANGE), text.toString());
                    }
                }
            });
        } else if (!field.getText().toString().equals(value)) {
            field.setText(value);
        }
        if (field.getParent() != null) {
            ((ViewGroup) field.getParent()).removeView(field);
        }
        return field;
    }
}
