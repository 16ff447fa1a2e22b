/*
 * Packs about thirty unrelated two-argument functions into one ComposableFunction, and the opcode
 * byte fixed at construction picks which body runs. The branches fall into groups. Some are fold
 * steps that join strings, builders or context elements. Some are content lambdas that either draw
 * a text or an icon or skip their group. The rest are setters that push constraints, modifiers or
 * attributes onto a UiTreeNode and request remeasure or relayout. Each branch casts its arguments
 * without a check, so a wrong type throws ClassCastException. Branches run only for their side
 * effects return Unit.INSTANCE. The only state kept across calls is the static icon cache.
 */
package unnamed;

import kotlin.Unit;
import android.view.View;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

public final class ActionDispatcher implements ComposableFunction {
    /**
     * Read on every invoke: values 0 to 28 select their own branch, and any other value, negatives
     * included, goes to the default branch.
     */
    public final byte opcode;

    /**
     * Builds an instance with opcode 29, which no case matches, so invoke runs the default branch.
     */
    public ActionDispatcher(int i) {
        this.opcode = (byte) 29;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object unit = Unit.INSTANCE;
        // Scratch flag used by the composer branches: it starts false and is set only when the low
        // two bits of the int argument are not exactly 2.
        boolean changed = false;
        switch (this.opcode) {
            // Both arguments are cast to Entry, which throws on a wrong type, and the result is
            // Empty.INSTANCE whatever they hold.
            case 0:
                Entry entry = (Entry) first;
                Entry entry2 = (Entry) second;
                return Empty.INSTANCE;

            case 1:
                ExitReason exitReason = (ExitReason) first;
                ExitReason exitReason2 = (ExitReason) second;
                // True only when both reasons are the same constant and that constant is PostExit;
                // (PostExit, PostExit) gives true, and any pair that differs gives false.
                return exitReason == exitReason2 && exitReason2 == ExitReason.PostExit;

            case 2:
                String str = (String) first;
                Element element = (Element) second;
                // getClass on a null reference throws NullPointerException, so these calls reject
                // a null accumulator or element before any work.
                str.getClass();
                element.getClass();
                // Fold step that joins elements with a comma and a space: from an empty string,
                // elements a then b give "a", then "a, b".
                if (str.length() == 0) {
                    return element.toString();
                }
                return new StringBuilder(str).append(", ").append(element).toString();

            case 3:
                StringBuilder sb = (StringBuilder) first;
                Part part = (Part) second;
                // The separator is added only once the builder holds more than one character, so a
                // builder seeded with one opening character gets no comma before its first part:
                // "[" then p1 then p2 gives "[p1, p2". The same builder is returned, so the fold
                // keeps appending to it.
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                return sb.append(part);

            case 4:
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                // Example: intValue 2 has low bits 2, so changed stays false; 0 or 3 set it. Only
                // the lowest bit goes as the first argument to shouldExecute.
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                // These branches emit nothing even when they execute; when shouldExecute declines,
                // skipToGroupEnd moves the composer past the group.
                if (!composer.shouldExecute(intValue & 1, changed)) {
                    composer.skipToGroupEnd();
                }
                return unit;

            case 5:
                Composer composer2 = (Composer) first;
                int intValue2 = ((Integer) second).intValue();
                if ((intValue2 & 3) != 2) {
                    changed = true;
                }
                if (!composer2.shouldExecute(intValue2 & 1, changed)) {
                    composer2.skipToGroupEnd();
                }
                return unit;

            case 6:
                Composer composer3 = (Composer) first;
                int intValue3 = ((Integer) second).intValue();
                if ((intValue3 & 3) != 2) {
                    changed = true;
                }
                if (!composer3.shouldExecute(intValue3 & 1, changed)) {
                    composer3.skipToGroupEnd();
                }
                return unit;

            case 7:
                Composer composer4 = (Composer) first;
                int intValue4 = ((Integer) second).intValue();
                if ((intValue4 & 3) != 2) {
                    changed = true;
                }
                if (!composer4.shouldExecute(intValue4 & 1, changed)) {
                    composer4.skipToGroupEnd();
                }
                return unit;

            case 8:
                Composer composer5 = (Composer) first;
                int intValue5 = ((Integer) second).intValue();
                if ((intValue5 & 3) != 2) {
                    changed = true;
                }
                if (composer5.shouldExecute(intValue5 & 1, changed)) {
                    // Draws a fixed French label. Every other argument is a zero or null default,
                    // and the trailing ints are the same in all text branches, so copy them
                    // unchanged when adding another.
                    TextComposables.text("Rechercher une app", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;

            case 9:
                Composer composer6 = (Composer) first;
                int intValue6 = ((Integer) second).intValue();
                if ((intValue6 & 3) != 2) {
                    changed = true;
                }
                if (composer6.shouldExecute(intValue6 & 1, changed)) {
                    // The search icon is built once and cached.
                    VectorIcon imageVector = IconCache.cached;
                    if (imageVector == null) {
                        // Size and viewport are both 24 by 24, so the path coordinates below are
                        // in that 24-unit space.
                        VectorIconBuilder imageVectorBuilder = new VectorIconBuilder("Rounded.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidFill solidColor = new SolidFill(-72057594037927936L);
                        PathNodeBuilder job = new PathNodeBuilder((byte) 12);
                        // arrayList is the builder's own node list, so the CurveNode entries added
                        // directly below land in order among the builder calls; reordering them
                        // changes the drawn path.
                        ArrayList arrayList = (ArrayList) job.nodes;
                        job.moveTo(15.5f, 14.0f);
                        job.horizontalLineToRelative(-0.79f);
                        job.lineToRelative(-0.28f, -0.27f);
                        job.curveToRelative(1.2f, -1.4f, 1.82f, -3.31f, 1.48f, -5.34f);
                        job.curveToRelative(-0.47f, -2.78f, -2.79f, -5.0f, -5.59f, -5.34f);
                        job.curveToRelative(-4.23f, -0.52f, -7.79f, 3.04f, -7.27f, 7.27f);
                        job.curveToRelative(0.34f, 2.8f, 2.56f, 5.12f, 5.34f, 5.59f);
                        job.curveToRelative(2.03f, 0.34f, 3.94f, -0.28f, 5.34f, -1.48f);
                        job.lineToRelative(0.27f, 0.28f);
                        job.verticalLineToRelative(0.79f);
                        job.lineToRelative(4.25f, 4.25f);
                        job.curveToRelative(0.41f, 0.41f, 1.08f, 0.41f, 1.49f, 0.0f);
                        job.curveToRelative(0.41f, -0.41f, 0.41f, -1.08f, 0.0f, -1.49f);
                        job.lineTo(15.5f, 14.0f);
                        job.close();
                        // The second subpath traces the inner circle of radius 4.5 centred at
                        // (9.5, 9.5): one curveTo reaches (5, 9.5), then three nodes pass through
                        // (9.5, 5) and (14, 9.5) and back to (9.5, 14).
                        job.moveTo(9.5f, 14.0f);
                        job.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                        arrayList.add(new CurveNode(7.01f, 5.0f, 9.5f, 5.0f));
                        arrayList.add(new CurveNode(14.0f, 7.01f, 14.0f, 9.5f));
                        arrayList.add(new CurveNode(11.99f, 14.0f, 9.5f, 14.0f));
                        job.close();
                        // addPath runs once, after both subpaths, so the outer shape and the inner
                        // circle share one fill; building and storing happen only on the first
                        // pass.
                        VectorIconBuilder.addPath(imageVectorBuilder, arrayList, solidColor);
                        imageVector = imageVectorBuilder.build();
                        IconCache.cached = imageVector;
                    }
                    // Reached both when the icon was just built and when it came from the cache.
                    IconComposables.icon(imageVector, null, 0L, composer6, 0x30, 0x0c);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;

            case 10:
                Composer composer7 = (Composer) first;
                int intValue7 = ((Integer) second).intValue();
                if ((intValue7 & 3) != 2) {
                    changed = true;
                }
                if (composer7.shouldExecute(intValue7 & 1, changed)) {
                    TextComposables.text("Supprimer ton compte ?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 262142);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;

            case 11:
                Composer composer8 = (Composer) first;
                int intValue8 = ((Integer) second).intValue();
                if ((intValue8 & 3) != 2) {
                    changed = true;
                }
                if (composer8.shouldExecute(intValue8 & 1, changed)) {
                    TextComposables.text("Nouvelle clé", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262142);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;

            case 12:
                Composer composer9 = (Composer) first;
                int intValue9 = ((Integer) second).intValue();
                if ((intValue9 & 3) != 2) {
                    changed = true;
                }
                if (composer9.shouldExecute(intValue9 & 1, changed)) {
                    TextComposables.text("Question", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;

            case 13:
                Composer composer10 = (Composer) first;
                int intValue10 = ((Integer) second).intValue();
                if ((intValue10 & 3) != 2) {
                    changed = true;
                }
                if (composer10.shouldExecute(intValue10 & 1, changed)) {
                    // A longer explanatory paragraph, drawn with the same defaults as the short
                    // labels.
                    TextComposables.text("Tes crédits et ton historique sont effacés du relais, et la communauté s'éteint sur ce téléphone. Pivora reste utilisable en local.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262142);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;

            case 14:
                Composer composer11 = (Composer) first;
                int intValue11 = ((Integer) second).intValue();
                if ((intValue11 & 3) != 2) {
                    changed = true;
                }
                if (composer11.shouldExecute(intValue11 & 1, changed)) {
                    TextComposables.text("Communauté (crédits)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;

            case 15:
                Composer composer12 = (Composer) first;
                int intValue12 = ((Integer) second).intValue();
                if ((intValue12 & 3) != 2) {
                    changed = true;
                }
                if (composer12.shouldExecute(intValue12 & 1, changed)) {
                    TextComposables.text("Acheter des crédits", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;

            case 16:
                Composer composer13 = (Composer) first;
                int intValue13 = ((Integer) second).intValue();
                if ((intValue13 & 3) != 2) {
                    changed = true;
                }
                if (composer13.shouldExecute(intValue13 & 1, changed)) {
                    TextComposables.text("Cet ordinateur est déconnecté de ton compte ; il faudra un nouveau code pour le lier à nouveau.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;

            case 17:
                Composer composer14 = (Composer) first;
                int intValue14 = ((Integer) second).intValue();
                if ((intValue14 & 3) != 2) {
                    changed = true;
                }
                if (composer14.shouldExecute(intValue14 & 1, changed)) {
                    TextComposables.text("Comparer les 3 niveaux ?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;

            case 18:
                Composer composer15 = (Composer) first;
                int intValue15 = ((Integer) second).intValue();
                // The same check as opcodes 4 to 7, written inline: the second argument is true
                // unless the low two bits equal 2.
                if (!composer15.shouldExecute(intValue15 & 1, !((intValue15 & 3) == 2))) {
                    composer15.skipToGroupEnd();
                }
                return unit;

            case 19:
                Node node = (Node) first;
                MeasureConstraints constraints = (MeasureConstraints) second;
                ((UiTreeNode) node).setConstraints(constraints);
                return unit;

            case 20:
                Node node2 = (Node) first;
                ModifierSource modifierSource = (ModifierSource) second;
                UiTreeNode layoutNode = (UiTreeNode) node2;
                // The modifier is stored first, and the three lookups that follow each read a
                // different key from the same modifierSource.
                layoutNode.modifier = modifierSource;
                NodeFlags nodeFlags = layoutNode.nodeFlags;
                ModifierKey modifierKey = ModifierKeys.EVENT_SINK_KEY;
                layoutNode.setEventSink((EventSink) ModifierLookup.find((ModifierHolder) modifierSource, modifierKey));
                ModifierKey modifierKey2 = ModifierKeys.VALUE_SINK_KEY;
                ValueSink valueSink = (ValueSink) ModifierLookup.find((ModifierHolder) modifierSource, modifierKey2);
                // Reference comparison: only a different ValueSink instance triggers the remeasure
                // and invalidation below, so setting the same one again costs nothing.
                if (layoutNode.valueSink != valueSink) {
                    layoutNode.valueSink = valueSink;
                    layoutNode.requestRemeasure();
                    // A node with a parent asks it to invalidate. A root node has no parent, so it
                    // invalidates its host View instead, if it has one.
                    UiTreeNode parent = layoutNode.getParent();
                    if (parent != null) {
                        parent.invalidateParent();
                    } else {
                        View view = layoutNode.view;
                        if (view != null) {
                            view.invalidate();
                        }
                    }
                    layoutNode.updateLayer();
                    // Every pass in the chain from nodeFlags.head is marked, not only those
                    // flagged 0x8000.
                    for (LayoutPass layoutPass = (LayoutPass) nodeFlags.head; layoutPass != null; layoutPass = layoutPass.next) {
                        layoutPass.markNeedsLayout();
                    }
                }
                layoutNode.setBounds((Bounds) ModifierLookup.find((ModifierHolder) modifierSource, ModifierKeys.BOUNDS_KEY));
                // Visits every node flagged 0x8000, expanding composite nodes through an explicit stack.
                LayoutPass layoutPass2 = (LayoutPass) nodeFlags.head;
                // When the head's childFlags lacks 0x8000 the walk is skipped entirely. Otherwise
                // it stops after the first node whose childFlags lacks that bit.
                if ((layoutPass2.childFlags & 0x8000) != 0) {
                    while (layoutPass2 != null) {
                        if ((layoutPass2.flags & 0x8000) != 0) {
                            NodeArray layoutPass3 = null;
                            LayoutPass layoutPass4 = layoutPass2;
                            while (layoutPass4 != null) {
                                // Delegate owners end their path of the walk. An attached delegate
                                // is invalidated at once, and a detached one only gets needsUpdate
                                // set.
                                if (layoutPass4 instanceof DelegateOwner) {
                                    LayoutPass layoutPass5 = layoutPass4.delegate;
                                    if (layoutPass5.attached) {
                                        Invalidator.invalidate(layoutPass5);
                                    } else {
                                        layoutPass5.needsUpdate = true;
                                    }
                                } else if ((layoutPass4.flags & 0x8000) != 0 && (layoutPass4 instanceof CompositeNode)) {
                                    LayoutPass layoutPass6 = ((CompositeNode) layoutPass4).children;
                                    // Counts the matching children. The first match is followed
                                    // directly without the array. On the second match the array is
                                    // created with 16 slots, and both the held node and each later
                                    // match are pushed onto it.
                                    int i = 0;
                                    while (layoutPass6 != null) {
                                        if ((layoutPass6.flags & 0x8000) != 0) {
                                            i++;
                                            if (i == 1) {
                                                layoutPass4 = layoutPass6;
                                            } else {
                                                if (layoutPass3 == null) {
                                                    layoutPass3 = new NodeArray(new LayoutPass[16]);
                                                }
                                                if (layoutPass4 != null) {
                                                    layoutPass3.add(layoutPass4);
                                                    layoutPass4 = null;
                                                }
                                                layoutPass3.add(layoutPass6);
                                            }
                                        }
                                        layoutPass6 = layoutPass6.next;
                                    }
                                    // With exactly one matching child the loop continues on that
                                    // child. With none or several, the next node comes from the
                                    // array, and this head's walk ends once pop yields null.
                                    if (i == 1) {
                                        continue;
                                    }
                                }
                                layoutPass4 = IconSet.pop(layoutPass3);
                            }
                        }
                        if ((layoutPass2.childFlags & 0x8000) == 0) {
                            break;
                        }
                        layoutPass2 = layoutPass2.next;
                    }
                }
                return unit;

            case 21:
                Node node3 = (Node) first;
                LayoutValue layoutValue = (LayoutValue) second;
                UiTreeNode layoutNode2 = (UiTreeNode) node3;
                // Skipped when ValueChecks.equal finds the new value equal to the current one, so
                // an unchanged attribute causes no state write and no remeasure.
                if (!Preconditions.equal(layoutNode2.attribute, layoutValue)) {
                    layoutNode2.attribute = layoutValue;
                    NodeList nodeList = layoutNode2.nodeList;
                    // The observable state is updated only when a nodeList exists, but the
                    // remeasure is requested either way.
                    if (nodeList != null) {
                        ((MutableValue) nodeList.state).setValue(layoutValue);
                    }
                    layoutNode2.requestRemeasure();
                }
                return unit;

            case 22:
                // Has no effect beyond null checks: each getClass throws NullPointerException on a
                // null argument.
                Node node4 = (Node) first;
                ((Integer) second).getClass();
                ((UiTreeNode) node4).getClass();
                return unit;

            case 23:
                CoroutineSupport coroutineSupport = (CoroutineSupport) first;
                Element element2 = (Element) second;
                coroutineSupport.getClass();
                element2.getClass();
                // Removes any element that shares element2's key, so element2 replaces it rather
                // than both being kept.
                CoroutineSupport plus = coroutineSupport.minusKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                // Example: accumulator {A, K} with K under CoroutineKeys.KEY, and element B.
                // Removing B's key leaves {A, K}, K is found, and removing KEY leaves {A}. The
                // result is JoinedContext(K, JoinedContext(B, {A})). If nothing remains after
                // removing B's key, B is returned alone.
                if (plus != emptyContext) {
                    CoroutineKeys coroutineKeys = CoroutineKeys.KEY;
                    KeyedElement keyedElement = (KeyedElement) plus.get(coroutineKeys);
                    // Without a KEY element, the new element is joined directly to the rest.
                    if (keyedElement == null) {
                        return new JoinedContext(element2, plus);
                    }
                    CoroutineSupport minusKey = plus.minusKey(coroutineKeys);
                    if (minusKey == emptyContext) {
                        return new JoinedContext(keyedElement, element2);
                    }
                    return new JoinedContext(keyedElement, new JoinedContext(element2, minusKey));
                }
                return element2;

            case 24:
                // The incoming boolean comes back boxed and unchanged; the element argument only
                // goes through the cast.
                boolean booleanValue = ((Boolean) first).booleanValue();
                Element element3 = (Element) second;
                return booleanValue;

            case 25:
                // Opcodes 25 and 26 are identical: both hand the join to combine.
                return ((CoroutineSupport) first).combine((Element) second);

            case 26:
                return ((CoroutineSupport) first).combine((Element) second);

            case 27:
                return Boolean.valueOf(Preconditions.equal(first, second));

            case 28:
                Holder holder = (Holder) first;
                Pair pair = (Pair) second;
                holder.getClass();
                // A null pair gives the shared empty list. Otherwise both components are cast to
                // String, so a non-String component throws ClassCastException.
                if (pair != null) {
                    return CollectionUtils.listOf((Object[]) new String[]{(String) pair.first, (String) pair.second});
                }
                return EmptyList.INSTANCE;

            default:
                // Reached for opcode 29 from the int constructor and for any value above 28; the
                // Integer argument is only null-checked.
                Composer composer16 = (Composer) first;
                ((Integer) second).getClass();
                ScreenHelpers.compose(LazyFactory.of(1), composer16);
                return unit;
        }
    }

    /**
     * opcode is final, so the branch chosen here never changes for this instance.
     */
    public ActionDispatcher(byte opcode) {
        this.opcode = opcode;
    }

}
