/*
 * Carries an account result across a binder boundary: a version, an optional accessor binder, a
 * ConnectionStatus and two flags. writeToParcel lays these out as numbered, header-prefixed fields
 * inside one object header. equals counts two instances as equal when their results are equal and
 * their accessor binders resolve to equal accessor interfaces. It ignores the version and both
 * flags.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountResultParcel extends ParcelBase {
    /**
     * Reads what writeToParcel writes, so field ids 1 to 5 and their types must stay in step with
     * it.
     */
    public static final Parcelable.Creator<AccountResultParcel> CREATOR = new AccountResultCreator((byte) 7);
    public final int version;
    /**
     * May be null. It is then left out of the parcel, and equals compares it as a null accessor.
     */
    public final IBinder accountAccessor;
    public final ConnectionStatus result;
    public final boolean saveAccount;
    public final boolean crossClientAuth;

    public AccountResultParcel(int version, IBinder iBinder, ConnectionStatus connectionResult, boolean saveAccount, boolean crossClientAuth) {
        this.version = version;
        this.accountAccessor = iBinder;
        this.result = connectionResult;
        this.saveAccount = saveAccount;
        this.crossClientAuth = crossClientAuth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccountResultParcel)) {
                return false;
            }
            AccountResultParcel account = (AccountResultParcel) obj;
            // Requires this.result to be non-null, since its equals is called directly.
            if (!this.result.equals(account.result)) {
                return false;
            }
            IBinder iBinder = this.accountAccessor;
            IAccountAccessor iAccountAccessor = null;
            // A binder with a same-process IAccountAccessor is used directly through
            // queryLocalInterface, and any other binder is wrapped in AccountAccessorProxy. Both
            // sides are converted the same way before the comparison.
            if (iBinder == null) {
                iAccountAccessor = null;
            } else {
                int stubFlag = AccountAccessorStub.flag;
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                if (queryLocalInterface instanceof IAccountAccessor) {
                    iAccountAccessor = (IAccountAccessor) queryLocalInterface;
                } else {
                    iAccountAccessor = new AccountAccessorProxy(iBinder);
                }
            }
            IBinder iBinder2 = account.accountAccessor;
            IAccountAccessor iAccountAccessor2 = null;
            if (iBinder2 != null) {
                int stubFlag = AccountAccessorStub.flag;
                IInterface queryLocalInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                if (queryLocalInterface2 instanceof IAccountAccessor) {
                    iAccountAccessor2 = (IAccountAccessor) queryLocalInterface2;
                } else {
                    iAccountAccessor2 = new AccountAccessorProxy(iBinder2);
                }
            }
            if (!Preconditions.equal(iAccountAccessor, iAccountAccessor2)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the outer object header. The position it returns goes to finishObjectHeader after
        // the last field, so every field write must sit between the two calls.
        int beginObjectHeader = Helpers.beginObjectHeader(parcel, 20293);
        // A fixed-size field: the header gives id 1 and a 4-byte size, and the int follows.
        Helpers.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        IBinder iBinder = this.accountAccessor;
        // Field 2 is written only when a binder exists, so a reader must treat it as optional.
        if (iBinder != null) {
            int beginObjectHeader2 = Helpers.beginObjectHeader(parcel, 2);
            parcel.writeStrongBinder(iBinder);
            Helpers.finishObjectHeader(parcel, beginObjectHeader2);
        }
        Helpers.writeParcelable(parcel, 3, this.result, flags);
        Helpers.writeHeader(parcel, 4, 4);
        // Booleans are written as ints, 1 for true and 0 for false, each under its own 4-byte
        // header.
        parcel.writeInt(this.saveAccount ? 1 : 0);
        Helpers.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.crossClientAuth ? 1 : 0);
        Helpers.finishObjectHeader(parcel, beginObjectHeader);
    }
}
