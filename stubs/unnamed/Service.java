/*
 * Stand-in for a service holding its ScreenHelpers resolver.
 */
package unnamed;

public final class Service {
    public ScreenHelpers delays;
}
