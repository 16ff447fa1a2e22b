/*
 * Stand-in for a node of Compose's persistent hash map: a bitmap of entries, a bitmap of children,
 * and a buffer of key-value pairs followed by child nodes.
 */
package unnamed;

public class TrieNode {
    public Object[] buffer = new Object[0];
    public int bitmap;
    public int nodeMap;

    public final boolean hasEntry(int position) {
        return (bitmap & position) != 0;
    }

    public final int entryIndex(int position) {
        return Integer.bitCount(bitmap & (position - 1)) * 2;
    }

    public final int childIndex(int position) {
        return buffer.length - 1 - Integer.bitCount(nodeMap & (position - 1));
    }

    public final TrieNode childAt(int index) {
        return (TrieNode) buffer[index];
    }
}
