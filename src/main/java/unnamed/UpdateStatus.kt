/*
 * The stages of the app's own update that UpdateSession publishes, under the names the update
 * screen (LinkScreenContent) reads: not checked yet (UpdateStatusIdle), checking, checked (with the
 * decision and when), check failed, downloading and verifying a plan, waiting for the install
 * permission, handed to Android's installer, and abandoned (with why).
 */
package unnamed

import java.time.Instant

sealed class UpdateStatus

object UpdateStatusIdle : UpdateStatus()

object UpdateStatusChecking : UpdateStatus()

class UpdateStatusChecked(@JvmField val result: UpdateDecision, @JvmField val checkedAt: Instant) : UpdateStatus()

class UpdateStatusError(@JvmField val message: String) : UpdateStatus()

class UpdateStatusAvailable(@JvmField val release: UpdatePlan) : UpdateStatus()

class UpdateStatusNeedsPermission(@JvmField val release: UpdatePlan) : UpdateStatus()

class UpdateStatusInstalling(@JvmField val release: UpdatePlan) : UpdateStatus()

class UpdateStatusAbandoned(@JvmField val message: String, @JvmField val release: UpdatePlan) : UpdateStatus()
