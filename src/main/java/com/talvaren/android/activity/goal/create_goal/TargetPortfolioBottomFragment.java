/*
 * Shows a bottom sheet that offers up to four ways to settle a change to a goal plan: a new end
 * date, a new monthly or one-time payment, a new target amount, or keeping the plan as it is.
 * onCreateView binds the views and then calls loadArguments. loadArguments reads values from the
 * arguments Bundle, fills the card texts, and hides each card whose value is out of range, flagged
 * as an error, or equal to the matching value in defaultData. Tapping a card records
 * selectedOption from 1 to 4 and enables the proceed button. Proceed runs submitGoal, which writes
 * the chosen value into a GoalSetupData and either returns it as the host's result or starts the
 * next setup screen, then finishes the host. onError2 sends a GoalSetupResponse from the
 * goal-update endpoint through the same three screen routes.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskObject;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskPortfolio;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import portfolio.AssetAllocation;

import org.jetbrains.annotations.NotNull;

/**
 * Also acts as the ApiCallback for RestRepository calls, so the goal-update URL is handled in both
 * onComplete and onError2.
 */
public class TargetPortfolioBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {

    View rootView;
    Context context;
    ImageView im_close;
    Button bt_okay;
    CardView cardDetails1,cardDetails2,cardDetails3,cardDetails4;
    AppCompatTextView tvDetailsAmountTitle1,tvDetailsAmountTitle2,tvDetailsAmountTitle3;
    AppCompatTextView tvDetailsAmount1,tvDetailsAmount2,tvDetailsAmount3;
    AppCompatTextView tvDetailsInstruction1,tvDetailsInstruction2,tvDetailsInstruction3,tvDetailsInstruction4;
    TextView title_content,titleHeader;
    AppCompatImageView ivDetailsIcon1,ivDetailsIcon2,ivDetailsIcon3;
    AppCompatImageView ivCheckedDetails1,ivCheckedDetails2,ivCheckedDetails3,ivCheckedDetails4;
    private RestRepository repository;
    String endDate;
    String avgReturn;
    String targetDate;
    String screen,paymentType;
    /**
     * Filled from the Bundle by getDouble, so a key that is present but holds no double comes back
     * as 0.0 rather than null.
     */
    Double volatilityRisk, targetValue;
    Double monthlyValue;
    Double one_time_payment;
    /**
     * The two step-up targets start at 0.0, and 0.0 means "no recomputed target". When they are
     * 0.0, submitGoal leaves the target value unchanged and loadArguments shows the plain "keep
     * the same" instructions.
     */
    Double tv_without_stepup,targetAmountWithEndDate=0.0,targetAmountWithMonthly=0.0;
    /**
     * 0 means no card is chosen yet. The proceed button stays disabled from loadArguments until
     * onClick sets this to 1, 2, 3 or 4.
     */
    int selectedOption = 0;
    /**
     * Converted one by one into TagAllocation entries in submitGoal. A non-empty list is only
     * needed on the non-reinvest path.
     */
    List<AssetAllocation> assetAllocationListResponseList = new ArrayList<>();
    String goalId;
    /**
     * Working copy of the goal, from the "response_data" argument. The non-reinvest path of
     * submitGoal edits and forwards it, and loadArguments reads its start date, monthly payment
     * and step-up for the amount checks.
     */
    GoalSetupData data;
    boolean reinvest=false;
    String portfolioId;
    String stepup_start_date="";
    /**
     * The goal as it stands. Option 4 forwards it unchanged, and loadArguments hides any card
     * whose proposed value matches it.
     */
    GoalSetupData defaultData;
    /**
     * All four error flags default to true, so a card stays hidden unless the caller passes the
     * matching flag as false.
     */
    private boolean end_date_error=true;
    private boolean target_value_error=true;
    private boolean monthly_payment_error=true;
    private boolean one_time_payment_error=true;
    @Override
    public void onClick(View view) {
        try {
            // Only these six view ids have listeners, which are set in onCreateView. Any other id
            // falls through with no effect.
            switch (view.getId()) {
                case R.id.bt_okay_middle_header: {
                    // Tracking runs before submitGoal, so the click is recorded even if submitGoal
                    // stops early inside its own catch.
                    MixpanelEvents.trackSectionStatus(getActivity(),"okay","UpdateTargetPortfolioBottomFragment",true);
                    androidx.datastore.preferences.b_2.logGoalTargetPortfolioProceedClick("TargetPortfolio");
                    submitGoal();

                    break;
                }
                case R.id.im_close3: {
                    dismiss();
                    break;
                }
                // Each card case gives its own icon the dark colour and the other icons grey, then
                // checks only its own radio image. The result looks like a single-choice group
                // across the four cards.
                case R.id.cardDetails1: {
                    ivDetailsIcon1.setColorFilter(ContextCompat.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_check_goal));
                    ivCheckedDetails2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    selectedOption = 1;
                    AppUtils.enableButton(getContext(), bt_okay);
                    break;
                }
                case R.id.cardDetails2: {
                    ivDetailsIcon1.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ContextCompat.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_check_goal));
                    ivCheckedDetails3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    selectedOption = 2;
                    AppUtils.enableButton(getContext(), bt_okay);
                    break;
                }

                case R.id.cardDetails3: {
                    ivDetailsIcon1.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ContextCompat.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_check_goal));
                    ivCheckedDetails4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    selectedOption = 3;
                    AppUtils.enableButton(getContext(), bt_okay);
                    break;
                }

                // Card 4 has no icon of its own, so choosing it turns all three icons grey.
                case R.id.cardDetails4: {
                    ivDetailsIcon1.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_uncheck_goal));
                    ivCheckedDetails4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_check_goal));
                    selectedOption = 4;
                    AppUtils.enableButton(getContext(), bt_okay);
                    break;
                }
            }
        }
        catch (Exception e){e.printStackTrace();}

    }

    /**
     * Applies the option chosen in selectedOption and moves on. Option 4 forwards defaultData.
     * Options 1 to 3 write the proposed end date, payment or target into either the static
     * GoalSetupReinvestActivity.data (when reinvest is set) or the argument copy data. Any
     * exception ends the method quietly with no navigation.
     */
    public final void submitGoal()
    {
        try {
            // Option 4 keeps the plan: defaultData goes on untouched and no risk or amount fields
            // are rewritten.
            if (selectedOption == 4)
            {
                // The routing depends on screen. "ReviewGoal" returns the goal to the caller
                // through setResult. "OneTimePayment" opens the review screen. Any other value
                // opens the optional-payment screen. Each route then finishes the host.
                if (screen.equals("ReviewGoal")) {
                    if (defaultData != null && getActivity() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("screen", paymentType);
                        intent.putExtra("response_data", defaultData);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
                else if (screen.equals("OneTimePayment")) {
                    if (defaultData != null && getActivity() != null) {
                        startActivity(new Intent(getActivity(), GoalSetupReviewGoalActivity.class).putExtra("screen", "OneTimePayment").putExtra("response_data", defaultData));
                        getActivity().finish();
                    }
                }
                else {
                    if (defaultData != null && getActivity() != null) {
                        // Before leaving for the optional-payment screen, the current totals are
                        // stored in InvestmentMixActivity's static fields. The monthly value is
                        // stored only when it is non-null.
                        InvestmentMixActivity.oldRiskTotalValue = defaultData.getTargetValue();
                        if (defaultData.getMonthlyPayment() != null) {
                            InvestmentMixActivity.oldRiskMonthlyValue = defaultData.getMonthlyPayment();
                        }
                        startActivity(new Intent(getActivity(), GoalSetupOptionalPaymentActivity.class).putExtra("response_data", defaultData));
                        getActivity().finish();
                    }
                }
            }
            else {
                // Reinvest edits the shared static GoalSetupReinvestActivity.data in place, not a
                // copy. The first risk object, if any, is renamed to the "middleText" argument.
                if (reinvest) {
                    if (GoalSetupReinvestActivity.data.getRiskObject() != null && GoalSetupReinvestActivity.data.getRiskObject().size() > 0) {
                        GoalSetupReinvestActivity.data.getRiskObject().get(0).setName(getArguments().getString("middleText"));
                    }
                    // Casting to InvestmentMixActivity means options 1 to 3 work only when that
                    // activity hosts the sheet. Any other host throws, the outer catch handles it,
                    // and the sheet stays open.
                    String riskId = ((InvestmentMixActivity) getActivity()).getSelectedId();
                    GoalSetupReinvestActivity.data.setGoalRisk(riskId);
                    GoalSetupReinvestActivity.data.setTvWithoutStepup(tv_without_stepup);
                    switch (selectedOption) {
                        case 1:
                            // Only the part before the first space is kept. For example,
                            // "2030-05-01 00:00:00" becomes "2030-05-01".
                            GoalSetupReinvestActivity.data.setEndDate(endDate.split(" ")[0]);
                            if(targetAmountWithEndDate!=0.0){
                                GoalSetupReinvestActivity.data.setTargetValue(targetAmountWithEndDate);
                            }
                            break;

                        case 2:
                            // A one-time payment is stored as text through String.valueOf, so
                            // 50000.0 is saved as "50000.0". On the monthly path the step-up
                            // target replaces the target value only when it is non-zero.
                            if (screen.equals("OneTimePayment")) {
                                GoalSetupReinvestActivity.data.setOneTimePayment(String.valueOf(one_time_payment));
                            } else if (screen.equals("ReviewGoal") && paymentType.equals("OneTimePayment")) {
                                GoalSetupReinvestActivity.data.setOneTimePayment(String.valueOf(one_time_payment));
                            } else {
                                GoalSetupReinvestActivity.data.setMonthlyPayment(monthlyValue);
                                if(targetAmountWithMonthly!=0.0){
                                    GoalSetupReinvestActivity.data.setTargetValue(targetAmountWithMonthly);
                                }
                            }
                            break;

                        case 3:
                            GoalSetupReinvestActivity.data.setTargetValue(targetValue);
                            break;


                    }
                    // The reinvest path always returns its result to the caller, whatever screen
                    // is set to, and never starts a new screen.
                    Intent intent = new Intent();
                    intent.putExtra("screen", paymentType);
                    intent.putExtra("response_data", GoalSetupReinvestActivity.data);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // Without reinvest, a new single RiskObject is built from the host's current
                    // selection. It wraps a RiskPortfolio carrying avgReturn, volatilityRisk and
                    // the allocation list.
                    String riskId = ((InvestmentMixActivity) getActivity()).getSelectedId();
                    RiskPortfolio riskPortfolio = new RiskPortfolio();
                    riskPortfolio.setName(((InvestmentMixActivity) getActivity()).getSelectedName());
                    // If avgReturn was not supplied or is not numeric, Double.valueOf throws. The
                    // outer catch then ends submit with no navigation.
                    riskPortfolio.setAverageReturn(Double.valueOf(avgReturn));
                    riskPortfolio.setVolatility(volatilityRisk);
                    ArrayList<TagAllocation> assetAllocationList = new ArrayList<>();
                    for (int i = 0; i < assetAllocationListResponseList.size(); i++) {
                        assetAllocationList.add(new TagAllocation(assetAllocationListResponseList.get(i).getAssetName(), assetAllocationListResponseList.get(i).getPercentage()));
                    }
                    riskPortfolio.setAssetAllocation(assetAllocationList);
                    RiskObject riskObject = new RiskObject();
                    riskObject.setName(((InvestmentMixActivity) getActivity()).getSelectedName());
                    riskObject.setId(((InvestmentMixActivity) getActivity()).getSelectedId());
                    riskObject.setRiskObjectPortfolio(riskPortfolio);
                    List<RiskObject> riskObjectList = new ArrayList<>();
                    riskObjectList.add(riskObject);
                    // Any risk objects already in data are replaced by this one-element list.
                    data.setRiskObject(riskObjectList);
                    data.setGoalRisk(riskId);
                    switch (selectedOption) {
                        case 1:
                            data.setEndDate(endDate.split(" ")[0]);

                            if(targetAmountWithEndDate!=0.0){
                                data.setTargetValue(targetAmountWithEndDate);
                            }
                            break;

                        case 2:
                            if (screen.equals("OneTimePayment")) {
                                data.setOneTimePayment(String.valueOf(one_time_payment));
                            } else if (screen.equals("ReviewGoal") && paymentType.equals("OneTimePayment")) {
                                data.setOneTimePayment(String.valueOf(one_time_payment));
                            } else {
                                data.setMonthlyPayment(monthlyValue);
                                if(targetAmountWithMonthly!=0.0){
                                    data.setTargetValue(targetAmountWithMonthly);
                                }
                            }
                            break;

                        case 3:
                            data.setTargetValue(targetValue);
                            break;
                    }
                    // The same three-way routing as option 4, but it forwards the edited data
                    // instead of defaultData.
                    if (screen.equals("ReviewGoal")) {
                        if (data != null && getActivity() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("screen", paymentType);
                            intent.putExtra("response_data", data);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    } else if (screen.equals("OneTimePayment")) {
                        if (data != null && getActivity() != null) {
                            startActivity(new Intent(getActivity(), GoalSetupReviewGoalActivity.class).putExtra("screen", "OneTimePayment").putExtra("response_data", data));
                            getActivity().finish();
                        }
                    } else {
                        if (data != null && getActivity() != null) {
                            InvestmentMixActivity.oldRiskTotalValue = data.getTargetValue();
                            if (data.getMonthlyPayment() != null) {
                                InvestmentMixActivity.oldRiskMonthlyValue = data.getMonthlyPayment();
                            }
                            startActivity(new Intent(getActivity(), GoalSetupOptionalPaymentActivity.class).putExtra("response_data", data));
                            getActivity().finish();
                        }
                    }
                }
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Reads the Bundle and prepares the four cards. Each key is read only if it is present, so a
     * missing key keeps the field's default. Card visibility is decided by a chain of independent
     * checks, and any one of them can hide a card. Nothing later sets cards 1 or 2 back to
     * visible.
     */
    public final void loadArguments()
    {
        try {
            if (getArguments() != null && getArguments().containsKey("defaultData"))
            {
                defaultData  = (GoalSetupData) getArguments().getSerializable("defaultData");
            }
            if (getArguments() != null && getArguments().containsKey("goalId"))
            {
                goalId  = getArguments().getString("goalId");
            }
            if (getArguments() != null && getArguments().containsKey("reinvest"))
            {
                reinvest  = getArguments().getBoolean("reinvest",false);
            }
            if (getArguments() != null && getArguments().containsKey("portfolioId"))
            {
                portfolioId  = getArguments().getString("portfolioId");
            }
            if (getArguments() != null && getArguments().containsKey("screen"))
            {
                screen  = getArguments().getString("screen");
            }
            if (getArguments() != null && getArguments().containsKey("paymentType"))
            {
                paymentType  = getArguments().getString("paymentType");
            }
            if (getArguments() != null && getArguments().containsKey("endDate"))
            {
                endDate  = getArguments().getString("endDate");
            }
            if (getArguments() != null && getArguments().containsKey("targetAmountWithEndDate"))
            {
                // getDouble gives a primitive that is boxed into the Double field. The explicit
                // default 0 matches the "no step-up target" meaning.
                targetAmountWithEndDate  = (Double) getArguments().getDouble("targetAmountWithEndDate",0);
            }
            if (getArguments() != null && getArguments().containsKey("targetAmountWithMonthly"))
            {
                targetAmountWithMonthly  = (Double) getArguments().getDouble("targetAmountWithMonthly",0);
            }
            if (getArguments() != null && getArguments().containsKey("avgReturn"))
            {
                avgReturn  = getArguments().getString("avgReturn");
            }
            if (getArguments() != null && getArguments().containsKey("volatilityRisk"))
            {
                volatilityRisk  = (Double) getArguments().getDouble("volatilityRisk");
            }
            if (getArguments() != null && getArguments().containsKey("assetAllocationListResponseList"))
            {
                assetAllocationListResponseList = (List<AssetAllocation>) getArguments().getSerializable("assetAllocationListResponseList");
            }
            if (getArguments() != null && getArguments().containsKey("targetAmount"))
            {
                targetValue  = (Double) getArguments().getDouble("targetAmount");
            }
            if (getArguments() != null && getArguments().containsKey("monthlyAmount"))
            {
                monthlyValue  = (Double) getArguments().getDouble("monthlyAmount");
            }
            if (getArguments() != null && getArguments().containsKey("oneTimeAmount"))
            {
                one_time_payment  = (Double) getArguments().getDouble("oneTimeAmount");
            }
            if (getArguments() != null && getArguments().containsKey("tv_without_stepup"))
            {
                tv_without_stepup  = (Double) getArguments().getDouble("tv_without_stepup");
            }
            if (getArguments() != null && getArguments().containsKey("response_data"))
            {
                data  = (GoalSetupData) getArguments().getSerializable("response_data");
            }
            if (getArguments() != null && getArguments().containsKey("end_date_error"))
            {
                end_date_error  = getArguments().getBoolean("end_date_error",true);
            }
            if (getArguments() != null && getArguments().containsKey("target_value_error"))
            {
                target_value_error  = getArguments().getBoolean("target_value_error",true);
            }
            if (getArguments() != null && getArguments().containsKey("monthly_payment_error"))
            {
                monthly_payment_error  = getArguments().getBoolean("monthly_payment_error",true);
            }
            if (getArguments() != null && getArguments().containsKey("one_time_payment_error"))
            {
                one_time_payment_error  = getArguments().getBoolean("one_time_payment_error",true);
            }
            // paymentType is needed here. If it was not supplied, this call throws, and the catch
            // at the end skips all the remaining card setup.
            if (paymentType.equalsIgnoreCase("OneTimePayment"))
            {
                tvDetailsInstruction4.setText(getResources().getString(R.string.keep_sip_target_amount_amp_target_date_the_same_one_time));
            }
            else {
                tvDetailsInstruction4.setText(getResources().getString(R.string.keep_sip_target_amount_amp_target_date_the_same));
            }
            bt_okay.setText(getResources().getString(R.string.proceed));
            // The header text is replaced only when supplied. The middle text is always set, and
            // it becomes null when the key is absent.
            if (getArguments().containsKey("header"))
            {
                titleHeader.setText(getArguments().getString("header"));
            }
            title_content.setText(getArguments().getString("middleText"));
            // The button starts disabled and is enabled again only by a card tap in onClick.
            AppUtils.disableButton(getContext(), bt_okay);

            // The date part of endDate is parsed as yyyy-MM-dd. The local Date named endDate
            // shadows the field, so this.endDate refers to the string.
            String changedEndDate = endDate.split(" ")[0];
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date endDate = sdf.parse(this.endDate.split(" ")[0]);
            Date nextMothDate = sdf.parse(com.talvaren.android.common_for_app.DateUtils.getNextMonthDate());
            // Card 1 is hidden when the proposed end date falls on or before the date returned by
            // DateUtils.getNextMonthDate().
            if (endDate != null && nextMothDate != null && endDate.compareTo(nextMothDate) <= 0) {
                cardDetails1.setVisibility(View.GONE);
            }
            // The date string is split into its parts. For "2035-06-15", the values year 2035,
            // month 6 and day 15 are passed to formatMonthYearFromDay.
            int year = Integer.parseInt(changedEndDate.split("-")[0]);
            targetDate = DateUtils.formatMonthYearFromDay(year, Integer.parseInt(changedEndDate.split("-")[1]), Integer.parseInt(changedEndDate.split("-")[2]));
            if (year >2100 )
            {
                cardDetails1.setVisibility(View.GONE);
            }
            // The length of String.valueOf(long) counts digits, so 14 or more digits in the
            // integer part hides the card. For example, 12345678901234 has 14 digits.
            if (String.valueOf(targetAmountWithEndDate.longValue()).length() > 13)
            {
                cardDetails1.setVisibility(View.GONE);
            }
            // Card 1 is also hidden when AppUtils.isAmountTooLarge rejects the proposed end date
            // together with the current start date, monthly payment and step-up.
            if (AppUtils.isAmountTooLarge(this.endDate.split(" ")[0], this.data.getStartDate(), this.data.getMonthlyPayment(), this.data.getStepup()))
            {
                cardDetails1.setVisibility(View.GONE);
            }
            if (end_date_error)
            {
                cardDetails1.setVisibility(View.GONE);
            }
            // The formatted targetDate is compared as text with defaultData's end date. The card
            // is hidden only when both strings are equal, ignoring case.
            if (defaultData.getEndDate().equalsIgnoreCase(targetDate))
            {
                cardDetails1.setVisibility(View.GONE);
            }
            ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
            tvDetailsAmountTitle1.setText("Update Target Date to");
            // Commas are removed from the formatted date before it is shown.
            tvDetailsAmount1.setText(targetDate.replace(",",""));

            // Card 2 means a one-time payment for the "OneTimePayment" screen, or for "ReviewGoal"
            // with a one-time payment type. In every other case it means a monthly SIP, matching
            // the branches in submitGoal.
            if (screen.equals("OneTimePayment"))
            {
                // The payment must be positive with at most 8 digits in its integer part. For
                // example, 12345678.0 is shown and 123456789.0 hides the card.
                if (one_time_payment>0 && String.valueOf(one_time_payment.longValue()).length() <=8)
                {
                    tvDetailsAmountTitle2.setText("Update One time payment to");
                    tvDetailsAmount2.setText("₹" +AppUtils.formatCurrency(String.valueOf(one_time_payment)));
                    tvDetailsInstruction2.setText("(keep Target Date & Target amount the same)");
                    tvDetailsInstruction1.setText("(keep One time payment & Target Amount the same)");
                    tvDetailsInstruction3.setText("(keep One time payment & Target Date the same)");

                }
                else {
                    cardDetails2.setVisibility(View.GONE);
                }
                if (one_time_payment_error)
                {
                    cardDetails2.setVisibility(View.GONE);
                }
                // Here the stored one-time payment is parsed and compared as a number, so "50000"
                // matches 50000.0.
                if (Double.valueOf(defaultData.getOneTimePayment()).equals(one_time_payment))
                {
                    cardDetails2.setVisibility(View.GONE);
                }

            }
            else if (screen.equals("ReviewGoal") && paymentType.equals("OneTimePayment"))
            {
                if (one_time_payment>0 && String.valueOf(one_time_payment.longValue()).length() <=8)
                {
                    tvDetailsAmountTitle2.setText("Update One time payment to");
                    tvDetailsAmount2.setText("₹" +AppUtils.formatCurrency(String.valueOf(one_time_payment)));
                    tvDetailsInstruction2.setText("(keep Target Date & Target Amount the same)");
                    tvDetailsInstruction1.setText("(keep One time payment & Target Amount the same)");
                    tvDetailsInstruction3.setText("(keep One time payment & Target Date the same)");

                }
                else {
                    cardDetails2.setVisibility(View.GONE);
                }
                if (one_time_payment_error)
                {
                    cardDetails2.setVisibility(View.GONE);
                }
                // This branch compares text instead, so it matches only when the stored string has
                // the same form as String.valueOf(one_time_payment), for example "50000.0".
                if (defaultData.getOneTimePayment().equalsIgnoreCase(String.valueOf(one_time_payment)))
                {
                    cardDetails2.setVisibility(View.GONE);
                }

            }
            else {
                // The SIP card needs a positive payment of at most 8 digits and a step-up target
                // of at most 13 digits. It also needs isAmountTooLarge to accept the current end
                // date with the new monthly value.
                if (monthlyValue > 0  && String.valueOf(monthlyValue.longValue()).length() <=8 && String.valueOf(targetAmountWithMonthly.longValue()).length()<=13 && !AppUtils.isAmountTooLarge(this.data.getEndDate().split(" ")[0], this.data.getStartDate(), monthlyValue, this.data.getStepup()))
                {
                    tvDetailsAmountTitle2.setText("Update SIP to");
                    tvDetailsAmount2.setText("₹" +AppUtils.formatCurrency(String.valueOf(monthlyValue)) + "/month");
                    // A non-zero step-up target is shown as the resulting target amount. Otherwise
                    // the plain "keep the same" instruction is used.
                    if (targetAmountWithMonthly != 0.0)
                    {
                        tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n"+ "₹" +AppUtils.formatCurrency(String.valueOf(targetAmountWithMonthly))+")");
                    }
                    else {
                        tvDetailsInstruction2.setText("(keep Target Date & Target Amount the same)");
                    }
                    tvDetailsInstruction3.setText("(keep SIP & Target Date the same)");

                }
                else {
                    cardDetails2.setVisibility(View.GONE);
                }
                // Card 1's instruction follows the same rule, using the end-date step-up target.
                if (targetAmountWithEndDate!=0.0){
                    tvDetailsInstruction1.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n"+ "₹" +AppUtils.formatCurrency(String.valueOf(targetAmountWithEndDate))+")");
                }
                else {
                    tvDetailsInstruction1.setText("(keep SIP & Target Amount the same)");
                }

                if (monthly_payment_error)
                {
                    cardDetails2.setVisibility(View.GONE);
                }
                // Double.equals compares the values, so an unchanged SIP hides the card.
                if (defaultData.getMonthlyPayment().equals(monthlyValue))
                {
                    cardDetails2.setVisibility(View.GONE);
                }
            }

            // Card 3 is the only card set back to visible here. The error and equality checks that
            // follow can still hide it.
            if (String.valueOf(targetValue.longValue()).length() > 13)
            {
                cardDetails3.setVisibility(View.GONE);
            }
            else {
                cardDetails3.setVisibility(View.VISIBLE);
            }
            if (target_value_error)
            {
                cardDetails3.setVisibility(View.GONE);
            }
            if (defaultData.getTargetValue().equals(targetValue))
            {
                cardDetails3.setVisibility(View.GONE);
            }
            tvDetailsAmountTitle3.setText("Update Target Amount to");
            tvDetailsAmount3.setText("₹" +AppUtils.formatCurrency(String.valueOf(targetValue)));
        }
        catch (Exception e){e.printStackTrace();}
    }


    /**
     * Keeps the context used by onClick for colours and drawables.
     */
    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Replaces the stored context with the context of the child fragment being attached.
     */
    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        context = childFragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the custom bottom-sheet theme with no frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Runs each time the dialog is shown. It finds the material bottom-sheet container, sets
        // its height to wrap its content, and expands it so all cards show without dragging.
        dialog.setOnShowListener(dialog1 -> {

            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            try {
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);


                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            catch (Exception e){e.printStackTrace();}

        });

        return dialog;
    }

    public TargetPortfolioBottomFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_target_portfolio_bottom, container, false);
        // repository holds the shared RestRepository instance.
        repository = RestRepository.getInstance();
        try {
            im_close = (ImageView) rootView.findViewById(R.id.im_close3);
            bt_okay = (Button) rootView.findViewById(R.id.bt_okay_middle_header);
            titleHeader = (TextView) rootView.findViewById(R.id.top_content);
            title_content = (TextView) rootView.findViewById(R.id.tvContent);
            title_content = (TextView) rootView.findViewById(R.id.title_content_module);
            cardDetails1 = (CardView) rootView.findViewById(R.id.cardDetails1);
            cardDetails2 = (CardView) rootView.findViewById(R.id.cardDetails2);
            cardDetails3 = (CardView) rootView.findViewById(R.id.cardDetails3);
            cardDetails4 = (CardView) rootView.findViewById(R.id.cardDetails4);
            tvDetailsAmountTitle1 = (AppCompatTextView) rootView.findViewById(R.id.tvDecreaseTargetAmountTitle);
            tvDetailsAmount1 = (AppCompatTextView) rootView.findViewById(R.id.tvDecreaseTargetAmount);
            tvDetailsInstruction1 = (AppCompatTextView) rootView.findViewById(R.id.tvDecreaseInstruction);
            tvDetailsAmountTitle2 = (AppCompatTextView) rootView.findViewById(R.id.tvDetailsAmountTitle2);
            tvDetailsAmount2 = (AppCompatTextView) rootView.findViewById(R.id.tvDetailsAmount2);
            tvDetailsInstruction2 = (AppCompatTextView) rootView.findViewById(R.id.tvDetailsInstruction2);
            tvDetailsAmountTitle3 = (AppCompatTextView) rootView.findViewById(R.id.tvDetailsAmountTitle3);
            tvDetailsAmount3 = (AppCompatTextView) rootView.findViewById(R.id.tvDetailsAmount3);
            tvDetailsInstruction3 = (AppCompatTextView) rootView.findViewById(R.id.tvDetailsInstruction3);
            tvDetailsInstruction4 = (AppCompatTextView) rootView.findViewById(R.id.tvDetailsInstruction4);
            ivDetailsIcon1 = (AppCompatImageView) rootView.findViewById(R.id.ivDetailsIcon1);
            ivDetailsIcon2 = (AppCompatImageView) rootView.findViewById(R.id.ivDetailsIcon2);
            ivDetailsIcon3 = (AppCompatImageView) rootView.findViewById(R.id.ivDetailsIcon3);
            ivCheckedDetails1 = (AppCompatImageView) rootView.findViewById(R.id.ivCheckedDecrease);
            ivCheckedDetails2 = (AppCompatImageView) rootView.findViewById(R.id.ivCheckedDetails2);
            ivCheckedDetails3 = (AppCompatImageView) rootView.findViewById(R.id.ivCheckedDetails3);
            ivCheckedDetails4 = (AppCompatImageView) rootView.findViewById(R.id.ivCheckedDetails4);
            // loadArguments must run after every view above is bound, because it writes into them
            // straight away.
            loadArguments();
        }
        catch (Exception e){e.printStackTrace();}

        // Listeners are attached in their own try, so they are still attempted when a lookup above
        // throws.
        try {
            bt_okay.setOnClickListener(this);
            im_close.setOnClickListener(this);
            cardDetails1.setOnClickListener(this);
            cardDetails2.setOnClickListener(this);
            cardDetails3.setOnClickListener(this);
            cardDetails4.setOnClickListener(this);
        }
        catch (Exception e){e.printStackTrace();}

        return rootView;
    }

    /**
     * For the goal-update URL, the server message is shown as a toast, but only while the fragment
     * is still attached to an activity.
     */
    @Override
    public void onComplete(String message, String url)
    {
        try {
            if (url.equals("v1/goal/get/create/update/")) {
                if (getActivity() != null && isAdded()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * For the goal-update URL, the body is treated as a GoalSetupResponse. Its data is routed like
     * submitGoal: returned as the result, sent to the review screen, or sent to the
     * optional-payment screen. A null body or null data does nothing.
     */
    @Override
    public void onError2(Object body, String url) {
        try {
            if (url.equals("v1/goal/get/create/update/"))
            {
                if (body != null )
                {
                    if (((GoalSetupResponse) body).getData() != null)
                    {
                        if (screen.equals("ReviewGoal")) {
                            if (((GoalSetupResponse) body).getData() != null && getActivity() != null) {
                                Intent intent = new Intent();
                                intent.putExtra("screen", paymentType);
                                intent.putExtra("response_data", ((GoalSetupResponse) body).getData());
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        }
                        else if (screen.equals("OneTimePayment")) {
                            if (((GoalSetupResponse) body).getData() != null && getActivity() != null) {
                                startActivity(new Intent(getActivity(), GoalSetupReviewGoalActivity.class).putExtra("screen", "OneTimePayment").putExtra("response_data", ((GoalSetupResponse) body).getData()));
                                getActivity().finish();
                            }

                        }
                        else {
                            if (((GoalSetupResponse) body).getData() != null && getActivity() != null) {
                                // The old totals are copied into InvestmentMixActivity only when
                                // the response carries them, so earlier values survive a partial
                                // response.
                                if (((GoalSetupResponse) body).getData().getTargetValue() != null) {
                                    InvestmentMixActivity.oldRiskTotalValue = ((GoalSetupResponse) body).getData().getTargetValue();
                                }
                                if (((GoalSetupResponse) body).getData().getMonthlyPayment() != null) {
                                    InvestmentMixActivity.oldRiskMonthlyValue = ((GoalSetupResponse) body).getData().getMonthlyPayment();
                                }
                                startActivity(new Intent(getActivity(), GoalSetupOptionalPaymentActivity.class).putExtra("response_data", ((GoalSetupResponse) body).getData()));
                                getActivity().finish();
                            }
                        }
                    }

                }
            }
        }
        catch (Exception e){e.printStackTrace();}
    }
}
