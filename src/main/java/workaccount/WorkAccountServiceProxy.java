package workaccount;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.zza;
import com.google.android.gms.internal.auth.zzc;

/**
 * Binder proxy for the work account service.
 */
public final class WorkAccountServiceProxy extends zza implements WorkAccountService {
  public WorkAccountServiceProxy(IBinder binder) {
    // This descriptor names the remote interface and must match the name the service side expects.
    super(binder, "com.google.android.gms.auth.account.IWorkAccountService");
  }

  /**
   * Retrieve the work account (transaction 2).
   * @param callback A callback to invoke with the result.
   */
  @Override
  public final void fetchAccount(WorkAccountCallback callback, String senderChecksum) throws RemoteException {
    Parcel parcel = zza();
    // Callback first, then checksum: the service reads arguments in write order, so reordering
    // these writes breaks the call.
    zzc.zzd(parcel, callback);
    parcel.writeString(senderChecksum);
    zzc(2, parcel);
  }

  /**
   * Set the work account (transaction 3).
   *
   * @param callback A callback to invoke with the result.
   */
  @Override
  public final void setAccount(WorkAccountCallback callback, Account account) throws RemoteException {
    Parcel parcel = zza();
    zzc.zzd(parcel, callback);
    zzc.zzc(parcel, account);
    zzc(3, parcel);
  }

  /**
   * Sets the enabled/disabled status of the work account (transaction 1).
   */
  @Override
  public final void setEnabled(boolean enabled) throws RemoteException {
    Parcel parcel = zza();
    // value unused
    int parcelFlag = zzc.zza;
    // The flag travels as an int, 1 for true and 0 for false.
    parcel.writeInt(enabled ? 1 : 0);
    zzc(1, parcel);
  }
}
