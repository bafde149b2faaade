/*
 * Shows a bottom sheet that lets the user pause a goal's recurring payments for a chosen number of
 * months. onCreateView reads the goal's fields from arguments or a serialized GoalDetails, wires
 * PauseGoalClickListener to the views and requests the payment schedule. onError2 turns the
 * scheduled payments into selectable rows plus matching resume dates, and on confirmation
 * resumeGoal posts the goal id, action and selected duration. The static next button and
 * goalPauseAdapter are shared across instances, and the apiCall flag, cleared by the listener and
 * restored by both callbacks, blocks a second pause request while one is pending.
 */
package com.talvaren.android.activity.goal.pause_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.goal.goal_pause.GoalPauseAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalPauseRequest;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetailRiskObject;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.response_pojoUtility.goal_pause.GoalPauseResponse;
import com.talvaren.android.response_pojoUtility.goal_pause.SipMonthInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import compat.ColorUtils;
import talladex.TallaDexDate;
import talladex.TallaDexScheduleResponse;

public class PauseGoalFragment extends BottomSheetDialogFragment implements ApiCallback {
    View rootView;
    ImageView imgClose;
    private RestRepository repository;
    Context context;
    /**
     * Static, so it outlives the view; onDestroyView clears it only while it still points at this
     * instance's button.
     */
    public static MaterialButton next;
    /**
     * Sent as the request action by resumeGoal; nothing in this class changes it.
     */
    String action = "pause";
    DebouncedClickListener onSingleClickListener;
    ConstraintLayout form;
    AppCompatTextView tvReadMore, txvSipTransactions;
    RecyclerView recyclerGoalPause;
    /**
     * The empty defaults are replaced in onCreateView by argument values, which are null when a
     * key is missing.
     */
    String GoalID = "", endDate = "", GoalName, averageReturn, currentValue, PortfolioMixResponse, firstDate = "", paymentFrequency = "", paymentDate = "", startDate, goal_payment_type, created_at, goalCategory, stepUp;
    Double TargetValue, monthlyPayment, oneTimePayment;
    int monthDifference = 0;
    /**
     * Monthly SIP amount from the "sip" argument; the row labels multiply it by the number of
     * skipped payments.
     */
    double sip = 0;
    AppCompatTextView txvEditTransactions, tvHeaderSecond;

    GoalDetails goalDetailsData;

    /**
     * Static and rebuilt by each schedule response; resumeGoal and onError2 read its
     * lastSelectedPosition as the index of the chosen row.
     */
    public static GoalPauseAdapter goalPauseAdapter;
    /**
     * Rows shown to the user, one per scheduled payment except any that falls in the goal's end
     * month.
     */
    ArrayList<SipMonthInfo> pauseMonthList = new ArrayList<>();
    /**
     * One "dd MMM yyyy" resume date per scheduled payment in response order, including end-month
     * payments that get no row; onError2 reads it at the selected row's index.
     */
    ArrayList<String> selectedPauseMonthList = new ArrayList<>();
    /**
     * Created once per fragment and reused across taps, which is why showReadMoreSheet checks
     * isAdded before showing it.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

    public static void resumeGoal(PauseGoalFragment fragment) {
        JsonObject jsonObject;
        try {
            GoalPauseRequest request = new GoalPauseRequest();
            request.setGoalId(fragment.GoalID);
            request.setAction(fragment.action);
            // Duration is one more than the zero-based selected row: the first row pauses 1 month,
            // the third pauses 3.
            request.setPauseDurationInMonths(goalPauseAdapter.lastSelectedPosition + 1);
            jsonObject = (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            // If building the request fails, the request is still sent, with the JsonObject this
            // call returns as its body.
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // The endpoint string passed here is the key that onError2 and onComplete switch on, so it
        // must match their case labels exactly.
        fragment.repository.executeRequest("v1/pause/resume/goal/", fragment, fragment.repository.apiInterfaceCreateGoal.pauseResumeGoal(ApplicationData.instance.getAccessToken(), jsonObject));
    }


    public static void showReadMoreSheet(PauseGoalFragment fragment) {
        try {
            // Skips the call while the sheet is already showing from an earlier tap.
            if (!fragment.bottomSheetFragment.isAdded()) {
                fragment.bottomSheetFragment.setCancelable(true);
                fragment.bottomSheetFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragment.getTag());
                Bundle args = new Bundle();
                args.putString("viewType", "display_message");
                args.putString("header", fragment.getResources().getString(R.string.pause_goal_read_more));
                args.putString("content", fragment.getResources().getString(R.string.pause_goal_read_more_content));
                args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                args.putInt("headerColor", R.color.adhar_text);
                args.putInt("contentColor", R.color.text_55555A);
                args.putString("button_text", fragment.getResources().getString(R.string.okay));
                fragment.bottomSheetFragment.setArguments(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object response, String endPoint) {
        try {
            // Dispatches on the endpoint key passed with the request; any other endpoint is
            // ignored.
            switch (endPoint) {
                case "v1/pause/resume/goal/":
                    if (response != null) {
                        // Reopens the confirm path as soon as any response object for the pause
                        // call arrives, whatever its status.
                        apiCall = true;
                        if (((GoalPauseResponse) response).getStatus()) {
                            // On success, dismisses any GoalDetailsBottomSheet in the parent
                            // fragment manager before opening GoalPauseSuccessActivity and closing
                            // this sheet.
                            FragmentManager fragmentManager = getParentFragmentManager();
                            for (int st = 0; st < fragmentManager.getFragments().size(); st++) {
                                Objects.toString(fragmentManager.getFragments().get(st));

                                if (fragmentManager.getFragments().get(st) instanceof GoalDetailsBottomSheet) {
                                    ((GoalDetailsBottomSheet) fragmentManager.getFragments().get(st)).dismiss();
                                }
                            }
                            // datePass is the resume date stored at the selected row's index in
                            // selectedPauseMonthList, which is the day after that payment.
                            startActivity(new Intent(context, GoalPauseSuccessActivity.class).putExtra("goalId", GoalID).putExtra("currentValue", currentValue).putExtra("datePass", selectedPauseMonthList.get(goalPauseAdapter.lastSelectedPosition)));
                            dismiss();
                        }
                    }

                    break;
                case "v1/list/goal/payment_schedule/":
                    if (response != null) {
                        try {
                            TallaDexDate tallaDexDate;
                            // A null data wrapper or date list leaves the current rows unchanged;
                            // an empty list clears them but builds no adapter.
                            if (((TallaDexScheduleResponse) response).getTallaDexScheduleDataResponse() != null && ((TallaDexScheduleResponse) response).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses() != null) {
                                // Cleared so a repeated response replaces the rows instead of
                                // appending to them.
                                pauseMonthList.clear();
                                if (((TallaDexScheduleResponse) response).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size() > 0) {
                                    for (int i = 0; i < ((TallaDexScheduleResponse) response).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size(); i++) {
                                        SipMonthInfo sipMonthInfo = new SipMonthInfo();
                                        tallaDexDate = ((TallaDexScheduleResponse) response).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().get(i);
                                        // Keeps the yyyy-MM-dd part before the 'T' of the payment
                                        // timestamp; the label then shows it as "MMM dd, yyyy".
                                        String paymentDateOriginal = tallaDexDate.getPaymentDate().split("T")[0];
                                        paymentDate = DateUtils.reformatDate("yyyy-MM-dd", "MMM dd, yyyy", paymentDateOriginal);
                                        // Says "day" when the payment is exactly one day away
                                        // and "days" otherwise, which includes zero and negative
                                        // counts.
                                        if (AppUtils.daysBetween(AppUtils.getTodayDate(), paymentDateOriginal) != 1) {
                                            sipMonthInfo.setMonthNumber(paymentDate + "(" + AppUtils.daysBetween(AppUtils.getTodayDate(), paymentDateOriginal) + " days)");
                                        } else {
                                            sipMonthInfo.setMonthNumber(paymentDate + "(" + AppUtils.daysBetween(AppUtils.getTodayDate(), paymentDateOriginal) + " day)");
                                        }
                                        // The resume date is the day after the payment. MONTH is
                                        // set one lower because Calendar months start at 0, and
                                        // add(DATE, 1) rolls over month and year ends, so the last
                                        // day of December becomes the first of January of the next
                                        // year.
                                        Calendar cal = Calendar.getInstance();
                                        cal.set(Calendar.DATE, Integer.parseInt(AppUtils.convertDateFormat(paymentDateOriginal, "yyyy-MM-dd", "dd")));
                                        cal.set(Calendar.MONTH, Integer.parseInt(AppUtils.convertDateFormat(paymentDateOriginal, "yyyy-MM-dd", "MM")) - 1);
                                        cal.set(Calendar.YEAR, Integer.parseInt(AppUtils.convertDateFormat(paymentDateOriginal, "yyyy-MM-dd", "yyyy")));
                                        cal.add(Calendar.DATE, 1);
                                        Locale loc = Locale.getDefault();
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", loc);
                                        // Row i means skipping i+1 payments: with sip 5000 and i =
                                        // 2 the label says 3 SIPs and passes 5000 × 3 = 15000.0 to
                                        // formatIndianNumber. Only i = 0 uses the singular "SIP".
                                        if (i == 0) {
                                            sipMonthInfo.setSipCount("Resumes on " + sdf.format(cal.getTime()) + " - " + (i + 1) + " SIP (₹" + AppUtils.formatIndianNumber((sip * (i + 1)) + "") + "/month) skipped");
                                        } else {
                                            sipMonthInfo.setSipCount("Resumes on " + sdf.format(cal.getTime()) + " - " + (i + 1) + " SIPs (₹" + AppUtils.formatIndianNumber((sip * (i + 1)) + "") + "/month) skipped");
                                        }
                                        // endDate must start with a yyyy-MM-dd token before any
                                        // space; without a '-' the [1] index throws and the inner
                                        // catch stops building rows for this response.
                                        String endDateYear = endDate.split(" ")[0].split("-")[0];
                                        String endDateMonth = endDate.split(" ")[0].split("-")[1];
                                        // The payment's year and month are read back from the
                                        // formatted label date so they can be compared as
                                        // zero-padded strings with endDate's parts.
                                        String dateResponseYear = DateUtils.reformatDate("MMM dd, yyyy", "yyyy", paymentDate);
                                        String dateResponseMonth = DateUtils.reformatDate("MMM dd, yyyy", "MM", paymentDate);
                                        // A payment in the goal's end month is not offered for pausing
                                        if (!(endDateYear.equals(dateResponseYear) && endDateMonth.equals(dateResponseMonth))) {
                                            pauseMonthList.add(sipMonthInfo);
                                        }


                                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", loc);
                                        // Added for every payment, even one skipped above, so this
                                        // list can be longer than pauseMonthList.
                                        selectedPauseMonthList.add(sdf1.format(cal.getTime()));
                                    }
                                    // Rebuilt on each response and stored in the static field that
                                    // resumeGoal reads.
                                    goalPauseAdapter = new GoalPauseAdapter(getActivity(), pauseMonthList);
                                    recyclerGoalPause.setHasFixedSize(true);
                                    recyclerGoalPause.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerGoalPause.setNestedScrollingEnabled(false);
                                    recyclerGoalPause.setAdapter(goalPauseAdapter);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(String message, String endPoint) {
        try {
            switch (endPoint) {
                case "v1/pause/resume/goal/":
                    // Restored so the user can tap confirm again after this message.
                    apiCall = true;
                    if (isAdded()) {
                        // The toast uses the Facebook SDK's application context and is shown only
                        // while this sheet is still attached.
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v1/list/goal/payment_schedule/":
                    // The schedule endpoint only shows the message; it leaves apiCall and the rows
                    // unchanged.
                    if (isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        // Compares against this view's own button so that a newer instance, which may already have
        // replaced the static field, keeps its reference.
        if (rootView != null && next == rootView.findViewById(R.id.nextGoalPause)) {
            next = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Used for Intents, strings and colors; onAttachFragment may later replace it with a
        // child's context.
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is shown, when the design_bottom_sheet frame exists. It makes the
        // frame wrap its content and opens it fully expanded instead of in the collapsed state.
        dialog.setOnShowListener(dialogInterface -> {
            AppCompatDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            try {
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bottomSheet.setLayoutParams(layoutParams);
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        // Replaces the stored context with the attached child's, without calling super.
        this.context = childFragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the frameless style and custom theme apply before onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_pause_goal, container, false);
        // Must be set before getPaymentScheduleList below; resumeGoal also reads it through the
        // fragment.
        repository = RestRepository.getInstance();


        form = rootView.findViewById(R.id.form);

        imgClose = rootView.findViewById(R.id.im_close5);

        next = rootView.findViewById(R.id.nextGoalPause);

        tvReadMore = rootView.findViewById(R.id.tvReadMore);

        txvSipTransactions = rootView.findViewById(R.id.txvSipTransactions);


        recyclerGoalPause = rootView.findViewById(R.id.recyclerGoalPause);

        txvEditTransactions = rootView.findViewById(R.id.txvEditTransactions);

        tvHeaderSecond = rootView.findViewById(R.id.tvHeaderSecond);
        // Appends a clickable " Read more" to the header text; LinkMovementMethod is what lets the
        // span's onClick receive taps.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        stringBuilder.append(context.getString(R.string.pause_goal_header_2));
        int start = stringBuilder.length();
        stringBuilder.append(" Read more");
        stringBuilder.setSpan(new ReadMoreSpan(), start, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHeaderSecond.setMovementMethod(LinkMovementMethod.getInstance());
        tvHeaderSecond.setText(stringBuilder);

        next.setText("pause 1 SIP");

        try {
            // Bundle.getString returns null for a missing key, so these fields can be null even
            // when arguments exist; getDouble returns 0.0 instead.
            GoalID = getArguments() != null ? getArguments().getString("GoalID") : "";
            endDate = getArguments() != null ? getArguments().getString("endDate") : "";
            GoalName = getArguments() != null ? getArguments().getString("GoalName") : "";
            PortfolioMixResponse = getArguments() != null ? getArguments().getString("PortfolioMixResponse") : "";
            firstDate = getArguments() != null ? getArguments().getString("firstDate") : "";
            paymentFrequency = getArguments() != null ? getArguments().getString("paymentFrequency") : "";
            TargetValue = getArguments() != null ? getArguments().getDouble("TargetValue") : 0;
            // When a serialized GoalDetails is present, most goal fields come from it; otherwise
            // each comes from its own argument key.
            goalDetailsData = getArguments() != null ? (GoalDetails) getArguments().getSerializable("response_data") : null;

            try {
                if (goalDetailsData == null) {
                    currentValue = getArguments() != null ? getArguments().getString("currentValue") : "";
                    averageReturn = getArguments() != null ? getArguments().getString("averageReturn") : "";
                    goalCategory = getArguments() != null ? getArguments().getString("goalCategory") : "";
                    startDate = getArguments() != null ? getArguments().getString("startDate") : "";
                    stepUp = getArguments() != null ? getArguments().getString("stepUp") : "";
                    goal_payment_type = getArguments() != null ? getArguments().getString("PaymentType") : "";
                    created_at = getArguments() != null ? getArguments().getString("createdAt") : "";
                    monthlyPayment = getArguments() != null ? getArguments().getDouble("monthlyPayment") : 0;
                    oneTimePayment = getArguments() != null ? getArguments().getDouble("oneTimePayment") : 0;
                } else {
                    currentValue = getArguments() != null ? getArguments().getString("currentValue") : "";
                    // Average return prefers the first risk object's portfolio value, then the
                    // goal's own value unless it is the text "null"; if neither applies,
                    // averageReturn stays null.
                    if (goalDetailsData.getRiskObject() != null && goalDetailsData.getRiskObject().size() > 0 && goalDetailsData.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
                        averageReturn = goalDetailsData.getRiskObject().get(0).getPortfolio().getAverageReturn();
                    } else {
                        if (goalDetailsData.getAverageReturn() != null && !goalDetailsData.getAverageReturn().equals("null")) {
                            averageReturn = goalDetailsData.getAverageReturn();
                        }
                    }
                    if (goalDetailsData.getGoalCategory() != null) {
                        goalCategory = goalDetailsData.getGoalCategory();
                    }
                    if (goalDetailsData.getStartDate() != null) {
                        startDate = goalDetailsData.getStartDate();
                    }
                    // Defaults to "0" when absent, so the edit sheet always receives a string for
                    // it.
                    if (goalDetailsData.getStepup() != null) {
                        stepUp = String.valueOf(goalDetailsData.getStepup());
                    } else {
                        stepUp = "0";
                    }
                    if (goalDetailsData.getTallaDexType() != null) {
                        goal_payment_type = goalDetailsData.getTallaDexType();
                    }
                    if (goalDetailsData.getCreatedAt() != null) {
                        created_at = goalDetailsData.getCreatedAt();
                    }
                    if (goalDetailsData.getMonthlyPayment() != null) {
                        monthlyPayment = goalDetailsData.getMonthlyPayment();
                    }
                    if (goalDetailsData.getOneTimePayment() != null) {
                        oneTimePayment = goalDetailsData.getOneTimePayment();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Read from the arguments in both cases, after the GoalDetails block; 0.0 when the key
            // is missing.
            sip = getArguments() != null ? getArguments().getDouble("sip") : 0;

            if (firstDate != null) {
                // For example, a sip of 5000.0 reaches formatIndianNumber as the string "5000.0".
                txvSipTransactions.setText("Current SIP of ₹ " + AppUtils.formatIndianNumber(sip + "") + "/month.\nScheduled on " + firstDate + " of every month");
            }

            // Starts the schedule request; onError2 builds the rows when its response arrives.
            repository.getPaymentScheduleList(this, GoalID);


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // One listener instance serves all four clickable views and tells them apart by id.
            onSingleClickListener = new PauseGoalClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tvReadMore.setOnClickListener(onSingleClickListener);

            imgClose.setOnClickListener(onSingleClickListener);

            next.setOnClickListener(onSingleClickListener);

            txvEditTransactions.setOnClickListener(onSingleClickListener);


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Puts the confirm button in its enabled look and state whether or not a row has been
            // chosen.
            next.setBackgroundTintList(ColorUtils.getColorStateList(context, R.color.bg_0461E5));
            next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            next.setEnabled(true);
            next.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }


    /**
     * A non-static inner class, so onClick can pass the enclosing fragment to showReadMoreSheet.
     */
    public class ReadMoreSpan extends ClickableSpan {

        String text = "click1";

        @Override
        public void onClick(View widget) {
            PauseGoalFragment.showReadMoreSheet(PauseGoalFragment.this);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drops the default link underline and colors the " Read more" text with text_0461E5.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.text_0461E5));
        }

    }

    /**
     * True while no pause request is pending; PauseGoalClickListener clears it, and onError2 and
     * onComplete set it back for the pause endpoint.
     */
    boolean apiCall = true;
}
