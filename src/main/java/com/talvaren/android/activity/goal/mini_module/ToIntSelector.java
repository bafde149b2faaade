/*
 * Reads an int key chosen by mode: 0 takes a CategoryGoal's goal count, and any other value takes
 * a ContentCard's render order. The object must be the type its mode expects.
 */
package com.talvaren.android.activity.goal.mini_module;

import java.util.function.ToIntFunction;

import cards.ContentCard;
import goal3.CategoryGoal;

public final class ToIntSelector implements ToIntFunction {
    public final int mode;

    public ToIntSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final int applyAsInt(Object obj) {
        switch (mode) {
            case 0:
                return ((CategoryGoal)obj).getGoalCount();
            default:
                return ((ContentCard)obj).getRenderOrder();
        }
    }
}
