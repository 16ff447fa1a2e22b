/*
 * Maps int keys to objects through two parallel arrays, where size counts the used leading slots.
 * put asks ContainerHelpers.binarySearch for a slot and then overwrites it, takes over a slot marked CollectionMarkers.DELETED, or grows the
 * arrays and shifts entries to insert. keyAt and valueAt read by position, and toString walks
 * those positions.
 */
package unnamed;

import java.util.Arrays;

public final class SparseArrayMap implements Cloneable {
    public int size;
    public int[] keys;
    public Object[] values;

    /**
     * The argument is ignored. The loop seeks the first (1 << e) - 12 that is at least 40: e = 4
     * gives 4, e = 5 gives 20 and e = 6 gives 52, so both arrays start with 52 / 4 = 13 slots.
     */
    public SparseArrayMap(int i) {
        int exponent = 4;
        int capacity;
        while (true) {
            capacity = 40;
            if (exponent >= 32) {
                break;
            }
            capacity = (1 << exponent) - 12;
            if (40 <= capacity) {
                break;
            }
            exponent++;
        }
        int length = capacity / 4;
        this.keys = new int[length];
        this.values = new Object[length];
    }

    @Override // java.lang.Object
    public final SparseArrayMap clone() {
        // The copy receives its own key and value arrays, so later puts on either map leave the
        // other unchanged, but the stored value objects are shared.
        try {
            Object cloned = super.clone();
            cloned.getClass();
            SparseArrayMap copy = (SparseArrayMap) cloned;
            copy.keys = this.keys.clone();
            copy.values = this.values.clone();
            return copy;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final int keyAt(int i) {
        // Bounds are checked against size rather than array length, because slots past size are
        // spare capacity.
        if (i >= this.size || i < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.keys[i];
    }

    public final void put(int i, Object obj) {
        // A non-negative result is the slot already holding key i, which is overwritten. A
        // negative result is complemented with ^ -1 to give the insertion slot.
        int found = ContainerHelpers.binarySearch(this.keys, this.size, i);
        if (found >= 0) {
            this.values[found] = obj;
            return;
        }
        int index = found ^ (-1);
        int count = this.size;
        if (index < count) {
            Object[] current = this.values;
            // A slot below size whose value is the CollectionMarkers.DELETED marker is taken over in place, with no
            // growth or shifting.
            if (current[index] == CollectionMarkers.DELETED) {
                this.keys[index] = i;
                current[index] = obj;
                return;
            }
        }
        if (count >= this.keys.length) {
            // Growth example: with 13 entries, (13 + 1) << 2 = 56. Since 52 is too small, e = 7
            // gives 116, and the arrays become 116 / 4 = 29 slots long.
            int capacity = (count + 1) << 2;
            for (int exponent = 4; exponent < 32; exponent++) {
                int candidate = (1 << exponent) - 12;
                if (capacity <= candidate) {
                    capacity = candidate;
                    break;
                }
            }
            int newLength = capacity / 4;
            this.keys = Arrays.copyOf(this.keys, newLength);
            this.values = Arrays.copyOf(this.values, newLength);
        }
        int currentSize = this.size;
        // Shifting is skipped when the new key goes at index size, that is, at the end.
        if (currentSize - index != 0) {
            int[] keyArray = this.keys;
            ArrayUtils.copyInto(keyArray, keyArray, index + 1, index, currentSize);
            Object[] valueArray = this.values;
            ArrayUtils.copyInto(index + 1, index, this.size, valueArray, valueArray);
        }
        this.keys[index] = i;
        this.values[index] = obj;
        this.size++;
    }

    public final Object valueAt(int i) {
        if (i >= this.size || i < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.values[i];
    }

    @Override
    public final String toString() {
        int count = this.size;
        if (count <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(count * 28);
        sb.append('{');
        int total = this.size;
        for (int i = 0; i < total; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            Object value = valueAt(i);
            // A map stored inside itself prints as "(this Map)" instead of recursing without end.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * The unchecked cast to T lets any Throwable, including CloneNotSupportedException, leave
     * clone without a throws clause. The return type only allows callers to write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable origin) throws T {
        throw (T) origin;
    }
}
