package app.model;

import ri.c_2;

/**
 * No accessors; isExpired stays false when never assigned.
 */
public final class VkycDetails {

    @c_2("is_expired")
    private boolean isExpired;

    @c_2("message")
    private String message;

    @c_2("vkyc_link")
    private String vkycLink;
}
