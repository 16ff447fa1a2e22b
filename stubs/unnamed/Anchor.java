/*
 * Stand-in for the Compose layout anchor that BoundsInfo holds.
 */
package unnamed;

public class Anchor {
}
