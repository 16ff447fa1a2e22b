/*
 * The main screen's tabs (MainActivity's screenState, where null is the first), with the labels
 * that the code's texts give them. The key link opens the servers tab, and leaving it closes its
 * key dialog.
 */
package unnamed;

public enum Ecran {
    ACCUEIL("Accueil"),
    APPS("Apps"),
    COMMUNAUTE("Communauté"),
    SERVEURS("Serveurs");

    public final String label;

    Ecran(String label) {
        this.label = label;
    }
}
