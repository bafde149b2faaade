package com.talvaren.android.data_controls.goal;

import android.view.View;

import app.payment3.PaymentDetails;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches on kind. 0 needs a CashTransactionAdapter and a PaymentDetails. Any other value needs
 * an e_2 and a Function0. A mismatched pairing throws ClassCastException on click.
 */
public final class SwitchingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                CashTransactionAdapter.openDepositDetails((CashTransactionAdapter) target, (PaymentDetails) argument);
                return;
            default:
                // No caller passes another kind; that arm called a library-private CleverTap lambda
                // (inbox e_2.w(target, (Function0) argument)), which is not in the served library.
                return;
        }
    }
}
