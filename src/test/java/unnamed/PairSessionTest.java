/*
 * Checks PairSession's pairing through the session's own preferences. sessionWithCode writes a
 * code and its creation time, as the pairing link would. pair then redeems that code for a
 * PairedComputer, find looks the entry up by its token, and an update with a PairAction removes it
 * again. A code is accepted once, and only while it is younger than CODE_VALIDITY_MS.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LAN pairing: the six-digit code of the pairing link pairs one computer, once, while it is fresh. */
@RunWith(RobolectricTestRunner.class)
public class PairSessionTest {
    /**
     * Builds a session whose stored code was made madeAgoMs before now, so a test can place the
     * code inside or outside its validity window.
     */
    private static PairSession sessionWithCode(String code, long madeAgoMs) {
        PairSession session = new PairSession(RuntimeEnvironment.getApplication());
        // As the link builder (DispatchTask kind 7) stores it.
        session.prefs.edit().putString("code", code).putLong("code_depuis", System.currentTimeMillis() - madeAgoMs).commit();
        return session;
    }

    @Test
    public void theLinksCodePairsOneComputerOnceUntilItIsUnpaired() {
        PairSession session = sessionWithCode("004217", 0);
        // A code one digit off is refused, and the next call shows that this does not use up the
        // real code.
        assertNull(session.pair("004218", "pc"));
        PairedComputer entry = session.pair("004217", "pc");
        assertNotNull(entry);
        // The same code a second time gives null, so one code pairs a single computer.
        assertNull(session.pair("004217", "autre"));
        assertEquals(entry.id, session.find(entry.token).id);
        assertEquals(1, session.entries().size());
        // Action byte 1 on the entry's id unpairs it: the list empties and its token no longer
        // resolves.
        session.update(new PairAction(entry.id, (byte) 1));
        assertTrue(session.entries().isEmpty());
        assertNull(session.find(entry.token));
    }

    @Test
    public void aCodeOlderThanItsValidityPairsNothing() {
        // Making the code 1000 ms older than CODE_VALIDITY_MS puts it just outside the window, so
        // even the right code pairs nothing.
        assertNull(sessionWithCode("123456", PairSession.CODE_VALIDITY_MS + 1000).pair("123456", "pc"));
    }
}
