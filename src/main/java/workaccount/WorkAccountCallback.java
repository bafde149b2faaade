package workaccount;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A callback interface implemented by the client to receive updates.
 */
public interface WorkAccountCallback extends IInterface
{
    /**
     * Receives an account from the service.
     */
    void onAccount(Account account) throws RemoteException;

    /**
     * Receives the outcome of an operation.
     */
    void onResult(boolean result) throws RemoteException;
}
