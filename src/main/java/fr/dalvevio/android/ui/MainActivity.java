package fr.dalvevio.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import fr.dalvevio.android.pair.ServeurPair;

import java.util.List;

import kotlin.text.Regex;

import unnamed.BaseActivity;
import unnamed.BoxedValues;
import unnamed.ComposableBlock;
import unnamed.ContentHost;
import unnamed.Ecran;
import unnamed.GitHubSessionManager;
import unnamed.IntValue;
import unnamed.MainContent;
import unnamed.ModelManager;
import unnamed.ModelWarmup;
import unnamed.MutableValue;
import unnamed.Pair;
import unnamed.Preconditions;
import unnamed.Serveur;
import unnamed.ServeurParser;
import unnamed.StartupHooks;
import unnamed.WindowStyle;

public final class MainActivity extends BaseActivity {
    /**
     * Accepts 32 to 128 hex digits and nothing else: 32 "a" characters pass, while 31 characters
     * or any "g" fail.
     */
    public static final Regex KEY_PATTERN = new Regex("^[0-9a-fA-F]{32,128}$");
    public final MutableValue pendingKey = BoxedValues.mutableStateOf(null);
    public final IntValue lock = new IntValue(0);
    public final MutableValue screenState = BoxedValues.mutableStateOf(null);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lecture qui charge la classe ServeurPair
        final List forwardedKeys = ServeurPair.FORWARDED_KEYS;
        StartupHooks.install(this);
        WindowStyle.apply(this);
        // Runs before setContent, so a launching action or link is already in the state when the
        // content is built.
        handleIntent(getIntent());
        final ModelManager manager = ModelManager.getInstance(this);
        new Thread(new ModelWarmup(manager, (byte) 0)).start();

        final MainContent content = new MainContent(this, manager, (byte) 1);
        ContentHost.setContent(this, new ComposableBlock(962730462, true, content));
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(final Intent intent) {
        if (Preconditions.areEqual(intent != null ? intent.getAction() : null, "fr.dalvevio.android.COMPTE")) {
            screenState.setValue(Ecran.SERVEURS);
            // Replacing the intent keeps a later getIntent from returning the COMPTE action again.
            setIntent(new Intent(this, MainActivity.class));
            return;
        }

        final Uri data = intent != null ? intent.getData() : null;
        // Any failed check leaves every state untouched.
        if (data == null || !Preconditions.areEqual(data.getScheme(), "dalvevio") || !Preconditions.areEqual(data.getHost(), "cle") || !GitHubSessionManager.factory.get(this).isReady()) {
            return;
        }

        final String serveur = data.getQueryParameter("serveur");
        if (serveur == null) {
            return;
        }
        final Serveur parsedServer = ServeurParser.parse(serveur);
        if (parsedServer == null) {
            return;
        }
        final String key = data.getQueryParameter("cle");
        if (key == null) {
            return;
        }
        if (!KEY_PATTERN.matches(key)) {
            return;
        }

        // Reached only when every check passed, so the pair always holds a parsed server and a key
        // matching KEY_PATTERN.
        pendingKey.setValue(new Pair(parsedServer, key));
        setIntent(new Intent(this, MainActivity.class));
    }

}
