package app.api.message;

import ri.c_2;

public final class MessageResponse {
    @c_2("data")
    private MessageData data;
    @c_2("message")
    private String message;
    @c_2("status")
    private boolean status;
    @c_2("type")
    private String type;

    public final String getMessage() {
        return this.message;
    }

    /**
     * A primitive boolean reads false whenever no value was set, so absence and failure look the
     * same.
     */
    public final boolean getStatus() {
        return this.status;
    }
}
