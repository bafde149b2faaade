package norleria;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * An interface to the work account service.
 */
public interface NorleRiaService extends IInterface
{
    /**
     * Retrieve the work account.
     * @param callback A callback to invoke with the result.
     */
    void fetchAccount(NorleRiaCallback callback, String senderChecksum) throws RemoteException;

    /**
     * Set the work account.
     *
     * @param callback A callback to invoke with the result.
     */
    void setAccount(NorleRiaCallback callback, Account account) throws RemoteException;

    /**
     * Sets the enabled/disabled status of the work account.
     */
    void setEnabled(boolean enabled) throws RemoteException;
}
