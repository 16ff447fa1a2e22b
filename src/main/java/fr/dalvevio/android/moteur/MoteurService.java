/*
 * The engine's service, which ModelEngine binds in its own process (":omni") to run the model
 * server.
 */
package fr.dalvevio.android.moteur;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class MoteurService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
