/*
 * The update that ReleaseUtils.planUpdate offers: the release version and tag, its notes, the APK
 * asset to download (id and size) and the expected lowercase SHA-256 of that APK, which
 * validateDownload and the installer check the file against.
 */
package unnamed;

public final class UpdatePlan {
    public final String version;
    public final String tag;
    public final String notes;
    public final long assetId;
    public final long size;
    public final String sha256;

    public UpdatePlan(String version, String tag, String notes, long assetId, long size, String sha256) {
        this.version = version;
        this.tag = tag;
        this.notes = notes;
        this.assetId = assetId;
        this.size = size;
        this.sha256 = sha256;
    }
}
