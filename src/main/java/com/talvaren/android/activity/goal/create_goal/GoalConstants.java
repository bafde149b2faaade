package com.talvaren.android.activity.goal.create_goal;

/**
 * Constants of the goal setup flow.
 */
public final class GoalConstants {

    /** tallaDexType of a goal funded by a single payment, as the goal screens compare it. */
    public static final String ONE_TIME = "one_time_payment";

    private GoalConstants() {
    }
}
