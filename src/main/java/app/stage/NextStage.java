package app.stage;

import ri.c_2;

public final class NextStage {
    @c_2("next_stage")
    private String nextStage;

    /**
     * Returns null if no next stage value was set.
     */
    public final String getNextStage() {
        return this.nextStage;
    }
}
