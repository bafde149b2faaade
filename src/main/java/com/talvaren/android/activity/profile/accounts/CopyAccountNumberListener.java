/*
 * Copies the account number currently shown in the details sheet's txvAccNo to the system
 * clipboard as plain text and confirms it with a short toast.
 */
package com.talvaren.android.activity.profile.accounts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CopyAccountNumberListener extends DebouncedClickListener {
    final AccountDetailsBottomFragment fragment;

    public CopyAccountNumberListener(AccountDetailsBottomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View debouncedView) {
        // getActivity() is null once the fragment is detached, and binding is null before
        // onCreateView. Either case throws into the catch, which only prints, so no toast appears.
        try {
            ((ClipboardManager)fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", fragment.binding.txvAccNo.getText()));
            Toast.makeText(fragment.getActivity(), R.string.account_number_copied, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
