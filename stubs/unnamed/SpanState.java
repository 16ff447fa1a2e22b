/*
 * Stand-in for a text's span cursor: its offset, moveTo and indexOf.
 */
package unnamed;

public final class SpanState {
    public int offset;
    public Object cache;
    public final java.util.List<Object> refs = new java.util.ArrayList<>();
    public final java.util.List<Object> spans = new java.util.ArrayList<>();

    public void moveTo(int delta) {
        offset += delta;
    }

    public int indexOf(Ref ref) {
        return refs.indexOf(ref);
    }
}
