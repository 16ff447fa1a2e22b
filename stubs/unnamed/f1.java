/*
 * Stand-in for a Compose node factory under its shortened name.
 */
package unnamed;

public final class f1 {
    public final String name;

    public f1(String name) {
        this.name = name;
    }
}
