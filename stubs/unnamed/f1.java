/*
 * Stand-in for a Compose node factory (the layout node's constructor reference).
 */
package unnamed;

public final class f1 {
}
