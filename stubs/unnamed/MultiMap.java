/*
 * Stand-in for androidx.collection's mutable scatter map, which EqualityPolicies only creates.
 */
package unnamed;

public final class MultiMap {
    private final java.util.HashMap<Object, Object> map = new java.util.HashMap<>();

    public Object get(Object key) {
        return map.get(key);
    }

    public void set(Object key, Object value) {
        map.put(key, value);
    }
}
