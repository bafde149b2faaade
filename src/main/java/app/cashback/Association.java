/*
 * Holds one status string that Gson reads from the JSON key status.
 */
package app.cashback;

import java.io.Serializable;

public final class Association implements Serializable {

    private String status;

    public final String getStatus() {
        return this.status;
    }

}
