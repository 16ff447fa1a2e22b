/*
 * Contract for placing items along one axis; spacing defaults to 0 unless an implementation
 * overrides it.
 */
package unnamed;

public interface SpacingArrangement {
    default float getSpacing() {
        return 0.0f;
    }

    void arrange(EventSink eventSink, int i, int[] iArr, ValueSink valueSink, int[] iArr2);
}
