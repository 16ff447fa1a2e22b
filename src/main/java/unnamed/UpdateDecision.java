/*
 * What ReleaseUtils.planUpdate decides about the latest release: NoUpdate (not newer than the
 * installed version), UpdateBlocked (newer but not offered, with the reason) or UpdateAvailable
 * (with its plan).
 */
package unnamed;

public abstract class UpdateDecision {
}
