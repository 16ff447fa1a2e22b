/*
 * Stand-in for the composition local that holds the Material theme's values.
 */
package unnamed;

public final class LocalsHolder {
    private static final LocalsValues DEFAULT = new LocalsValues();
    public static final LocalKey current = new LocalKey(() -> DEFAULT);
    /** The same locals under the factory name ContentLambda consumes them by. */
    public static final NodeFactory local = new NodeFactory("Locals");

    private LocalsHolder() {
    }
}
