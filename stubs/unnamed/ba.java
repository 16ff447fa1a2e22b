/*
 * Stand-in for the Compose animation marker, under its shortened name, that a SizeTransform
 * receives.
 */
package unnamed;

public class ba {
}
