package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Shows or hides the nominee details group and swaps its label to match.
 */
public final class NomineeDetailsToggleClick extends DebouncedClickListener {
    final AccountReviewFragment accountReviewFragment;

    public NomineeDetailsToggleClick(AccountReviewFragment accountReviewFragment) {
        this.accountReviewFragment = accountReviewFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE. Any state other than visible, INVISIBLE included,
        // counts as collapsed and is expanded.
        if (AccountReviewFragment.getBinding(accountReviewFragment).groupNomineeDetails.getVisibility() == 0) {
            AccountReviewFragment.getBinding(accountReviewFragment).groupNomineeDetails.setVisibility(8);
            // The label reads view_all while collapsed and view_less while expanded.
            AccountReviewFragment.getBinding(accountReviewFragment).tvViewMoreNomineeDetails.setText(accountReviewFragment.getString(R.string.view_all));
        } else {
            AccountReviewFragment.getBinding(accountReviewFragment).groupNomineeDetails.setVisibility(0);
            AccountReviewFragment.getBinding(accountReviewFragment).tvViewMoreNomineeDetails.setText(accountReviewFragment.getString(R.string.view_less));
        }
    }
}
