/*
 * Presents a bottom sheet with three cards, each offering one way to adjust a goal: move the
 * target date, change the payment amount, or change the target value. The proposed figures come
 * from the fragment's arguments. populateFromArguments fills the cards from a "response_data" JSON
 * string and leaves the confirm button disabled; tapping a card records the choice in
 * selectedOption and enables the button. Confirming calls updateGoal, which posts a request
 * carrying only the chosen figure to "v1/goal/get/create/update/" with this fragment as the
 * callback. onError2 then opens the next goal setup screen and finishes the host activity, while
 * onComplete shows the returned message as a toast.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.BuyOrderByoBasketActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalCreateRequest2;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import compat.ColorUtils;

/**
 * Serves as both the click listener for its own views and the ApiCallback for the update request,
 * so all state lives in instance fields shared by the view setup, the click handling and the
 * response handlers.
 */
public class UpdateTargetBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    View rootView;
    Button bt_okay;
    ImageView im_close;
    TextView titleHeader, title_content;
    /**
     * Filled by populateFromArguments. endDate keeps the raw server string, whose first
     * space-separated part is both shown (through targetDate) and sent back by option 1.
     * tallaDexType decides between the one-time and monthly wording and payload.
     */
    String goalId, portfolioId, screen, riskId, targetDate, tallaDexType, endDate;
    /**
     * Boxed values that stay null when response_data lacks the matching key; each is shown on its
     * card and sent unchanged when its option is confirmed.
     */
    Double targetValue,monthlyValue,oneTimeValue;
    CardView cardDetails1,cardDetails2,cardDetails3;
    AppCompatTextView tvDetailsAmountTitle1,tvDetailsAmount1,tvDetailsInstruction1,tvDetailsAmountTitle2,tvDetailsAmount2,tvDetailsInstruction2,tvDetailsAmountTitle3,tvDetailsAmount3,tvDetailsInstruction3;
    AppCompatImageView ivDetailsIcon1,ivDetailsIcon2,ivDetailsIcon3;
    AppCompatImageView ivCheckedDetails1,ivCheckedDetails2,ivCheckedDetails3;
    Context context;
    private RestRepository repository;
    /**
     * Parsed response_data, kept only as the source of the figures above.
     */
    JSONObject obj;
    public static final int PLACEHOLDER_ZERO = 0;

    // 1 = target date, 2 = payment amount, 3 = target value
    int selectedOption = 0;
    /**
     * Each card case tints its own icon dark and the other two grey, shows only its own check
     * mark, stores its number in selectedOption and enables the confirm button. Adding a card
     * means updating every case so the highlight stays exclusive. The confirm case logs the tap
     * before sending. Exceptions are only printed, so a failure leaves the sheet open with no
     * feedback.
     */
    @Override
    public final void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.bt_okay_middle_header:
                    MixpanelEvents.trackSectionStatus(getActivity(), "okay", "UpdateTargetPortfolioBYOBottomFragment", true);
                    updateGoal();
                    break;
                case R.id.im_close3:
                    dismiss();
                    break;
                case R.id.cardDetails1:
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setVisibility(View.VISIBLE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.GONE);
                    selectedOption = 1;
                    AppUtils.enableButton(getContext(), bt_okay);
                    break;
                case R.id.cardDetails2:
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.VISIBLE);
                    ivCheckedDetails3.setVisibility(View.GONE);
                    selectedOption = 2;
                    AppUtils.enableButton(getContext(), bt_okay);
                    break;
                case R.id.cardDetails3:
                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDetails1.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.VISIBLE);
                    selectedOption = 3;
                    AppUtils.enableButton(getContext(), bt_okay);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the context that onClick uses to resolve the icon tint colours.
     */
    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Replaces the stored context with the child fragment's context whenever a child fragment is
     * attached to this one.
     */
    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        this.context = fragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for the frameless
        // custom theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_target_portfolio_bottom, container, false);
        repository  = RestRepository.getInstance();

        try {
            im_close = rootView.findViewById(R.id.im_close3);
            bt_okay = rootView.findViewById(R.id.bt_okay_middle_header);
            titleHeader = rootView.findViewById(R.id.top_content);
            title_content = rootView.findViewById(R.id.tvContent);
            title_content = rootView.findViewById(R.id.title_content_module);
            cardDetails1 = rootView.findViewById(R.id.cardDetails1);
            cardDetails2 = rootView.findViewById(R.id.cardDetails2);
            cardDetails3 = rootView.findViewById(R.id.cardDetails3);
            tvDetailsAmountTitle1 = rootView.findViewById(R.id.tvDecreaseTargetAmountTitle);
            tvDetailsAmount1 = rootView.findViewById(R.id.tvDecreaseTargetAmount);
            tvDetailsInstruction1 = rootView.findViewById(R.id.tvDecreaseInstruction);

            tvDetailsAmountTitle2 = rootView.findViewById(R.id.tvDetailsAmountTitle2);
            tvDetailsAmount2 = rootView.findViewById(R.id.tvDetailsAmount2);
            tvDetailsInstruction2 = rootView.findViewById(R.id.tvDetailsInstruction2);

            tvDetailsAmountTitle3 = rootView.findViewById(R.id.tvDetailsAmountTitle3);
            tvDetailsAmount3 = rootView.findViewById(R.id.tvDetailsAmount3);
            tvDetailsInstruction3 = rootView.findViewById(R.id.tvDetailsInstruction3);

            ivDetailsIcon1 = rootView.findViewById(R.id.ivDetailsIcon1);
            ivDetailsIcon2 = rootView.findViewById(R.id.ivDetailsIcon2);
            ivDetailsIcon3 = rootView.findViewById(R.id.ivDetailsIcon3);

            ivCheckedDetails1 = rootView.findViewById(R.id.ivCheckedDecrease);
            ivCheckedDetails2 = rootView.findViewById(R.id.ivCheckedDetails2);
            ivCheckedDetails3 = rootView.findViewById(R.id.ivCheckedDetails3);

            // Runs after every view lookup because it writes into the text views, icons and button
            // found above; an exception in any lookup skips it.
            populateFromArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listener wiring has its own try so it still runs if argument parsing failed; a null view
        // here stops the registrations after it.
        try {
            bt_okay.setOnClickListener(this);
            im_close.setOnClickListener(this);
            cardDetails1.setOnClickListener(this);
            cardDetails2.setOnClickListener(this);
            cardDetails3.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }        return rootView;
    }

    /**
     * Receives the parsed response for the update call. When it carries data, the static screen
     * value of BuyOrderByoBasketActivity picks the next step: "OneTimePayment" goes to the review
     * screen, and anything else goes to the optional payment screen. Both pass the data and the
     * isFromBYO flag, then finish the host activity so that back navigation skips it. A null
     * static screen throws and is caught, so no navigation happens.
     */
    @Override
    public final void onError2(Object response, String requestUrl) {
        try {
            if (requestUrl.equals("v1/goal/get/create/update/")) {
                if (response != null && ((GoalSetupResponse) response).getData() != null) {
                    if(BuyOrderByoBasketActivity.screen.equals("OneTimePayment")){
                        Intent intent = new Intent(getActivity(), GoalSetupReviewGoalActivity.class);
                        intent.putExtra("response_data", ((GoalSetupResponse) response).getData());
                        intent.putExtra("screen", "OneTimePayment");
                        intent.putExtra("isFromBYO", true);
                        startActivity(intent);
                        getActivity().finish();
                    }else{
                        Intent intent = new Intent(getActivity(), GoalSetupOptionalPaymentActivity.class);
                        intent.putExtra("response_data", ((GoalSetupResponse) response).getData());
                        intent.putExtra("isFromBYO", true);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server message only for the goal update URL; other URLs are ignored.
     */
    @Override
    public final void onComplete(String message, String requestUrl) {
        try {
            if (requestUrl.equals("v1/goal/get/create/update/")) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Sizing is done in onShow, where the dialog's design_bottom_sheet container can be looked
        // up and its behavior obtained.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                try {
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    if (layoutParams != null) {
                        // The sheet is sized to its content before it opens expanded.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }

                    bottomSheet.setLayoutParams(layoutParams);
                    // Expanding opens the sheet at its full content height instead of the peek
                    // height, so all three cards and the button are visible.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }
    /**
     * Reads the ids and paymentType from the arguments, then the figures from the "response_data"
     * JSON, and fills the three cards. One outer catch covers all of it, so a missing endDate or
     * paymentType throws partway and leaves later labels unset. A malformed JSON string is caught
     * separately; the figures stay null and filling continues.
     */
    public final void populateFromArguments() {
        try {
            if (getArguments() != null && getArguments().containsKey("goalId")) {
                goalId = getArguments().getString("goalId");
            }

            if (getArguments() != null && getArguments().containsKey("portfolioId")) {
                portfolioId = getArguments().getString("portfolioId");
            }

            if (getArguments() != null && getArguments().containsKey("screen")) {
                screen = getArguments().getString("screen");
            }

            if (getArguments() != null && getArguments().containsKey("lastRiskId")) {
                riskId = getArguments().getString("lastRiskId");
            }

            if (getArguments() != null && getArguments().containsKey("paymentType")) {
                tallaDexType = getArguments().getString("paymentType");
            }

            try {
                obj = new JSONObject(getArguments() != null ? getArguments().getString("response_data") : null);
                if (obj.has("target_value")) {
                    targetValue = obj.getDouble("target_value");
                }
                if (obj.has("end_date")) {
                    endDate = obj.get("end_date").toString();
                }
                if (obj.has("monthly_payment")) {
                    monthlyValue = obj.getDouble("monthly_payment");
                }
                if (obj.has("one_time_payment")) {
                    oneTimeValue = obj.getDouble("one_time_payment");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bt_okay.setText(getResources().getString(R.string.i_understand));

            if (getArguments().containsKey("header")) {
                titleHeader.setText(getArguments().getString("header"));
            }
            // middleText is set without a containsKey check, unlike header above.
            title_content.setText(getArguments().getString("middleText"));

            // Keep the confirm button disabled until an option is picked
            try {
                bt_okay.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.bg_E1ECFC));
                bt_okay.setEnabled(false);
                bt_okay.setClickable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Takes the part before the first space and splits it on "-" as day, month and year.
            // For example, "15-08-2030 00:00:00" gives day 15, month 8 and year 2030 for
            // DateUtils.formatMonthYearFromDay, and commas are then stripped from its result for
            // display. A date with fewer than three dash-separated parts throws and is caught,
            // leaving the remaining labels blank.
            String date_from_server_format[] = endDate.split(" ");
            String date =  date_from_server_format[0];
            String day = date.split("-")[0];
            String month = date.split("-")[1];
            String year = date.split("-")[2];
            targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(day), Integer.parseInt(month), Integer.parseInt(year));

            ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
            tvDetailsAmountTitle1.setText("Target Date to");
            tvDetailsAmount1.setText(targetDate.replace(",", ""));

            // "one_time_payment" shows the one-time amount; any other paymentType shows the
            // monthly amount with a /month suffix. The instruction lines on cards 1 and 3 name
            // whichever payment is held constant.
            if(tallaDexType.equals("one_time_payment")){
                tvDetailsAmountTitle2.setText("One time payment to");
                // String.valueOf on a null Double yields "null", which is what formatCurrency
                // receives when the key was missing.
                tvDetailsAmount2.setText("₹"+ AppUtils.formatCurrency(String.valueOf(oneTimeValue)));

                tvDetailsInstruction1.setText("(and keep One time payment & target value the same)");
                tvDetailsInstruction3.setText("(and keep One time payment & target date the same)");

            }else {
                tvDetailsAmountTitle2.setText("SIP to");
                tvDetailsAmount2.setText("₹"+ AppUtils.formatCurrency(String.valueOf(monthlyValue))+"/month");

                tvDetailsInstruction1.setText("(and keep SIP & target value the same)");
                tvDetailsInstruction3.setText("(and keep SIP & target date the same)");

            }
            tvDetailsInstruction2.setText("(and keep target date & target value the same)");
            tvDetailsAmountTitle3.setText("Target Value to");
            tvDetailsAmount3.setText("₹"+AppUtils.formatCurrency(String.valueOf(targetValue)));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a request with the goal, risk, portfolio and BYO goal type, then sets only the field
     * matching selectedOption, so the server is told which single figure to change. With option 0
     * none of the three is set. Errors while filling are caught, and the request is still sent
     * with whatever was set.
     */
    public final void updateGoal() {
        RestRepository repository = this.repository;
        GoalCreateRequest2 goalCreateRequest = new GoalCreateRequest2();
        try {
            goalCreateRequest.setGoalId(goalId);
            goalCreateRequest.setGoalRisk(riskId);
            goalCreateRequest.setGoalTypeByo();
            goalCreateRequest.setPortfolioId(portfolioId);
            switch (selectedOption) {
                case 1:
                    // Sends only the date part in the order received, for example "15-08-2030"
                    // from "15-08-2030 00:00:00".
                    goalCreateRequest.setEndDate(endDate.split(" ")[0]);
                    break;
                case 2:
                    // Uses the same test as the card text, so the payment sent is the one that was
                    // shown.
                    if(tallaDexType.equals("one_time_payment")){
                        goalCreateRequest.setOneTimePayment(oneTimeValue);
                    }else{
                        goalCreateRequest.setMonthlyPayment(monthlyValue);
                    }
                    break;
                case 3:
                    goalCreateRequest.setTargetValue(targetValue);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson turns the request into a JSON tree for the API call; the cast relies on the request
        // serialising to a JSON object.
        JsonObject json = (JsonObject) new Gson().toJsonTree(goalCreateRequest);
        // This URL is the key that onError2 and onComplete compare against, so all three must
        // change together.
        repository.executeRequest("v1/goal/get/create/update/", this, repository.apiInterfaceCreateGoal.createGoal(ApplicationData.instance.getAccessToken(), json));
    }
}
