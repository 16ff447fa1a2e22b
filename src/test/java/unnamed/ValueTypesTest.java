/*
 * Tests small value types: how ServerAddress normalizes and validates, how SparseArrayMap stores
 * and grows, how TextRange packs, how FixedLineHeightSpan scales metrics and how ResourceScope
 * shuts down. Several tests read public internals directly, such as keys, values, size, children
 * and closeables, to pin the layout those classes keep.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValueTypesTest {
    @Test
    public void serverAddressCanonicalizesAndHidesDefaultPort() {
        // Port -1 becomes 443 and the host is lowercased. 443 is left out of toString, and the
        // address equals one built with 443 directly.
        ServerAddress address = new ServerAddress("Example.COM", -1);
        assertEquals(443, address.port);
        assertEquals("example.com", address.toString());
        assertEquals(address, new ServerAddress("example.com", 443));
        // Any other port is printed after a colon, for host names and IPv4 addresses alike.
        assertEquals("example.com:8190", new ServerAddress("example.com", 8190).toString());
        assertEquals("127.0.0.1:8191", new ServerAddress("127.0.0.1", 8191).toString());
    }

    @Test
    public void serverAddressRejectsBadHostsAndPorts() {
        // A space in the host, port 0 and port 65536 each throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ServerAddress("exa mple.com", 443));
        assertThrows(IllegalArgumentException.class, () -> new ServerAddress("example.com", 0));
        assertThrows(IllegalArgumentException.class, () -> new ServerAddress("example.com", 65536));
    }

    @Test
    public void sparseArrayMapKeepsKeysSortedAndOverwrites() {
        SparseArrayMap map = new SparseArrayMap(0);
        // A capacity of 0 still allocates 13 key slots.
        assertEquals(13, map.keys.length);
        map.put(5, "five");
        map.put(1, "one");
        map.put(9, "nine");
        // Putting an existing key overwrites its value, so size stays 3 and the keys print in
        // sorted order.
        map.put(5, "FIVE");
        assertEquals(3, map.size);
        assertEquals("{1=one, 5=FIVE, 9=nine}", map.toString());
        for (int key = 10; key < 30; key++) {
            map.put(key, key);
        }
        assertEquals(23, map.size);
        // 23 entries overflow the 13 slots, and the key array grows to 29.
        assertEquals(29, map.keys.length);
        assertEquals(29, map.keyAt(22));
        assertEquals("nine", map.valueAt(2));
        // keyAt is bounded by size, not by array length: index 23 throws although the array has 29
        // slots.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> map.keyAt(23));
    }

    @Test
    public void sparseArrayMapReusesRemovedSlotAndClonesArrays() {
        SparseArrayMap map = new SparseArrayMap(0);
        map.put(1, "one");
        map.put(3, "three");
        // Marks key 3's slot as deleted by hand. Key 2 sorts between 1 and 3, so put writes it
        // into that slot at index 1, replacing key 3, and size stays 2.
        map.values[1] = CollectionMarkers.DELETED;
        map.put(2, "two");
        assertEquals(2, map.size);
        assertEquals(2, map.keyAt(1));
        // The clone has its own arrays: adding to it leaves the original's size at 2, and a map
        // that holds itself prints as (this Map).
        SparseArrayMap copy = map.clone();
        copy.put(7, copy);
        assertEquals(2, map.size);
        assertEquals("{1=one, 2=two, 7=(this Map)}", copy.toString());
    }

    @Test
    public void textRangePacksBothEnds() {
        // Packed as (5, 2): startOf and endOf give the lower and higher ends, lengthOf gives 3,
        // and isReversed is true because the first end is the larger.
        long range = MiscUtils.packTextRange(5, 2);
        assertEquals(2, TextRange.startOf(range));
        assertEquals(5, TextRange.endOf(range));
        assertEquals(3, TextRange.lengthOf(range));
        assertTrue(TextRange.isReversed(range));
        assertFalse(TextRange.isCollapsed(range));
        assertTrue(TextRange.isCollapsed(TextRange.Zero));
        assertEquals("TextRange(5, 2)", new TextRange(range).toString());
        assertEquals(new TextRange(range), new TextRange(MiscUtils.packTextRange(5, 2)));
        // Equality keeps the order of the ends, so (5, 2) differs from (2, 5).
        assertNotEquals(new TextRange(range), new TextRange(MiscUtils.packTextRange(2, 5)));
    }

    @Test
    public void lineHeightSpanScalesMetricsToTheTargetHeight() {
        android.graphics.Paint.FontMetricsInt metrics = new android.graphics.Paint.FontMetricsInt();
        metrics.ascent = -8;
        metrics.descent = 2;
        // The 10-unit line (descent 2 minus ascent -8) is scaled to 20 for the 19.2 target:
        // descent 2 becomes 4 and ascent -8 becomes -16.
        new FixedLineHeightSpan(19.2f).chooseHeight("", 0, 0, 0, 0, metrics);
        assertEquals(4, metrics.descent);
        assertEquals(-16, metrics.ascent);
    }

    @Test
    public void resourceScopeClosesAndPropagatesActivation() throws Exception {
        ResourceScope scope = new ResourceScope(false) {
            @Override
            public void update() {
            }
        };
        StringBuilder log = new StringBuilder();
        ScopedResource child = new ScopedResource() {
            @Override
            public void closeResource() {
                log.append("child;");
            }

            @Override
            public void setActive(boolean active) {
                log.append("active=").append(active).append(';');
            }
        };
        // The child is marked enabled before the scope is activated.
        child.enabled = true;
        scope.children.add(child);
        // A plain AutoCloseable and an executor; closeAll must close both, which terminates the
        // executor.
        scope.closeables.add((AutoCloseable) () -> log.append("closed;"));
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        scope.closeables.add(executor);
        scope.setActive(true);
        scope.closeAll();
        // Activation reaches the child first, then the closeables close, then the child closes;
        // both lists end empty.
        assertEquals("active=true;closed;child;", log.toString());
        assertTrue(executor.isTerminated());
        assertTrue(scope.children.isEmpty());
        assertSame(0, scope.closeables.size());
    }
}
