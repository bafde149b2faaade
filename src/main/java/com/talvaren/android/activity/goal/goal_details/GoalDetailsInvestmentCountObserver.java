/*
 * Refreshes one row of the investment fragment's adapter each time an Integer is emitted, using
 * that value directly as the row position for notifyItemChanged. An emitted value must be a valid
 * adapter position, and errors are ignored.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

public final class GoalDetailsInvestmentCountObserver extends DisposableObserver {
    final GoalDetailsInvestmentFragment fragment;

    public GoalDetailsInvestmentCountObserver(GoalDetailsInvestmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        LayoutInflater inflater = GoalDetailsInvestmentFragment.mInflater;
    }

    @Override
    public final void onNext(@NonNull Object response) {
        // An emission that is not an Integer throws ClassCastException at this cast.
        Integer countValue = (Integer) response;
        fragment.goalDetailsInvestmentFragmentAdapter.notifyItemChanged(countValue);
    }

    @Override
    public final void onError(@NonNull Throwable e) {
    }
}
