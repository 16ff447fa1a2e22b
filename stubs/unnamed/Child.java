/*
 * Stand-in for a level of the Compose map iterator that MeasurePolicyWrapper is built with.
 */
package unnamed;

public class Child extends TrieSlot {
}
