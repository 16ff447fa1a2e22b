/*
 * A published GitHub release as ReleaseUtils.parseRelease reads it: the tag, the version taken
 * from the tag, the release notes (null when blank), the publication time (null when absent or
 * unreadable) and the uploaded assets.
 */
package unnamed;

import java.time.Instant;
import java.util.List;

public final class GitHubRelease {
    public final String tag;
    public final String version;
    public final String notes;
    public final Instant publishedAt;
    public final List<ReleaseAsset> assets;

    public GitHubRelease(String tag, String version, String notes, Instant publishedAt, List<ReleaseAsset> assets) {
        this.tag = tag;
        this.version = version;
        this.notes = notes;
        this.publishedAt = publishedAt;
        this.assets = assets;
    }
}
