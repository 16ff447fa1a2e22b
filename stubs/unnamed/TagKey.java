/*
 * Stand-in for the Compose key that a ProvidedLocalsElement carries and compares by identity.
 */
package unnamed;

public class TagKey {
    public ValueState state;
}
