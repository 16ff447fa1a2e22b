/*
 * The main screen's tabs (MainActivity's screenState). Only the servers tab is named in the code:
 * the key link opens it, and leaving it resets its edit flag.
 */
package unnamed;

public enum Ecran {
    SERVEURS
}
