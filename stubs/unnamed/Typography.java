/*
 * Stand-in for Material's Typography as the compiled code reads it: the text styles under their
 * shortened field names, value holders only.
 */
package unnamed;

public final class Typography {
    public final TextStyle e = new TextStyle();
    public final TextStyle i = new TextStyle();
    public final TextStyle k = new TextStyle();
    public final TextStyle l = new TextStyle();
    public final TextStyle m = new TextStyle();
    public final TextAppearance bodyStyle = new TextAppearance();
}
