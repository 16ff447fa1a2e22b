/*
 * Stand-in for Compose's Density, which the arrangements take and do not use.
 */
package unnamed;

public class ScreenDensity {
}
