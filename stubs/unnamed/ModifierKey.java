/*
 * Stand-in for Compose UI's NodeKind, the key of a kind of modifier node.
 */
package unnamed;

public class ModifierKey {
}
