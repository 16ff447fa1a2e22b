/*
 * Holds an immutable set of optional transition parts: fade, slide, size change, scale and veil,
 * plus a hold flag and an effects map. A null part means that part is absent. The bitmask
 * constructor substitutes defaults, then delegates to the full constructor. equals, hashCode and
 * toString all cover the same seven fields, so configs that are equal also hash alike.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EnterExitTransitionConfig {
    public final Fade fade;
    public final Slide slide;
    public final ChangeSize changeSize;
    public final Scale scale;
    public final Veil veil;
    public final boolean hold;
    public final Map effectsMap;

    // bits of defaults mark the arguments left at their default value
    public EnterExitTransitionConfig(Fade fade, Slide slide, ChangeSize changeSize, Scale scale, Veil veil, LinkedHashMap effectsMap, int defaults) {
        // Bits 1, 2, 4, 8 and 16 null out fade through veil. Bit 32 makes hold false instead of
        // true, and bit 64 replaces the map with MapUtils.EMPTY. For example, defaults 33
        // gives a null fade and hold false, with every other argument kept.
        this((defaults & 1) != 0 ? null : fade, (defaults & 2) != 0 ? null : slide, (defaults & 4) != 0 ? null : changeSize,
                (defaults & 8) != 0 ? null : scale, (defaults & 16) != 0 ? null : veil, (defaults & 32) == 0,
                (defaults & 64) != 0 ? MapUtils.EMPTY : effectsMap);
    }

    public EnterExitTransitionConfig(
        Fade fade, Slide slide, ChangeSize changeSize, Scale scale, Veil veil, boolean hold, Map effectsMap
    ) {
        this.fade = fade;
        this.slide = slide;
        this.changeSize = changeSize;
        this.scale = scale;
        this.veil = veil;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EnterExitTransitionConfig)) {
            return false;
        } else {
            EnterExitTransitionConfig config = (EnterExitTransitionConfig)other;
            // Parts are compared with null-aware equality in declaration order, and the first
            // mismatch returns false.
            if (!Preconditions.areEqual(this.fade, config.fade)) {
                return false;
            } else if (!Preconditions.areEqual(this.slide, config.slide)) {
                return false;
            } else if (!Preconditions.areEqual(this.changeSize, config.changeSize)) {
                return false;
            } else if (!Preconditions.areEqual(this.scale, config.scale)) {
                return false;
            } else if (!Preconditions.areEqual(this.veil, config.veil)) {
                return false;
            } else if (this.hold != config.hold) {
                return false;
            } else {
                return Preconditions.areEqual(this.effectsMap, config.effectsMap);
            }
        }
    }

    @Override
    public final int hashCode() {
        Fade fade = this.fade;
        // Each part is folded in with the usual 31 multiplier and contributes 0 when null.
        // effectsMap is hashed directly, so it must not be null.
        int hash = (fade != null ? fade.hashCode() : 0) * 31;
        Slide slide = this.slide;
        hash = (hash + (slide != null ? slide.hashCode() : 0)) * 31;
        ChangeSize changeSize = this.changeSize;
        hash = (hash + (changeSize != null ? changeSize.hashCode() : 0)) * 31;
        Scale scale = this.scale;
        hash = (hash + (scale != null ? scale.hashCode() : 0)) * 31;
        Veil veil = this.veil;
        // combineHash mixes hold into the running value before the map's hash is added.
        int combined = StringFormat.combineHash((hash + (veil != null ? veil.hashCode() : 0)) * 31, 31, this.hold);
        return this.effectsMap.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "EnterExitTransitionConfig(fade="
            + this.fade
            + ", slide="
            + this.slide
            + ", changeSize="
            + this.changeSize
            + ", scale="
            + this.scale
            + ", veil="
            + this.veil
            + ", hold="
            + this.hold
            + ", effectsMap="
            + this.effectsMap
            + ")";
    }
}
