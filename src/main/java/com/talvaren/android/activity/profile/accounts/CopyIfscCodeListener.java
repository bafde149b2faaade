/*
 * Copies the IFSC code shown in the details sheet's txvIfscCode to the system clipboard as plain
 * text and confirms it with a short toast.
 */
package com.talvaren.android.activity.profile.accounts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CopyIfscCodeListener extends DebouncedClickListener {

    final AccountDetailsBottomFragment fragment;

    public CopyIfscCodeListener(AccountDetailsBottomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View debouncedView) {
        // Needs an attached fragment and a built binding. If either is missing, the exception is
        // only printed and no toast is shown.
        try {
            ((ClipboardManager)this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", this.fragment.binding.txvIfscCode.getText()));
            Toast.makeText(this.fragment.getActivity(), R.string.ifsc_code_copied, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
