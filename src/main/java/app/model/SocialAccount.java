package app.model;

import ri.a_2;
import ri.c_2;

public final class SocialAccount {

    @c_2("channel_provider")
    @a_2 private String channel_provider;

    @c_2("is_expired")
    @a_2 private boolean is_expired;


    public String getChannelProvider() {
        return channel_provider;
    }

    /**
     * Primitive, so this reads false when never assigned.
     */
    public boolean isExpired() {
        return is_expired;
    }
}
