/*
 * Rx observer that turns each emitted value into a single-row refresh, passing it to
 * notifyItemChanged on what RecommendationScreenActivityNew.v1 returns.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import androidx.annotation.NonNull;

public final class ProPicksCountObserver extends io.reactivex.observers.DisposableObserver {
    final RecommendationScreenActivityNew activity;

    public ProPicksCountObserver(RecommendationScreenActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(@NonNull Object o) {
        // A non-Integer item throws ClassCastException here.
        Integer integer = (Integer) o;
        RecommendationScreenActivityNew.v1(activity).notifyItemChanged(integer);
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {
        String appreciateId = RecommendationScreenActivityNew.appreciateId;
    }
}
