/*
 * Refreshes single rows of a RecommendationsDetails screen's other-picks adapter. Each Integer
 * emitted to onNext is taken as an adapter position, and only that row is redrawn.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import androidx.annotation.NonNull;

public final class DetailsObserver extends io.reactivex.observers.DisposableObserver {
    final RecommendationsDetails details;

    public DetailsObserver(RecommendationsDetails details) {
        this.details = details;
    }

    @Override
    public void onComplete() {
        int position = RecommendationsDetails.DEFAULT_INDEX;
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onNext(@NonNull Object value) {
        // An emission of any other type throws ClassCastException here.
        Integer pos = (Integer) value;
        RecommendationsDetails.getOtherPicksAdapter(this.details).notifyItemChanged(pos);
    }
}
