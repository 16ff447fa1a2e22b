/*
 * One uploaded file of a GitHub release, as ReleaseUtils.parseAssets keeps it: its asset id (for
 * the download URL), its size in bytes and its file name.
 */
package unnamed;

public final class ReleaseAsset {
    public final long id;
    public final long size;
    public final String name;

    public ReleaseAsset(long id, long size, String name) {
        this.id = id;
        this.size = size;
        this.name = name;
    }
}
