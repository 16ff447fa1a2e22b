/*
 * Stand-in for the Compose helpers under the name IconSet that the app's files call: a node's
 * owner, read for its layout direction.
 */
package unnamed;

public final class IconSet {
    private IconSet() {
    }

    /** The owner of a node: not attached to any host here, it has the node's own direction. */
    public static NodeOwnerInfo getOwner(RelativeAnchorNode node) {
        return new NodeOwnerInfo(node.direction);
    }
}
