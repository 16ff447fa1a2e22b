/*
 * A client app's access status, stored by name in its access record. The order matters: the
 * service refuses a caller by ordinal (0 lets it through, 1 pending, 2 refused, 3 never asked).
 */
package unnamed;

public enum StatutAcces {
    AUTORISE,
    EN_ATTENTE,
    REFUSE,
    INCONNU
}
