/*
 * Unit tests for EqualityPolicies and LazyValue: which files become orphans given a catalogue and
 * a plan, hex and UTF-8 byte encoding, the referential and structural equality policies, and
 * one-time lazy initialization. Each test builds its own inputs with the file and entry helpers
 * and checks only returned values, so the tests share no state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class EqualityPoliciesTest {
    /**
     * A fixed clock of ten days in milliseconds, so first-seen times can sit one hour or two days
     * before it and stay positive.
     */
    private static final long NOW = 10L * 86400000L;

    private static ModelFile file(String name) {
        // Only the name varies between files, and the URL is built from it, so every file is told
        // apart by its name alone.
        return new ModelFile(1, name, "", "http://host/" + name);
    }

    private static ModelEntry entry(String id, String family, DownloadLevel level, ModelFile... files) {
        return new ModelEntry(id, family, level, new LinkedHashSet<>(), new ArrayList<>(Arrays.asList(files)));
    }

    /**
     * cleanOrphans deletes the released names and stores the held ones with their first-seen time.
     * Family F is wanted at MOYEN and fully on the phone, so its old LEGER file goes at once; the
     * files of families G and H are no longer wanted and go only a day after first seen; the
     * wanted file in use is no orphan at all.
     */
    @Test
    public void orphanSelectionSparesWantedFilesAndReleasesOldOnes() {
        ModelFile a = file("a"), b = file("b"), g = file("g"), h = file("h");
        ModelEntry oldLevel = entry("f-leger", "F", DownloadLevel.LEGER, a);
        ModelEntry wanted = entry("f-moyen", "F", DownloadLevel.MOYEN, b);
        Catalogue catalogue = new Catalogue(new ArrayList<>(List.of(oldLevel, wanted,
                entry("g", "G", DownloadLevel.LEGER, g), entry("h", "H", DownloadLevel.LEGER, h))));
        Plan plan = new Plan(Map.of("b", b), List.of(wanted));
        LinkedHashMap<String, Long> firstSeen = new LinkedHashMap<>();
        // g was first seen two days (172800000 ms) before NOW, past the one-day hold. h was first
        // seen only one hour (3600000 ms) before, so it stays held.
        firstSeen.put("g", NOW - 2 * 86400000L);
        firstSeen.put("h", NOW - 3600000L);

        Pair result = EqualityPolicies.splitOrphans(catalogue, plan, List.of(wanted),
                Set.of("a", "b", "g", "h"), firstSeen, NOW);

        // a goes at once because family F is complete at MOYEN. b is in the plan, so it appears in
        // neither result.
        assertEquals(Set.of("a", "g"), result.first);
        assertEquals(Map.of("h", NOW - 3600000L), result.second);
    }

    @Test
    public void hexAndStringEncodings() {
        ByteSequence decoded = EqualityPolicies.decodeHex("0aff");
        assertEquals("0aff", decoded.byteString.hex());
        // Three hex digits cannot form whole bytes, so decoding fails.
        assertThrows(IllegalStateException.class, () -> EqualityPolicies.decodeHex("abc"));

        ByteSequence encoded = EqualityPolicies.encodeString("é");
        // UTF-8 encodes é as the two bytes c3 a9, and the original text is kept beside the bytes.
        assertEquals("c3a9", encoded.byteString.hex());
        assertEquals("é", encoded.text);
    }

    @Test
    public void referentialPolicyComparesIdentityAndStructuralComparesEquality() {
        // new String gives two distinct objects with equal contents, which is what makes the two
        // policies disagree.
        String one = new String("x");
        String other = new String("x");
        assertFalse(EqualityPolicies.REFERENTIAL.areEqual(one, other));
        assertTrue(EqualityPolicies.REFERENTIAL.areEqual(one, one));
        assertTrue(EqualityPolicies.STRUCTURAL.areEqual(one, other));
        assertFalse(EqualityPolicies.STRUCTURAL.areEqual(one, "y"));
    }

    @Test
    public void lazyValueComputesOnceAndKeepsThatValue() {
        int[] calls = {0};
        LazyValue lazy = new LazyValue();
        // Each initializer call increments the counter, so the count shows how many times the
        // value was computed.
        lazy.initializer = () -> new Object[] {++calls[0]};
        assertEquals("Lazy value not initialized yet.", lazy.toString());

        Object first = lazy.getValue();
        assertSame(first, lazy.getValue());
        assertEquals(1, calls[0]);
        // The initializer is cleared once the value has been computed.
        assertEquals(null, lazy.initializer);
    }
}
