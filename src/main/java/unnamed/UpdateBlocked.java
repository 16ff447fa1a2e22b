/*
 * A newer release exists but is not offered: its version and the reason (APK or checksum missing
 * from the release, invalid size).
 */
package unnamed;

public final class UpdateBlocked extends UpdateDecision {
    public final String version;
    public final String reason;

    public UpdateBlocked(String version, String reason) {
        this.version = version;
        this.reason = reason;
    }
}
