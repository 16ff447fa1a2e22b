/*
 * Stand-in for the Compose object that a kind-29 ProfileInstallHelper is made from; it keeps
 * nothing.
 */
package unnamed;

public class NodeStack {
}
