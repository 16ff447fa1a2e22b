/*
 * Stand-in for the Compose base class that MenuStyle extends: a name and a kind.
 */
package unnamed;

public class NamedKind {
    public final String name;
    public final byte kind;

    public NamedKind(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }
}
