/*
 * The model panel's orderings of requests: the active ones oldest first (kind 22), the recent ones
 * newest first (kind 7).
 */
package unnamed;

import java.util.Comparator;

public final class RequestStartOrder implements Comparator<Object> {
    public final byte kind;

    public RequestStartOrder(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        int oldestFirst = Long.compare(((TraceEvent) first).startedAt, ((TraceEvent) second).startedAt);
        return kind == 7 ? -oldestFirst : oldestFirst;
    }
}
