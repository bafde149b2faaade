/*
 * Shares the bank details of a TransferFundsExternallyBottomFragment as plain text. On a click it
 * logs a Mixpanel section event, then reads the account number, type and IFSC code from the
 * fragment's binding views and the bank name from its field, and opens the system chooser.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ShareDetailsClickListener extends DebouncedClickListener {
    final TransferFundsExternallyBottomFragment fragment;

    public ShareDetailsClickListener(TransferFundsExternallyBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(fragment.getActivity(),"share details", "TransferFundsExternallyBottomFragment", true);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is read from the views at click time, so it shows whatever onCreateView set. A
        // bank name never supplied in the arguments is null and appears as "null".
        intent.putExtra(Intent.EXTRA_TEXT,
                "Account Number: " + TransferFundsExternallyBottomFragment.getBinding(fragment).txvAccountNumber.getText() + "\n" +
                        "Account Type: " + TransferFundsExternallyBottomFragment.getBinding(fragment).txvAccountType.getText() + "\n" +
                        "IFSC Code: " + TransferFundsExternallyBottomFragment.getBinding(fragment).txvIfscCode.getText() + "\n" +
                        "Bank Name: " + TransferFundsExternallyBottomFragment.getBankName(fragment));
        // Wrapping in a chooser asks the user to pick a target app on every share.
        fragment.startActivity(Intent.createChooser(intent, "choose one"));
    }
}
