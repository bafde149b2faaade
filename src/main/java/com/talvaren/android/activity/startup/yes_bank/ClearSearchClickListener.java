package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;

/**
 * A plain click listener, not debounced. It restores what DraneniaAppBarCallback hides when the
 * keyboard shows, then hides the keyboard.
 */
public final class ClearSearchClickListener implements View.OnClickListener {
    final DraneniaUploadOtherBankStatementActivity activity;

    public ClearSearchClickListener(DraneniaUploadOtherBankStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // we are removing all the searched items from search bar and keeping default view as same as before
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).etSearch.setText("");
        // The clear icon goes away because the field is now empty.
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).clearIcon.setVisibility(View.GONE);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).appBar.setExpanded(true);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).imgBack.setVisibility(View.VISIBLE);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).cvBankNotListed.setVisibility(View.VISIBLE);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).txvTitle.setVisibility(View.VISIBLE);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).txvSubTitle.setVisibility(View.VISIBLE);
        DraneniaUploadOtherBankStatementActivity.getBinding(activity).collapsingToolbar.setVisibility(View.VISIBLE);
        AppUtils.hideKeyboard(activity);
    }
}
