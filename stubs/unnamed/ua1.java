/*
 * Stand-in for the Compose base class, under its shortened name, that MenuStyle extends: a name and
 * a kind.
 */
package unnamed;

public class ua1 {
    public final String name;
    public final byte kind;

    public ua1(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }
}
