/*
 * Answers an app that started it for a result with an access status, sent as the statut extra.
 * Unknown callers, this app itself and callers with no identifiers get INCONNU at once, and an
 * AUTORISE caller gets its status back without any screen. Any other caller is registered and
 * shown a screen with its label, icon, first certificate fingerprint and whether it was refused before.
 */
package fr.dalvevio.android.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import kotlin.Result.Failure;

import unnamed.AccesContent;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.CollectionUtils;
import unnamed.ComposableBlock;
import unnamed.ContentHost;
import unnamed.AccessRegistry;
import unnamed.StatutAcces;
import unnamed.WindowStyle;

public final class AccesActivity extends BaseActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        WindowStyle.apply(this);
        super.onCreate(savedInstanceState);
        // Touches are dropped while another window covers this one, so an overlay cannot push the
        // choice.
        getWindow().getDecorView().setFilterTouchesWhenObscured(true);

        final AccessRegistry access = AccessRegistry.getInstance(this);
        final String packageName = getCallingPackage();
        if (packageName == null || packageName.equals(getPackageName()) || access.identifiers(packageName).isEmpty()) {
            finishWithStatus(StatutAcces.INCONNU);
            return;
        }

        final StatutAcces statut = access.lookup(packageName).status;
        if (statut == StatutAcces.AUTORISE) {
            finishWithStatus(statut);
            return;
        }
        access.register(packageName);

        final String label = access.label(packageName);
        Object iconLookup;
        try {
            iconLookup = getPackageManager().getApplicationIcon(packageName);
        } catch (final Throwable e) {
            iconLookup = new Failure(e);
        }
        // A failed icon lookup only leaves the drawable null; the screen is still shown.
        final Drawable drawable = (iconLookup instanceof Failure) ? null : (Drawable) iconLookup;
        final String fingerprint = (String) CollectionUtils.first(access.identifiers(packageName));
        final boolean previousRefusal = statut == StatutAcces.REFUSE;
        backDispatcher().addCallback(this, new BackCallback(this, access, packageName));

        final AccesContent content = new AccesContent(label, packageName, drawable, fingerprint, previousRefusal, this, access, (byte) 0);
        ContentHost.setContent(this, new ComposableBlock(-1778620282, true, content));
    }

    public final void finishWithStatus(final StatutAcces statut) {
        // Only AUTORISE maps to RESULT_OK. The status name is always sent, so the caller can tell
        // INCONNU from REFUSE.
        setResult(statut == StatutAcces.AUTORISE ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("statut", statut.name()));
        finish();
    }
}
