/*
 * Stand-in for kotlin.Unit under the shortened name the app's files read it by: the composable
 * bodies hold y42.a in a local of type y42 and return it.
 */
package unnamed;

public final class y42 {
    public static final y42 a = new y42();

    private y42() {
    }
}
