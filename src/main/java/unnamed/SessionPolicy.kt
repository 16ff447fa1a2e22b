/*
 * How long a GitHub check holds: a verified session is not checked again within CHECK_INTERVAL,
 * and its stored login counts for the allowlist only while the session is verified and its last
 * success is less than TRUST_PERIOD old.
 */
package unnamed

import java.time.Duration
import java.time.Instant

object SessionPolicy {
    @JvmField
    val CHECK_INTERVAL: Duration = Duration.ofHours(24)

    @JvmField
    val TRUST_PERIOD: Duration = Duration.ofDays(30)

    @JvmStatic
    fun isLoginTrusted(state: SessionState, verifiedAt: Instant?, now: Instant): Boolean =
        state == SessionState.VERIFIE && verifiedAt != null && Duration.between(verifiedAt, now) < TRUST_PERIOD
}
