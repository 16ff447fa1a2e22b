/*
 * Stand-in for Compose's LayoutNode under the name LayoutNode2: the renderer keeps no layout nodes,
 * so it is only a type.
 */
package unnamed;

public class LayoutNode2 {
}
