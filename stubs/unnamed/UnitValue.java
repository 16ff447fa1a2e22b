/*
 * Stand-in holder of kotlin.Unit under the name the app's files read it by.
 */
package unnamed;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
