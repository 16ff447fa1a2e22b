/*
 * Iterates over a hash trie map and supports remove. next compares the map's modification count
 * with the one captured at construction or at the last remove, then records the key about to be
 * returned. remove deletes that key from the map. If elements remain, it then walks down from the
 * new root using the hash of the pending entry and rebuilds the slot path, so iteration resumes at
 * the element that was next before the removal.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public class HashTrieIterator extends BaseIterator {
    public Object lastKey;
    public final HashTrieMap map;
    public boolean canRemove = false;
    public int expectedModCount = 0;

    public HashTrieIterator(HashTrieMap map, TrieSlot[] path) {
        super(map.root, path);
        this.map = map;
        this.expectedModCount = map.modCount;
    }

    public final void resetPath(int hash, TrieNode node, Object key, int shift) {
        // Each trie level uses 5 hash bits. For example, shift 2 starts at bit 10.
        int startBitIndex = shift * 5; // calculate bit index
        TrieSlot[] path = this.iterators;

        if (startBitIndex > 30) { // all hash bits used: collision node
            TrieSlot slot = path[shift];
            Object[] buffer = node.buffer;
            // The whole collision buffer becomes this level's slot, scanned from position 0.
            slot.update(buffer, buffer.length, 0);

            // Entries sit as key/value pairs, so the scan moves by 2. It relies on the key being
            // present in the buffer.
            while (true) { // linear search for element
                TrieSlot current = path[shift];
                Object candidate = current.entries[current.pos];

                if (Preconditions.equal(candidate, key)) break; // found
                path[shift].pos += 2;
            }
            this.index = shift;

        } else {
            int bitPosition = 1 << HashUtils.fragment(hash, startBitIndex);
            if (node.hasEntry(bitPosition)) {
                int entryIndex = node.entryIndex(bitPosition);
                // The slot size is twice the entry count because each entry takes a key and a
                // value. For example, bitmap 0b1011 gives a size of 6.
                path[shift].update(node.buffer, Integer.bitCount(node.bitmap) << 1, entryIndex);
                this.index = shift;

            } else {
                // Otherwise the hash leads into a child node. The path records the child's
                // position, and the search continues one level deeper.
                int childIndex = node.childIndex(bitPosition);
                TrieNode childNode = node.childAt(childIndex);

                path[shift].update(node.buffer, Integer.bitCount(node.bitmap) << 1, childIndex);
                resetPath(hash, childNode, key, shift + 1);
            }
        }
    }

    @Override
    public final Object next() {
        // A mismatch means the map was changed by something other than this iterator.
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (this.hasNext) {
            TrieSlot checkedPath = this.iterators[this.index];
            this.lastKey = checkedPath.entries[checkedPath.pos];
            this.canRemove = true;
            return super.next();
        }

        Preconditions.unreachable();
        return null;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        boolean hasElements = this.hasNext;

        HashTrieMap map = this.map;
        if (hasElements) {
            if (!hasElements) {
                Preconditions.unreachable();
                return;
            }

            TrieSlot slot = this.iterators[this.index];
            Object nextKey = slot.entries[slot.pos];

            // The key is removed from the map first, so the root read next is the trie after
            // removal.
            DefaultValue.mapOf(map).remove(this.lastKey);
            TrieNode root = map.root;
            int hash = nextKey != null ? nextKey.hashCode() : 0;
            resetPath(hash, root, nextKey, 0);

        } else {
            DefaultValue.mapOf(map).remove(this.lastKey);
        }

        this.lastKey = null;
        this.canRemove = false;
        // Resyncing the count keeps this iterator's own removal from triggering the check in next.
        this.expectedModCount = map.modCount;
    }
}
