/*
 * Suspend helpers that run in a GestureScope and wait on pointer events. runWhileActive repeats a
 * per-gesture block, treating a cancellation as the end of one gesture while the job is still
 * active. awaitStable and awaitSelection wrap a single press with tracker or callback
 * notifications. pollState sorts the next events into a state written to a shared holder, which
 * the caller reads after it returns.
 */
package unnamed

import java.util.concurrent.CancellationException
import unnamed.PollOutcome.*

/** Runs [block] once per gesture while [job] is active, waiting for all pointers to lift after each run. */
internal suspend fun GestureScope.runWhileActive(job: CoroutineSupport, block: suspend GestureScope.() -> Unit) {

    while (isJobActive(job)) {

        try {
            block.invoke(this)
            // Waiting for every pointer to lift before looping makes the next run of block start
            // on a fresh press, not on the gesture just handled.
            awaitAllReleased(Stage.Final)
        } catch (e: CancellationException) {
            // While the job is still active, a cancellation ends only the current gesture; once
            // the job is inactive it is rethrown and the loop stops.
            if (isJobActive(job)) {
                awaitAllReleased(Stage.Final)
            } else {
                throw e
            }
        }

    }

}

/** Tells [tracker] when a press starts and again once that pointer is no longer pressed. */
internal suspend fun GestureScope.awaitStable(tracker: Tracker) {

    val down = awaitFirstPress(2)

    tracker.onPress()

    // Keeps reading until an event no longer holds the first pointer's id in a pressed state.
    while (true) {
        val samples = awaitEvent(Stage.Main).samples
        val contains = samples.any { change ->
            change.id == down.id && change.pressed
        }
        if (!contains) break
    }

    tracker.onRelease()

}

/** Waits for a press; calls [callback] unless it was a tap or [selection] has something selected. */
internal suspend fun GestureScope.awaitSelection(selection: Selection, callback: Callback) {

    val down = awaitPress(false, Stage.Main, true)

    if (!awaitTap(down, Stage.Initial) && selection.selected() == null) {

        callback.call()

    }

}

/**
 * Watches events on [pass] and stores the outcome in [holder]: [Fetched] when every pointer was released,
 * [Idle] for an event of kind 2, [Busy] when a change was consumed or left the bounds.
 */
internal suspend fun GestureScope.pollState(holder: PollHolder, pass: Stage) {

    while (true) {

        val event = awaitEvent(pass)

        if (event.samples.all { isReleased(it) }) {
            holder.state = Fetched(event.samples[0])
            return
        }

        if (event.kind == 2) {
            holder.state = Idle
            return
        }

        if (event.samples.any { it.isConsumed() || isOutside(it, node.size, touchPadding()) }) {
            holder.state = Busy
            return
        }

        // The Final pass is checked as well, so a change consumed there also yields Busy.
        val check = awaitEvent(Stage.Final)

        if (check.samples.any { it.isConsumed() }) {
            holder.state = Busy
            return
        }

    }

}
