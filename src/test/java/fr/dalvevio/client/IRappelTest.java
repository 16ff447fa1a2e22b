/*
 * Checks that calls made on the callback interface reach its Stub with their arguments intact,
 * both locally and across the binder proxy. A Stub passed to asInterface comes back as itself. A
 * binder whose queryLocalInterface returns null is instead wrapped in a generated Proxy, which
 * marshals each call into a transaction. The reflective IBinder forwards every other method,
 * including transact, straight to the stub, so each call goes from the Proxy through transact and
 * the stub's onTransact to the overridden method. The shared list records what arrives, in order.
 */
package fr.dalvevio.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IRappelTest {
    @Test
    public void proxyCallsReachTheStubWithTheirArgumentsInOrder() throws Exception {
        // This list is the only state shared between the stub and the assertion. Each override
        // appends one line, so a single comparison checks both the argument values and the call
        // order.
        List<String> calls = new ArrayList<>();
        IRappel.Stub stub = new IRappel.Stub() {
            @Override
            public void morceau(String demandeId, String texte) {
                calls.add("morceau " + demandeId + " " + texte);
            }

            @Override
            public void audio(String demandeId, ParcelFileDescriptor pfd) {
                calls.add("audio " + demandeId + " " + pfd);
            }

            @Override
            public void fin(String demandeId, String resultatJson) {
                calls.add("fin " + demandeId + " " + resultatJson);
            }

            @Override
            public void erreur(String demandeId, String code, String message) {
                calls.add("erreur " + demandeId + " " + code + " " + message);
            }
        };
        // For a binder in the same process, asInterface finds the stub's own local interface and
        // returns it unchanged, so no marshalling happens on this path.
        assertSame(stub, IRappel.Stub.asInterface(stub));
        // A binder from another process: its local interface is not found, so a Proxy marshals.
        IBinder remote = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[] {IBinder.class},
                (proxy, method, args) -> method.getName().equals("queryLocalInterface") ? null : method.invoke(stub, args));
        IRappel rappel = IRappel.Stub.asInterface(remote);
        assertNotSame(stub, rappel);
        rappel.morceau("d1", "bonjour");
        // A null descriptor survives the marshalling and arrives as null, which the string
        // concatenation records as "audio d1 null".
        rappel.audio("d1", null);
        rappel.fin("d1", "piste");
        rappel.erreur("d2", "INVALIDE", "message");
        // transact runs the stub on this thread, so all four calls have been recorded by the time
        // this check runs.
        assertEquals(List.of("morceau d1 bonjour", "audio d1 null", "fin d1 piste", "erreur d2 INVALIDE message"), calls);
    }
}
