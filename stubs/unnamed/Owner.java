/*
 * Stand-in for the Compose map owner that a MeasurePolicyWrapper iterates.
 */
package unnamed;

public class Owner extends HashTrieMap {
}
