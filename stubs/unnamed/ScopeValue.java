/*
 * Stand-in for the boxed Compose value class that a ProvidedLocalsElement carries as its scope.
 */
package unnamed;

public class ScopeValue {
    public Object value;
}
