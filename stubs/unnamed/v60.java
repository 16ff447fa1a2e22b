/*
 * Stand-in for Material's theme accessors: the typography (I) and the colour scheme (F), value
 * holders with no effect on the views.
 */
package unnamed;

public final class v60 {
    public a22 e = new a22();
    public a22 l = new a22();
    public long s;
    public long w;

    private static final v60 THEME = new v60();

    private v60() {
    }

    public static v60 I(Composer composer) {
        return THEME;
    }

    public static v60 F(Composer composer) {
        return THEME;
    }
}
