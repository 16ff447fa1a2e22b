/*
 * Stand-in for the boxed Compose value class that a ProvidedLocalsElement carries as its policy.
 */
package unnamed;

public class PolicyHolder {
    public Object value;
}
