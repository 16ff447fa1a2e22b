/*
 * Stand-in for androidx.collection's container helpers under their shortened name, which Compose's
 * AnimatedContent (b, its content shown at once for the target) and tween (X) share.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

public final class sj {
    private sj() {
    }

    /** The index of value among the first size sorted keys, or the complement of where it goes. */
    public static int n(int[] keys, int size, int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int key = keys[middle];
            if (key < value) {
                low = middle + 1;
            } else if (key > value) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return ~low;
    }

    public static void b(Object target, sx0 modifier, ob0 transitionSpec, Object alignment, String label, Object contentKey,
                         Function4 content, Composer composer, int changed) {
        content.invoke(ContentScope.INSTANCE, target, composer, 0);
    }

    public static AnimationSpec X(int durationMillis, int delayMillis, Object easing) {
        return new AnimationSpec();
    }
}
