/*
 * The verdict of ReleaseUtils.validateDownload on a downloaded APK: ApkAccepted or ApkRejected
 * with its reason.
 */
package unnamed;

public abstract class ApkCheck {
}
