/*
 * Copies the customer ID shown in BankAccountFragment's txnCustId view to the system clipboard as
 * plain text and confirms it with a short toast that uses a literal message.
 */
package com.talvaren.android.activity.profile.accounts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CopyCustomerIdListener extends DebouncedClickListener {

    final BankAccountFragment fragment;

    public CopyCustomerIdListener(BankAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // A detached fragment gives a null activity, and a missing binding gives a null view. Both
        // throw into the catch below, so nothing is copied and no toast appears.
        try {
            ClipboardManager clipboard = (ClipboardManager) this.fragment.getActivity().getSystemService(
                    Context.CLIPBOARD_SERVICE
            );
            // Create a new ClipData object to hold the code text
            ClipData clip = ClipData.newPlainText(
                    "label",
                    this.fragment.binding.txnCustId.getText()
            );
            // Set the new ClipData object onto the clipboard
            clipboard.setPrimaryClip(clip);
            // The toast runs only after setPrimaryClip returns without error, so it never confirms
            // a copy that failed.
            Toast.makeText(
                    this.fragment.getActivity(),
                    "Customer ID code copied",
                    Toast.LENGTH_SHORT
            ).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
