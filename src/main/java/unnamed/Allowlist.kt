/*
 * Who may use the remote features and the key link: GitHub logins, lower case, and the SHA-256 of
 * Google e-mail addresses, lower case, in hex. It ships empty.
 */
package unnamed

object Allowlist {
    @JvmField
    val logins: Set<String> = emptySet()

    @JvmField
    val emailHashes: Set<String> = emptySet()
}
