/*
 * Stand-in for the text selection's parameters under the name NodeList: copyWith makes a copy in
 * which the values whose bit is set in the defaults mask stay (1 the coordinates, 2 the layout).
 */
package unnamed;

public final class NodeList {
    public final Object coordinates;
    public final Object layout;

    public NodeList(Object coordinates, Object layout) {
        this.coordinates = coordinates;
        this.layout = layout;
    }

    public static NodeList copyWith(Object state, Object coordinates, Object layout, int defaults) {
        NodeList old = state instanceof NodeList ? (NodeList) state : new NodeList(null, null);
        return new NodeList((defaults & 1) != 0 ? old.coordinates : coordinates, (defaults & 2) != 0 ? old.layout : layout);
    }
}
