/*
 * The outcome of one CommunityRelay.processJob cycle: RIEN when the relay has no job (204), SERVI
 * once a job's answer was sent back, ECHEC on every other stop.
 */
package unnamed;

public enum PollResult {
    RIEN,
    SERVI,
    ECHEC
}
