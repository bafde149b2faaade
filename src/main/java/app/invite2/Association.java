/*
 * Invite association flags and status. Without @SerializedName, Gson matches keys to the field
 * names, and only status is readable.
 */
package app.invite2;

import java.io.Serializable;

public final class Association implements Serializable {
    private boolean accepted;

    private boolean declined;

    private String status;

    private boolean viewed;

    public Association() {
        // Default constructor
    }
    
    public String getStatus() {
        return status;
    }
}
