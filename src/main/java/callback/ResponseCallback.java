/*
 * Single-method callback that hands a Bank object to its implementer.
 */
package callback;

import app.banks.model.Bank;

public interface ResponseCallback {
    void onResponse(Bank bank);
}
