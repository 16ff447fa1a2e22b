/*
 * The app's animated background drawing (its polygons at a phase). The views draw no canvas, so
 * it draws nothing: the background shows as the plain box it fills.
 */
package unnamed;

import java.util.List;

public final class BackgroundPainter implements Callback {
    public final float phase;
    public final List polygons;
    public final boolean dark;

    public BackgroundPainter(float phase, List polygons, boolean dark) {
        this.phase = phase;
        this.polygons = polygons;
        this.dark = dark;
    }

    @Override
    public void onText(String text) {
    }

    @Override
    public Object apply(Object drawScope) {
        return kotlin.Unit.INSTANCE;
    }
}
