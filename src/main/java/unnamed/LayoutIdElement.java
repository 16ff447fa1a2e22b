/*
 * Value element that carries one layoutId string: f builds a new jn0 holding it, g copies it into
 * an existing jn0, and equality and hashing depend only on layoutId.
 */
package unnamed;

final class LayoutIdElement extends wx0 {
    public final String layoutId;

    public LayoutIdElement(String str) {
        this.layoutId = str;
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

    public final rx0 f() {
        jn0 node = new jn0();
        node.t = this.layoutId;
        return node;
    }

    /**
     * The cast is unchecked, so g must only get jn0 nodes, such as those f creates.
     */
    public final void g(rx0 node) {
        ((jn0) node).t = this.layoutId;
    }

    public final int hashCode() {
        return this.layoutId.hashCode();
    }

    public final String toString() {
        return "LayoutIdElement(layoutId=" + this.layoutId + ")";
    }
}
