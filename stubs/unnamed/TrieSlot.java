/*
 * Stand-in for one level of an iterator over Compose's persistent hash map: a buffer of key-value
 * pairs and the position in it.
 */
package unnamed;

public class TrieSlot {
    public Object[] entries = new Object[0];
    public int size;
    public int pos;

    public final void update(Object[] entries, int size, int pos) {
        this.entries = entries;
        this.size = size;
        this.pos = pos;
    }
}
