package app.portfolio4;

import ri.c_2;

import java.io.Serializable;
import java.util.List;

public final class GoalGroup implements Serializable {
    @c_2("goal_id")
    private String goal_id;

    @c_2("goal_category")
    private String goal_category;

    @c_2("invested")
    private double invested;

    /**
     * Double rather than double, so getCurrentValue can return null. invested always holds a
     * value, 0.0 by default.
     */
    @c_2("current_value")
    private Double current_value;

    @c_2("holdings")
    private List<Holding> holdings;

    public GoalGroup() {
        // Default constructor
    }

    public List<Holding> getHoldings() {
        return holdings;
    }

    public Double getCurrentValue() {
        return current_value;
    }
}
