/*
 * Where the GitHub session stands, stored by name under "etat": no token, a token that GitHub
 * accepted, one it no longer accepts (401), or an account it refuses (403, 404).
 */
package unnamed

enum class SessionState {
    ABSENT,
    VERIFIE,
    A_RECONNECTER,
    REFUSE,
}
