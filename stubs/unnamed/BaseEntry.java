/*
 * Stand-in for the Compose base class that ByteCodeHolder extends.
 */
package unnamed;

public class BaseEntry {
}
