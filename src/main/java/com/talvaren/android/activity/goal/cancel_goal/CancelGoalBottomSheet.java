/*
 * Shows a bottom sheet for cancelling one goal and routes the user to pausing or editing it
 * instead. On creation it reads the goal ID, name and current value from the fragment arguments,
 * inflates the layout and requests the goal's details. The details response stores the goal and,
 * if the goal has an ID, requests its payment schedule. Every response, including the one for the
 * cancel request, comes back through onError2, which dispatches on the action string; onComplete
 * only shows a toast. The schedule response decides whether the edit link is active, and it opens
 * a reusable info sheet with pause and edit entries only when setClickEditGoal has been called
 * since the last schedule response.
 */
package com.talvaren.android.activity.goal.cancel_goal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.pause_goal.PauseGoalFragment;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalWithdrawalRequest;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalDetailsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import withdrawal.DestinationAccount;

import compat.ColorUtils;

import app.callback4.CountListener;

import app.binding.EditGoalDialogBinding;

import errorresponse.ErrorResponse;

import talladex.TallaDexScheduleResponse;

public class CancelGoalBottomSheet extends BottomSheetDialogFragment implements ApiCallback {

    /**
     * Set in onCreateView once every required child view is found; the response handlers later
     * recolour and enable tvEditGoal through it.
     */
    private EditGoalDialogBinding binding;
    /**
     * Shared repository; responses arrive through this fragment's ApiCallback methods.
     */
    private RestRepository repository;
    /**
     * Read from the arguments in onCreate, or "" when there are no arguments; currentValue is
     * later parsed as a double for the success screen.
     */
    private String goalID, goalName, currentValue;
    /**
     * Months between start and end date, recomputed in showMoreInfoOptions each time it runs with
     * goal data.
     */
    int monthDifference = 0;
    /**
     * List handed to the info sheet and read back by position in its click callback, so it must
     * hold the same entries in the same order the sheet was shown with; it is cleared and refilled
     * rather than replaced.
     */
    private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<MoreInfoModel>();
    /**
     * Replaced by a new list on every buildMoreInfoList call.
     */
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<MoreInfoModel>();
    /**
     * Goal from the last successful details response; null until then, and showMoreInfoOptions
     * does nothing while it is null.
     */
    GoalDetails data;
    /**
     * A single info sheet instance reused for every showing, so isAdded can stop a second show
     * while it is already visible.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    DebouncedClickListener onSingleClickListener;
    /**
     * Set by setClickEditGoal and cleared after each schedule response, so only a schedule
     * response that follows a flagged tap opens the info sheet.
     */
    private boolean isClickEditGoal = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        try {
            // Each value falls back to "" only when the arguments bundle itself is missing.
            goalID = getArguments() != null ? getArguments().getString("GoalID") : "";
            goalName = getArguments() != null ? getArguments().getString("GoalName") : "";
            currentValue = getArguments() != null ? getArguments().getString("currentValue") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The custom theme is applied here because setStyle only takes effect when called before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogThemeNew);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view below is looked up in turn; missingId always holds the ID being
        // checked, so the exception at the end names the first view that is absent.
        View view = inflater.inflate(R.layout.fragment_cancel_zero_amount_goal, container, false);
        // id of the view that is looked up next, reported if it is missing
        int missingId = R.id.btOkay;
        CustomMaterialButton btOkay = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.btOkay);
        if (btOkay != null) {
            missingId = R.id.cardEditGoal;
            CardView cardEditGoal = (CardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cardEditGoal);
            if (cardEditGoal != null) {
                missingId = R.id.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view,
                        R.id.constraintLayout);
                if (constraintLayout != null) {
                    missingId = R.id.ivCancel;
                    ImageView ivCancel = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.ivCancel);
                    if (ivCancel != null) {
                        missingId = R.id.ivClose;
                        ImageView ivClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.ivClose);
                        if (ivClose != null) {
                            missingId = R.id.ivTitleContent;
                            TextView ivTitleContent = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                    R.id.ivTitleContent);
                            if (ivTitleContent != null) {
                                missingId = R.id.tvCancelTitle;
                                TextView tvCancelTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                        R.id.tvCancelTitle);
                                if (tvCancelTitle != null) {
                                    missingId = R.id.tv_contant;
                                    AppCompatTextView tvContant = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                            R.id.tv_contant);
                                    if (tvContant != null) {
                                        missingId = R.id.tvEditGoal;
                                        AppCompatTextView tvEditGoal = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                                R.id.tvEditGoal);
                                        if (tvEditGoal != null) {
                                            // All views were found, so the binding can be built
                                            // from them with the inflated root.
                                            binding = new EditGoalDialogBinding((ConstraintLayout) view, btOkay, cardEditGoal,
                                                    constraintLayout, ivCancel, ivClose, ivTitleContent, tvCancelTitle, tvContant, tvEditGoal);
                                            try {
                                                // The title string is formatted with the goal name
                                                // from the arguments.
                                                binding.tvCancelTitle.setText(getResources().getString(R.string.cancel_name_goal, goalName));
                                                // The edit link starts pale and unclickable; it only
                                                // becomes active once the goal details and schedule
                                                // responses allow it.
                                                binding.tvEditGoal.setVisibility(View.VISIBLE);
                                                binding.tvEditGoal.setTextColor(ColorUtils.getColor(requireActivity(), R.color.pale));
                                                binding.tvEditGoal.setClickable(false);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                // Starts the chain: the details response stores data
                                                // and then calls fetchGoalDetails for the schedule.
                                                repository.getGoal(this, goalID);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                // One debounced listener is shared by the edit link,
                                                // the close icon and the OK button, so it has to
                                                // tell them apart itself.
                                                onSingleClickListener = new CancelGoalDialogClickListener(this);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                binding.tvEditGoal.setOnClickListener(onSingleClickListener);
                                                binding.ivClose.setOnClickListener(onSingleClickListener);
                                                binding.btOkay.setOnClickListener(onSingleClickListener);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The root view of the binding is returned as the
                                            // fragment's view.
                                            return binding.getRootView();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the resource name of missingId makes the
        // failing view identifiable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requests the payment schedule; onError2 handles the result under
     * "v1/list/goal/payment_schedule/", where the edit link and the info sheet are decided.
     */
    public final void fetchGoalDetails(String goalId) {
        try {
            repository.getPaymentScheduleList(this, goalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the cancel request under the action "v1/cancel/goal/", which onError2 uses to open the
     * success screen.
     */
    private void cancelGoal(String goalID, double amount) {
        try {
            // The access token comes from the shared ApplicationData instance and the body from
            // buildCancelGoalRequest.
            repository.executeRequest("v1/cancel/goal/", this, repository.apiInterfaceCreateGoal.cancelGoal(ApplicationData.instance.getAccessToken(), buildCancelGoalRequest(goalID, amount)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the cancel body as a goal withdrawal for the given amount, serialized through Gson
     * into a JSON tree.
     */
    public static JsonObject buildCancelGoalRequest(String goalID, double amount) {
        GoalWithdrawalRequest goalWithdrawalRequest = new GoalWithdrawalRequest();
        goalWithdrawalRequest.setGoalId(goalID);
        // Uses the request's default retrieval type, since none is chosen on this screen.
        goalWithdrawalRequest.setDefaultRetrievalType();
        goalWithdrawalRequest.setAmount(amount);
        // A fixed sell type of "sell_only" is sent with every cancel request.
        goalWithdrawalRequest.setSellType("sell_only");
        // An empty destination account object is attached, so the field is present but carries no
        // account details.
        goalWithdrawalRequest.setDestinationAccountDetails(new DestinationAccount());
        // Gson turns a plain object into a JSON object tree, which is why the cast to JsonObject
        // holds.
        return (JsonObject) new Gson().toJsonTree(goalWithdrawalRequest);
    }

    /**
     * Builds the arguments for the info sheet from data and shows it; isEditEnable selects which
     * menu positions are marked disabled.
     */
    public final void showMoreInfoOptions(boolean isEditEnable) {
        Date endDate = null;
        try {
            // Without goal details nothing is shown.
            if (data != null) {
                DateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date currentDate = Calendar.getInstance().getTime();
                    if (data.getEndDate() != null) {
                        // End dates are parsed with the yyyy-MM-dd pattern; a ParseException skips
                        // the month calculation below.
                        endDate = shortDateFormat.parse(data.getEndDate());
                        AppUtils.logDateDifference(endDate);
                    }
                    if (data.getStartDate() != null) {
                        // The start date may carry a time after a space; only the text before the
                        // first space is passed on as the date.
                        String[] macMojoDateArray = data.getStartDate().split(" ");
                        //to calculate the month difference
                        monthDifference = AppUtils.countMonthsUntilDate(endDate, macMojoDateArray[0]);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // tallaDexType and goaltype default to "" so the later equalsIgnoreCase checks
                // cannot hit null.
                String tallaDexType = "";
                if (data.getTallaDexType() != null) {
                    tallaDexType = data.getTallaDexType();
                }

                String goaltype = "";
                if (data.getStatus() != null) {
                    goaltype = data.getStatus();
                }

                // The shared list is refilled in place so that positions in the sheet's click
                // callback match the entries passed to it.
                moreInfoModelArrayList.clear();
                // When status or payment type is missing, the list stays empty after the clear.
                if (data.getStatus() != null && data.getTallaDexType() != null)
                    moreInfoModelArrayList.addAll(buildMoreInfoList(data.getStatus()));

                // Returns early if the reused sheet is already showing, so repeated responses
                // cannot show it twice.
                if (bottomSheetFragment.isAdded()) return;
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getParentFragmentManager(), bottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                // The sheet is always opened with the "more_info_disabled" view type, and
                // positions set to -1 mark nothing as disabled.
                bundle.putString("viewType", "more_info_disabled");
                bundle.putParcelableArrayList("options", moreInfoModelArrayList);
                // For a recurring goal that is not paused, buildMoreInfoList puts Pause at 0 and
                // Edit at 1, so these two positions name exactly those entries.
                if (isEditEnable && !tallaDexType.equalsIgnoreCase("one_time_payment")) {
                    bundle.putInt("disableMenuPosition", 0);
                    bundle.putInt("disableEditMenuPosition", 1);
                } else {
                    // In this branch position 0 stays enabled unless the start date below lies in
                    // the future.
                    bundle.putInt("disableMenuPosition", -1);
                    if (!tallaDexType.equalsIgnoreCase("one_time_payment"))
                        if (data.getStartDate() != null)
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                // Both dates are reduced to yyyy-MM-dd before comparing, so the
                                // time of day drops out and a start date equal to today counts as
                                // not in the future.
                                Date date = sdf.parse(data.getStartDate().split(" ")[0]);
                                Date currentDate = sdf.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));
                                if (date != null && currentDate != null)
                                    if (date.compareTo(currentDate) > 0) {
                                        // A start date after today marks both positions 0 and 1 as
                                        // disabled.
                                        bundle.putInt("disableEditMenuPosition", 1);
                                        bundle.putInt("disableMenuPosition", 0);
                                    } else {
                                        // A start date of today or earlier leaves only position
                                        // 0's setting at -1 and also clears the edit position.
                                        bundle.putInt("disableEditMenuPosition", -1);
                                    }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                }

                bottomSheetFragment.setArguments(bundle);
                // The callback receives the tapped position and looks up that entry in the shared
                // list; the action is chosen by matching its title against the pause and edit
                // strings, not by the position itself.
                bottomSheetFragment.setMoreInfoClickInterface(new CountListener() {
                    @Override
                    public final void onCount(int recPosition) {
                        if (((MoreInfoModel) getMoreInfoModelList(CancelGoalBottomSheet.this).get(recPosition)).getMoreInfoTitle().equals(getString(R.string.pause_moreinfo))) {

                            // Logs the pause choice with the goal name before opening the pause
                            // screen.
                            androidx.datastore.preferences.b_2.logGoalActionClick(data.getGoalName(), "CancelGoal", "Pause");
                            PauseGoalFragment pauseGoalFragment = new PauseGoalFragment();
                            Bundle bundle = new Bundle();
                            if (data.getId() != null)
                                bundle.putString("GoalID", data.getId());

                            if (data.getEndDate() != null)
                                bundle.putString("endDate", data.getEndDate());

                            if (data != null)
                                bundle.putSerializable("response_data", data);
                            // currentValue is the string passed in this fragment's arguments,
                            // forwarded unchanged.
                            bundle.putString("currentValue", CancelGoalBottomSheet.getCurrentValue(CancelGoalBottomSheet.this));

                            // A missing monthly payment is sent as 0.0 rather than omitted.
                            bundle.putDouble("sip", (data.getMonthlyPayment() != null) ? data.getMonthlyPayment() : 0.0);
                            if (data.getGoalName() != null)
                                bundle.putString("GoalName", data.getGoalName());

                            // A portfolio name is passed when the risk list holds at least
                            // one entry. A null or empty list gives "".
                            if (data.getRiskObject() != null && data.getRiskObject().size() < 1) {
                                bundle.putString("PortfolioMixResponse", "");
                            } else if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getName() != null) {
                                bundle.putString("PortfolioMixResponse", data.getRiskObject().get(0).getName());
                            } else {
                                bundle.putString("PortfolioMixResponse", "");
                            }

                            if (data.getTargetValue() != null)
                                bundle.putDouble("TargetValue", data.getTargetValue());

                            // Payment-day arguments are added only when a payment frequency is
                            // known.
                            if (data.getPaymentFrequency() != null) {
                                // Both dates default to "", which is what is sent when there are
                                // too few payment entries.
                                String date1 = "", date2 = "";
                                if (data.getPaymentFrequency() != null) {
                                    if (data.getPaymentFrequency().equals("twice_per_month")) {

                                        // For twice-monthly payments the last two entries give the
                                        // two days, e.g. a list of days 5, 1 and 15 yields the
                                        // ordinals for 1 and 15.
                                        if (data.getPaymentDates() != null && data.getPaymentDates().size() > 1) {
                                            date1 = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 2).getPaymentDay());
                                            date2 = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 1).getPaymentDay());
                                        }
                                    } else {
                                        // Any other frequency uses only the last entry's day.
                                        if (data.getPaymentDates() != null && data.getPaymentDates().size() > 0) {
                                            date1 = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 1).getPaymentDay());
                                        }
                                    }
                                    if (data.getPaymentFrequency().equals("twice_per_month")) {
                                        bundle.putString("firstDate", date1);
                                        bundle.putString("secondDate", date2);
                                    } else {
                                        bundle.putString("firstDate", date1);
                                    }
                                }
                                bundle.putString("paymentFrequency", data.getPaymentFrequency());
                            }

                            if (data.getPaymentDates() != null && data.getPaymentDates().size() > 0) {
                                // The first payment entry's day is turned into a full date;
                                // without any entries today's date is sent instead.
                                bundle.putString("paymentDate", AppUtils.buildDateFromDay(data.getPaymentDates().get(0).getPaymentDay()));
                            } else {
                                bundle.putString("paymentDate", DateUtils.formatCurrentDate("yyyy-MM-dd"));
                            }
                            pauseGoalFragment.setArguments(bundle);
                            pauseGoalFragment.setCancelable(true);
                            // Shown through the parent fragment manager, so it is independent of
                            // this sheet.
                            pauseGoalFragment.show(getParentFragmentManager(), pauseGoalFragment.getTag());

                        } else if (((MoreInfoModel) getMoreInfoModelList(CancelGoalBottomSheet.this).get(recPosition)).getMoreInfoTitle().equals(getString(R.string.edit_goal_moreinfo))) {
                            // Logs the edit choice with the goal name before opening the edit
                            // sheet.
                            androidx.datastore.preferences.b_2.logGoalActionClick(data.getGoalName(), "CancelGoal", "Edit");
                            // A new edit sheet is made for every tap; the local name hides the
                            // field that holds the info sheet.
                            EditGoalBottomSheet bottomSheetFragment = new EditGoalBottomSheet();
                            Bundle bundle = new Bundle();
                            if (data != null)
                                bundle.putSerializable("response_data", data);

                            bundle.putString("currentValue", CancelGoalBottomSheet.getCurrentValue(CancelGoalBottomSheet.this));
                            // The edit sheet receives 201 under "pass_from".
                            bundle.putInt("pass_from", 201);
                            if (data.getId() != null)
                                bundle.putString("GoalID", data.getId());

                            // The average return comes from the first risk entry's portfolio when
                            // present, else from data unless it is the literal text "null";
                            // otherwise no averageReturn is sent.
                            if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getPortfolio() != null && data.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
                                bundle.putString("averageReturn", data.getRiskObject().get(0).getPortfolio().getAverageReturn());
                            } else if (data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
                                bundle.putString("averageReturn", data.getAverageReturn());
                            }

                            // A missing step-up is sent as "0".
                            if (data.getStepup() != null) {
                                bundle.putString("stepUp", String.valueOf(data.getStepup()));
                            } else {
                                bundle.putString("stepUp", "0");
                            }

                            if (data.getGoalName() != null)
                                bundle.putString("GoalName", data.getGoalName());

                            if (data.getEndDate() != null)
                                bundle.putString("TargetDate", data.getEndDate());

                            if (data.getTargetValue() != null)
                                bundle.putDouble("TargetAmount", data.getTargetValue());

                            if (data.getRiskObject() != null && data.getRiskObject().size() > 0) {
                                if (data.getRiskObject().get(0).getName() != null) {
                                    bundle.putString("PortfolioMixResponse", data.getRiskObject().get(0).getName());
                                } else {
                                    bundle.putString("PortfolioMixResponse", "");
                                }
                            } else {
                                bundle.putString("PortfolioMixResponse", "");
                            }

                            if (data.getTallaDexType() != null) {
                                // One-time goals send their one-time payment and setup date as
                                // SIPAmount and startDate; recurring goals send the monthly
                                // payment and start date under the same keys.
                                if (data.getTallaDexType().equals("one_time_payment")) {
                                    if (data.getOneTimePayment() != null)
                                        bundle.putDouble("SIPAmount", data.getOneTimePayment());

                                    if (data.getGoalSetupDate() != null)
                                        bundle.putString("startDate", data.getGoalSetupDate());
                                } else {
                                    if (data.getMonthlyPayment() != null)
                                        bundle.putDouble("SIPAmount", data.getMonthlyPayment());

                                    if (data.getStartDate() != null)
                                        bundle.putString("startDate", data.getStartDate());
                                }
                                // PaymentType is set only when the payment type is known.
                                bundle.putString("PaymentType", data.getTallaDexType());
                            }

                            bottomSheetFragment.setCancelable(true);
                            bottomSheetFragment.setArguments(bundle);
                            bottomSheetFragment.show(getParentFragmentManager(), bottomSheetFragment.getTag());
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the info sheet entries for a status: a recurring goal that is not paused gets Pause
     * then Edit, a one-time goal that is not paused gets only Edit, and a paused goal gets none.
     */
    public final ArrayList<MoreInfoModel> buildMoreInfoList(String status) {
        arrayListMoreInfo = new ArrayList<MoreInfoModel>();
        // With no goal data the new list is returned empty.
        if (data != null)
            if (data.getTallaDexType() != null && !data.getTallaDexType().equalsIgnoreCase("one_time_payment")) {
                // Status is compared without regard to case, so "PAUSED" and "paused" both hide
                // the entries.
                if (!status.equalsIgnoreCase("PAUSED")) {
                    arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_pause, getString(R.string.pause_moreinfo)));
                    arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_goal, getString(R.string.edit_goal_moreinfo)));
                }
            } else {
                // This else belongs to the payment-type check, so it also covers a missing payment
                // type.
                if (!status.toLowerCase(Locale.getDefault()).equals("paused"))
                    arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_goal, getString(R.string.edit_goal_moreinfo)));
            }
        return arrayListMoreInfo;
    }

    /**
     * Receives each response object with its action string, and it also handles the successful
     * responses; each case casts to the response type of its request.
     */
    @Override
    public final void onError2(Object errorMessage, String mAction) {
        // A null response is ignored for every action.
        if (errorMessage != null) {
            try {
                switch (mAction) {
                    // Goal details: success needs data, a true status and the success error code;
                    // anything else goes to the shared error handler.
                    case "v1/goal/get/create/update/":
                        if (((GoalDetailsResponse) errorMessage).getData() != null && ((GoalDetailsResponse) errorMessage).getStatus() && ((GoalDetailsResponse) errorMessage).getErrorStatus() != null && ((GoalDetailsResponse) errorMessage).getErrorStatus().getErrorCode() != null && ((GoalDetailsResponse) errorMessage).getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                            // Stores the goal so showMoreInfoOptions, buildMoreInfoList and the
                            // click callbacks can read it.
                            data = ((GoalDetailsResponse) errorMessage).getData();
                            // Both payment types follow the same rule for the edit link: pale and
                            // unclickable when paused, blue and clickable otherwise.
                            if (data.getTallaDexType() != null && !data.getTallaDexType().equalsIgnoreCase("one_time_payment")) {

                                if (data.getStatus().equalsIgnoreCase("PAUSED")) {
                                    binding.tvEditGoal.setVisibility(View.VISIBLE);
                                    binding.tvEditGoal.setTextColor(ColorUtils.getColor(requireActivity(), R.color.pale));
                                    binding.tvEditGoal.setClickable(false);
                                } else {
                                    binding.tvEditGoal.setVisibility(View.VISIBLE);
                                    binding.tvEditGoal.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_0461E5));
                                    binding.tvEditGoal.setClickable(true);
                                }
                            } else if (data.getStatus().toLowerCase(Locale.getDefault()).equals("paused")) {
                                binding.tvEditGoal.setVisibility(View.VISIBLE);
                                binding.tvEditGoal.setTextColor(ColorUtils.getColor(requireActivity(), R.color.pale));
                                binding.tvEditGoal.setClickable(false);
                            } else {
                                binding.tvEditGoal.setVisibility(View.VISIBLE);
                                binding.tvEditGoal.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_0461E5));
                                binding.tvEditGoal.setClickable(true);
                            }
                            // The schedule is requested only for a goal with an ID, so the
                            // schedule case below runs after a successful details response.
                            if (data.getId() != null)
                                fetchGoalDetails(data.getId());
                        } else if (((GoalDetailsResponse) errorMessage).getErrorStatus() != null && ((GoalDetailsResponse) errorMessage).getErrorStatus().getErrorCode() != null)
                            AppUtils.handleErrorCode(requireActivity(), ((GoalDetailsResponse) errorMessage).getErrorStatus().getErrorCode(), 0, ((GoalDetailsResponse) errorMessage).getMessage());
                        else
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");

                        break;

                    // Payment schedule: the number of schedule dates and the payment type decide
                    // the edit link and whether the sheet opens.
                    case "v1/list/goal/payment_schedule/":

                        // Success needs a schedule payload with a true status and the success
                        // error code.
                        if (((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse() != null && ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().isStatus() && ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getErrorStatus() != null && ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getErrorStatus().getErrorCode() != null && ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                            // More than one schedule date leaves the edit link as the details
                            // response set it and opens the sheet with no forced edit enabling.
                            if (((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses() != null && ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size() > 1) {
                                if (isClickEditGoal)
                                    showMoreInfoOptions(false);
                            } else if (data != null && data.getTallaDexType() != null && !data.getTallaDexType().equalsIgnoreCase("one_time_payment")) {

                                // A recurring goal with at most one schedule date gets a pale,
                                // unclickable edit link and the sheet is not opened.
                                binding.tvEditGoal.setTextColor(ColorUtils.getColor(requireActivity(), R.color.pale));
                                binding.tvEditGoal.setClickable(false);
                            } else {
                                // Other goals, including a one-time goal or one whose details are
                                // missing, get an active edit link and open the sheet with edit
                                // enabled.
                                binding.tvEditGoal.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_0461E5));
                                binding.tvEditGoal.setClickable(true);
                                if (isClickEditGoal)
                                    showMoreInfoOptions(true);
                            }
                        } else if (((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse() != null && ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getErrorStatus() != null && ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getErrorStatus().getErrorCode() != null) {
                            // A schedule error with a code is passed on with its message; without
                            // a code the generic error code is used.
                            AppUtils.handleErrorCode(requireActivity(), ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getErrorStatus().getErrorCode(), 0, ((TallaDexScheduleResponse) errorMessage).getTallaDexScheduleDataResponse().getMessage());
                        } else {
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                        // Cleared after every schedule response that gets this far, so a later
                        // response without a new tap cannot reopen the sheet.
                        isClickEditGoal = false;
                        break;

                    // Cancel result: on success the goal details sheet is refreshed, this sheet is
                    // closed and the success screen is opened.
                    case "v1/cancel/goal/":
                        if (((ErrorResponse) errorMessage).getStatus() && ((ErrorResponse) errorMessage).getStatus() && ((ErrorResponse) errorMessage).getErrorStatus() != null && ((ErrorResponse) errorMessage).getErrorStatus().getErrorCode() != null && ((ErrorResponse) errorMessage).getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            GoalDetailsBottomSheet.refreshBottomSheet();
                            dismiss();
                            // The context is checked because this fragment has just been
                            // dismissed; currentValue must parse as a double, or Double.valueOf
                            // throws into the catch below and the success screen is not opened.
                            if (getContext() != null)
                                startActivity(new Intent(getContext(), CancelGoalSuccessActivity.class).putExtra("CurrentValue", Double.valueOf(currentValue)).putExtra("from", "cancelZeroAmount").putExtra("goalName", goalName));

                        } else if (((ErrorResponse) errorMessage).getErrorStatus() != null && ((ErrorResponse) errorMessage).getErrorStatus().getErrorCode() != null)
                            AppUtils.handleErrorCode(getActivity(), ((ErrorResponse) errorMessage).getErrorStatus().getErrorCode(), 0, ((ErrorResponse) errorMessage).getMessage());
                        else
                            AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the message as a short toast for the three request actions and ignores any other
     * action.
     */
    @Override
    public final void onComplete(String message, String mAction) {
        try {
            switch (mAction) {
                case "v1/cancel/goal/":
                case "v1/goal/get/create/update/":
                case "v1/list/goal/payment_schedule/":
                    // requireActivity throws when the fragment is detached, and the surrounding
                    // catch swallows it, so no toast is shown then.
                    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // BottomSheetDialogFragment creates a BottomSheetDialog here, which is why the cast inside
        // the show listener holds.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialog1 -> {

            BottomSheetDialog d = (BottomSheetDialog) dialog1;


        });

        return dialog;
    }

    /**
     * Static accessors read private state for code outside this class; the list comes back as a
     * raw ArrayList, so callers cast its items to MoreInfoModel.
     */
    public static String getCurrentValue(CancelGoalBottomSheet cancelGoalBottomSheet) {
        return cancelGoalBottomSheet.currentValue;
    }

    public static String getGoalId(CancelGoalBottomSheet cancelGoalBottomSheet) {
        return cancelGoalBottomSheet.goalID;
    }

    public static ArrayList getMoreInfoModelList(CancelGoalBottomSheet cancelGoalBottomSheet) {
        return cancelGoalBottomSheet.moreInfoModelArrayList;
    }

    /**
     * Forwards to the private cancelGoal, sending the given amount as the withdrawal amount.
     */
    public static void cancelGoal(CancelGoalBottomSheet cancelGoalBottomSheet, String goalId, double currentValue) {
        cancelGoalBottomSheet.cancelGoal(goalId, currentValue);

    }

    /**
     * Flags that the next schedule response came from an edit tap, which is what allows it to open
     * the info sheet.
     */
    public static void setClickEditGoal(CancelGoalBottomSheet cancelGoalBottomSheet) {
        cancelGoalBottomSheet.isClickEditGoal = true;

    }
}
