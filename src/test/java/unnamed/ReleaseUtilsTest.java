/*
 * Exercises ReleaseUtils on a hand-written release JSON. parseRelease reads the version and
 * filters the assets. findChecksumAsset and extractSha256 locate the announced digest, and
 * planUpdate decides whether an update is offered. validateDownload then checks a downloaded APK
 * against that plan. Rejections are compared by the reason string that ApkRejected carries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ReleaseUtilsTest {
    /**
     * The one signing-certificate digest that validateDownload accepts here; otherKey below swaps
     * in SHA to produce a mismatch.
     */
    private static final String SIGNER = "0dec7a57e7d333c6c857ab88d0024d977244d6d11fbdaeae9cf7633ec4c9b428";
    /**
     * A 64-character lower-case digest. Tests also pass it upper-cased, which shows that digests
     * are matched without regard to case and returned lower-case.
     */
    private static final String SHA = "ab".repeat(32);

    /**
     * Builds four assets: an uploaded APK (id 7), its .sha256 file with no state, one in state
     * new, and one with id 0 and no size. The extra argument appends draft or prerelease flags.
     */
    private static String release(String extra) {
        return "{\"tag_name\":\" v1.4.0 \",\"body\":\"notes\",\"assets\":["
                + "{\"id\":7,\"name\":\"dalvevio-1.4.0.apk\",\"size\":1000,\"state\":\"uploaded\"},"
                + "{\"id\":8,\"name\":\"dalvevio-1.4.0.apk.sha256\",\"size\":64},"
                + "{\"id\":9,\"name\":\"brouillon.apk\",\"size\":5,\"state\":\"new\"},"
                + "{\"id\":0,\"name\":\"sans-id.apk\"}]" + extra + "}";
    }

    @Test
    public void releaseIsReadFromItsTagAndUploadedAssetsAndDraftsAreRefused() {
        GitHubRelease r = ReleaseUtils.parseRelease(release(""));
        // The tag, with its spaces and leading v, yields the bare version.
        assertEquals("1.4.0", r.version);
        // Only ids 7 and 8 are kept. The asset in state new and the one with id 0 are dropped,
        // while an asset with no state at all survives.
        assertEquals(2, r.assets.size());
        assertEquals(8L, ReleaseUtils.findChecksumAsset(r).id);
        assertNull(ReleaseUtils.parseRelease(release(",\"draft\":true")));
        assertNull(ReleaseUtils.parseRelease(release(",\"prerelease\":true")));
        // A digest is found inside a line with a prefix and a file name, and comes back
        // lower-case. A 70-character run of hex is not taken as a digest.
        assertEquals(SHA, ReleaseUtils.extractSha256("sha256: " + SHA.toUpperCase() + "  dalvevio.apk"));
        assertNull(ReleaseUtils.extractSha256("a".repeat(70)));
    }

    @Test
    public void onlyANewerReleaseWithItsApkAndDigestIsOffered() throws Exception {
        GitHubRelease r = ReleaseUtils.parseRelease(release(""));
        // Installed 1.4 against release 1.4.0 gives NoUpdate, so a missing trailing part compares
        // as equal to 0.
        assertSame(NoUpdate.INSTANCE, ReleaseUtils.planUpdate(r, "1.4", SHA));
        // A newer release with no known digest is blocked rather than offered.
        assertTrue(ReleaseUtils.planUpdate(r, "1.3.9", null) instanceof UpdateBlocked);
        UpdatePlan plan = ((UpdateAvailable) ReleaseUtils.planUpdate(r, "1.3.9", SHA.toUpperCase())).plan;
        // The plan points at APK asset 7, not at the checksum file, and carries its announced size
        // of 1000 bytes.
        assertEquals(7L, plan.assetId);
        assertEquals(1000L, plan.size);
        assertEquals(SHA, plan.sha256);
        // Parts compare as numbers: 10 beats 9, even though 1.10 would sort before 1.9 as text.
        assertTrue(ReleaseUtils.compareVersions("1.10", "1.9") > 0);
    }

    @Test
    public void downloadIsAcceptedOnlyWithItsSizeDigestNewerVersionAndTheOneSigner() throws Exception {
        UpdatePlan plan = new UpdatePlan("1.4.0", "v1.4.0", null, 7, 1000, SHA);
        ApkInfo good = new ApkInfo("fr.dalvevio.android", 15, "1.4", Collections.singletonList(SIGNER), false);
        // This case passes on every check: same size, a digest that differs only in case,
        // versionCode 15 over the installed 14, and a single certificate equal to SIGNER.
        assertSame(ApkAccepted.INSTANCE, ReleaseUtils.validateDownload(plan, 1000, SHA.toUpperCase(), good, 14));
        assertEquals("taille différente de celle annoncée", reason(ReleaseUtils.validateDownload(plan, 999, SHA, good, 14)));
        assertEquals("empreinte sha256 différente", reason(ReleaseUtils.validateDownload(plan, 1000, "cd".repeat(32), good, 14)));
        // With the installed code at 15, the APK's own 15 is not newer, so equal version codes are
        // refused.
        assertEquals("version pas plus récente que celle installée", reason(ReleaseUtils.validateDownload(plan, 1000, SHA, good, 15)));
        ApkInfo twoSigners = new ApkInfo("fr.dalvevio.android", 15, "1.4.0", Arrays.asList(SIGNER, SIGNER), false);
        // Two certificates are refused even when both of them match SIGNER.
        assertEquals("signature inattendue (un seul certificat admis)", reason(ReleaseUtils.validateDownload(plan, 1000, SHA, twoSigners, 14)));
        ApkInfo otherKey = new ApkInfo("fr.dalvevio.android", 15, "1.4.0", Collections.singletonList(SHA), false);
        assertEquals("certificat de signature inattendu", reason(ReleaseUtils.validateDownload(plan, 1000, SHA, otherKey, 14)));
    }

    private static String reason(ApkCheck check) {
        return ((ApkRejected) check).reason;
    }
}
