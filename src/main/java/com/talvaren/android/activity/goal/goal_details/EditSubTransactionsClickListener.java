/*
 * Builds the arguments for an EditGoalBottomSheet from the goal held by the owning
 * ScheduledTransactionsFragment, then shows that sheet when the edit-sub-transactions view gets a
 * debounced click. The handler reads fragment.data and fragment.currentValue directly, so both
 * must be set before a click arrives. Any exception while the Bundle is built or the sheet is
 * shown is caught and printed, and then no sheet appears.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Click listener for the Edit Sub Transactions button.
 */
public final class EditSubTransactionsClickListener extends DebouncedClickListener {

    /**
     * Supplies the goal data, the current value, the host activity for the onboarding check and
     * the parent FragmentManager that hosts the sheet.
     */
    private final ScheduledTransactionsFragment fragment;

    public EditSubTransactionsClickListener(ScheduledTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            // Views with any other id are ignored, so the listener does nothing for them.
            if (v.getId() == R.id.txvEditSubTransactions) {
                b_2.logEditClick("Goals.GoalDetails", "GoalTransaction");
                // The sheet opens only when the onboarding check passes; the b_2.logEditClick call above runs
                // either way.
                if (AppUtils.checkOnboardingComplete(fragment.requireActivity())) {
                    EditGoalBottomSheet bottomSheetFragment = new EditGoalBottomSheet();
                    Bundle bundle = new Bundle();

                    // Optional goal fields are added only when non-null, so the sheet finds the
                    // key missing rather than holding a null.
                    if (fragment.data.getId() != null) {
                        bundle.putString("GoalID", fragment.data.getId());
                    }
                    if (fragment.data.getGoalName() != null) {
                        bundle.putString("GoalName", fragment.data.getGoalName());
                    }
                    if (fragment.data.getEndDate() != null) {
                        bundle.putString("TargetDate", fragment.data.getEndDate());
                    }
                    if (fragment.data.getTargetValue() != null) {
                        bundle.putDouble("TargetAmount", fragment.data.getTargetValue());
                    }
                    // Unlike the fields around it, currentValue is put with no null check.
                    bundle.putString("currentValue", fragment.currentValue);
                    // averageReturn has three exclusive sources. It comes from the first risk
                    // entry's portfolio when that chain is fully present. Otherwise the goal-level
                    // value is used when the risk list is empty or null and the value is neither
                    // null nor the text "null". For example, one risk entry whose portfolio is
                    // null fails the first test, and its size of 1 fails the other two, so no
                    // averageReturn key is written.
                    if (fragment.data.getRiskObject()!=null &&
                            fragment.data.getRiskObject().size()>0 &&
                            fragment.data.getRiskObject().get(0).getPortfolio() != null &&
                            fragment.data.getRiskObject().get(0).getPortfolio().getAverageReturn() != null){
                        bundle.putString("averageReturn", fragment.data.getRiskObject().get(0).getPortfolio().getAverageReturn());
                    }
                    else if (fragment.data !=null && fragment.data.getRiskObject()!=null &&
                            fragment.data.getRiskObject().size()<=0 &&
                            fragment.data.getAverageReturn() != null  &&
                            !fragment.data.getAverageReturn().equals("null")){
                        bundle.putString("averageReturn", fragment.data.getAverageReturn());
                    }
                    else if (fragment.data !=null && fragment.data.getRiskObject()==null &&
                            fragment.data.getAverageReturn() != null  &&
                            !fragment.data.getAverageReturn().equals("null")){
                        bundle.putString("averageReturn", fragment.data.getAverageReturn());
                    }
                    if (fragment.data.getGoalCategory() != null) {
                        bundle.putString("goalCategory", fragment.data.getGoalCategory());
                    }
                    // stepUp is always present as a string and falls back to "0" when the goal has
                    // none.
                    if (fragment.data.getStepup() != null) {
                        bundle.putString("stepUp", String.valueOf(fragment.data.getStepup()));
                    }else {
                        bundle.putString("stepUp", "0");
                    }


                    // PortfolioMixResponse is always present: the first risk entry's name, or an
                    // empty string when the list is null or empty.
                    if (fragment.data.getRiskObject()!=null && fragment.data.getRiskObject().size()>=1) {
                        bundle.putString("PortfolioMixResponse", fragment.data.getRiskObject().get(0).getName());
                    } else {
                        bundle.putString("PortfolioMixResponse", "");
                    }

                    // The "one_time_payment" type takes SIPAmount and startDate from the one-time
                    // payment and setup date. Any other type, including null, takes them from the
                    // monthly payment and start date, and both cases use the same keys.
                    if (fragment.data.getTallaDexType()!= null && fragment.data.getTallaDexType().equals("one_time_payment")){

                        if (fragment.data.getOneTimePayment() != null) {
                            bundle.putDouble("SIPAmount", fragment.data.getOneTimePayment());
                        }
                        if (fragment.data.getGoalSetupDate() != null){
                            bundle.putString("startDate", fragment.data.getGoalSetupDate());
                        }

                    }else{
                        if (fragment.data.getMonthlyPayment()!= null) {
                            bundle.putDouble("SIPAmount", fragment.data.getMonthlyPayment());
                        }
                        if (fragment.data.getStartDate() != null){
                            bundle.putString("startDate", fragment.data.getStartDate());
                        }

                    }

                    // PaymentType is left out when the goal has no type.
                    if (fragment.data.getTallaDexType() != null){
                        bundle.putString("PaymentType",fragment.data.getTallaDexType());
                    }

                    bottomSheetFragment.setCancelable(true);
                    bottomSheetFragment.setArguments(bundle);
                    bottomSheetFragment.show(fragment.getParentFragmentManager(),bottomSheetFragment.getTag());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }}
}
