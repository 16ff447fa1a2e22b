/*
 * Packs many small one-argument callbacks into one class, choosing the behaviour from the kind
 * byte on each call. Kinds cover sanitising log text, dividing integers, resolving a Context's
 * configuration, resources or TV mode, setting semantics properties, filling size constraints and
 * plain identity or constant results. Most branches only cast the argument and return Unit, so a
 * wrong argument type surfaces as a ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.regex.Pattern;

import kotlin.Unit;

public final class MultiFunction implements Callback {
    public final byte kind;

    public MultiFunction(byte kind) {
        this.kind = kind;
    }

    /** A text reaches the same lambda. */
    @Override
    public final void onText(String text) {
        apply(text);
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ListItemData listItemData = (ListItemData) obj;
                // Always true, whatever item is passed.
                return Boolean.valueOf(!false);
            case 1:
                String text = (String) obj;
                text.getClass();
                // Any run of 24 or more hex digits becomes a single ellipsis before truncation to
                // 200 characters. For example, "id=0123456789abcdef01234567 x" becomes "id=… x".
                Pattern hashPattern = Pattern.compile("[0-9a-fA-F]{24,}");
                String masked = hashPattern.matcher(text).replaceAll("\u2026");
                masked.getClass();
                return Truncator.truncate(masked, 200);
            case 2:
                // Integer division truncates toward zero, so 10 gives 3 and -7 gives -2.
                return Integer.valueOf(((Integer) obj).intValue() / 3);
            case 3:
            case 4:
            case 28:
                SemanticsBuilder semantics = (SemanticsBuilder) obj;
                return unit;
            case 5:
                Marker marker = (Marker) obj;
                return true;
            case 6:
                return Clock.ownerOf((LayoutNodeRef) obj);
            case 7:
                return (Holder) obj;
            case 8:
                ContextOwner owner = (ContextOwner) obj;
                ContextKey contextKey = ContextKeys.CONTEXT_KEY;
                owner.getClass();
                return ((Context) ContextHelpers.resolve(owner, contextKey)).getResources().getConfiguration();
            case 9:
                ContextOwner owner2 = (ContextOwner) obj;
                ContextKey contextKey2 = ContextKeys.RESOURCES_KEY;
                owner2.getClass();
                // The resources key is resolved first, but its value is dropped. The Resources
                // returned come from the resolved Context.
                ContextHelpers.resolve(owner2, contextKey2);
                return ((Context) ContextHelpers.resolve(owner2, ContextKeys.CONTEXT_KEY)).getResources();
            case 10:
                return Clock.ownerOf((LayoutNodeRef) obj);
            case 11:
                SemanticsBuilder semantics2 = (SemanticsBuilder) obj;
                KeyInfo[] keys = SemanticsPropertyKeys.keys;
                semantics2.set(SemanticsKey.Hidden, unit);
                return unit;
            case 12:
                ((Long) obj).getClass();
                return unit;
            case 13:
                SemanticsBuilder semantics3 = (SemanticsBuilder) obj;
                KeyInfo[] keys2 = SemanticsPropertyKeys.keys;
                semantics3.set(SemanticsKey.Invisible, unit);
                return unit;
            case 14:
                ((Long) obj).getClass();
                return unit;
            case 15:
                Cell cell = (Cell) obj;
                return unit;
            case 16:
                return obj;
            case 17:
                JsonItem item = (JsonItem) obj;
                return null;
            case 18:
                Boolean flag = (Boolean) obj;
                flag.booleanValue();
                return flag;
            case 19:
                // False only for LayoutElement instances, so every other element passes.
                return Boolean.valueOf(!(((Element) obj) instanceof LayoutElement));
            case 20:
                SizeScope sizeScope = (SizeScope) obj;
                // The width is the high 32 bits of the packed constraint size, and alpha is forced
                // to 0.
                sizeScope.put(ComposeLogger.WIDTH, (int) (sizeScope.constraints().packedSize() >> 32));
                sizeScope.put(ComposeLogger.ALPHA, 0.0f);
                return unit;
            case 21:
                ItemHolder holder = (ItemHolder) obj;
                return unit;
            case 22:
                Long value = (Long) obj;
                value.longValue();
                return value;
            case 23:
                Cell cell2 = (Cell) obj;
                return unit;
            case 24:
                Cell cell3 = (Cell) obj;
                return unit;
            case 25:
                ContextOwner owner3 = (ContextOwner) obj;
                ContextKey contextKey3 = ContextKeys.CONTEXT_KEY;
                // A device reporting the leanback feature is treated as a TV.
                return ((Context) ContextHelpers.resolve(owner3, contextKey3)).getPackageManager().hasSystemFeature("android.software.leanback") ? TvMode.VALUE : NonTvMode.VALUE;
            case 26:
                SemanticsPropertyKeys.setFlag((SemanticsBuilder) obj, 0);
                return unit;
            case 27:
                ModelInfo modelInfo = (ModelInfo) obj;
                modelInfo.getClass();
                return modelInfo.value;
            // Any kind outside the cases above always throws, either from the cast or from the
            // explicit throw.
            default:
                ((InvalidValue) obj).getClass();
                throw new ClassCastException();
        }
    }
}
