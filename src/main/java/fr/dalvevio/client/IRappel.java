/*
 * Defines a one-way Binder callback in which every call carries a demandeId string. Stub turns
 * incoming transactions into calls on a local implementation. Proxy turns calls into parcels sent
 * to a remote binder, and asInterface chooses between a same-process object and a Proxy. Every
 * proxy call is sent with FLAG_ONEWAY, so callers never wait for or read a reply. Default does
 * nothing.
 */
package fr.dalvevio.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Interface Binder de rappel.
 */
public interface IRappel extends IInterface {
    /**
     * Written first in every parcel and checked by onTransact, so both sides must use the same
     * string.
     */
    String DESCRIPTOR = "fr.dalvevio.client.IRappel";

    void morceau(final String demandeId, final String texte);

    void audio(final String demandeId, final ParcelFileDescriptor pfd) throws RemoteException;

    void fin(final String demandeId, final String resultatJson) throws RemoteException;

    void erreur(final String demandeId, final String code, final String message);

    /**
     * Encodes a nullable Parcelable as an int flag followed by the object, with 0 meaning null, so
     * a null descriptor survives the trip.
     */
    class _Parcel {
        public static ParcelFileDescriptor readFileDescriptor(final Parcel parcel) {
            return readTypedObject(parcel, ParcelFileDescriptor.CREATOR);
        }

        public static void writeFileDescriptor(final Parcel parcel, final ParcelFileDescriptor pfd) {
            writeTypedObject(parcel, pfd, 0);
        }

        private static <T> T readTypedObject(final Parcel parcel, final Parcelable.Creator<T> c) {
            // Reads the flag written by writeTypedObject; zero yields null and reads nothing more.
            return parcel.readInt() != 0 ? c.createFromParcel(parcel) : null;
        }

        private static <T extends Parcelable> void writeTypedObject(final Parcel parcel, final T value, final int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }
    abstract class Stub extends Binder implements IRappel {
        /**
         * Codes start at 1, which is IBinder.FIRST_CALL_TRANSACTION. Sender and receiver must
         * agree on every number and on argument order.
         */
        static final int TRANSACTION_morceau = 1;

        static final int TRANSACTION_audio = 2;

        static final int TRANSACTION_fin = 3;

        static final int TRANSACTION_erreur = 4;

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface finds it within
            // its own process.
            this.attachInterface(this, IRappel.DESCRIPTOR);
        }

        public static IRappel asInterface(final IBinder iface) {
            if (iface == null) {
                return null;
            }
            final IInterface candidate = iface.queryLocalInterface(IRappel.DESCRIPTOR);
            // In the same process the object itself is returned and calls are direct; otherwise a
            // Proxy marshals them.
            return (candidate != null && (candidate instanceof IRappel)) ? (IRappel) candidate : new Proxy(iface);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // The token is checked only for user call codes; a mismatch makes enforceInterface
            // throw.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(IRappel.DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(IRappel.DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_morceau:
                    // Strings are read in the order Proxy writes them; swapping them would
                    // silently swap demandeId and texte.
                    this.morceau(data.readString(), data.readString());
                    return true;

                case TRANSACTION_audio:
                    // The descriptor is null when the sender wrote a zero flag.
                    this.audio(data.readString(), IRappel._Parcel.readFileDescriptor(data));
                    return true;


                case TRANSACTION_fin:
                    this.fin(data.readString(), data.readString());
                    return true;

                case TRANSACTION_erreur:
                    this.erreur(data.readString(), data.readString(), data.readString());
                    return true;
            }
            // Other codes fall to Binder, which handles its own system codes and returns false
            // otherwise.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRappel {
            private IBinder mRemote;

            public Proxy(final IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IRappel.DESCRIPTOR;
            }

            @Override
            public void morceau(final String demandeId, final String texte) {
                try {
                    final Parcel data = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IRappel.DESCRIPTOR);
                        data.writeString(demandeId);
                        data.writeString(texte);
                        // A one-way call passes no reply parcel and returns without waiting for
                        // the receiver.
                        mRemote.transact(TRANSACTION_morceau, data, null, FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }
                } catch (final Throwable t) {
                    // morceau declares no RemoteException, so a transact failure is rethrown
                    // unchanged.
                    throw sneakyThrow(t);
                }
            }

            @Override
            public void audio(final String demandeId, final ParcelFileDescriptor pfd) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IRappel.DESCRIPTOR);
                    data.writeString(demandeId);
                    IRappel._Parcel.writeFileDescriptor(data, pfd);
                    mRemote.transact(TRANSACTION_audio, data, null, FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the parcel is released even when transact throws.
                    data.recycle();
                }
            }

            @Override
            public void fin(final String demandeId, final String resultatJson) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IRappel.DESCRIPTOR);
                    data.writeString(demandeId);
                    data.writeString(resultatJson);
                    mRemote.transact(TRANSACTION_fin, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void erreur(final String demandeId, final String code, final String message) {
                try {
                    final Parcel data = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IRappel.DESCRIPTOR);
                        data.writeString(demandeId);
                        data.writeString(code);
                        data.writeString(message);
                        mRemote.transact(TRANSACTION_erreur, data, null, FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }
                } catch (final Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            // relance l'exception telle quelle sans la declarer
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Ignores every callback and returns no binder.
     */
    class Default implements IRappel {
        public IBinder asBinder() {
            return null;
        }

        public void morceau(final String demandeId, final String texte) {}

        public void audio(final String demandeId, final ParcelFileDescriptor pfd) {}

        public void fin(final String demandeId, final String resultatJson) {}

        public void erreur(final String demandeId, final String code, final String message) {}
    }
}
