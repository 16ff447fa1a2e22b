/*
 * Stand-in for Material's Typography as the compiled code reads it: the text styles that the
 * screens use, value holders only.
 */
package unnamed;

public final class Typography {
    public final TextStyle headlineMedium = new TextStyle();
    public final TextStyle titleSmall = new TextStyle();
    public final TextStyle bodyMedium = new TextStyle();
    public final TextStyle bodySmall = new TextStyle();
    public final TextStyle labelLarge = new TextStyle();
    public final TextAppearance bodyStyle = new TextAppearance();
}
