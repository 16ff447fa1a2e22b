/*
 * Wraps an IBinder and its interface descriptor for binder calls: createRequestParcel starts a
 * request stamped with the descriptor, the subclass writes the arguments, and transactAndCheck
 * sends the request and recycles both parcels, so each request parcel serves one call only.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    /**
     * Selects a variant, yet asBinder returns remote for every value.
     */
    public final byte kind;


    public RemoteProxy(IBinder remote, String descriptor, byte kind) {
        this.kind = kind;

        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (kind) {
            case 0: {
                return this.remote;
            }
            default: {
                return this.remote;
            }
        }
    }

    public final Parcel createRequestParcel() {
        final var parcel = Parcel.obtain();

        parcel.writeInterfaceToken(this.descriptor);

        return parcel;
    }

    public final void transactAndCheck(Parcel parcel, int command) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flag 0 waits for the reply; readException rethrows anything the remote side
                // wrote, and checked exceptions leave unchecked through rethrowUnchecked.
                this.remote.transact(command, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
