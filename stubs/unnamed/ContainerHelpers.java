/*
 * Stand-in for androidx.collection's container helpers (binarySearch), and beside them Compose's
 * AnimatedContent (its content shown at once for the target) and tween.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

public final class ContainerHelpers {
    private ContainerHelpers() {
    }

    /** The index of value among the first size sorted keys, or the complement of where it goes. */
    public static int binarySearch(int[] keys, int size, int value) {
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

    public static void AnimatedContent(Object target, Modifier modifier, OneArgFunction transitionSpec, Object alignment, String label, Object contentKey,
                         Function4 content, Composer composer, int changed) {
        content.invoke(ContentScope.INSTANCE, target, composer, 0);
    }

    public static AnimationSpec tween(int durationMillis, int delayMillis, Object easing) {
        return new AnimationSpec();
    }
}
