/*
 * Stand-in for Compose UI's HitTestResult, which a hit test fills; nothing is hit-tested here.
 */
package unnamed;

public class DataSink {
}
