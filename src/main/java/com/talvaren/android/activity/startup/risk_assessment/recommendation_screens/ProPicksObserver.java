/*
 * Redraws one row of RecommendationScreenActivity's other-picks adapter for each Integer emitted
 * to onNext, using the value as the adapter position.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import androidx.annotation.NonNull;

public final class ProPicksObserver extends io.reactivex.observers.DisposableObserver {
    final RecommendationScreenActivity activity;

    public ProPicksObserver(RecommendationScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        String appreciateId = RecommendationScreenActivity.appreciateId;
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onNext(@NonNull Object value) {
        // Any other emitted type fails this cast with ClassCastException.
        Integer pos = (Integer) value;
        RecommendationScreenActivity.getOtherPicksAdapter(this.activity).notifyItemChanged(pos);
    }
}
