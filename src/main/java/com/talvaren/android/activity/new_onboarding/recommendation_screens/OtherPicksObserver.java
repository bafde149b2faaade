/*
 * Rx observer that refreshes a single row of the other-picks list in RecommendationsDetailsNew for
 * each position it receives, while errors and completion do nothing.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import androidx.annotation.NonNull;

public final class OtherPicksObserver extends io.reactivex.observers.DisposableObserver {
	final RecommendationsDetailsNew recommendationsDetails;

	public OtherPicksObserver(RecommendationsDetailsNew recommendationsDetails) {
		this.recommendationsDetails = recommendationsDetails;
	}

	@Override
	public void onError(@NonNull Throwable e) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onNext(@NonNull Object o) {
		// Each emitted value must be an Integer position, or this cast throws.
		Integer index = (Integer) o;
		RecommendationsDetailsNew.getOtherPicksAdapter(recommendationsDetails).notifyItemChanged(index);

	}
}
