/*
 * Immutable set of five color values for a context menu, covering normal and disabled states.
 * equals compares each field through ColorUtils.isEqual rather than with ==, hashCode folds the
 * fields in declaration order with a factor of 31, and toString prints each color through
 * ColorFormat.
 */
package unnamed;

public final class ContextMenuColors {

  /**
   * Each color is a long read by ColorUtils and ColorFormat, not an object, so a comparison never
   * has to deal with a null.
   */
  final public long backgroundColor;
  final public long textColor;
  final public long iconColor;
  final public long disabledTextColor;
  final public long disabledIconColor;

  public ContextMenuColors(final long backgroundColor, final long textColor,  final long iconColor, final long disabledTextColor, final long disabledIconColor) {
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
    this.iconColor = iconColor;
    this.disabledTextColor = disabledTextColor;
    this.disabledIconColor = disabledIconColor;
    return;
  }

  


  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (other != null && other instanceof ContextMenuColors) {
      final ContextMenuColors contextMenuColors = (ContextMenuColors) other;
      // Fields are checked in declaration order and the first mismatch returns false;
      // disabledIconColor decides the result last.
      if (!ColorUtils.isEqual(this.backgroundColor, contextMenuColors.backgroundColor)) {
        return false;
      } else if (!ColorUtils.isEqual(this.textColor, contextMenuColors.textColor)) {
        return false;
      } else if (!ColorUtils.isEqual(this.iconColor, contextMenuColors.iconColor)) {
        return false;
      } else if (!ColorUtils.isEqual(this.disabledTextColor,
          contextMenuColors.disabledTextColor)) {
        return false;
      } else {
        return ColorUtils.isEqual(this.disabledIconColor, contextMenuColors.disabledIconColor);
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Starts from the background hash and multiplies it by 31 before textColor is folded in; the
    // last field's hash is simply added, with no further mixing.
    int i = Long.hashCode(this.backgroundColor);
    i = StringFormat.hashCombine(this.textColor, i * 31, 31);
    i = StringFormat.hashCombine(this.iconColor, i, 31);
    i = StringFormat
        .hashCombine(this.disabledTextColor, i, 31);
    return Long.hashCode(this.disabledIconColor) + i;
  }

  @Override
  public final String toString() {
    String background = ColorFormat.format(this.backgroundColor);
    String text = ColorFormat.format(this.textColor);
    String icon = ColorFormat.format(this.iconColor);
    final String disabledText = ColorFormat
        .format(this.disabledTextColor);
    String disabledIcon = ColorFormat
        .format(this.disabledIconColor);

    // The text is built in three StringFormat steps, giving e.g.
    // ContextMenuColors(backgroundColor=…, textColor=…, iconColor=…, disabledTextColor=…,
    // disabledIconColor=…).
    StringBuilder stringBuilder = StringFormat
        .startBuilder(
            "ContextMenuColors(backgroundColor=", background,
            ", textColor=", text, ", iconColor=");
    StringFormat.append(stringBuilder, icon, ", disabledTextColor=",
        disabledText, ", disabledIconColor=");
    return StringFormat.finish(stringBuilder, disabledIcon, ")");
  }


}
