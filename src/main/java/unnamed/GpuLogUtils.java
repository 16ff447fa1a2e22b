/*
 * Holds two standalone helpers. One pulls GPU layer-offload counts out of log text. The other maps
 * a count of consecutive failures to a retry delay taken from a fixed schedule.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.text.Regex;

public abstract class GpuLogUtils {
    /**
     * Delays of 1, 5, 15 and 60 minutes, in milliseconds.
     */
    public static final List backoffDelaysMs = CollectionUtils.listOf(new Long[]{60000L, 300000L, 900000L, 3600000L});

    public static Pair<Integer, Integer> parseOffloadedLayers(String logLine) {
        Regex regex = new Regex("offloaded (\\d+)/(\\d+) layers to GPU");
        if (logLine.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + logLine.length());
        }
        // Matches lines like "offloaded 20/33 layers to GPU", which yields the pair (20, 33).
        MappedIterable map = new MappedIterable(new MatchSequence(regex, logLine, (byte) 0), GroupMapper.INSTANCE, (byte) 3);
        MatchIterator it = new MatchIterator(map);
        // Only the last match in the input counts.
        RegexMatch matchResult = it.hasNext() ? (RegexMatch) it.next() : null;
        while (it.hasNext()) {
            matchResult = (RegexMatch) it.next();
        }
        // Returns null when nothing matches. A digit run too long for an int makes parseInt throw
        // NumberFormatException.
        if (matchResult != null) {
            String offloaded = (String) ((MatchGroups) matchResult.getGroups()).get(1);
            Integer offloadedCount = Integer.valueOf(Integer.parseInt(offloaded));
            String total = (String) ((MatchGroups) matchResult.getGroups()).get(2);
            return new Pair(offloadedCount, Integer.valueOf(Integer.parseInt(total)));
        }
        return null;
    }

    public static long backoffDelay(int consecutiveFailures) {
        // Zero or negative failures mean no wait.
        if (consecutiveFailures <= 0) {
            return 0L;
        }
        int index = consecutiveFailures - 1;
        List list = backoffDelaysMs;
        int lastIndex = CollectionUtils.lastIndex(list);
        // Counts past the schedule stay at the last entry. For example, 1 gives 60000, 3 gives
        // 900000, and 7 clamps index 6 to 3, giving 3600000.
        if (index > lastIndex) {
            index = lastIndex;
        }
        return ((Number) list.get(index)).longValue();
    }
}
