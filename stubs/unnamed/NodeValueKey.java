/*
 * Stand-in for a Compose node setter: the key under which a node keeps one of its values, such as
 * its modifier or its measure policy.
 */
package unnamed;

public final class NodeValueKey {
    public final String name;

    public NodeValueKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
