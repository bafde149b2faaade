/*
 * Envelope of the invite reply. Only the Invite under data is readable, and getData returns null
 * when data is absent.
 */
package app.invite2;

import java.io.Serializable;

public final class InviteResponse implements Serializable {
    private boolean status;

    private String message;

    private Invite data;

    public InviteResponse() {
        // Default constructor
    }
    
    public Invite getData() {
        return data;
    }
}
