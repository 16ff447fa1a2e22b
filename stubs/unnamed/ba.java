/*
 * Stand-in for a Compose node setter, under its shortened name: the key under which a node keeps
 * one of its values, such as its modifier or its measure policy.
 */
package unnamed;

public final class ba {
    public final String name;

    public ba(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
