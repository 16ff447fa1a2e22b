/*
 * Stand-in for Compose's compound-key-hash setter under its shortened name.
 */
package unnamed;

public final class ot1 {
    private ot1() {
    }

    public static void s(int hash, Composer composer, ba setter, Composer sameComposer) {
        BoxedValues.set(setter, composer, hash);
    }
}
