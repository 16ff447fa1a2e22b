/*
 * The downloaded APK failed a check; reason says which, in the words shown to the user.
 */
package unnamed;

public final class ApkRejected extends ApkCheck {
    public final String reason;

    public ApkRejected(String reason) {
        this.reason = reason;
    }
}
