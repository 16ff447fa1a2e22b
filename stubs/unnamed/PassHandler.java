/*
 * Stand-in for Compose UI's NodeCoordinator.HitTestSource, the questions a hit test asks its
 * source: the kind of node it looks for, whether a node intercepts out-of-bounds events, and
 * whether a layout node's children are tested.
 */
package unnamed;

public interface PassHandler {
    boolean canHandle(ModifierEntry node);

    int getType();

    boolean shouldHandle(ModifierEntry node);

    boolean canSkip(TreeNode node);
}
