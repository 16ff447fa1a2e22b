/*
 * Stand-in for the Compose provider that a ProvidedLocalsElement carries.
 */
package unnamed;

public class ProviderHolder {
}
