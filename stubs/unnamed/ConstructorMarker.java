/*
 * Stand-in for kotlin's DefaultConstructorMarker (only passed).
 */
package unnamed;

public final class ConstructorMarker {
}
