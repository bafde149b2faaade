/*
 * Expands or collapses the address details group on the account review screen with each debounced
 * click, switching its label between the view all and view less strings. The group's current
 * visibility, read through the fragment's binding accessor, is the only state it uses.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddressToggleClick extends DebouncedClickListener {
    final AccountReviewFragment accountReviewFragment;

    public AddressToggleClick(AccountReviewFragment accountReviewFragment) {
        this.accountReviewFragment = accountReviewFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Any state other than visible, INVISIBLE included,
        // counts as collapsed and is expanded.
        if (AccountReviewFragment.getBinding(accountReviewFragment).groupAddressExpand.getVisibility() == View.VISIBLE) {
            // GONE removes the group from layout space. On the next click this non-visible state
            // is treated as collapsed and the group is expanded again.
            AccountReviewFragment.getBinding(accountReviewFragment).groupAddressExpand.setVisibility(View.GONE);
            AccountReviewFragment.getBinding(accountReviewFragment).tvViewMoreAddressDetails.setText(accountReviewFragment.getString(R.string.view_all));
        } else {
            AccountReviewFragment.getBinding(accountReviewFragment).groupAddressExpand.setVisibility(View.VISIBLE);
            AccountReviewFragment.getBinding(accountReviewFragment).tvViewMoreAddressDetails.setText(accountReviewFragment.getString(R.string.view_less));
        }
    }
}
