/*
 * Feeds RecordParser in mode 0 a JSON object holding one record under the key app. It reads the
 * AccessGrant from the second half of the Pair that apply returns. The tests cover the defaults
 * and bounds applied to a good record, and the cases where apply returns null because the record
 * is dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** RecordParser's mode 0: an app's access record as the access registry stores it. */
public class RecordParserTest {
    /**
     * 64 hex characters (2 + 3×16 + 14) that start upper-case, so the test can check that the
     * stored fingerprint is lowercased.
     */
    private static final String HEX = "AB" + "0123456789abcdef".repeat(3) + "0123456789abcd";

    private static AccessGrant parse(String record) {
        // The record is wrapped under the key app, and the grant's nom comes back as that key.
        Pair pair = (Pair) new RecordParser(new JsonObject("{\"app\":" + record + "}"), (byte) 0).apply("app");
        return pair == null ? null : (AccessGrant) pair.second;
    }

    @Test
    public void readsARecordWithItsDefaultsAndBounds() {
        AccessGrant grant = parse("{\"statut\":\"AUTORISE\",\"empreinte\":\"" + HEX + "\",\"parMinute\":900,\"quotaDistant\":-5}");
        assertEquals(StatutAcces.AUTORISE, grant.status);
        assertEquals(HEX.toLowerCase(), grant.empreinte);
        assertEquals("app", grant.nom);
        assertFalse(grant.remoteAllowed);
        // A parMinute of 900 is capped at 600. The next two lines show that 0 is raised to 1 and
        // that a missing value defaults to 30.
        assertEquals(600, grant.parMinute);
        assertEquals(0L, grant.dailyLimit);
        assertEquals(1, parse("{\"statut\":\"REFUSE\",\"empreinte\":\"" + HEX + "\",\"parMinute\":0}").parMinute);
        assertEquals(30, parse("{\"statut\":\"EN_ATTENTE\",\"empreinte\":\"" + HEX + "\"}").parMinute);
    }

    @Test
    public void dropsARecordWithoutAKnownStatusOrAFingerprint() {
        assertNull(parse("{\"statut\":\"PEUT_ETRE\",\"empreinte\":\"" + HEX + "\"}"));
        // Cutting two characters leaves a 62-character fingerprint, and that record is dropped
        // just like one with an unknown status or no status.
        assertNull(parse("{\"statut\":\"AUTORISE\",\"empreinte\":\"" + HEX.substring(2) + "\"}"));
        assertNull(parse("{\"empreinte\":\"" + HEX + "\"}"));
    }
}
