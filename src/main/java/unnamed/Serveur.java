/*
 * A remote server that a key link names (dalvevio://cle?serveur=…&cle=…): one of the Requirement
 * servers, which implement it.
 */
package unnamed;

public interface Serveur {
}
