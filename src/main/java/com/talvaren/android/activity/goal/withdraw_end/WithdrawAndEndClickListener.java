/*
 * Handles the withdraw screen's three clicks through a debounced listener: back, Next and the
 * bank-change link. Next turns the activity's currentValue text into a number, stores it in the
 * activity's amount, and starts the redeem request unless the number is zero.
 */
package com.talvaren.android.activity.goal.withdraw_end;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.redeem_goal.BankSelectionFragment;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class WithdrawAndEndClickListener extends DebouncedClickListener
{
    final WithdrawAndEndActivity activity;

    public WithdrawAndEndClickListener(WithdrawAndEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v)
    {
        try
        {
            switch (v.getId())
            {
                case R.id.ivBack:
                {
                    activity.onBackPressed();
                    break;
                }

                case R.id.next:
                {
                    // With no CurrentValue extra nothing happens. Example: "₹ 1,250.50" loses its
                    // comma and rupee sign, leaving " 1250.50", which parseDouble reads as 1250.5
                    // because it ignores surrounding spaces. Text that still fails to parse is
                    // caught below.
                    if (activity.currentValue != null)
                    {
                        activity.amount = Double.parseDouble(activity.currentValue.trim()
                                .replace(",","")
                                .replace("₹",""));
                        if (activity.amount != 0) {
                            WithdrawAndEndActivity.sendRedeemRequest(activity, activity.goalID, activity.amount);

                        } else {
                            Toast.makeText(activity,"Your current balance is Zero", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

                case R.id.tvChangeTransferAmountRedeemFunds:
                {
                    // Shows the bank picker as a dialog fragment with an empty tag.
                    new BankSelectionFragment().show(activity.getSupportFragmentManager(), "");
                    break;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
