/*
 * Why a remote server refused or failed a request. The route health reads the ordinal, so the
 * order is fixed: unavailable, key revoked, rate limited, refused.
 */
package unnamed

enum class ErrorKind { INDISPONIBLE, CLE_REVOQUEE, LIMITE, REFUSE }
