/*
 * Stand-in for the value that a ResultConverter returns.
 */
package unnamed;

public class ConvertedValue {
}
