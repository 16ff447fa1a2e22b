/*
 * Stand-in for Compose's Spacer: an empty node, which the view-based renderer does not show.
 */
package unnamed;

public final class Spacers {
    private Spacers() {
    }

    public static void spacer(UiModifier modifier, Composer composer, int changed) {
    }
}
