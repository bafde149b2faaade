/*
 * Shared checkbox listener whose kind picks the target. Kind 0 fills or clears the redeem amount
 * on GoalRedeemFundsStep1Activity; any other kind passes the new state to
 * PayWithBuyingPowerBottomSheet.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.widget.CompoundButton;

import com.talvaren.android.activity.startup.yes_bank.PayWithBuyingPowerBottomSheet;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Must match the type of target, because each branch casts it; a mismatch throws
     * ClassCastException.
     */
    public final int kind;

    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(
            CompoundButton param0,
            boolean param1) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                GoalRedeemFundsStep1Activity activity = (GoalRedeemFundsStep1Activity) target;
                if (param1) {
                    // Checked copies the displayed current balance text, as is, into the amount
                    // field; unchecked empties it.
                    activity.edHowMuchRedeemValueRedeemFunds.setText(activity.txvCurrentBalance.getText());
                } else {
                    activity.edHowMuchRedeemValueRedeemFunds.setText("");

                }
                break;
            default:
                PayWithBuyingPowerBottomSheet.selectBuyingPowerPayment((PayWithBuyingPowerBottomSheet) target, param1);
                break;
        }
    }
}
