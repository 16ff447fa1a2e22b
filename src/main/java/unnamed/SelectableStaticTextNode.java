/*
 * Text modifier node that adds selection support on top of a StaticTextNode. Intrinsic sizing,
 * measuring and drawing all go straight to the inner node. The node tracks its own active flag to
 * pair attach and detach calls on the SelectionController. Position changes and selection detach,
 * focus and release callbacks update the controller's state, and detach and release first clear
 * the selection range found among ancestors. The constructor rejects a null controller.
 */
package unnamed;

import unnamed.node.Modifier;

public final class SelectableStaticTextNode extends Modifier implements SemanticsModifier, DrawModifier, LayoutModifier, PointerInputModifier, FocusModifier, LayoutAwareModifier, ModifierNode {
    /**
     * Guards attach and detach so the controller sees each attach() paired with exactly one
     * detach().
     */
    public boolean isActive;
    public SelectionController selectionController;
    /**
     * Registered with delegateTo in the constructor and given the same controller, so the wrapper
     * and the inner node share one selection state.
     */
    public final StaticTextNode delegate;

    public SelectableStaticTextNode(StyledText text, TextAppearance style, FontLookup fontLookup, TextLayoutListener onTextLayout, Callback callback, int overflow, boolean softWrap, int maxLines, int minLines, SelectionController selectionController) {
        this.selectionController = selectionController;
        StaticTextNode staticTextNode = new StaticTextNode(text, style, fontLookup, onTextLayout, callback, overflow, softWrap, maxLines, minLines, selectionController);
        delegateTo(staticTextNode);
        this.delegate = staticTextNode;
        // A null controller is rejected: illegalArgument reports it, and the trailing throw null
        // keeps the constructor from returning normally if the report does not throw.
        if (this.selectionController != null) {
            return;
        }
        ErrorReporter.illegalArgument("Do not use SelectionCapableStaticTextModifier unless selectionController != null");
        AppLog.unreachable();
        throw null;
    }

    /**
     * Intrinsic sizes come unchanged from the inner text node.
     */
    @Override
    public final int intrinsicMaxWidth(IntrinsicScope scope, MeasurableChild measurable, int size) {
        return this.delegate.intrinsicMaxWidth(scope, measurable, size);
    }

    @Override
    public final int intrinsicMaxHeight(IntrinsicScope scope, MeasurableChild measurable, int size) {
        return this.delegate.intrinsicMaxHeight(scope, measurable, size);
    }

    @Override
    public final int intrinsicMinWidth(IntrinsicScope scope, MeasurableChild measurable, int size) {
        return this.delegate.intrinsicMinWidth(scope, measurable, size);
    }

    @Override
    public final int intrinsicMinHeight(IntrinsicScope scope, MeasurableChild measurable, int size) {
        return this.delegate.intrinsicMinHeight(scope, measurable, size);
    }

    @Override
    public final boolean isTransparent() {
        return false;
    }

    @Override
    public final void draw(DrawingScope drawingScope) {
        this.delegate.draw(drawingScope);
    }

    @Override
    public final void onAttach(LayoutHost layoutHost) {
        // Acts only on the inactive-to-active change, so a repeated onAttach does not call
        // attach() twice.
        if (!this.isActive) {
            this.isActive = true;
            SelectionController selectionController = this.selectionController;
            if (selectionController == null) {
                return;
            }
            selectionController.attach();
        }
    }

    @Override
    public final void onDetach() {
        // Acts only when active, so detach() is not called for a node that was never attached.
        if (this.isActive) {
            this.isActive = false;
            SelectionController selectionController = this.selectionController;
            if (selectionController == null) {
                return;
            }
            selectionController.detach();
        }
    }

    /**
     * Clears the selection range before updating the controller state with nulls and flag 3, the
     * same update that onFocusSelection and onReleaseSelection make.
     */
    @Override
    public final void onDetachSelection() {
        SelectionController selectionController = this.selectionController;
        if (selectionController == null) {
            return;
        }
        resetSelectionRange();
        selectionController.state = NodeList.copyWith(selectionController.state, null, null, 3);
    }

    @Override
    public final void onFocusSelection() {
        SelectionController selectionController = this.selectionController;
        if (selectionController == null) {
            return;
        }
        selectionController.state = NodeList.copyWith(selectionController.state, null, null, 3);
    }

    @Override
    public final void onGlobalPosition(Offset offset) {
        SelectionController selectionController = this.selectionController;
        if (selectionController == null) {
            return;
        }
        // Stores the new offset in the controller state, clears the registry's sorted flag and,
        // when a position listener is set, reports this selectable's id to it.
        selectionController.state = NodeList.copyWith(selectionController.state, offset, null, 6);
        SelectionRegistry registry = selectionController.registry;
        long selectableId = selectionController.selectableId;
        registry.sorted = false;
        SelectableIdListener positionListener = registry.positionListener;
        if (positionListener != null) {
            positionListener.onPositionChanged(selectableId);
        }
    }

    @Override
    public final void onReleaseSelection() {
        SelectionController selectionController = this.selectionController;
        if (selectionController == null) {
            return;
        }
        resetSelectionRange();
        selectionController.state = NodeList.copyWith(selectionController.state, null, null, 3);
    }

    /**
     * Searches ancestors with an AncestorSearch that writes into stateHolder; if nothing is found
     * it returns quietly, and a non-null result is reported as unexpected.
     */
    public final void resetSelectionRange() {
        ObjectBox stateHolder = new ObjectBox();
        SharedHelpers.visitAncestors(this, new AncestorSearch(stateHolder, this, (byte) 2));
        if (stateHolder.value == null) {
            return;
        }
        AppLog.reportUnexpectedValue();
    }

    /**
     * Measurement is passed through unchanged; this node adds no layout of its own.
     */
    @Override
    public final MeasurementResult measure(MeasuringScope measuringScope, MeasurableChild measurable, long constraints) {
        return this.delegate.measure(measuringScope, measurable, constraints);
    }
}
