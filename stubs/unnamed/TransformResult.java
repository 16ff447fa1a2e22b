/*
 * Stand-in for the value that a TransformFactory makes.
 */
package unnamed;

public class TransformResult {
}
