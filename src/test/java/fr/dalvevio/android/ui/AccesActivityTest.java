/*
 * Drives AccesActivity as two different callers would. askedBy builds the activity with an empty
 * intent, sets the calling package on its shadow before create() runs, and returns the created
 * controller; button then finds a labelled button in the window's views. For an installed package,
 * the registry holds a pending entry once the screen is created, and clicking Autoriser moves it
 * to AUTORISE and finishes the screen with RESULT_OK. A package that is not installed ends the
 * screen at once with statut INCONNU.
 */
package fr.dalvevio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AccessRegistry;
import unnamed.StatutAcces;

@RunWith(RobolectricTestRunner.class)
public class AccesActivityTest {
    private static ActivityController<AccesActivity> askedBy(String pkg) {
        ActivityController<AccesActivity> controller = Robolectric.buildActivity(AccesActivity.class, new Intent());
        Shadows.shadowOf(controller.get()).setCallingPackage(pkg);
        return controller.create();
    }

    /**
     * Depth-first search from the given view: it returns the first Button whose text matches the
     * label exactly, or null when none does; contentEquals lets the String compare against the
     * button's CharSequence text.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aClientAppIsAllowedWithAutoriserAndAnUnknownCallerIsTurnedAway() {
        PackageInfo client = new PackageInfo();
        client.packageName = "com.example.client";
        client.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(client);

        AccesActivity screen = askedBy("com.example.client").get();
        Button allow = button(screen.getWindow().getDecorView(), "Autoriser");
        // The entry is already pending after create() alone, before any click.
        assertEquals(StatutAcces.EN_ATTENTE, AccessRegistry.getInstance(screen).lookup("com.example.client").status);
        allow.performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("AUTORISE", shadow.getResultIntent().getStringExtra("statut"));
        assertEquals(StatutAcces.AUTORISE, AccessRegistry.getInstance(screen).lookup("com.example.client").status);

        // com.example.absent is never installed, so create() alone is enough to finish this screen
        // and set its result.
        AccesActivity unknown = askedBy("com.example.absent").get();
        assertTrue(unknown.isFinishing());
        assertEquals("INCONNU", Shadows.shadowOf(unknown).getResultIntent().getStringExtra("statut"));
    }
}
