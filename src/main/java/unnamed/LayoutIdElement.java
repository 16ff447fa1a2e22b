/*
 * Value element that carries one layoutId string: create builds a new LayoutIdNode holding it, update copies it into
 * an existing LayoutIdNode, and equality and hashing depend only on layoutId.
 */
package unnamed;

final class LayoutIdElement extends ModifierNodeElement {
    public final String layoutId;

    public LayoutIdElement(String layoutId) {
        this.layoutId = layoutId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutIdElement) || !this.layoutId.equals(((LayoutIdElement) obj).layoutId)) {
            return false;
        }
        return true;
    }

    public final ModifierEntry create() {
        LayoutIdNode node = new LayoutIdNode();
        node.layoutId = this.layoutId;
        return node;
    }

    /**
     * The cast is unchecked, so update must only get LayoutIdNode nodes, such as those create makes.
     */
    public final void update(ModifierEntry node) {
        ((LayoutIdNode) node).layoutId = this.layoutId;
    }

    public final int hashCode() {
        return this.layoutId.hashCode();
    }

    public final String toString() {
        return "LayoutIdElement(layoutId=" + this.layoutId + ")";
    }
}
