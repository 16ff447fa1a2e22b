/*
 * Stand-in for the hit-test half of Compose UI's NodeCoordinator.HitTestSource: testing a child
 * layout node into a hit-test result.
 */
package unnamed;

public interface SampleWriter {
    void writeSample(TreeNode node, long position, DataSink result, int pointerType, boolean isInLayer);

    boolean handleEmpty(DataSink result, TreeNode node);
}
