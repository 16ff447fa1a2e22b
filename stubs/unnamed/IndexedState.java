/*
 * Stand-in for Compose's MutableVector: its size, its content array, removeAt.
 */
package unnamed;

public final class IndexedState {
    public int size;
    public Object[] content = new Object[16];

    public Object removeAt(int index) {
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return removed;
    }
}
