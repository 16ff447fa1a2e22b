/*
 * A remote server that a key link names (dalvevio://cle?serveur=…&cle=…): one of the RemoteServer
 * servers, which implement it.
 */
package unnamed;

public interface Serveur {
}
