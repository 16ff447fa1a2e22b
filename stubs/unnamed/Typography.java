/*
 * Stand-in for Material's Typography as the compiled code reads it: the text styles under their
 * shortened field names, value holders only.
 */
package unnamed;

public final class Typography {
    public final a22 e = new a22();
    public final a22 i = new a22();
    public final a22 k = new a22();
    public final a22 l = new a22();
    public final a22 m = new a22();
    public final TextAppearance bodyStyle = new TextAppearance();
}
