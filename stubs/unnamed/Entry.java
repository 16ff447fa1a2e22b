/*
 * Stand-in for the Compose entry whose value reportEntry reports.
 */
package unnamed;

public class Entry {
    public Object value;
    /** A bring-into-view request: its bounds and its caller, resumed once they are visible. */
    public ContentSlot bounds;
    public Resumable continuation;
}
