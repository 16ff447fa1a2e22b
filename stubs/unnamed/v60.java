/*
 * Stand-in for MaterialTheme's accessors under their shortened name: I the typography, F the
 * colour scheme.
 */
package unnamed;

public final class v60 {
    private v60() {
    }

    public static Typography I(Composer composer) {
        return ((LocalsValues) composer.consume(LocalsHolder.current)).typography;
    }

    public static im F(Composer composer) {
        return ((LocalsValues) composer.consume(LocalsHolder.current)).colors;
    }
}
