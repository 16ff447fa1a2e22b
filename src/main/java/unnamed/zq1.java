/*
 * Three commands; the last one combines stopping with resetting a replay cache.
 */
package unnamed;

public enum zq1 {
   START,
   STOP,
   STOP_AND_RESET_REPLAY_CACHE
}
