/*
 * Closes the BankStatementBottomSheet it was given by calling dismiss when a click reaches
 * onDebouncedClick, the hook that DebouncedClickListener calls.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DismissClickListener extends DebouncedClickListener
{
    final BankStatementBottomSheet sheet;

    public DismissClickListener (final BankStatementBottomSheet sheet)
    {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick (final View v)
    {
        sheet.dismiss ();
    }
}
