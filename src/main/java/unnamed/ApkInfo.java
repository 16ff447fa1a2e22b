/*
 * What UpdateSession.readArchiveInfo reads from a downloaded APK: its package name, version code
 * and name, the SHA-256 hex digests of its signing certificates and whether it has several
 * signers.
 */
package unnamed;

import java.util.List;

public final class ApkInfo {
    public final String packageName;
    public final long versionCode;
    public final String versionName;
    public final List<String> signerDigests;
    public final boolean multipleSigners;

    public ApkInfo(String packageName, long versionCode, String versionName, List<String> signerDigests, boolean multipleSigners) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.signerDigests = signerDigests;
        this.multipleSigners = multipleSigners;
    }
}
