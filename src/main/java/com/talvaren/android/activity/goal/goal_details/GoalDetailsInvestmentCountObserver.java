package com.talvaren.android.activity.goal.goal_details;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import io.reactivex.observers.a_2;

/**
 * Receives an investment count and passes it to the fragment's adapter.
 */
public final class GoalDetailsInvestmentCountObserver extends a_2 {
    final GoalDetailsInvestmentFragment fragment;

    public GoalDetailsInvestmentCountObserver(GoalDetailsInvestmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        LayoutInflater inflater = GoalDetailsInvestmentFragment.mInflater;
    }

    @Override
    public final void d(@NonNull Object response) {
        // The response must be an Integer, or this cast throws ClassCastException.
        Integer countValue = (Integer) response;
        fragment.goalDetailsInvestmentFragmentAdapter.k(countValue);
    }

    /**
     * Errors are dropped, so the adapter is not updated.
     */
    @Override
    public final void onError(@NonNull Throwable e) {
    }
}
