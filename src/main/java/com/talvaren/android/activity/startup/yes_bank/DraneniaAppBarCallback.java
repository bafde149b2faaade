/*
 * Frees screen space while the soft keyboard is up: on open it collapses the app bar and hides the
 * back button, the bank-not-listed card, the titles and the collapsing toolbar. The close callback
 * does nothing, so these views stay hidden here until ClearSearchClickListener sets them back to
 * VISIBLE.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;

public final class DraneniaAppBarCallback implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    final DraneniaUploadOtherBankStatementActivity activity;

    public DraneniaAppBarCallback(DraneniaUploadOtherBankStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSoftKeyboardClosed() {
    }

    @Override
    public final void onSoftKeyboardOpened() {
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).appBar.setExpanded(false);

        // Hiding the elements visible above search bar
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).imgBack.setVisibility(View.GONE);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).cvBankNotListed.setVisibility(View.GONE);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).txvTitle.setVisibility(View.GONE);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).txvSubTitle.setVisibility(View.GONE);
        // ClearSearchClickListener reverses each of these GONE calls one for one.
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).collapsingToolbar.setVisibility(View.GONE);
    }
}
