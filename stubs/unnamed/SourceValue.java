/*
 * Stand-in for the value that a ResultConverter takes.
 */
package unnamed;

public class SourceValue {
}
