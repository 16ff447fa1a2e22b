/*
 * The binder interface that client apps call on DalvevioService, written like IRappel: Stub turns
 * incoming transactions into calls on the service's binder, Proxy turns a client's calls into
 * parcels, and asInterface chooses between a same-process object and a Proxy. Unlike IRappel every
 * call is two-way: the callee writes no exception (or the exception) and then the result. The
 * transaction codes follow the order of the methods (version first, annuler last); the client
 * SDK uses the same numbers.
 */
package fr.dalvevio.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Interface Binder du service.
 */
public interface IDalvevio extends IInterface {
    String DESCRIPTOR = "fr.dalvevio.client.IDalvevio";

    int version() throws RemoteException;

    String acces() throws RemoteException;

    void demanderAcces(String idPaquet) throws RemoteException;

    String etat() throws RemoteException;

    String modeles() throws RemoteException;

    void demander(String role, String niveau) throws RemoteException;

    void retirer(String role) throws RemoteException;

    void telecharger() throws RemoteException;

    void prechauffer() throws RemoteException;

    String compte() throws RemoteException;

    String lancer(String requeteJson, ParcelFileDescriptor[] medias, IRappel rappel) throws RemoteException;

    void annuler(String idRequete) throws RemoteException;

    abstract class Stub extends Binder implements IDalvevio {
        static final int TRANSACTION_version = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_acces = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_demanderAcces = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_etat = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_modeles = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_demander = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_retirer = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_telecharger = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_prechauffer = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_compte = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_lancer = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_annuler = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            this.attachInterface(this, IDalvevio.DESCRIPTOR);
        }

        public static IDalvevio asInterface(final IBinder iface) {
            if (iface == null) {
                return null;
            }
            final IInterface candidate = iface.queryLocalInterface(IDalvevio.DESCRIPTOR);
            return (candidate instanceof IDalvevio) ? (IDalvevio) candidate : new Proxy(iface);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(IDalvevio.DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(IDalvevio.DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_version: {
                    final int result = this.version();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_acces: {
                    final String result = this.acces();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_demanderAcces:
                    this.demanderAcces(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_etat: {
                    final String result = this.etat();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_modeles: {
                    final String result = this.modeles();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_demander: {
                    final String role = data.readString();
                    this.demander(role, data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_retirer:
                    this.retirer(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_telecharger:
                    this.telecharger();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_prechauffer:
                    this.prechauffer();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_compte: {
                    final String result = this.compte();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_lancer: {
                    final String requete = data.readString();
                    final ParcelFileDescriptor[] medias = data.createTypedArray(ParcelFileDescriptor.CREATOR);
                    final IRappel rappel = IRappel.Stub.asInterface(data.readStrongBinder());
                    final String result = this.lancer(requete, medias, rappel);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_annuler:
                    this.annuler(data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDalvevio {
            private final IBinder mRemote;

            Proxy(final IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IDalvevio.DESCRIPTOR;
            }

            /** Sends one two-way call and returns the reply, after reading the callee's exception. */
            private Parcel call(final int code, final Parcel data) throws RemoteException {
                final Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (final RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel start() {
                final Parcel data = Parcel.obtain();
                data.writeInterfaceToken(IDalvevio.DESCRIPTOR);
                return data;
            }

            private String callString(final Parcel data, final int code) throws RemoteException {
                final Parcel reply = call(code, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            private void callVoid(final Parcel data, final int code) throws RemoteException {
                call(code, data).recycle();
            }

            @Override
            public int version() throws RemoteException {
                final Parcel reply = call(TRANSACTION_version, start());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String acces() throws RemoteException {
                return callString(start(), TRANSACTION_acces);
            }

            @Override
            public void demanderAcces(final String idPaquet) throws RemoteException {
                final Parcel data = start();
                data.writeString(idPaquet);
                callVoid(data, TRANSACTION_demanderAcces);
            }

            @Override
            public String etat() throws RemoteException {
                return callString(start(), TRANSACTION_etat);
            }

            @Override
            public String modeles() throws RemoteException {
                return callString(start(), TRANSACTION_modeles);
            }

            @Override
            public void demander(final String role, final String niveau) throws RemoteException {
                final Parcel data = start();
                data.writeString(role);
                data.writeString(niveau);
                callVoid(data, TRANSACTION_demander);
            }

            @Override
            public void retirer(final String role) throws RemoteException {
                final Parcel data = start();
                data.writeString(role);
                callVoid(data, TRANSACTION_retirer);
            }

            @Override
            public void telecharger() throws RemoteException {
                callVoid(start(), TRANSACTION_telecharger);
            }

            @Override
            public void prechauffer() throws RemoteException {
                callVoid(start(), TRANSACTION_prechauffer);
            }

            @Override
            public String compte() throws RemoteException {
                return callString(start(), TRANSACTION_compte);
            }

            @Override
            public String lancer(final String requeteJson, final ParcelFileDescriptor[] medias, final IRappel rappel) throws RemoteException {
                final Parcel data = start();
                data.writeString(requeteJson);
                data.writeTypedArray(medias, 0);
                data.writeStrongBinder(rappel != null ? rappel.asBinder() : null);
                return callString(data, TRANSACTION_lancer);
            }

            @Override
            public void annuler(final String idRequete) throws RemoteException {
                final Parcel data = start();
                data.writeString(idRequete);
                callVoid(data, TRANSACTION_annuler);
            }
        }
    }

    /**
     * Answers nothing: version 0, null strings, no effect.
     */
    class Default implements IDalvevio {
        public IBinder asBinder() { return null; }
        public int version() { return 0; }
        public String acces() { return null; }
        public void demanderAcces(String idPaquet) {}
        public String etat() { return null; }
        public String modeles() { return null; }
        public void demander(String role, String niveau) {}
        public void retirer(String role) {}
        public void telecharger() {}
        public void prechauffer() {}
        public String compte() { return null; }
        public String lancer(String requeteJson, ParcelFileDescriptor[] medias, IRappel rappel) { return null; }
        public void annuler(String idRequete) {}
    }
}
