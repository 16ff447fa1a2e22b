/*
 * Passes a name and kind byte straight to NamedKind and adds nothing.
 */
package unnamed;

public final class MenuStyle extends NamedKind
{
    public MenuStyle(final String name, final byte kind) {
        super(name, kind);
    }
}
