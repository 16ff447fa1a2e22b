/*
 * Runs a sync task while collecting usage data. Once the task finishes or fails, it records that
 * usage with the service and copies it into the result object. execute passes the task a fresh
 * UsageMeasure and a callback bound to a counter and the request. It keeps both in a SyncFrame so
 * they survive a suspension. A failure from the task is held until usage has been reported, then
 * rethrown.
 */
package unnamed

import fr.dalvevio.android.service.DalvevioService

class TrackedSyncTask(
    val task: TernaryFunction,
    val phase: Int,
    val cycle: Int,
    val service: DalvevioService,
    val accountKey: String,
    val period: TransferMode,
    val output: SyncResult,
    val previous: SessionSnapshot?,
) {
    /** Runs [task] and records its usage afterwards, also when it fails. */
    fun execute(request: SyncRequest, continuation: SuspendFrame?): Any? {
        // Reuses the frame handed back on resumption, marked by the sign bit of its label.
        val frame: SyncFrame =
            if (continuation is SyncFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label = continuation.label - Int.MIN_VALUE
                continuation
            } else {
                SyncFrame(this, continuation)
            }
        val result = frame.result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val label = frame.label
        val snapshot: UsageMeasure
        val tracker: IntCounter
        var failure: Throwable? = null
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            snapshot = UsageMeasure()
            tracker = IntCounter()
            var outcome: Any? = null
            try {
                val callback = RequestCallback(tracker, request, 14)
                frame.totals = snapshot
                frame.counter = tracker
                frame.label = 1
                outcome = task.invoke(snapshot, callback, frame)
            } catch (e: Throwable) {
                failure = e
            }
            // A failure thrown synchronously falls through to reporting instead of returning.
            if (failure == null && outcome === suspended) {
                return suspended
            }
        } else {
            if (label != 1) {
                Preconditions.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            tracker = frame.counter
            snapshot = frame.totals
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
                failure = e
            }
        }

        // Usage is reported only when something was counted or measured, so a task that did
        // neither records nothing.
        if (tracker.value > 0 || snapshot.isMeasured()) {
            reportUsage(snapshot, tracker)
        }

        if (failure != null) {
            throw failure
        }
        return UnitValue.INSTANCE
    }

    private fun reportUsage(snapshot: UsageMeasure, tracker: IntCounter) {
        // Measured figures are used as they are. Otherwise figures are derived from cycle, phase
        // and the counter and flagged as estimated.
        val totals = if (snapshot.isMeasured()) {
            UsageSample(snapshot.duration, snapshot.units, false)
        } else {
            // For example, cycle 2 and phase 10 give 1200 + 3 = 1203, since phase is divided by 3
            // with truncation.
            val baseOffset = (cycle * 600L) + (phase / 3L)

            // Rounds the count divided by 3 upward: 4 gives 2 and 3 gives 1. It is at least 1
            // here, because this path is reached only with a positive counter.
            val estimatedChunk = (tracker.value + 2) / 3L

            UsageSample(baseOffset, estimatedChunk, true)
        }

        val instances = DalvevioService.instances
        service.usageTracker().record(accountKey, period, totals, 1)

        output.mode = period
        output.duration = totals.duration
        output.units = totals.units
        output.estimated = totals.estimated

        // entry is copied from the previous snapshot only in LOCAL mode, and it is null when there
        // is no previous snapshot.
        output.entry = if (period == TransferMode.LOCAL) previous?.entry else null
    }
}
