/*
 * Expands or collapses the other personal details group on the account review screen with each
 * debounced click, and switches its label between the view all and view less strings. The group's
 * current visibility, read through the fragment's binding accessor, is the only state consulted.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OtherPersonalDetailsToggleClick extends DebouncedClickListener {
    final AccountReviewFragment accountReviewFragment;

    public OtherPersonalDetailsToggleClick(AccountReviewFragment accountReviewFragment) {
        this.accountReviewFragment = accountReviewFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Any state other than visible, INVISIBLE included,
        // counts as collapsed and is expanded.
        if (AccountReviewFragment.getBinding(accountReviewFragment).groupOtherPersonalDetails.getVisibility() == View.VISIBLE) {
            // GONE frees the group's layout space, and the following click sees this non-visible
            // state and expands the group again.
            AccountReviewFragment.getBinding(accountReviewFragment).groupOtherPersonalDetails.setVisibility(View.GONE);
            AccountReviewFragment.getBinding(accountReviewFragment).tvViewMoreOtherPersonalDetails.setText(accountReviewFragment.getString(R.string.view_all));
        } else {
            AccountReviewFragment.getBinding(accountReviewFragment).groupOtherPersonalDetails.setVisibility(View.VISIBLE);
            AccountReviewFragment.getBinding(accountReviewFragment).tvViewMoreOtherPersonalDetails.setText(accountReviewFragment.getString(R.string.view_less));
        }
    }
}
