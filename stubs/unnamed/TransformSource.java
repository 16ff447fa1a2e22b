/*
 * Stand-in for the value that a TransformFactory transforms.
 */
package unnamed;

public class TransformSource {
}
