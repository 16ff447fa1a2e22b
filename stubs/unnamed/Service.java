/*
 * Stand-in for a service holding its TimeDelays resolver.
 */
package unnamed;

public final class Service {
    public TimeDelays delays;
}
