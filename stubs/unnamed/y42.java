/*
 * Stand-in holder of kotlin.Unit under the shortened name the app's files read it by.
 */
package unnamed;

import kotlin.Unit;

public final class y42 {
    public static final Unit a = Unit.INSTANCE;

    private y42() {
    }
}
