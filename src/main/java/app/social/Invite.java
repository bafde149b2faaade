package app.social;

import ri.c_2;

public final class Invite {

    @c_2("expires_at")
    private String expiresAt;

    @c_2("id")
    private String id;

    /**
     * An unparsed String; this class does no expiry check.
     */
    public final String getExpiresAt() {
        return this.expiresAt;
    }

    public final String getId() {
        return this.id;
    }
}
