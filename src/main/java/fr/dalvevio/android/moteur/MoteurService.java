/*
 * The engine's service, which ModelEngine binds in its own process (":omni"): binding it runs the
 * model server with the "args" it is given, on a thread of its own, logging to moteur.log. When the
 * binding ends the service is destroyed and stops that server, and only that one: the next
 * instance's server waits for the port until it has ended.
 */
package fr.dalvevio.android.moteur;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;

import unnamed.DeferredTask;

public class MoteurService extends Service {
    /** The thread running this instance's server. */
    private Thread serverThread;

    @Override
    public IBinder onBind(Intent intent) {
        serverThread = new Thread(new DeferredTask(intent.getStringArrayExtra("args"), new File(getFilesDir(), "moteur.log").getPath(), this, (byte) 3));
        serverThread.start();
        return new Binder();
    }

    @Override
    public void onDestroy() {
        if (serverThread != null) {
            MoteurNatif.INSTANCE.arreterServeur(serverThread);
        }
        super.onDestroy();
    }
}
