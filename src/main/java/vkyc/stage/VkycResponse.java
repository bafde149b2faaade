package vkyc.stage;

import ri.c_2;

public final class VkycResponse {
    @c_2("data")
    private VkycStage data;
    @c_2("message")
    private String message;
    @c_2("status")
    private boolean status;
    @c_2("type")
    private String type;

    /**
     * Only status is readable. Data, message and type have no getters.
     */
    public final boolean getStatus() {
        return this.status;
    }
}
