/*
 * Passes a name and kind byte straight to ua1 and adds nothing.
 */
package unnamed;

public final class MenuStyle extends ua1
{
    public MenuStyle(final String name, final byte kind) {
        super(name, kind);
    }
}
