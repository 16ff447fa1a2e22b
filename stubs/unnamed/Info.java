/*
 * Stand-in for the scroll request that a bring-into-view owner computes its destination from.
 */
package unnamed;

public final class Info {
}
