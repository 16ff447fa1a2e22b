/*
 * Stand-in for Compose UI's NodeCoordinator (a layout node's coordinates): converting a position
 * from the parent's space and hit-testing through it. Nothing is placed, so a position stays as
 * it is and a hit test finds nothing.
 */
package unnamed;

public class Offset {
    public static final ModifierKey NODE_KEY = new ModifierKey();
    /** Stands for the semantics hit-test source. */
    public static final Object SAMPLE_KEY = new Object();

    public long toLayoutUnits(long position) {
        return position;
    }

    public void writeNode(Object source, long position, DataSink result, int pointerType, boolean isInLayer) {
    }
}
