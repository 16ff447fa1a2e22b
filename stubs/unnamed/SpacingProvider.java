/*
 * Stand-in for the spacing of Compose's Arrangement: the gap it puts between children.
 */
package unnamed;

public interface SpacingProvider {
    float getSpacing();
}
