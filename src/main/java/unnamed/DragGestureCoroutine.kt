/*
 * Suspend helpers that classify a gesture after a press: dragGesture reports a drag, a lift or a
 * cancel after a timed wait, and waitForSample skips presses that arrive too soon after an earlier
 * one.
 */
package unnamed

/** Decides within [timeoutMillis] whether the gesture became a drag, ended with the pointer lifted, or was cancelled. */
internal suspend fun GestureScope.dragGesture(timeoutMillis: Long, position: Position): DragState {

    val result = runWithTimeout(timeoutMillis, Timeout(position))

    // the packed position differs from the "unspecified" marker once a position was recorded
    if (result != null && (position.packed and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L) {
        return DragState.Drag
    }

    // When no drag was found, the first sample of the current event decides, and a lifted pointer
    // is consumed.
    val sample = node.currentEvent.samples.first()

    if (hasLifted(sample)) {
        sample.consume()
        return DragState.Up
    }

    return DragState.Cancel

}

/** Waits for the next press that comes at least 40 ms after [sample]. */
internal suspend fun GestureScope.waitForSample(
    sample: SampleRecord
): SampleRecord {

    // With sample.uptime 1000, presses before 1040 are skipped.
    val minTime = sample.uptime + 40L

    var next: SampleRecord

    do {

        next = awaitFirstPress(3)

    } while (next.uptime < minTime)

    return next

}
