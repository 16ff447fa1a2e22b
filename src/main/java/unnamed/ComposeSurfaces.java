/*
 * Compose building blocks for a menu-like surface. ContainerWithContent resolves defaulted
 * arguments and wraps its content together with the colors. Container emits a clipped, coloured,
 * padded, scrollable column node and composes the content inside it. AppTileWithLabel emits a
 * clickable row with an optional tinted icon box and a label. Each function uses the changed-bit
 * protocol to skip work whose inputs are unchanged. Each one registers a restart lambda so it can
 * be recomposed on its own.
 */
package unnamed;

public abstract class ComposeSurfaces {

    /**
     * Default palette used when ContainerWithContent's colors argument is defaulted. The last two
     * entries are the third colour at 0.38 alpha.
     */
    public static final ContextMenuColors DefaultColors;

    static {
        ColorToken token = ColorTokens.DEFAULT;
        DefaultColors = new ContextMenuColors(-4294967296L, -72057594037927936L, -72057594037927936L,
                ColorValue.withAlpha(0.38F, -72057594037927936L), ColorValue.withAlpha(0.38F, -72057594037927936L));
    }

    /**
     * changed holds one 3-bit slot per parameter, with masks 6, 48 and 384. When a slot is empty,
     * the composer is asked and either 4, 32 or 256 (changed) or 2, 16 or 128 (same) is recorded.
     */
    public static final void Container(ContextMenuColors colors, Modifier modifier, Content content, Composer composer, int changed) {

        composer.startRestartGroup(-527864079);

        int dirty;
        if ((changed & 6) == 0) {
            int colorsBit;
            if (composer.changed(colors)) {
                colorsBit = 4;
            } else {
                colorsBit = 2;
            }
            dirty = colorsBit | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 48) == 0) {
            int modifierBit;
            if (composer.changed(modifier)) {
                modifierBit = 32;
            } else {
                modifierBit = 16;
            }
            dirty |= modifierBit;
        }

        if ((changed & 384) == 0) {
            int contentBit;
            if (composer.changedInstance(content)) {
                contentBit = 256;
            } else {
                contentBit = 128;
            }
            dirty |= contentBit;
        }

        // The body is skipped only when all three slots read same and bit 0 is clear, that is when
        // dirty & 147 equals 146 (2 + 16 + 128). In that case shouldExecute receives false.
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {

            Alignment alignment = SurfaceDefaults.ALIGNMENT;

            Shape shape = Shapes.roundedCorner(4.0f);

            // clip follows from comparing 3.0 with 0.0. When it holds, the modifier is clipped to
            // the 4-unit rounded shape before the background is drawn.
            boolean clip = FloatUtils.compare(3.0f, 0.0f) > 0;

            float height = SurfaceDefaults.VERTICAL_PADDING;

            long packedValue = colors.backgroundColor;

            Painter backgroundPainter = PaintFactory.DEFAULT_PAINT;

            // Chain order: optional clip, background colour, maxWidth, padding of 0 and height,
            // then scrolling with state remembered in composer.
            Modifier m = SizeModifiers.scroll(SizeModifiers.padding(DefaultValue.maxWidth(ComposeSupport.background(FloatUtils.compare(3.0f, 0.0f) <= 0 && !clip ? modifier : modifier.then(new ClipModifier(shape, clip)), packedValue, backgroundPainter)), 0.0f, height, 1), SizeModifiers.rememberScroll(composer));

            // Moves content's slot into the lambda's second slot. Example: with content changed
            // (256), contentShifted is 2048, and (2048 >> 6) & 112 gives 32, so the lambda receives
            // 32 | 6 = 38.
            int contentShifted = (dirty << 3) & 7168;

            MeasurePolicy measurePolicyFor = ColumnLayouts.measurePolicy(LayoutBuilders.TOP, composer, 0);

            int currentCompositeKeyHash = Long.hashCode(composer.compoundKey);

            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();

            Modifier materializedModifier = ComposeUtils.resolve(composer, m);

            NodeTokens.COMPANION.getClass();

            // The node is created when inserting and reused otherwise. The measure policy, locals,
            // key hash and modifier are set on it before content composes into it, and
            // endGroup(true) closes the node's group.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodes.Factory);
            } else {
                composer.useNode();
            }

            BoxedValues.set(NodeDefaults.SetMeasurePolicy, composer, measurePolicyFor);

            BoxedValues.set(NodeDefaults.SetCompositionLocalMap, composer, currentCompositionLocalMap);

            Integer keyHash = currentCompositeKeyHash;

            BoxedValues.set(NodeDefaults.SetCompositeKeyHash, composer, keyHash);

            BoxedValues.applyPending(composer);

            BoxedValues.set(NodeDefaults.SetModifier, composer, materializedModifier);

            Integer valueOf6 = (contentShifted >> 6) & 112 | 6;

            content.invoke(Tokens.Default, composer, valueOf6);

            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null restart scope gets a ContainerLambda that captures the same arguments, so
        // this function can be re-invoked alone on recomposition.
        RecomposeBlock endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ContainerLambda(colors, modifier, content, changed, (byte) 4);
        }
    }

    /**
     * Bits 1 and 2 of changed1 mark modifier and colors as defaulted. Their slots are set to 6 and
     * 48 without asking the composer, and the default values are substituted only inside the
     * executing branch. The content slot is always recomputed from changedInstance, and caller
     * bits for it are ignored.
     */
    public static final void ContainerWithContent(Modifier modifier, ContextMenuColors colors, Lifecycle content, Composer composer, int changed, int changed1) {

        composer.startRestartGroup(-625529233);

        int modifierDefaulted = changed1 & 1;
        int partialDirty;
        if (modifierDefaulted != 0) {
            partialDirty = changed | 6;
        } else {
            int modifierBit;
            if (composer.changed(modifier)) {
                modifierBit = 4;
            } else {
                modifierBit = 2;
            }
            partialDirty = modifierBit | changed;
        }

        int colorsDefaulted = changed1 & 2;
        int dirty;
        if (colorsDefaulted != 0) {
            dirty = partialDirty | 48;
        } else {
            dirty = partialDirty | (composer.changed(colors) ? 32 : 16);
        }
        dirty |= composer.changedInstance(content) ? 256 : 128;

        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            if (modifierDefaulted != 0) {
                modifier = EmptyModifier.INSTANCE;
            }

            if (colorsDefaulted != 0) {
                colors = DefaultColors;
            }

            // content and colors are wrapped in a composableLambda under a fixed key, and
            // Container receives that lambda as its content.
            Content contentBlock = ComposeSupport.composableLambda(-250345048, new ContentLambda(content, colors, (byte) 2), composer);

            // Reorders the slots to match Container's parameter order: colors moves down to slot
            // 0, modifier moves up to slot 1 and content is marked 384. Example: dirty = 148
            // (modifier 4, colors 16, content 128) gives colorsSlot = 2 and otherSlots = 384 | 32 =
            // 416, so containerChanged = 418.
            int colorsSlot = (dirty >> 3) & 14;

            int otherSlots = 384 | ((dirty << 3) & 112);

            int containerChanged = colorsSlot | otherSlots;

            Container(colors, modifier, contentBlock, composer, containerChanged);
        } else {
            composer.skipToGroupEnd();
        }

        // The restart lambda captures the possibly defaulted values along with the original
        // changed and changed1.
        Modifier modifier2 = modifier;
        ContextMenuColors colors2 = colors;
        RecomposeBlock endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new RecomposeBlockLambda(modifier2, colors2, content, changed, changed1);
        }
    }

    /**
     * Six parameter slots are filled as in Container, with masks from 6 up to 196608. The body is
     * skipped only when every slot reads same and bit 0 is clear, which makes dirty & 74899 equal
     * 74898.
     */
    public static final void AppTileWithLabel(String label, boolean enabled, ContextMenuColors colors, Modifier modifier, Reporter icon, ContentSlot content, Composer composer, int changed) {

        composer.startRestartGroup(-2001167027);

        int dirty;

        if ((changed & 6) == 0) {
            int labelBit;
            if (composer.changed(label)) {
                labelBit = 4;
            } else {
                labelBit = 2;
            }
            dirty = labelBit | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 48) == 0) {
            int enabledBit;
            if (composer.changed(enabled)) {
                enabledBit = 32;
            } else {
                enabledBit = 16;
            }
            dirty = dirty | enabledBit;
        }

        if ((changed & 384) == 0) {
            int colorsBit;
            if (composer.changed(colors)) {
                colorsBit = 256;
            } else {
                colorsBit = 128;
            }
            dirty |= colorsBit;
        }

        if ((changed & 3072) == 0) {
            int modifierBit;
            if (composer.changed(modifier)) {
                modifierBit = 2048;
            } else {
                modifierBit = 1024;
            }
            dirty |= modifierBit;
        }

        if ((changed & 24576) == 0) {
            int iconBit;
            if (composer.changedInstance(icon)) {
                iconBit = 16384;
            } else {
                iconBit = 8192;
            }
            dirty |= iconBit;
        }

        if ((changed & 196608) == 0) {
            int contentBit;
            if (composer.changedInstance(content)) {
                contentBit = 131072;
            } else {
                contentBit = 65536;
            }
            dirty |= contentBit;
        }

        if (composer.shouldExecute(dirty & 1, (74899 & dirty) != 74898)) {

            Alignment alignment = SurfaceDefaults.ALIGNMENT;

            float horizontalPadding = SurfaceDefaults.HORIZONTAL_PADDING;
            ShadowSpec shadowSpec = new ShadowSpec(horizontalPadding, new AppLog((byte) 1));

            // The remembered click holder is rebuilt only when the enabled or content slot is
            // marked changed (32 or 131072), or when the remembered slot is still empty.
            // Caller-supplied static bits don't trigger a rebuild.
            boolean changedEnabled = (dirty & 112) == 32;

            boolean changedContent = (dirty & 458752) == 131072;
            Object contentVal = composer.rememberedValue();
            if ((changedEnabled || changedContent) || contentVal == RememberMarkers.EMPTY) {
                contentVal = new ShapeHolder((byte) 0, content, enabled);
                composer.updateRememberedValue(contentVal);
            }

            ContentSlot contentSlot = (ContentSlot) contentVal;

            // Modifier order: clickable with enabled and label, full width, size bounds 112, 48,
            // 280 and 48, then horizontal padding.
            Modifier chain = LayoutBuilders.clickable(modifier, enabled, label, contentSlot, 12);

            chain = PaddingModifiers.fillWidth(chain, 1.0f);

            chain = PaddingModifiers.sizeIn(chain, 112.0f, 48.0f, 280.0f, 48.0f);

            Modifier m = SizeModifiers.padding(chain, horizontalPadding, 0.0f, 2);

            SurfaceState surfaceResolve = Surfaces.resolve(shadowSpec, alignment, composer, 54);

            int currentCompositeKeyHash = Long.hashCode(composer.compoundKey);

            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();

            Modifier materializedModifier = ComposeUtils.resolve(composer, m);

            NodeTokens.COMPANION.getClass();

            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = ComposeNodes.Factory;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeValueKey setMeasurePolicy = NodeDefaults.SetMeasurePolicy;
            BoxedValues.set(setMeasurePolicy, composer, surfaceResolve);
            NodeValueKey setLocals = NodeDefaults.SetCompositionLocalMap;
            BoxedValues.set(setLocals, composer, currentCompositionLocalMap);
            Integer keyHash = currentCompositeKeyHash;
            NodeValueKey setKeyHash = NodeDefaults.SetCompositeKeyHash;
            BoxedValues.set(setKeyHash, composer, keyHash);
            BoxedValues.applyPending(composer);
            NodeValueKey setModifier = NodeDefaults.SetModifier;
            BoxedValues.set(setModifier, composer, materializedModifier);
            // A null icon still opens and closes an empty replaceable group. The two branches use
            // distinct keys, so switching between them replaces the group instead of reusing the
            // wrong slots.
            if (icon == null) {
                composer.startReplaceableGroup(-1597947094);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1597947093);

                float iconPadding = SurfaceDefaults.ICON_PADDING;

                Modifier paddingBetween = PaddingModifiers.padding(EmptyModifier.INSTANCE, iconPadding, 0.0f, iconPadding, iconPadding, 2);

                BoxMeasurePolicy measurePolicy = BoxLayouts.measurePolicy(CoroutineKeys.TOP_START, false);

                int currentCompositeKeyHash2 = Long.hashCode(composer.compoundKey);

                CompositionLocalMap currentCompositionLocalMap2 = composer.currentCompositionLocalMap();

                Modifier materializedModifier2 = ComposeUtils.resolve(composer, paddingBetween);

                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }

                BoxedValues.set(setMeasurePolicy, composer, measurePolicy);
                BoxedValues.set(setLocals, composer, currentCompositionLocalMap2);
                StringFormat.setComposite(currentCompositeKeyHash2, composer, setKeyHash, composer);
                BoxedValues.set(setModifier, composer, materializedModifier2);

                // Both the icon tint and the text colour switch on enabled, each choosing from its
                // own pair of colours in colors.
                long iconTint = enabled ? colors.iconColor : colors.disabledIconColor;

                icon.render(new ColorValue(iconTint), composer, 0);

                composer.endGroup(true);

                composer.endGroup(false);
            }

            long textColor = enabled ? colors.textColor : colors.disabledTextColor;

            TextStyleSpec textStyleSpec = new TextStyleSpec(textColor, SurfaceDefaults.LABEL_SIZE, SurfaceDefaults.LABEL_WEIGHT, SurfaceDefaults.LABEL_HEIGHT, SurfaceDefaults.LABEL_FLAGS, SurfaceDefaults.LABEL_SPACING, 16613240);

            // dirty & 14 forwards the label's slot to the first slot of the text call.
            int textFlags = dirty & 14 | 1572864;

            IconSet.text(label, new LabelConfig(1.0f, true), textStyleSpec, 0, false, 1, 0, composer, textFlags, 952);

            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeBlock endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new TextTileRecompose(label, enabled, colors, modifier, icon, content, changed);
        }
    }
}
