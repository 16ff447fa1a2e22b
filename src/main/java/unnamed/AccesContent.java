/*
 * The access screen's content: which app asks, its package and certificate, a reminder when it was
 * refused before, and the two choices. Autoriser and Refuser record the choice in the access
 * registry and close the screen with it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import fr.dalvevio.android.ui.AccesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccesContent implements Function2 {
    public final String label;
    public final String packageName;
    public final Drawable icon;
    public final String fingerprint;
    public final boolean previousRefusal;
    public final AccesActivity activity;
    public final AccessRegistry filter;

    public AccesContent(String label, String packageName, Drawable icon, String fingerprint, boolean previousRefusal, AccesActivity activity, AccessRegistry filter, byte kind) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
        this.fingerprint = fingerprint;
        this.previousRefusal = previousRefusal;
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Widgets.text(c, label + " demande à utiliser Dalvevio.");
        Widgets.text(c, packageName + " · " + fingerprint);
        if (previousRefusal) {
            Widgets.text(c, "Cette application a déjà été refusée.");
        }
        Widgets.button(c, "Autoriser", () -> choose(StatutAcces.AUTORISE));
        Widgets.button(c, "Refuser", () -> choose(StatutAcces.REFUSE));
        return Unit.INSTANCE;
    }

    private void choose(StatutAcces status) {
        filter.decide(packageName, status);
        activity.finishWithStatus(status);
    }
}
