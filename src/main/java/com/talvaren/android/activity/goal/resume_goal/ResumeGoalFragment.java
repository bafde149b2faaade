/*
 * Bottom-sheet dialog that offers ways to resume a goal and chains several server calls whose
 * replies all come back through the ApiCallback methods, told apart only by a reference string.
 * onCreateView reads GoalID and requests a resume recommendation. A zero pending SIP value then
 * sends a RESUME status update; any other value fetches goal details, the payment schedule and
 * target calculations in turn, each reply starting the next call. The calculation reply fills the
 * option cards, and the card tapped sets selectedOption, which enables the Next button. Amounts,
 * dates, step-up and the isGoalDetails flag are fields shared between these steps, so each call
 * relies on fields set by the replies before it.
 */
package com.talvaren.android.activity.goal.resume_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.cancel_goal.CancelGoalActivity;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.pause_goal.GoalPauseSuccessActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalOneTimeTransactionRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalReferenceRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalStatusRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalDetailsResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import goal2.GoalSummary;
import compat.ColorUtils;
import goal.GoalCalculateResponse;
import goal4.Goal;
import talladex.TallaDexScheduleResponse;
import goal4.GoalResponse;
import goal4.Goal;
import schedule.PaymentScheduleResponse;
import app.goal.schedule.ScheduleDay;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Implements View.OnClickListener for the five option cards, the close icon and the skip link, and
 * ApiCallback so that onComplete and onError2 receive the replies of every repository call made
 * here, matched only by their reference strings.
 */
public class ResumeGoalFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    /**
     * Static, so the button is shared by every instance; onCreateView assigns it and onDestroyView
     * clears it only when it still points at this instance's view.
     */
    public static MaterialButton next;
    CardView cardDetails1, cardDetails2, cardDetails3, cardDetailsOtherOption1, cardDetailsOtherOption2;
    AppCompatImageView ivCheckedDetails1, ivCheckedDetails2, ivCheckedDetails3, ivCheckedDecreaseOtherOption1, ivCheckedDetails2OtherOption2;
    AppCompatImageView ivDetailsIcon1, ivDetailsIcon2, ivDetailsIcon3, ivDetailsIcon1OtherOption1, ivDetailsIcon2OtherOption2;
    AppCompatTextView tvDecreaseTargetAmountTitle, tvDecreaseTargetAmount, tvDecreaseInstruction, tvDetailsAmountTitle2, tvDetailsAmount2, tvDetailsInstruction2, tvDetailsAmountTitle3, tvDetailsAmount3, tvDetailsInstruction3;
    AppCompatTextView tvDecreaseTargetAmountTitleOtherOption1, tvDecreaseTargetAmountOtherOption1, tvDecreaseInstructionOtherOption1, tvDetailsAmountTitle2OtherOption2, tvDetailsAmount2OtherOption2, tvDetailsInstruction2OtherOption2;
    ConstraintLayout commonDataCardToAchieveYourTarget, layoutData;
    AppCompatTextView txvCurrentValue, txvTargetValue, txvTargetDate, txvSkipGoalResume;
    ImageView imgClose;
    String GoalID;
    Context context;
    View rootView;
    /**
     * -1 means nothing chosen. onClick sets 1 to 5 for the decrease-amount card, cardDetails2,
     * cardDetails3 and the two other-option cards, in that order. updateNextButtonState enables
     * Next only for values above zero.
     */
    int selectedOption = -1;
    ArrayList<Object> editData = new ArrayList<>();
    Goal data;
    TextView tvLoading;
    String difference;
    FrameLayout pbGoalResume;
    List<ScheduleDay> scheduledTransactionsData;
    private RestRepository repository;

    /**
     * Primitive doubles default to 0, so a recommendation reply without a pending SIP value leaves
     * pending_sip_value at 0 and takes the resume-without-payment path.
     */
    double target_value, current_value, pending_sip_value, increased_monthly_payment, decreased_target_amount, updatedTargetAmountWithStepup, updatedTargetAmountWithStepupEndDate;
    /**
     * target_date and extended_target_date are read as yyyy-MM-dd by the populate methods;
     * previous_end_date keeps only the text before the first space of the server value.
     */
    String target_date, previous_end_date, goalType, next_step_up_date, extended_target_date;
    /**
     * One sheet instance per fragment; showTargetAmountError checks isAdded before showing it, so
     * repeated calls do not show it twice.
     */
    FilterBottomSheet commonErrorBottomSheetFragment = new FilterBottomSheet();
    String nextPayment;
    PaymentScheduleResponse unfulfilledScheduleResponse;
    String paymentScheduleId;
    Goal dataV2;
    String startDate, goalName, goalCategory, TimeZone;
    /**
     * These boxed Doubles stay null until a reply supplies them. calculateTargets checks step_up,
     * tv_without_step_up and previous_monthly_payment for null before sending them, but not
     * monthly_payment.
     */
    Double monthly_payment, step_up, tv_without_step_up, previous_monthly_payment;
    /**
     * Sent as the expected return in calculateTargets. The goal-details reply replaces it with an
     * average return divided by 100, so 12 becomes 0.12.
     */
    Double expected_return = 0.0;
    GoalSetupData detailsData;
    /**
     * True while a goal-details request is pending and false after a status update is sent;
     * onError2 uses it to tell apart the two kinds of reply that share the reference
     * v1/goal/get/create/update/.
     */
    boolean isGoalDetails = false;
    GoalSetupData goalDetailsData;

    /**
     * Static helper that takes the fragment instance and shows its error sheet with the
     * target-amount message and an OK button. The bundle is attached right after show(); show()
     * only commits a fragment transaction that runs later, so the arguments are already in place
     * when the sheet is created. Any exception, such as requireActivity throwing when the fragment
     * is detached, is printed and swallowed.
     */
    public static void showTargetAmountError(ResumeGoalFragment weakRefInstance) {
        try {
            if (!weakRefInstance.commonErrorBottomSheetFragment.isAdded()) {
                weakRefInstance.commonErrorBottomSheetFragment.setCancelable(true);
                weakRefInstance.commonErrorBottomSheetFragment.show(weakRefInstance.requireActivity().getSupportFragmentManager(),
                        weakRefInstance.commonErrorBottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "only_content");
                bundle.putString("content", weakRefInstance.getResources().getString(R.string.target_amount_error_goal_setup));
                bundle.putString("button_text", weakRefInstance.getResources().getString(R.string.ok));
                weakRefInstance.commonErrorBottomSheetFragment.setArguments(bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (rootView != null) {
                // The root view has to be focusable in touch mode and hold focus to receive key
                // events through setOnKeyListener.
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();

                rootView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Acts only on ACTION_UP, so one press starts one activity. Returning true
                        // consumes the back key and sends the user to UnableToReachActivity with
                        // the goal id; every other key is passed on by returning false.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            startActivity(new Intent(context, UnableToReachActivity.class).putExtra("goalID", GoalID));
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // STYLE_NO_FRAME is applied together with the custom bottom sheet theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the dialog attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_resume_goal, container, false);
        // The repository is taken here, before fetchResumeGoalRecommendation below needs it.
        repository = RestRepository.getInstance();
        TimeZone = AppUtils.getDeviceTimeZoneId();
        try {
            imgClose = rootView.findViewById(R.id.im_close5);
            next = rootView.findViewById(R.id.nextGoalResume);
            txvCurrentValue = rootView.findViewById(R.id.txvCurrentValue);
            txvTargetValue = rootView.findViewById(R.id.txvTargetValue);
            txvTargetDate = rootView.findViewById(R.id.txvTargetDate);
            commonDataCardToAchieveYourTarget = rootView.findViewById(R.id.common_data_card_to_achieve_your_target);
            txvSkipGoalResume = rootView.findViewById(R.id.txvSkipGoalResume);

            // cardDetails1 is the card with id cardDecreaseAmountDetails, which onClick treats as
            // option 1.
            cardDetails1 = rootView.findViewById(R.id.cardDecreaseAmountDetails);
            cardDetails2 = rootView.findViewById(R.id.cardDetails2);
            cardDetails3 = rootView.findViewById(R.id.cardDetails3);
            cardDetailsOtherOption1 = rootView.findViewById(R.id.cardDetailsOtherOption1);
            cardDetailsOtherOption2 = rootView.findViewById(R.id.cardDetailsOtherOption2);

            // The second option card is hidden from the start and no code here shows it again, so
            // option 2 cannot be tapped on this screen.
            cardDetails2.setVisibility(View.GONE);
            // =========================All Other viewBind=========================================

            tvDecreaseTargetAmountTitle = rootView.findViewById(R.id.tvDecreaseTargetAmountTitle);
            tvDecreaseTargetAmount = rootView.findViewById(R.id.tvDecreaseTargetAmount);
            tvDecreaseInstruction = rootView.findViewById(R.id.tvDecreaseInstruction);
            ivDetailsIcon1 = rootView.findViewById(R.id.ivDetailsIcon1);
            ivCheckedDetails1 = rootView.findViewById(R.id.ivCheckedDecrease);

            tvDetailsAmountTitle2 = rootView.findViewById(R.id.tvDetailsAmountTitle2);
            tvDetailsAmount2 = rootView.findViewById(R.id.tvDetailsAmount2);
            tvDetailsInstruction2 = rootView.findViewById(R.id.tvDetailsInstruction2);
            ivDetailsIcon2 = rootView.findViewById(R.id.ivDetailsIcon2);
            ivCheckedDetails2 = rootView.findViewById(R.id.ivCheckedDetails2);

            tvDetailsAmountTitle3 = rootView.findViewById(R.id.tvDetailsAmountTitle3);
            tvDetailsAmount3 = rootView.findViewById(R.id.tvDetailsAmount3);
            tvDetailsInstruction3 = rootView.findViewById(R.id.tvDetailsInstruction3);
            ivDetailsIcon3 = rootView.findViewById(R.id.ivDetailsIcon3);
            ivCheckedDetails3 = rootView.findViewById(R.id.ivCheckedDetails3);


            tvDecreaseTargetAmountTitleOtherOption1 = rootView.findViewById(R.id.tvDecreaseTargetAmountTitleOtherOption1);
            tvDecreaseTargetAmountOtherOption1 = rootView.findViewById(R.id.tvDecreaseTargetAmountOtherOption1);
            tvDecreaseInstructionOtherOption1 = rootView.findViewById(R.id.tvDecreaseInstructionOtherOption1);
            ivDetailsIcon1OtherOption1 = rootView.findViewById(R.id.ivDetailsIcon1OtherOption1);
            ivCheckedDecreaseOtherOption1 = rootView.findViewById(R.id.ivCheckedDecreaseOtherOption1);

            tvDetailsAmountTitle2OtherOption2 = rootView.findViewById(R.id.tvDetailsAmountTitle2OtherOption2);
            tvDetailsAmount2OtherOption2 = rootView.findViewById(R.id.tvDetailsAmount2OtherOption2);
            tvDetailsInstruction2OtherOption2 = rootView.findViewById(R.id.tvDetailsInstruction2OtherOption2);
            ivDetailsIcon2OtherOption2 = rootView.findViewById(R.id.ivDetailsIcon2OtherOption2);
            ivCheckedDetails2OtherOption2 = rootView.findViewById(R.id.ivCheckedDetails2OtherOption2);

            // tvLoading stays visible until a calculation reply with data swaps it for layoutData.
            tvLoading = rootView.findViewById(R.id.tvLoading);
            layoutData = rootView.findViewById(R.id.layoutData);


            // Progress overlay, shown while a status update or unfulfilled-schedule request is in
            // flight and hidden in onError2.
            pbGoalResume = rootView.findViewById(R.id.progress_overlay);

            // The proceed action lives in GoalResumeProceedClickListener, which receives this
            // fragment.
            next.setOnClickListener(new GoalResumeProceedClickListener(this));
            try {
                // A missing arguments bundle leaves GoalID null, and the recommendation request is
                // still sent with that null id.
                GoalID = getArguments() != null ? getArguments().getString("GoalID") : null;
                // Starts the chain; onError2 handles the reply under
                // v2/resume_goal_recommendation/.
                fetchResumeGoalRecommendation();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are set in a separate try, so a failure while binding views above does not
        // stop registration for views already found; a null view throws here and skips the
        // remaining listeners.
        try {
            cardDetails1.setOnClickListener(this);
            cardDetails2.setOnClickListener(this);
            cardDetails3.setOnClickListener(this);
            cardDetailsOtherOption1.setOnClickListener(this);
            cardDetailsOtherOption2.setOnClickListener(this);

            imgClose.setOnClickListener(this);
            txvSkipGoalResume.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // selectedOption is still -1 here, so Next starts disabled.
        updateNextButtonState();
        return rootView;
    }

    /**
     * Serializes a GoalReferenceRequest holding the goal id and sends it through executeRequest
     * under v2/resume_goal_recommendation/. Both callbacks switch on that exact string, so it must
     * match theirs.
     */
    public void fetchResumeGoalRecommendation() {
        RestRepository restRepository = this.repository;
        JsonObject jsonObj = null;
        try {
            Gson gson = new Gson();
            GoalReferenceRequest obj = new GoalReferenceRequest();
            obj.setGoalId(GoalID);
            jsonObj = (JsonObject) gson.toJsonTree(obj);

        } catch (Exception e) {
            // If serialization fails, the request still goes out with the JSON built in the catch.
            jsonObj = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }

        restRepository.executeRequest("v2/resume_goal_recommendation/", this, restRepository.apiInterfaceCreateGoal.resumeGoalRecommendation(ApplicationData.instance.getAccessToken(), jsonObj));
    }

    /**
     * Sets isGoalDetails before the call so that onError2 parses the reply in its goal-details
     * branch rather than as the result of a status update.
     */
    public void fetchGoalDetails() {
        isGoalDetails = true;
        repository.getGoal(this, GoalID);
    }

    /**
     * onError2 reads the schedule reply to set nextPayment and then calls calculateTargets.
     */
    public void fetchPaymentSchedule() {
        repository.getPaymentScheduleList(this, GoalID);
    }

    /**
     * Clears isGoalDetails, shows the overlay and sends a status update with RESUME for the goal.
     * The reply then takes the non-details branch of onError2: with no pending SIP value the
     * resume screens are closed, otherwise an unfulfilled schedule is created. If serialization
     * fails, an empty JsonObject is sent.
     */
    public void fetchResumeTargets() {
        try {
            isGoalDetails = false;
            pbGoalResume.setVisibility(View.VISIBLE);
            RestRepository restRepository = this.repository;
            JsonObject jsonObj = new JsonObject();
            try {
                Gson gson = new Gson();
                GoalStatusRequest obj = new GoalStatusRequest();
                obj.setGoalId(GoalID);

                obj.setStatus("RESUME");
                jsonObj = (JsonObject) gson.toJsonTree(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            restRepository.updateGoal(this, jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a GoalSummary from the fields gathered by earlier replies and asks for
     * monthly_payment, end_date and target_value. These three outputs feed the higher-SIP card,
     * the extended-date card and the changed-amount card.
     */
    public void calculateTargets() {
        RestRepository restRepository = this.repository;
        JsonObject jsonObj = null;
        try {
            Gson gson = new Gson();
            JsonArray outputValues = new JsonArray();
            outputValues.add("monthly_payment");
            outputValues.add("end_date");
            outputValues.add("target_value");
            GoalSummary obj = new GoalSummary();
            obj.setGoalCategory(goalCategory);
            obj.setEndDate(target_date);
            // longValue() truncates amounts to whole units, so 150000.75 is sent as 150000.
            obj.setTargetValue(Double.valueOf(target_value).longValue());
            // Without a stored target without step-up, the plain target value is sent in its
            // place.
            if (tv_without_step_up != null)
                obj.setTvWithoutStepup(tv_without_step_up.longValue());
            else {
                obj.setTvWithoutStepup(Double.valueOf(target_value).longValue());
            }
            // monthly_payment has no null check. If the recommendation reply did not supply it,
            // the NullPointerException lands in the catch and the JSON from the catch is sent
            // instead.
            obj.setMonthlyPayment(monthly_payment.longValue());
            obj.setCurrentValue(Double.valueOf(current_value).longValue());
            obj.setStartDate(startDate);
            // Step-up is sent only when it is present and nonzero, so 0.0 leaves the field unset.
            if (step_up != null && step_up != 0.0d)
                obj.setStepUp(step_up);
            obj.setExpectedReturn(expected_return);
            // goalType is set only by the goal-details reply; one-time-payment goals never send
            // nextPayment, and a null goalType throws here and falls to the catch.
            if (!goalType.equals("one_time_payment")) {
                if (nextPayment != null)
                    obj.setNextPayment(nextPayment);
            }
            if (previous_monthly_payment != null) {
                obj.setPreviousMonthlyPayment(previous_monthly_payment.longValue());
            }
            if (previous_end_date != null) {
                obj.setPreviousEndDate(previous_end_date);
            }
            if (next_step_up_date != null) {
                obj.setNextStepUpDate(next_step_up_date);
            }
            obj.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
            obj.setOutputValues(outputValues);
            jsonObj = (JsonObject) gson.toJsonTree(obj);
        } catch (Exception e) {

            jsonObj = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // onError2 handles the reply under v3/calculate/targets/, which is what fills and shows
        // the option cards.
        restRepository.calculateTargets(this, jsonObj);
    }

    /**
     * Asks the server to create a one-time transaction for the pending SIP value of dataV2, which
     * the recommendation reply must already have set. If dataV2 is null, the exception goes to the
     * catch and the JSON from the catch is sent. The overlay shown here is hidden when onError2
     * handles the reply.
     */
    public void createUnfulfilledSchedule() {
        pbGoalResume.setVisibility(View.VISIBLE);
        RestRepository restRepository = this.repository;
        JsonObject jsonObj = null;
        try {
            Gson gson = new Gson();
            GoalOneTimeTransactionRequest obj = new GoalOneTimeTransactionRequest();
            obj.setAmount(dataV2.getPendingSipValue());
            obj.setGoalId(GoalID);
            jsonObj = (JsonObject) gson.toJsonTree(obj);
        } catch (Exception e) {
            jsonObj = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        restRepository.createUnfulfilledSchedule(this, jsonObj);
    }

    public void onClick(View view) {
        try {
            // Each card case tints the tapped card's icon button_dark_grey and the other four
            // grey, shows only its own check mark, records its option number and refreshes Next.
            // The five cases differ only in which view is highlighted.
            switch (view.getId()) {
                case R.id.cardDecreaseAmountDetails:
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon1OtherOption1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2OtherOption2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setVisibility(View.VISIBLE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.GONE);
                    ivCheckedDecreaseOtherOption1.setVisibility(View.GONE);
                    ivCheckedDetails2OtherOption2.setVisibility(View.GONE);
                    // Option 1: pay all unfulfilled SIPs now.
                    selectedOption = 1;
                    updateNextButtonState();
                    break;
                case R.id.cardDetails2:
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon1OtherOption1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2OtherOption2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.VISIBLE);
                    ivCheckedDetails3.setVisibility(View.GONE);
                    ivCheckedDecreaseOtherOption1.setVisibility(View.GONE);
                    ivCheckedDetails2OtherOption2.setVisibility(View.GONE);
                    // Option 2: the portfolio-mix card, which onCreateView hides.
                    selectedOption = 2;
                    updateNextButtonState();
                    break;
                case R.id.cardDetails3:
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon1OtherOption1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2OtherOption2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.VISIBLE);
                    ivCheckedDecreaseOtherOption1.setVisibility(View.GONE);
                    ivCheckedDetails2OtherOption2.setVisibility(View.GONE);
                    // Option 3: raise the monthly SIP.
                    selectedOption = 3;
                    updateNextButtonState();
                    break;
                case R.id.cardDetailsOtherOption1:
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon1OtherOption1.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2OtherOption2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.GONE);
                    ivCheckedDecreaseOtherOption1.setVisibility(View.VISIBLE);
                    ivCheckedDetails2OtherOption2.setVisibility(View.GONE);
                    // Option 4: change the goal amount.
                    selectedOption = 4;
                    updateNextButtonState();
                    break;
                case R.id.cardDetailsOtherOption2:
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon1OtherOption1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2OtherOption2.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.GONE);
                    ivCheckedDecreaseOtherOption1.setVisibility(View.GONE);
                    ivCheckedDetails2OtherOption2.setVisibility(View.VISIBLE);
                    // Option 5: change the target date.
                    selectedOption = 5;
                    updateNextButtonState();
                    break;
                case R.id.im_close5:
                    // The close icon does not dismiss the sheet itself; it starts
                    // UnableToReachActivity with the goal id, the same as the back key in
                    // onResume.
                    startActivity(new Intent(context, UnableToReachActivity.class).putExtra("goalID", GoalID));
                    break;
                // Skip and close both lead to UnableToReachActivity. Only skip also calls logCompleteLaterClick with
                // "GoalResume".
                case R.id.txvSkipGoalResume:
                    androidx.datastore.preferences.b_2.logCompleteLaterClick("GoalResume");
                    startActivity(new Intent(context, UnableToReachActivity.class).putExtra("goalID", GoalID));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps selectedOption to the Next button. Zero or below gives the muted tint and a disabled,
     * unclickable button; any positive value gives the blue tint and an enabled one. The text
     * stays white in both cases.
     */
    public void updateNextButtonState() {
        try {
            if (selectedOption <= 0) {
                next.setBackgroundTintList(ColorUtils.getColorStateList(context, R.color.bg_66737286));
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            } else {
                next.setBackgroundTintList(ColorUtils.getColorStateList(context, R.color.bg_0461E5));
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(true);
                next.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the summary row and the option amounts from the fields set by the recommendation and
     * calculation replies, then calls populateOptionDetails. An exception in any setText skips the
     * rest, including the option details.
     */
    public void populateSummaryViews() {
        try {
            ///---------Layout1-------
            {
                // String.valueOf on a double gives text such as 250000.0, which is what
                // formatCurrency receives.
                txvCurrentValue.setText("₹ " + AppUtils.formatCurrency(String.valueOf(current_value)));
                txvTargetValue.setText("₹ " + AppUtils.formatCurrency(String.valueOf(target_value)));
                txvTargetDate.setText(AppUtils.convertDateFormat(target_date, "yyyy-MM-dd", "MMM yyyy"));
            }

            ///--------------Details Title Population--------------

            if (AppUtils.formatIndianNumber(String.valueOf(pending_sip_value)).length() > 11) {
                cardDetails1.setVisibility(View.GONE);
            } else {
                tvDecreaseTargetAmount.setText("₹ " + AppUtils.formatIndianNumber(String.valueOf(pending_sip_value)));
            }
            tvDetailsAmount3.setText("₹ " + AppUtils.formatIndianNumber(String.valueOf(increased_monthly_payment)));
            tvDecreaseTargetAmountOtherOption1.setText("₹ " + AppUtils.formatIndianNumber(String.valueOf(decreased_target_amount)));
            // extended_target_date is the end_date output of the calculation and is shown as month
            // and year.
            tvDetailsAmount2OtherOption2.setText(AppUtils.convertDateFormat(extended_target_date, "yyyy-MM-dd", "MMM yyyy"));
            populateOptionDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the fixed titles and the conditional instruction texts of the five cards;
     * populateSummaryViews has already set the amounts.
     */
    public void populateOptionDetails() {
        try {
            ///--------------Details Title Population--------------
            {

                //------------Option 1 Start--------------//
                {
                    tvDecreaseTargetAmountTitle.setText("Pay all unfulfilled SIPs now");
                    tvDecreaseInstruction.setVisibility(View.GONE);
                }
                //------------Option 2 Start--------------//
                {
                    tvDetailsAmountTitle2.setText("Change your portfolio mix to");
                    tvDetailsAmount2.setText("static");
                    tvDetailsInstruction2.setVisibility(View.GONE);
                    ivDetailsIcon2.setImageResource(R.drawable.ic_graph_resume_goal);
                }

                //------------Option 3 Start--------------//
                {
                    tvDetailsAmountTitle3.setText("Increase monthly SIPs to");
                    // Step-up counts as enabled only for a goal that is not a one-time payment and
                    // has a nonzero step-up. String.valueOf on a Double zero gives 0.0, which the
                    // second comparison catches. The instruction then shows the target with
                    // step-up from the calculation reply.
                    if (!goalType.equals("one_time_payment") && step_up != null && (!String.valueOf(step_up).equals("0") && !String.valueOf(step_up).equals("0.0"))) {
                        tvDetailsInstruction3.setVisibility(View.VISIBLE);
                        tvDetailsInstruction3.setText("(Since, you have enabled the step up. Your Target Amount would be ₹" + AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithStepup)) + ")");
                    } else {
                        tvDetailsInstruction3.setVisibility(View.GONE);
                    }

                }

                //------------Option 4 Start--------------//
                {
                    // The title follows the direction of the change. With a target of 500000, a
                    // calculated 450000 reads Decrease and 550000 reads Increase; equal values
                    // give the neutral title.
                    if (target_value > decreased_target_amount)
                        tvDecreaseTargetAmountTitleOtherOption1.setText("Decrease goal amount to");
                    else if (target_value < decreased_target_amount)
                        tvDecreaseTargetAmountTitleOtherOption1.setText("Increase goal amount to");
                    else
                        tvDecreaseTargetAmountTitleOtherOption1.setText("Goal amount to");

                    tvDecreaseInstructionOtherOption1.setText("(and keep target date & SIP the same)");
                }

                //------------Option 5 Start--------------//
                {
                    // Both dates are converted to dd/MM/yyyy and parsed so they can be compared as
                    // instants. Equal dates give the neutral title and any difference gives the
                    // Extend title. A ParseException skips only the title; any other exception
                    // ends the method at the outer catch.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        Date dateOne = dateFormatter.parse(AppUtils.convertDateFormat(target_date, "yyyy-MM-dd", "dd/MM/yyyy"));
                        Date dateTwo = dateFormatter.parse(AppUtils.convertDateFormat(extended_target_date, "yyyy-MM-dd", "dd/MM/yyyy"));

                        // Check if the dates are valid
                        if (dateOne != null && dateTwo != null) {
                            // Compare the dates
                            if (dateOne.getTime() == dateTwo.getTime()) {
                                tvDetailsAmountTitle2OtherOption2.setText("Target date to");
                            } else {
                                tvDetailsAmountTitle2OtherOption2.setText("Extend target date to");
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // One-time-payment goals and goals without step-up get the same fixed
                    // instruction. Only other goals with step-up show the recalculated target for
                    // the new end date.
                    if (!goalType.equals("one_time_payment")) {
                        if (step_up != null && (!String.valueOf(step_up).equals("0") && !String.valueOf(step_up).equals("0.0"))) {
                            tvDetailsInstruction2OtherOption2.setText("(Since, you have enabled the step up. Your Target Amount would be ₹" + AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithStepupEndDate)) + ")");
                        } else {
                            tvDetailsInstruction2OtherOption2.setText("(and keep target amount & SIP the same)");
                        }
                    } else {
                        tvDetailsInstruction2OtherOption2.setText("(and keep target amount & SIP the same)");
                    }
                    ivDetailsIcon2OtherOption2.setImageResource(R.drawable.ic_editgoal_calendar);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a message for a reference. Each of the four references listed shows it as a short
     * toast, and any other reference, including the payment-schedule one, is ignored. The progress
     * overlay is not hidden here.
     */
    public void onComplete(final String message, String reference) {
        int c = -1;
        try {
            switch (reference) {
                case "v2/resume_goal_recommendation/":
                    c = 0;
                    break;
                case "v3/calculate/targets/":
                    c = 1;
                    break;
                case "v1/goal/get/create/update/":
                    c = 2;
                    break;
                case "v1/create/unfulfilled_schedule/":
                    c = 3;
                    break;
            }
            switch (c) {
                case 0:
                case 1:
                case 2:
                case 3:
                    com.facebook.FacebookSdk.getApplicationContext();
                    // Checks isAdded so that no toast appears once the fragment has left its
                    // activity.
                    if (isAdded())
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onError2(Object response, String reference) {
        try {
            if (response == null) return;
            int c = -1;
            // The two switches turn reference strings into local case numbers that differ from
            // those in onComplete, so match by string when editing either method.
            switch (reference) {
                case "v1/goal/get/create/update/":
                    c = 0;
                    break;
                case "v2/resume_goal_recommendation/":
                    c = 1;
                    break;
                case "v3/calculate/targets/":
                    c = 2;
                    break;
                case "v1/create/unfulfilled_schedule/":
                    c = 3;
                    break;
                case "v1/list/goal/payment_schedule/":
                    c = 4;
                    break;

            }

            switch (c) {
                case 0:
                    // Hides the overlay shown by fetchResumeTargets before either branch runs.
                    pbGoalResume.setVisibility(View.GONE);
                    if (isGoalDetails) {
                        // A GoalSetupResponse updates only the target without step-up; any other
                        // type is read as a GoalDetailsResponse.
                        if (response instanceof GoalSetupResponse) {
                            detailsData = ((GoalSetupResponse) response).getData();
                            if (detailsData.getTvWithoutStepup() != null) {
                                this.tv_without_step_up = detailsData.getTvWithoutStepup();
                            }
                        } else {
                            repository.executeRequest("v1/goal/get/create/update/", this, repository.apiInterfaceCreateGoal.getGoal(ApplicationData.instance.getAccessToken(), GoalID));
                            if (((GoalDetailsResponse) response).getData() != null) {
                                if ((((GoalDetailsResponse) response).getData().getRiskObject() != null) && (((GoalDetailsResponse) response).getData().getRiskObject().size() > 0) && (((GoalDetailsResponse) response).getData().getRiskObject().get(0).getPortfolio() != null) && (((GoalDetailsResponse) response).getData().getRiskObject().get(0).getPortfolio().getAverageReturn() != null)) {
                                    // The first risk object's portfolio average return is
                                    // preferred. It is a percent string, so 11.5 becomes 0.115.
                                    // Otherwise the goal's own average return is used unless it is
                                    // null or the text null; if neither exists, expected_return
                                    // keeps its previous value.
                                    expected_return = Double.parseDouble(((GoalDetailsResponse) response).getData().getRiskObject().get(0).getPortfolio().getAverageReturn()) / 100;
                                } else {
                                    if ((((GoalDetailsResponse) response).getData().getAverageReturn() != null) && (!((GoalDetailsResponse) response).getData().getAverageReturn().equals("null"))) {
                                        expected_return = Double.parseDouble(((GoalDetailsResponse) response).getData().getAverageReturn()) / 100;
                                    }
                                }
                                if (((GoalDetailsResponse) response).getData().getStepup() != null) {
                                    this.step_up = ((GoalDetailsResponse) response).getData().getStepup();
                                }
                                if (((GoalDetailsResponse) response).getData().getTvWithoutStepUp() != null) {
                                    this.tv_without_step_up = ((GoalDetailsResponse) response).getData().getTvWithoutStepUp();
                                }
                                if (((GoalDetailsResponse) response).getData().getStartDate() != null) {
                                    // Only the part before the first space is kept, which drops a
                                    // time after the date. Without a start date, the goal setup
                                    // date is used instead.
                                    this.startDate = ((GoalDetailsResponse) response).getData().getStartDate().split(" ")[0];
                                } else
                                    this.startDate = ((GoalDetailsResponse) response).getData().getGoalSetupDate().split(" ")[0];

                                if (((GoalDetailsResponse) response).getData().getTallaDexType() != null) {
                                    // This is the only place goalType is assigned;
                                    // calculateTargets and the option texts depend on it.
                                    this.goalType = ((GoalDetailsResponse) response).getData().getTallaDexType();
                                }
                                if (((GoalDetailsResponse) response).getData().getEndDate() != null) {
                                    previous_end_date = ((GoalDetailsResponse) response).getData().getEndDate().split(" ")[0];
                                }
                                if (((GoalDetailsResponse) response).getData().getMonthlyPayment() != null) {
                                    previous_monthly_payment = ((GoalDetailsResponse) response).getData().getMonthlyPayment();
                                }
                                if (((GoalDetailsResponse) response).getData().getNextStepUpDate() != null) {
                                    next_step_up_date = ((GoalDetailsResponse) response).getData().getNextStepUpDate();
                                }
                                // With the details stored, the schedule is requested next, and its
                                // reply continues to calculateTargets.
                                fetchPaymentSchedule();
                            }
                        }
                    } else {
                        // Status-update branch. With no pending SIPs the resume is complete: every
                        // ResumeGoalFragment in the parent manager is dismissed, a fragment whose
                        // parent is a GoalDetailsBottomSheet triggers a refresh of that sheet's
                        // first tab, a hosting GoalPauseSuccessActivity is finished, and
                        // CancelGoalActivity is told to close.
                        if (pending_sip_value == 0) {
                            FragmentManager fm = getParentFragmentManager();
                            for (int i = 0; i < fm.getFragments().size(); i++) {
                                String exception = Objects.toString(fm.getFragments().get(i));
                                if (fm.getFragments().get(i) instanceof ResumeGoalFragment) {
                                    ((ResumeGoalFragment) fm.getFragments().get(i)).dismiss();
                                } else if (fm.getFragments().get(i).getParentFragment() instanceof GoalDetailsBottomSheet) {
                                    GoalDetailsBottomSheet.getInstance().refreshIfFirstTab();
                                }
                            }
                            if (getActivity() != null && (getActivity() instanceof GoalPauseSuccessActivity)) {
                                getActivity().finish();
                            }
                            CancelGoalActivity.closeActivity();
                        } else {
                            // Pending SIPs remain, so an unfulfilled schedule is created for them;
                            // its reply opens the payment flow.
                            createUnfulfilledSchedule();
                        }
                    }


                    break;
                case 1:
                    // Stores each recommendation value only when it is present, so missing ones
                    // keep their earlier values or defaults.
                    if (((GoalResponse) response).getData() != null) {
                        dataV2 = ((GoalResponse) response).getData();
                        if (dataV2.getTargetValue() != null)
                            this.target_value = dataV2.getTargetValue();

                        if (dataV2.getCurrentValue() != null)
                            this.current_value = dataV2.getCurrentValue();

                        if (dataV2.getTargetDate() != null)
                            this.target_date = dataV2.getTargetDate();


                        if (dataV2.getPendingSipValue() != null)
                            this.pending_sip_value = dataV2.getPendingSipValue();

                        if (dataV2.getMonthlyPayment() != null)
                            this.monthly_payment = dataV2.getMonthlyPayment();

                        if (dataV2.getGoalCategory() != null)
                            this.goalCategory = dataV2.getGoalCategory();

                        if (dataV2.getGoalName() != null)
                            this.goalName = dataV2.getGoalName();
                        // A pending value of exactly zero goes straight to the RESUME status
                        // update. Any other value, including a negative one, starts the details,
                        // schedule and calculation chain that builds the option cards.
                        if (pending_sip_value == 0)
                            fetchResumeTargets();
                        else
                            fetchGoalDetails();
                    }


                    break;
                case 2:
                    {
                        if (((GoalCalculateResponse) response).getData() != null) {
                            // Each output block can be marked disabled, which hides its card:
                            // target value hides card 4, monthly payment hides card 3, and end
                            // date hides card 5. A value is read only when the block, its values
                            // object, the key and its string form are all present.
                            if ((((GoalCalculateResponse) response).getData().getTargetValueData() != null) && (((GoalCalculateResponse) response).getData().getTargetValueData().isDisabled())) {
                                cardDetailsOtherOption1.setVisibility(View.GONE);
                            } else {
                                if ((((GoalCalculateResponse) response).getData().getTargetValueData() != null) && (((GoalCalculateResponse) response).getData().getTargetValueData().getValues() != null) && (((GoalCalculateResponse) response).getData().getTargetValueData().getValues().has("target_value")) && (((GoalCalculateResponse) response).getData().getTargetValueData().getValues().get("target_value").getAsString() != null)) {
                                    this.decreased_target_amount = ((GoalCalculateResponse) response).getData().getTargetValueData().getValues().get("target_value").getAsDouble();
                                }
                            }

                            if ((((GoalCalculateResponse) response).getData().getMonthlyPaymentData() != null) && (((GoalCalculateResponse) response).getData().getMonthlyPaymentData().getValues() != null) && (((GoalCalculateResponse) response).getData().getMonthlyPaymentData().getValues().has("monthly_payment")) && (((GoalCalculateResponse) response).getData().getMonthlyPaymentData().getValues().get("monthly_payment").getAsString() != null)) {
                                // The monthly payment is stored before the disabled check, so it
                                // is set even when card 3 ends up hidden.
                                this.increased_monthly_payment = ((GoalCalculateResponse) response).getData().getMonthlyPaymentData().getValues().get("monthly_payment").getAsDouble();
                            }

                            if ((((GoalCalculateResponse) response).getData().getMonthlyPaymentData() != null) && (((GoalCalculateResponse) response).getData().getMonthlyPaymentData().isDisabled())) {
                                cardDetails3.setVisibility(View.GONE);
                            } else {
                                if ((((GoalCalculateResponse) response).getData().getMonthlyPaymentData() != null) && (((GoalCalculateResponse) response).getData().getMonthlyPaymentData().getValues() != null) && (((GoalCalculateResponse) response).getData().getMonthlyPaymentData().getValues().has("target_value_with_stepup_monthly_payment")) && (((GoalCalculateResponse) response).getData().getMonthlyPaymentData().getValues().get("target_value_with_stepup_monthly_payment").getAsString() != null)) {
                                    this.updatedTargetAmountWithStepup = ((GoalCalculateResponse) response).getData().getMonthlyPaymentData().getValues().get("target_value_with_stepup_monthly_payment").getAsDouble();
                                    if (!goalType.equals("one_time_payment") && step_up != null && (!String.valueOf(step_up).equals("0") && !String.valueOf(step_up).equals("0.0"))) {
                                        // With step-up on, a target whose exact BigDecimal text
                                        // exceeds 13 characters hides card 3. new
                                        // BigDecimal(double) writes the exact binary value:
                                        // 2500000.0 gives 2500000 (7 characters), but a fraction
                                        // such as 1000.1 expands to dozens of digits and also
                                        // hides the card.
                                        if ((String.valueOf(new BigDecimal(updatedTargetAmountWithStepup)).length()) > 13) {
                                            cardDetails3.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            if ((((GoalCalculateResponse) response).getData().getEndDateData() != null) && (((GoalCalculateResponse) response).getData().getEndDateData().getValues() != null) && (((GoalCalculateResponse) response).getData().getEndDateData().getValues().has("end_date")) && (((GoalCalculateResponse) response).getData().getEndDateData().getValues().get("end_date").getAsString() != null)) {
                                // The end date is stored before the disabled check, so
                                // populateSummaryViews still formats it when card 5 is hidden.
                                this.extended_target_date = ((GoalCalculateResponse) response).getData().getEndDateData().getValues().get("end_date").getAsString();
                            }
                            if ((((GoalCalculateResponse) response).getData().getEndDateData() != null) && (((GoalCalculateResponse) response).getData().getEndDateData().isDisabled())) {
                                cardDetailsOtherOption2.setVisibility(View.GONE);
                            } else {
                                if ((((GoalCalculateResponse) response).getData().getEndDateData() != null) && (((GoalCalculateResponse) response).getData().getEndDateData().getValues() != null) && (((GoalCalculateResponse) response).getData().getEndDateData().getValues().has("target_value_with_stepup_end_date")) && (((GoalCalculateResponse) response).getData().getEndDateData().getValues().get("target_value_with_stepup_end_date").getAsString() != null)) {
                                    this.updatedTargetAmountWithStepupEndDate = ((GoalCalculateResponse) response).getData().getEndDateData().getValues().get("target_value_with_stepup_end_date").getAsDouble();
                                    if (!goalType.equals("one_time_payment") && step_up != null && (!String.valueOf(step_up).equals("0") && !String.valueOf(step_up).equals("0.0"))) {
                                        // Same 13-character rule as for card 3, applied to the
                                        // target for the extended date.
                                        if ((String.valueOf(new BigDecimal(updatedTargetAmountWithStepupEndDate)).length()) > 13) {
                                            cardDetailsOtherOption2.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            }
                            // The loading text gives way to the data layout only here, so the
                            // cards appear only after a calculation reply that has data.
                            tvLoading.setVisibility(View.GONE);
                            layoutData.setVisibility(View.VISIBLE);
                            populateSummaryViews();
                        }
                    }
                    break;

                // Hides the overlay shown by createUnfulfilledSchedule.
                case 3: {
                    pbGoalResume.setVisibility(View.GONE);
                    unfulfilledScheduleResponse = (PaymentScheduleResponse) response;
                    // The loop overwrites paymentScheduleId on each match, so the last payment
                    // date with a non-null id wins. With no payment dates nothing more happens and
                    // the sheet stays open.
                    if (unfulfilledScheduleResponse.getData() != null && unfulfilledScheduleResponse.getData().getPaymentDates() != null && unfulfilledScheduleResponse.getData().getPaymentDates().size() > 0) {
                        for (int i = 0; i < unfulfilledScheduleResponse.getData().getPaymentDates().size(); i++) {
                            if (unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId() != null)
                                paymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId();
                        }
                        FragmentManager fm = getParentFragmentManager();
                        for (int i = 0; i < fm.getFragments().size(); i++) {
                            String exception = Objects.toString(fm.getFragments().get(i));
                            // Dismisses any GoalDetailsBottomSheet in the parent manager before
                            // the payment screen opens.
                            if (!(fm.getFragments().get(i) instanceof ResumeGoalFragment) && fm.getFragments().get(i) instanceof GoalDetailsBottomSheet) {
                                ((GoalDetailsBottomSheet) fm.getFragments().get(i)).dismiss();
                            }
                        }

                        // requireActivity throws if the fragment is detached, and the catch then
                        // skips the launch; isActivityAlive adds a check on the activity itself.
                        FragmentActivity activity = requireActivity();
                        if (AppUtils.isActivityAlive(activity)) {
                            Intent initData = new Intent(context, GoalPaymentsMediatorActivity.class);
                            if (GoalID != null) {
                                initData.putExtra("goalId", GoalID);
                            }
                            // isUnFullFillCallRequired is false when a non-empty schedule id was
                            // found and true otherwise.
                            if (paymentScheduleId != null && !paymentScheduleId.equals("")) {
                                initData.putExtra("isUnFullFillCallRequired", false);

                            } else {
                                initData.putExtra("isUnFullFillCallRequired", true);
                            }
                            // screenFrom, from and paymentType are fixed strings for this flow;
                            // goal name, category and schedule id are added only when present.
                            initData.putExtra("screenFrom", "goal");
                            initData.putExtra("from", "ResumeGoal");
                            if (goalName != null) {
                                initData.putExtra("goalName", goalName);

                            }
                            if (goalCategory != null) {
                                initData.putExtra("goalCategoryId", goalCategory);
                            }
                            if (paymentScheduleId != null)
                                initData.putExtra("paymentScheduleId", paymentScheduleId);
                            initData.putExtra("paymentType", "One time payment");
                            // pending_sip_value goes as a double extra, so the receiving side must
                            // read it as a double.
                            initData.putExtra("goalAmount", pending_sip_value);
                            // The result comes back in onActivityResult with request code 2228
                            startActivityForResult(initData, 2228);
                        }
                    }
                    break;
                }
                case 4: {
                    // The next payment is the part before T of the first schedule entry's date.
                    // When there is no usable first date, startDate from the details reply is used
                    // instead.
                    TallaDexScheduleResponse tallaDexScheduleResponse = (TallaDexScheduleResponse) response;
                    if ((tallaDexScheduleResponse.getTallaDexScheduleDataResponse() != null) && (tallaDexScheduleResponse.getTallaDexScheduleDataResponse().getTallaDexDatesListResponses() != null) && (tallaDexScheduleResponse.getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size() > 0) && (tallaDexScheduleResponse.getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().get(0) != null) && (tallaDexScheduleResponse.getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().get(0).getPaymentDate() != null)) {
                        String paymentDate = tallaDexScheduleResponse.getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().get(0).getPaymentDate().split("T")[0];
                        this.nextPayment = tallaDexScheduleResponse.getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size() == 0 ? this.startDate : paymentDate;
                    } else {
                        this.nextPayment = this.startDate;
                    }
                    // The calculation is requested whether or not a schedule date was found.
                    calculateTargets();

                    break;
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finishes the host activity on dismissal when the arguments carry finishActivity set to true;
     * without that key the host stays.
     */
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            if (getArguments() != null && getArguments().containsKey("finishActivity") && getArguments().getBoolean("finishActivity", false)) {
                requireActivity().finish();
            }
        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2228) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String paymentMessage = null, paymentId = null, paymentAmount = null;
                    if (data != null && data.hasExtra("message"))
                        paymentMessage = data.getStringExtra("message");
                    if (data != null && data.hasExtra("paymentScheduleId"))
                        paymentId = data.getStringExtra("paymentScheduleId");
                    if (data != null && data.hasExtra("paymentAmount"))
                        paymentAmount = data.getStringExtra("paymentAmount");

                    {
                        GoalDetailsBottomSheet.refreshBottomSheet();
                        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                        if (remoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                            Intent initData = new Intent(requireActivity(), FlutterSdkEntryMiniModuleActivity.class);
                            initData.putExtra("route", "home_dashboard");
                            initData.putExtra("component_name", getActivity().getIntent());
                            initData.putExtra("completeGoal", true);
                            startActivity(initData);
                        }
                        else {
                            Intent initData = new Intent(requireActivity(), CommonOnBoardingActivity.class);
                            initData.putExtra("component_name", getActivity().getIntent());
                            initData.putExtra("completeGoal", true);
                            startActivity(initData);
                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the static button only if it still belongs to this view, so a newer instance that
        // has already reassigned next keeps its button.
        if (next != null && rootView != null && next == rootView.findViewById(R.id.nextGoalResume)) {
            next = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Stores the context used for the ColorUtils lookups and the intents started here.
        this.context = context;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        // Any child fragment that attaches replaces the stored context with its own.
        this.context = childFragment.getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AppCompatDialog d = (BottomSheetDialog) dialogInterface;
                try {
                    // design_bottom_sheet is the container id inside the Material
                    // BottomSheetDialog; a missing sheet or a failed cast is caught and leaves the
                    // default size and state.
                    FrameLayout sheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(sheet);
                    ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    sheet.setLayoutParams(layoutParams);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        return dialog;
    }
}
