/*
 * Stand-in for the marker key that DispatchTask kind 15 compares a held value with.
 */
package unnamed;

public final class ModelKey {
}
