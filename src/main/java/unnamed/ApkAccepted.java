/*
 * The downloaded APK passed every check and may be installed.
 */
package unnamed;

public final class ApkAccepted extends ApkCheck {
    public static final ApkAccepted INSTANCE = new ApkAccepted();

    private ApkAccepted() {
    }
}
