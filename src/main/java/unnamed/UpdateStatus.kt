/*
 * The stages of the app's own update that ConnectSession publishes: not checked yet, checking,
 * checked (with the decision and when), check failed, downloading and verifying a plan, waiting
 * for the install permission, handed to Android's installer, and abandoned (with why).
 */
package unnamed

import java.time.Instant

sealed class UpdateStatus {
    object Idle : UpdateStatus()

    object Checking : UpdateStatus()

    class UpToDate(@JvmField val decision: UpdateDecision, @JvmField val checkedAt: Instant) : UpdateStatus()

    class Failed(@JvmField val message: String) : UpdateStatus()

    class Available(@JvmField val plan: UpdatePlan) : UpdateStatus()

    class NeedsPermission(@JvmField val plan: UpdatePlan) : UpdateStatus()

    class Installing(@JvmField val plan: UpdatePlan) : UpdateStatus()

    class Abandoned(@JvmField val message: String, @JvmField val plan: UpdatePlan) : UpdateStatus()
}
