/*
 * Stand-in for Compose UI's modifier-node helpers (DelegatableNode's layout node lookup and the
 * reading of a flag on it, with its default). A node here has no layout node, so a flag is never
 * set.
 */
package unnamed;

public final class ContextHelpers {
    private ContextHelpers() {
    }

    public static TreeNode layoutFor(ModifierEntry node) {
        return null;
    }

    public static Object resolveFlag(Object holder, boolean fallback) {
        return fallback;
    }

    public static boolean isSet(Object flag) {
        return Boolean.TRUE.equals(flag);
    }

    /** A modifier node's read of a composition local: its context, or the context's resources. */
    public static Object resolve(ContextOwner owner, ContextKey key) {
        return key == ContextKeys.RESOURCES_KEY ? owner.context.getResources() : owner.context;
    }
}
