/*
 * Stand-in for kotlinx.coroutines' SharingStarted.WhileSubscribed policy whose commands
 * ReplayTimerContinuation computes.
 */
package unnamed;

public final class TimedSharingPolicy {
}
