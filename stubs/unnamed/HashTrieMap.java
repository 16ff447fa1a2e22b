/*
 * Stand-in for Compose's persistent hash map builder: its root node and its count of changes.
 */
package unnamed;

import java.util.HashMap;

public class HashTrieMap {
    public TrieNode root = new TrieNode();
    public int modCount;
    public final HashMap<Object, Object> entries = new HashMap<>();
}
