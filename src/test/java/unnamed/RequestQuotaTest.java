package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The router's per-origin token bucket, PayloadHolder.tryConsumeToken. */
public class RequestQuotaTest {
    /**
     * A new origin has 20 calls in hand; then it gets 30 a minute back (one per 2 s), each origin
     * on its own bucket.
     */
    @Test
    public void twentyAtOnceThenThirtyAMinutePerOrigin() {
        PayloadHolder quota = new PayloadHolder((byte) 8);
        long now = 1_000_000L;
        for (int i = 0; i < 20; i++) {
            assertTrue(quota.tryConsumeToken(ConsumptionOrigin.IA_PROD, now));
        }
        assertFalse(quota.tryConsumeToken(ConsumptionOrigin.IA_PROD, now));
        assertTrue(quota.tryConsumeToken(ConsumptionOrigin.IA_DEV, now));

        assertFalse(quota.tryConsumeToken(ConsumptionOrigin.IA_PROD, now + 1_999L));
        assertTrue(quota.tryConsumeToken(ConsumptionOrigin.IA_PROD, now + 2_000L));
        assertFalse(quota.tryConsumeToken(ConsumptionOrigin.IA_PROD, now + 2_000L));
    }
}
