/*
 * Expands or collapses the personal details group on the account review screen with each debounced
 * click, and switches its label between the view all and view less strings. Which way it goes
 * depends on the group's current visibility, read through the fragment's binding accessor.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PersonalDetailsToggleClick extends DebouncedClickListener {
    final AccountReviewFragment accountReviewFragment;

    public PersonalDetailsToggleClick(AccountReviewFragment accountReviewFragment) {
        this.accountReviewFragment = accountReviewFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Any state other than visible, INVISIBLE included,
        // counts as collapsed and is expanded.
        if (AccountReviewFragment.getBinding(accountReviewFragment).groupPersonalDetails.getVisibility() == View.VISIBLE) {
            // GONE frees the group's layout space. The next click treats this non-visible state as
            // collapsed and shows the group again.
            AccountReviewFragment.getBinding(accountReviewFragment).groupPersonalDetails.setVisibility(View.GONE);
            AccountReviewFragment.getBinding(accountReviewFragment).tvViewMorePersonalDetails.setText(accountReviewFragment.getString(R.string.view_all));
        } else {
            AccountReviewFragment.getBinding(accountReviewFragment).groupPersonalDetails.setVisibility(View.VISIBLE);
            AccountReviewFragment.getBinding(accountReviewFragment).tvViewMorePersonalDetails.setText(accountReviewFragment.getString(R.string.view_less));
        }
    }
}
