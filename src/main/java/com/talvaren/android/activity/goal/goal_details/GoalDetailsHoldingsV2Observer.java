/*
 * Refreshes the summary fragment's holdings display each time an item is emitted, using the
 * getHoldingsV2Response already stored on the fragment. The refresh is skipped when that response
 * has no data, and completion and errors are ignored. The response must therefore be stored before
 * the emission arrives.
 */
package com.talvaren.android.activity.goal.goal_details;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

public final class GoalDetailsHoldingsV2Observer extends DisposableObserver {
    final GoalDetailsSummaryFragment summaryFragment;

    public GoalDetailsHoldingsV2Observer(GoalDetailsSummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(@NonNull Object response) {
        Boolean value = (Boolean) response;
        if (summaryFragment.getHoldingsV2Response.getData() != null) {
            summaryFragment.updateHoldingsValues(summaryFragment.getHoldingsV2Response, Boolean.FALSE);
        }
    }

    @Override
    public final void onError(@NonNull Throwable e1) {
    }
}
