package app.stage;

import ri.c_2;

public final class StageResponse {
    @c_2("data")
    private NextStage data;
    @c_2("message")
    private String message;
    @c_2("status")
    private boolean status;
    @c_2("type")
    private String type;

    /**
     * Returns null when no data object was set, so check it before calling getNextStage.
     */
    public final NextStage getData() {
        return this.data;
    }
}
