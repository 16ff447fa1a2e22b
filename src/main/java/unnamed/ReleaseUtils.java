/*
 * Turns GitHub release JSON into GitHubRelease records, decides whether to offer an update, and
 * checks the downloaded APK before installation. parseRelease builds a release and filters its
 * assets through parseAssets. planUpdate compares the release version with the current one, looks
 * up the matching APK asset and requires a checksum string from the caller; extractSha256 and
 * findChecksumAsset are the helpers here that can locate one. validateDownload then checks the
 * file against the resulting UpdatePlan. Both version checks rely on compareVersions, and
 * httpErrorMessage turns GitHub status codes into user-facing text.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;

// Releases GitHub : lecture du JSON, choix de l'APK et vérifications avant
// installation d'une mise à jour.
public abstract class ReleaseUtils {

    public static final Duration cacheDuration = Duration.ofHours(24L);

    /**
     * Used by planUpdate to accept the checksum it is given, and by extractSha256 as the core of
     * its search regex.
     */
    public static final Regex sha256Pattern = new Regex("[0-9a-fA-F]{64}");

    /**
     * A null array yields the wrapped empty list, and null entries are skipped, so callers always
     * get a list.
     */
    public static List parseAssets(JsonArray arr) {
        List out = CollectionsKt.createListBuilder();
        if (arr != null) {
            int i = 0;
            int size = arr.f.size();
            while (i < size) {
                final JsonObject asset = arr.f(i);
                i += 1;
                if (asset != null) {
                    long id = asset.r("id", 0L);
                    String name = asset.t("name", "");
                    // An asset is kept only with a positive id, a non-empty name and a state equal
                    // to "uploaded"; anything else is dropped rather than failing the whole
                    // release.
                    if (id > 0 && name.length() > 0 && Preconditions.areEqual(asset.t("state", "uploaded"), "uploaded")) {
                        out.add(new ReleaseAsset(id, asset.r("size", 0L), name));
                    }
                }
            }
        }
        return CollectionsKt.build(out);
    }

    /**
     * Every exception is caught and turned into null, so malformed JSON, an empty tag, a draft and
     * a prerelease all look the same to the caller.
     */
    public static GitHubRelease parseRelease(String jsonStr) {
        try {
            final JsonObject obj = new JsonObject(jsonStr);
            String tagName = obj.t("tag_name", "");
            final String tag = Strings.trim(tagName).toString();
            if (tag.length() <= 0) {
                return null;
            }
            if (obj.n("draft", false) || obj.n("prerelease", false)) {
                return null;
            }
            final String shortTag = Strings.take(tag, 60);
            // The version is derived from the trimmed tag using "v" and "V" and capped at 40,
            // while the displayed tag keeps a cap of 60.
            final String version = Strings.take(Strings.removePrefix(Strings.removePrefix(tag, "v"), "V"), 40);
            final String body = obj.t("body", "");
            final String notes = Strings.isBlank(body) ? null : Strings.take(body, 1500);
            String publishedAt = obj.t("published_at", "");
            if (Strings.isBlank(publishedAt)) {
                publishedAt = null;
            }
            Instant instant = null;
            if (publishedAt != null) {
                // An unparseable published_at only leaves the date null and does not reject the
                // release.
                try {
                    instant = Instant.parse(publishedAt);
                } catch (Throwable th) {
                }
            }
            return new GitHubRelease(shortTag, version, notes, instant, parseAssets(obj.p("assets")));
        } catch (Exception ignored) {
            return null;
        }
    }

    /** L'asset `dalvevio-<version>.apk.sha256` s'il existe. */
    public static ReleaseAsset findChecksumAsset(final GitHubRelease release) {
        // The name match is exact and case-sensitive; for version "1.4.0" it looks for
        // "dalvevio-1.4.0.apk.sha256" and returns the first match, or null when there is none.
        final String name = "dalvevio-" + release.version + ".apk.sha256";
        ListIterator it = release.assets.listIterator(0);
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            if (((ReleaseAsset) next).name.equals(name)) {
                return (ReleaseAsset) next;
            }
        }
    }

    /**
     * The result is the first nonzero comparison between corresponding numeric parts, so only its
     * sign is meaningful.
     */
    public static int compareVersions(String a, String b) throws IOException {
        a.getClass();
        b.getClass();
        List partsA = parseVersionParts(a);
        List partsB = parseVersionParts(b);
        int max = Math.max(partsA.size(), partsB.size());
        int i = 0;
        while (i < max) {
            int value = i;
            i += 1;
            Integer zero = 0;
            // A position missing from one side counts as 0, so "1.2" and "1.2.0" compare equal and
            // "1.10" beats "1.9" because 10 is compared with 9 as numbers.
            final int comparison = Preconditions.compare(((Number) (value >= 0 && value < partsA.size() ? partsA.get(value) : zero)).intValue(), ((Number) (value >= 0 && value < partsB.size() ? partsB.get(value) : zero)).intValue());
            if (comparison != 0) {
                return comparison;
            }
        }
        return 0;
    }

    /**
     * Each dot-separated part keeps only its digit characters, which are then read as an integer.
     */
    public static final ArrayList parseVersionParts(String version) throws IOException {
        String base = Strings.removePrefix(version, "v");
        Iterable parts = Strings.split(Strings.substringBefore(Strings.substringBefore(base, '-'), '+'), new char[]{'.'});
        ArrayList destination = new ArrayList<Integer>(CollectionUtils.collectionSizeOrDefault(parts));
        char item;
        for (String str : (Iterable<String>) parts) {
            StringBuilder sb = new StringBuilder();
            int length = str.length();
            int index = 0;
            while (index < length) {
                item = str.charAt(index);
                index++;
                if (Character.isDigit(item)) {
                    sb.append(item);
                }
            }
            final String string = sb.toString();
            final Integer number = Strings.toIntOrNull(string);
            // A part with no digits, or one that gives no integer, becomes 0; "2b" gives 2 and
            // "rc" gives 0.
            destination.add(Integer.valueOf(number == null ? 0 : number.intValue()));
        }
        return destination;
    }

    /** Vérifie qu'un APK téléchargé correspond au plan de mise à jour : taille,
     *  empreinte SHA-256, paquet, version et certificat de signature. */
    public static ApkCheck validateDownload(UpdatePlan plan, long actualLength, String actualSha256, ApkInfo apk, long installedVersion) throws IOException {
        final String expectedSha256 = plan.sha256;
        // The checks run from cheapest to most involved and stop at the first failure, and each
        // failure carries its own reason string.
        if (actualLength <= 0 || actualLength > 262144000) {
            return new ApkRejected("taille du fichier invalide");
        }
        final long announcedSize = plan.size;
        // A plan size of 0 or less skips this check, so only the upper cap applies.
        if (announcedSize > 0 && actualLength != announcedSize) {
            return new ApkRejected("taille différente de celle annoncée");
        }
        // On compare en octets pour rester en temps constant.
        String actualLower = actualSha256.toLowerCase(Locale.ROOT);
        actualLower.getClass(); 
        // Only the actual digest is lowercased here; the expected one must already be lowercase,
        // which planUpdate guarantees when it builds the plan.
        byte[] actualBytes = actualLower.getBytes(Charsets.UTF_8);
        actualBytes.getClass(); 
        byte[] expectedBytes = expectedSha256.getBytes(Charsets.UTF_8);
        expectedBytes.getClass(); 
        if (!MessageDigest.isEqual(actualBytes, expectedBytes)) {
            return new ApkRejected("empreinte sha256 différente");
        }
        if (apk == null) {
            return new ApkRejected("APK illisible");
        }
        if (!Preconditions.areEqual(apk.packageName, "fr.dalvevio.android")) {
            return new ApkRejected("ce n'est pas l'app Dalvevio");
        }
        // The version code must be strictly greater, so reinstalling the same build is rejected.
        if (apk.versionCode <= installedVersion) {
            return new ApkRejected("version pas plus récente que celle installée");
        }
        String versionName = apk.versionName;
        // A missing versionName skips this check; because compareVersions is used, "1.2" and
        // "1.2.0" count as the same version.
        if (versionName != null && compareVersions(versionName, plan.version) != 0) {
            return new ApkRejected("version différente de celle annoncée");
        }
        // A second signer is rejected even when one of them would match the expected certificate.
        if (apk.multipleSigners || apk.signerDigests.size() != 1) {
            return new ApkRejected("signature inattendue (un seul certificat admis)");
        }
        final String signerDigest = ((String) CollectionUtils.single(apk.signerDigests)).toLowerCase(Locale.ROOT);
        signerDigest.getClass(); 
        // Comparaison en temps constant.
        final byte[] signerBytes = signerDigest.getBytes(Charsets.UTF_8);
        signerBytes.getClass(); 
        // This is the single accepted certificate digest in lowercase hex; an APK signed with any
        // other key fails at this step.
        final byte[] expectedSignerBytes = "0dec7a57e7d333c6c857ab88d0024d977244d6d11fbdaeae9cf7633ec4c9b428".getBytes(Charsets.UTF_8);
        expectedSignerBytes.getClass(); 
        return MessageDigest.isEqual(signerBytes, expectedSignerBytes) ? ApkAccepted.INSTANCE : new ApkRejected("certificat de signature inattendu");
    }

    /** Décide s'il faut proposer la mise à jour décrite par la Release. */
    public static UpdateDecision planUpdate(final GitHubRelease release, String currentVersion, final String checksumFromSidecar) throws IOException {
        currentVersion.getClass();
        final String version = release.version;
        // An equal or older release version gives NoUpdate before any asset is examined.
        if (compareVersions(version, currentVersion) <= 0) {
            return NoUpdate.INSTANCE;
        }
        final String name = "dalvevio-" + version + ".apk";
        ReleaseAsset asset = null;
        ListIterator it = release.assets.listIterator(0);
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((ReleaseAsset) next).name.equals(name)) {
                asset = (ReleaseAsset) next;
                break;
            }
        }
        if (asset == null) {
            return new UpdateBlocked(version, StringFormat.concat("APK dalvevio-", version, ".apk absente de la Release"));
        }
        // A null checksum, or one that sha256Pattern does not accept, blocks the update even when
        // the APK asset exists.
        if (checksumFromSidecar == null || !ReleaseUtils.sha256Pattern.matches(checksumFromSidecar)) {
            return new UpdateBlocked(version, "empreinte sha256 absente de la Release");
        }
        final long size = asset.size;
        // Uses the same size cap as validateDownload, so a plan that passes here cannot fail only
        // because of that cap later.
        if (size <= 0 || size > 262144000) {
            return new UpdateBlocked(version, "taille de l'APK invalide");
        }
        // The stored checksum is lowercased so that the byte comparison in validateDownload
        // matches the lowercased digest of the download.
        String sha256 = Objects.requireNonNull(checksumFromSidecar.toLowerCase(Locale.ROOT));
        return new UpdateAvailable(new UpdatePlan(version, release.tag, release.notes, asset.id, size, sha256));
    }

    /** Extrait du texte la première empreinte SHA-256 (64 caractères
     *  hexadécimaux isolés), en minuscules. */
    public static String extractSha256(String body) {
        if (body != null) {
            // The lookarounds reject hex runs longer than 64 characters; a 70-character hex string
            // gives no match instead of a 64-character slice of it.
            StringBuilder sb = new StringBuilder("(?<![0-9a-fA-F])");
            sb.append(sha256Pattern);
            sb.append("(?![0-9a-fA-F])");
            Pattern pattern = Pattern.compile(sb.toString());
            Matcher matcher = pattern.matcher(body);
            matcher.getClass();
            Matcher result = matcher.find(0) ? matcher : null;
            if (result != null) {
                String group = result.group();
                group.getClass(); 
                String lowerCase = group.toLowerCase(Locale.ROOT);
                lowerCase.getClass(); 
                return lowerCase;
            }
        }
        return null;
    }

    public static String httpErrorMessage(int status) {
        // 403 and 404 share one message; 5xx codes and every other code are written into the text,
        // e.g. 502 gives the "unavailable" message with 502 in it.
        if (status == 401) {
            return "Ton accès GitHub n'est plus valable : reconnecte GitHub.";
        } else if (status == 403 || status == 404) {
            return "Les nouvelles versions ne sont pas encore visibles : ajoute le dépôt exemple-dev/dalvevio à la GitHub App de Camille. En attendant, \u00ab Page des versions \u00bb.";
        } else if (status == 429) {
            return "GitHub limite les demandes pour le moment : réessaie plus tard.";
        } else if (500 <= status && status < 600) {
            return StringFormat.concat("GitHub est indisponible (code ", status, ") : réessaie plus tard.");
        } else {
            return StringFormat.concat("GitHub a répondu ", status, " : mise à jour non vérifiée.");
        }
    }
}
