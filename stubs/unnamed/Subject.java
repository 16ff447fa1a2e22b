/*
 * Stand-in for the Compose subject that a Reporter reports on.
 */
package unnamed;

public class Subject {
}
