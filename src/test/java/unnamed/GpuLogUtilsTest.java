/*
 * Checks two GpuLogUtils helpers: reading the offloaded and total layer counts from an engine log,
 * and the delay returned for a given count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlin.Pair;

import org.junit.Test;

public class GpuLogUtilsTest {
    @Test
    public void theLastOffloadLineGivesTheLayerCounts() {
        // The log has two offload lines, and the later 33/33 wins over the earlier 20/33.
        String log = "load: offloaded 20/33 layers to GPU\nretry\nload: offloaded 33/33 layers to GPU\n";
        assertEquals(new Pair(33, 33), GpuLogUtils.parseOffloadedLayers(log));
        assertEquals(new Pair(0, 28), GpuLogUtils.parseOffloadedLayers("offloaded 0/28 layers to GPU"));
        assertNull(GpuLogUtils.parseOffloadedLayers("no GPU found"));
    }

    @Test
    public void backoffFollowsTheScheduleAndStaysAtItsEnd() {
        assertEquals(0L, GpuLogUtils.backoffDelay(0));
        assertEquals(60000L, GpuLogUtils.backoffDelay(1));
        // A count of 1 gives one minute and 3 gives fifteen minutes; 7 stays at one hour.
        assertEquals(900000L, GpuLogUtils.backoffDelay(3));
        assertEquals(3600000L, GpuLogUtils.backoffDelay(7));
    }
}
