/*
 * Stand-in for the base iterator over the keys of Compose's persistent hash map, level by level.
 */
package unnamed;

import java.util.Iterator;

public abstract class BaseIterator implements Iterator {
    public final TrieSlot[] iterators;
    public int index;
    public boolean hasNext;

    public BaseIterator(TrieNode root, TrieSlot[] iterators) {
        this.iterators = iterators;
        iterators[0].update(root.buffer, Integer.bitCount(root.bitmap) * 2, 0);
        hasNext = iterators[0].pos < iterators[0].size;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Object next() {
        TrieSlot slot = iterators[index];
        Object key = slot.entries[slot.pos];
        slot.pos += 2;
        hasNext = slot.pos < slot.size;
        return key;
    }
}
