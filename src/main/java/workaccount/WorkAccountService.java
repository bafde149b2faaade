package workaccount;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * An interface to the work account service.
 */
public interface WorkAccountService extends IInterface
{
    /**
     * Retrieve the work account.
     * @param callback A callback to invoke with the result.
     */
    void fetchAccount(WorkAccountCallback callback, String senderChecksum) throws RemoteException;

    /**
     * Set the work account.
     *
     * @param callback A callback to invoke with the result.
     */
    void setAccount(WorkAccountCallback callback, Account account) throws RemoteException;

    /**
     * Sets the enabled/disabled status of the work account.
     */
    void setEnabled(boolean enabled) throws RemoteException;
}
