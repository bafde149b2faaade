/*
 * Shows one goal in a bottom sheet and starts the goal's follow-up actions from server responses.
 * Creating the view stores the sheet in static fields. applyRate then gets a conversion rate
 * through AppUtils, and once it holds a non-null rate it asks RestRepository for the goal.
 * Responses come back through onError2, keyed by API path, and the goal response fills in the
 * header, the three-dot button and the tabs. Tapping the three-dot button either fetches the
 * payment schedule first or goes straight to showMoreInfoMenu, which builds the action list and
 * sends a choice to the cancel, pause or edit screens. onComplete shows a message and dismisses
 * the sheet, and the flutter_flow and finishActivity arguments make dismissal or Back also finish
 * the host activity.
 */
package com.talvaren.android.activity.goal.goal_details;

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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.activity.goal.cancel_goal.CancelGoalActivity;
import com.talvaren.android.activity.goal.cancel_goal.CancelGoalBottomSheet;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.activity.goal.pause_goal.PauseGoalFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalDetailsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.callback4.CountListener;
import org.jetbrains.annotations.NotNull;
import talladex.TallaDexScheduleResponse;
import app.portfolio4.PortfolioSummaryResponse;

/**
 * Bottom sheet that shows one goal's details with a Summary tab and, unless the goal is cancelled,
 * an Investments tab. Each view creation stores this sheet in the static fields instance and
 * fragment, so the static helpers act on the most recently created sheet until it is destroyed.
 */
public class GoalDetailsBottomSheet extends BottomSheetDialogFragment implements ApiCallback, AppUtils.ConversionRateCallback {

    /**
     * Set from RestRepository.getInstance() in onCreateView; it must be assigned before applyRate
     * or requestPaymentSchedule run, because both call through it.
     */
    private RestRepository repository;
    private TabLayout tabLayoutBottomSheet;
    /**
     * Holds the last sheet whose view was created; getInstance returns it, and onDestroy clears it
     * only while it still points at that sheet.
     */
    private static GoalDetailsBottomSheet instance;
    ImageView imgClose, three_dot;
    String goalName = "";
    TextView tvHeader1, tvLoading;
    /**
     * One menu sheet is reused for every three-dot tap; showMoreInfoMenu checks isAdded so a
     * second tap while it is showing does not add it again.
     */
    com.talvaren.android.common_for_app.FilterBottomSheet bottomSheetFragment = new com.talvaren.android.common_for_app.FilterBottomSheet();
    View goalDetailsTabLayout;
    /**
     * Holds the same object as instance but typed as Fragment; refreshBottomSheet casts it back to
     * dismiss it.
     */
    public static Fragment fragment;
    View rootView;
    /**
     * Null until the goal response arrives in onError2; setupTabs, the menu builders and the click
     * handlers all read it.
     */
    GoalDetails goalDetails;
    String goalID = "";
    String goalCategoryId = "";
    /**
     * Holds the goal status copied in onError2, which is handed to the Summary fragment.
     */
    String tag = "";
    String currentValue;
    PortfolioSummaryResponse goalHoldingsResponse;
    Context context;
    /**
     * Value of the flutter_flow argument; a non-empty value makes Back and finishIfFlutterFlow
     * also finish the host activity.
     */
    String flutterFlows = "";
    /**
     * Ordinal payment-day labels built from the goal's payment dates in onError2 and passed on to
     * the pause screen.
     */
    String finalFirstDate, finalSecondDate;
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<>();
    /**
     * Zero until applyRate receives a non-null rate; holdings values are multiplied by it, and it
     * is passed to both tab fragments.
     */
    private double ratesUSD = 0;
    int monthDifference = 0;
    /**
     * Formatted CurrentValue argument from onCreate, shown by the first Summary fragment; it stays
     * "0" when there are no arguments.
     */
    String currentValuePriceString = "0";

    /**
     * Dismisses the given sheet first, then finishes its host activity when the sheet was opened
     * with a non-empty flutter_flow value; if the sheet is no longer attached to an activity,
     * nothing more happens.
     */
    public static void finishIfFlutterFlow(GoalDetailsBottomSheet goalDetailsBottomSheet) {
        goalDetailsBottomSheet.dismiss();
        if (goalDetailsBottomSheet.getActivity() != null) {
            boolean isParameterNotNull = goalDetailsBottomSheet.flutterFlows != null;
            if (!goalDetailsBottomSheet.flutterFlows.isEmpty() & isParameterNotNull) {
                goalDetailsBottomSheet.getActivity().finish();
            }
        }
    }

    /**
     * Returns the current menu options of the given sheet; showMoreInfoMenu refills the list on
     * each call, so its contents follow the last menu shown.
     */
    public static ArrayList getMoreInfoModelArrayList(GoalDetailsBottomSheet instance) {
        return instance.moreInfoModelArrayList;
    }

    /**
     * Returns the rate stored in the given sheet, which is 0 until a non-null rate has been
     * applied.
     */
    public static double getRatesUSD(GoalDetailsBottomSheet instance) {
        return instance.ratesUSD;
    }

    /**
     * Dismisses whichever sheet the static field holds, allowing state loss so it can run after
     * the host has saved its state; failures are printed rather than thrown.
     */
    public static void refreshBottomSheet() {
        try {
            if (fragment != null) {
                ((BottomSheetDialogFragment) fragment).dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before any sheet has created its view, and again after the registered sheet is
     * destroyed.
     */
    public static GoalDetailsBottomSheet getInstance() {
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        androidx.datastore.preferences.b_2.logScreenExit("Goals.GoalDetails");
    }

    @Override
    public void onConversionRateReceived(Double conversionRate) {
        try {
            applyRate(conversionRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer arrives in onError2 under the payment schedule path, and that handler opens the
     * menu.
     */
    public void requestPaymentSchedule(String goalID) {
        repository.getPaymentScheduleList(this, goalID);
    }

    /**
     * Passes the given rate, with this sheet as the callback, to AppUtils.requestConversionRate.
     * Only a non-null result is stored and starts the goal request. With a null result nothing is
     * loaded yet, and the chain continues only if onConversionRateReceived calls in later.
     * onCreateView and refreshIfFirstTab both start it with null.
     */
    public void applyRate(Double usdRate) {
        Double finalRate = new AppUtils().requestConversionRate(usdRate, this);
        if (finalRate != null) {
            this.ratesUSD = finalRate;
            repository.getGoal(this, goalID);
        }
    }

    /**
     * Looks up views in rootView, so it must run after inflation; the close icon's listener is a
     * ByoClickListener built with this sheet and the value 2.
     */
    public void initViews() {
        try {
            tvLoading = rootView.findViewById(R.id.tvLoading);
            imgClose = rootView.findViewById(R.id.im_close5);
            tvHeader1 = rootView.findViewById(R.id.tvHeader1);
            tabLayoutBottomSheet = rootView.findViewById(R.id.tabLayoutBottomSheet);
            three_dot = rootView.findViewById(R.id.three_dot);
            imgClose.setOnClickListener(new ByoClickListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupTabs() {
        try {
            // Tabs are added only when the layout has none, so later goal reloads do not duplicate
            // them. Summary always comes first, and Investments follows unless the status is
            // exactly CANCELLED, so a cancelled goal gets one tab.
            if (tabLayoutBottomSheet.getTabCount() == 0) {
                TabLayout tabLayout = tabLayoutBottomSheet;
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText("Summary");
                tabLayout.addTab(tab);
                if (goalDetails != null) {
                    if (!goalDetails.getStatus().equals("CANCELLED")) {
                        TabLayout tabLayout1 = tabLayoutBottomSheet;
                        TabLayout.Tab tab1 = tabLayout1.newTab();
                        tab1.setText("Investments");
                        tabLayout1.addTab(tab1);
                    }
                }
            }
            // Summary is put into the container on every call, built with the formatted current
            // value, the rate and the status tag.
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            GoalDetailsSummaryFragment goalDetailsSummaryFragment = new GoalDetailsSummaryFragment(goalDetails, currentValuePriceString, ratesUSD, tag);
            fragmentTransaction.replace(R.id.containerLayout, goalDetailsSummaryFragment);
            // Lets the FragmentManager reorder and optimise the replace within this transaction.
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.commit();
            tabLayoutBottomSheet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tints the newly selected tab's icon; the icons themselves are set further
                    // down, after the listener is attached.
                    int selectedColor = ContextCompat.getColor(getActivity(), R.color.bg_0461E5);
                    tab.getIcon().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                    Fragment fragment = null;
                    // Position 0 builds a new Summary fragment from the stored goal, rate and tag,
                    // without the current-value string used for the first one.
                    switch (tab.getPosition()) {
                        case 0:
                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalDetails", "Summary");
                            //Summary
                            fragment = new GoalDetailsSummaryFragment(goalDetails, getRatesUSD(GoalDetailsBottomSheet.this), tag);
                            break;

                        // For a cancelled goal, the Investments fragment gets an empty holdings
                        // response; otherwise it uses the holdings kept in
                        // GoalDetailsSummaryFragment's static goalHoldingsResponse2.
                        case 1:
                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalDetails", "Investments");
                            //Investments
                            if (goalDetails.getStatus().equalsIgnoreCase("CANCELLED")) {
                                PortfolioSummaryResponse cancelledHoldingsResponse = new PortfolioSummaryResponse();
                                fragment = new GoalDetailsInvestmentFragment(cancelledHoldingsResponse, getRatesUSD(GoalDetailsBottomSheet.this));
                            } else {
                                fragment = new GoalDetailsInvestmentFragment(GoalDetailsSummaryFragment.goalHoldingsResponse2, getRatesUSD(GoalDetailsBottomSheet.this));
                            }
                            break;
                    }
                    // Uses the child manager, so the tab fragments live inside this sheet and go
                    // away with it.
                    FragmentManager fm = GoalDetailsBottomSheet.this.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.containerLayout, fragment);
                    fragmentTransaction.setReorderingAllowed(true);
                    fragmentTransaction.commit();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Restores the unselected tint on the tab being left.
                    int selectedColor = ContextCompat.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                    tab.getIcon().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                }
            });
            // Set the tab icons and their initial tint
            int selectedColor = ContextCompat.getColor(requireActivity(), R.color.bg_0461E5);
            // Tab 0 gets the selected tint, and tabs 1 and 2, when present, get the unselected
            // one; the null checks let this run with one, two or three tabs.
            int unSelectedColor = ContextCompat.getColor(requireActivity(), R.color.text_181636);
            for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {
                tabLayoutBottomSheet.getTabAt(0).setIcon(R.drawable.ic_summary);
                tabLayoutBottomSheet.getTabAt(0).getIcon().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                if (tabLayoutBottomSheet.getTabAt(1) != null) {
                    tabLayoutBottomSheet.getTabAt(1).setIcon(R.drawable.ic_investments);
                    tabLayoutBottomSheet.getTabAt(1).getIcon().setColorFilter(unSelectedColor, PorterDuff.Mode.SRC_IN);
                }
                if (tabLayoutBottomSheet.getTabAt(2) != null) {
                    tabLayoutBottomSheet.getTabAt(2).setIcon(R.drawable.ic_reserve);
                    tabLayoutBottomSheet.getTabAt(2).getIcon().setColorFilter(unSelectedColor, PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads only while the Summary tab is showing: views are looked up again and the
     * rate-then-goal chain restarts, which ends in setupTabs again.
     */
    public void refreshIfFirstTab() {
        try {
            if (tabLayoutBottomSheet.getSelectedTabPosition() == 0) {
                initViews();
                applyRate(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only when AppUtils reports onboarding complete. The payment flag comes from the
     * schedule response, where it is true when the schedule has at most one date or none, and it
     * decides which menu positions are marked disabled.
     */
    public void showMoreInfoMenu(boolean payment) {
        if (AppUtils.checkOnboardingComplete(requireActivity())) {
            Date endMonth = null;
            DateFormat dateFormat;
            // endDate is parsed as yyyy-MM-dd; startDate is split on a space and only its date
            // part is used.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Calendar monthCalendar = Calendar.getInstance();
                Date currentDate = monthCalendar.getTime();

                if (goalDetails.getEndDate() != null) {
                    endMonth = dateFormat.parse(goalDetails.getEndDate());
                    AppUtils.logDateDifference(endMonth);
                }
                if (goalDetails.getStartDate() != null) {
                    String[] dateSplit = goalDetails.getStartDate().split(" ");
                    monthDifference = AppUtils.countMonthsUntilDate(endMonth, dateSplit[0]);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Empty-string defaults let the checks below run when the goal has no type or status.
            String paymentType = goalDetails.getTallaDexType() != null ? goalDetails.getTallaDexType() : "";
            String status = goalDetails.getStatus() != null ? goalDetails.getStatus() : "";
            // Cleared and refilled on every call so the menu reflects the goal as it is now; if
            // status or type is missing, the list stays empty.
            moreInfoModelArrayList.clear();
            if (goalDetails.getStatus() != null && goalDetails.getTallaDexType() != null) {
                moreInfoModelArrayList.addAll(goalDetailsMoreMunuItem(goalDetails.getStatus(), goalDetails.getTallaDexType()));
            }

            if (!bottomSheetFragment.isAdded()) {
                bottomSheetFragment.setCancelable(true);
                Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment, getActivity().getSupportFragmentManager(), "viewType", "more_info_disabled");
                bundle.putParcelableArrayList("options", moreInfoModelArrayList);
                // Positions 1 and 2 are marked disabled when payment is true, the goal is not
                // paused and it is not a one-time payment. For example, a monthly goal with status
                // ACTIVE and payment true gets disableMenuPosition 1 and disableEditMenuPosition
                // 2. A paused monthly goal, or payment false, falls through to the start-date
                // check instead, and one-time goals get neither key.
                if (payment && !status.toLowerCase(Locale.getDefault()).equals("paused") && !paymentType.equalsIgnoreCase("one_time_payment")) {
                    bundle.putInt("disableMenuPosition", 1);
                    bundle.putInt("disableEditMenuPosition", 2);
                } else if (!paymentType.equalsIgnoreCase("one_time_payment")) {
                    if (goalDetails.getStartDate() != null) {
                        try {
                            DateFormat startDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String[] startDateSplit = goalDetails.getStartDate().split(" ");
                            Date timeStampDate = startDateFormat.parse(startDateSplit[0]);
                            Date currentDate = startDateFormat.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));
                            if (timeStampDate != null && currentDate != null) {
                                // A start date later than today marks positions 1 and 2; today or
                                // earlier writes -1 and -2 instead. A parse failure leaves both
                                // keys unset.
                                if (timeStampDate.compareTo(currentDate) > 0) {
                                    bundle.putInt("disableEditMenuPosition", 2);
                                    bundle.putInt("disableMenuPosition", 1);
                                } else {
                                    bundle.putInt("disableEditMenuPosition", -2);
                                    bundle.putInt("disableMenuPosition", -1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                bottomSheetFragment.setArguments(bundle);
                // The listener receives the chosen index and matches that option's title against
                // the cancel, pause and edit strings. The order of the list therefore does not
                // matter, but the titles must equal those resources. Withdraw options match none
                // of them and do nothing here.
                bottomSheetFragment.setMoreInfoClickInterface(new CountListener() {
                    @Override
                    public void onCount(int value) {
                        try {
                            if (moreInfoModelArrayList.get(value).getMoreInfoTitle().equals(context.getString(R.string.cancel_moreinfo))) {
                                androidx.datastore.preferences.b_2.logGoalActionClick(goalName, "Goals.GoalDetails", "Cancel");
                                // Payment type passed on: any type other than exactly
                                // one_time_payment, including no type at all, is reported as
                                // monthly_payment.
                                String type = "one_time_payment";
                                String completedValue = "";
                                Double interestRate = 0.00d;
                                if (goalDetails.getTallaDexType() == null || !goalDetails.getTallaDexType().equals("one_time_payment")) {
                                    type = "monthly_payment";
                                }
                                // The last tag whose name contains "ended" wins, so when there are
                                // several only the final one is passed on.
                                if (goalDetails.getTags() != null) {
                                    for (int i = 0; i < goalDetails.getTags().size(); i++) {
                                        if (goalDetails.getTags().get(i).getName() != null && goalDetails.getTags().get(i).getName().contains("ended")) {
                                            completedValue = goalDetails.getTags().get(i).getName();
                                        }
                                    }
                                }
                                // Expected return comes from the first risk object's portfolio
                                // average, or else from the goal's own average when the risk list
                                // is null or empty. It is a percent string divided by 100, so "8"
                                // gives 0.08. A first risk object without an average leaves 0, and
                                // the string "null" counts as missing.
                                if (goalDetails.getRiskObject() != null && goalDetails.getRiskObject().size() > 0) {
                                    if (goalDetails.getRiskObject().get(0).getPortfolio() != null && goalDetails.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
                                        interestRate = Double.parseDouble(goalDetails.getRiskObject().get(0).getPortfolio().getAverageReturn()) / 100;
                                    }
                                } else if (goalDetails != null) {
                                    if (goalDetails.getRiskObject() != null && goalDetails.getRiskObject().size() <= 0) {
                                        if (goalDetails.getAverageReturn() != null && !goalDetails.getAverageReturn().equals("null")) {
                                            interestRate = Double.valueOf(goalDetails.getAverageReturn()) / 100;
                                        }
                                    } else if (goalDetails.getRiskObject() == null) {
                                        if (goalDetails.getAverageReturn() != null && !goalDetails.getAverageReturn().equals("null")) {
                                            interestRate = Double.valueOf(goalDetails.getAverageReturn()) / 100;
                                        }
                                    }
                                }
                                // The current value comes from GoalDetailsSummaryFragment's static
                                // field. Exactly "0" or "0.0" opens the simple cancel sheet, and
                                // any other value opens CancelGoalActivity with the full details.
                                // A null value or "-" does nothing.
                                if (GoalDetailsSummaryFragment.currentValue != null && !GoalDetailsSummaryFragment.currentValue.equals("-")) {
                                    if (GoalDetailsSummaryFragment.currentValue.equals("0.0") || GoalDetailsSummaryFragment.currentValue.equals("0")) {
                                        CancelGoalBottomSheet bottomSheetDialog = new CancelGoalBottomSheet();
                                        Bundle bundle = new Bundle();
                                        if (goalDetails.getId() != null) {
                                            bundle.putString("GoalID", goalDetails.getId());
                                        }
                                        if (goalDetails.getGoalName() != null) {
                                            bundle.putString("GoalName", goalDetails.getGoalName());
                                        }
                                        bundle.putString("currentValue", GoalDetailsSummaryFragment.currentValue);
                                        bottomSheetDialog.setArguments(bundle);
                                        bottomSheetDialog.setCancelable(true);
                                        bottomSheetDialog.show(getParentFragmentManager(), bottomSheetDialog.getTag());
                                    } else {
                                        startActivity(new Intent(context, CancelGoalActivity.class)
                                                .putExtra("GoalID", goalDetails.getId())
                                                .putExtra("paymentType", type)
                                                .putExtra("goalCompletedValue", completedValue)
                                                .putExtra("goalCategory", goalDetails.getGoalCategory())
                                                .putExtra("endDate", goalDetails.getEndDate())
                                                .putExtra("expectedReturn", interestRate));
                                    }
                                }
                            } else if (moreInfoModelArrayList.get(value).getMoreInfoTitle().equals(context.getString(R.string.pause_moreinfo))) {
                                androidx.datastore.preferences.b_2.logGoalActionClick(goalName, "Goals.GoalDetails", "Pause");

                                // The pause sheet receives the goal object plus separate values; a
                                // missing monthly payment is sent as 0, and a missing risk object
                                // as an empty mix name.
                                PauseGoalFragment bottomSheet = new PauseGoalFragment();
                                Bundle bundle = new Bundle();
                                if (goalDetails.getId() != null) {
                                    bundle.putString("GoalID", goalDetails.getId());
                                }
                                if (goalDetails.getEndDate() != null) {
                                    bundle.putString("endDate", goalDetails.getEndDate());
                                }
                                bundle.putSerializable("response_data", goalDetails);
                                bundle.putString("currentValue", GoalDetailsSummaryFragment.currentValue);
                                if (goalDetails.getMonthlyPayment() != null) {
                                    bundle.putDouble("sip", goalDetails.getMonthlyPayment());
                                } else {
                                    bundle.putDouble("sip", 0);
                                }
                                if (goalDetails.getGoalName() != null) {
                                    bundle.putString("GoalName", goalDetails.getGoalName());
                                }
                                if (goalDetails.getRiskObject() != null && goalDetails.getRiskObject().size() >= 1) {
                                    bundle.putString("PortfolioMixResponse", goalDetails.getRiskObject().get(0).getName());
                                } else {
                                    bundle.putString("PortfolioMixResponse", "");
                                }
                                if (goalDetails.getTargetValue() != null) {
                                    bundle.putDouble("TargetValue", goalDetails.getTargetValue());
                                }

                                // twice_per_month sends both day labels, while any other frequency
                                // sends only the first; with no frequency, neither is sent.
                                if (goalDetails.getPaymentFrequency() != null) {
                                    if (goalDetails.getPaymentFrequency().equals("twice_per_month")) {
                                        bundle.putString("firstDate", finalFirstDate);
                                        bundle.putString("secondDate", finalSecondDate);
                                    } else {
                                        bundle.putString("firstDate", finalFirstDate);
                                    }
                                }
                                if (goalDetails.getPaymentFrequency() != null) {
                                    bundle.putString("paymentFrequency", goalDetails.getPaymentFrequency());
                                }
                                // The payment date is built by AppUtils.buildDateFromDay from the
                                // first payment day, or is today's date as yyyy-MM-dd when the
                                // goal has no payment dates.
                                if (goalDetails.getPaymentDates() != null && goalDetails.getPaymentDates().size() > 0) {
                                    bundle.putString("paymentDate", AppUtils.buildDateFromDay(goalDetails.getPaymentDates().get(0).getPaymentDay()));
                                } else {
                                    bundle.putString("paymentDate", DateUtils.formatCurrentDate("yyyy-MM-dd"));
                                }
                                bottomSheet.setArguments(bundle);
                                bottomSheet.setCancelable(true);
                                bottomSheet.show(getParentFragmentManager(), bottomSheet.getTag());
                            } else if (moreInfoModelArrayList.get(value).getMoreInfoTitle().equals(context.getString(R.string.edit_goal_moreinfo))) {
                                androidx.datastore.preferences.b_2.logGoalActionClick(goalName, "Goals.GoalDetails", "Edit goal");

                                EditGoalBottomSheet bottomSheetDialog = new EditGoalBottomSheet();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response_data", goalDetails);
                                bundle.putString("currentValue", GoalDetailsSummaryFragment.currentValue);
                                bundle.putString("GoalID", goalDetails.getId());
                                // The average return is taken from the first portfolio's average,
                                // then the goal's own average, then "0"; stepUp is sent as "0"
                                // when absent.
                                if (goalDetails.getRiskObject() != null && goalDetails.getRiskObject().size() > 0
                                        && goalDetails.getRiskObject().get(0).getPortfolio() != null && goalDetails.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
                                    bundle.putString("averageReturn", goalDetails.getRiskObject().get(0).getPortfolio().getAverageReturn());
                                } else if (goalDetails.getAverageReturn() != null && !goalDetails.getAverageReturn().equals("null")) {
                                    bundle.putString("averageReturn", goalDetails.getAverageReturn());
                                } else {
                                    bundle.putString("averageReturn", "0");
                                }
                                if (goalDetails.getStepup() != null) {
                                    bundle.putString("stepUp", String.valueOf(goalDetails.getStepup()));
                                } else {
                                    bundle.putString("stepUp", "0");
                                }
                                if (goalDetails.getGoalName() != null) {
                                    bundle.putString("GoalName", goalDetails.getGoalName());
                                }
                                if (goalDetails.getEndDate() != null) {
                                    bundle.putString("TargetDate", goalDetails.getEndDate());
                                }
                                if (goalDetails.getTargetValue() != null) {
                                    bundle.putDouble("TargetAmount", goalDetails.getTargetValue());
                                }
                                if (goalDetails.getRiskObject() != null && goalDetails.getRiskObject().size() >= 1) {
                                    if (goalDetails.getRiskObject().get(0).getName() != null) {
                                        bundle.putString("PortfolioMixResponse", goalDetails.getRiskObject().get(0).getName());
                                    }
                                } else {
                                    bundle.putString("PortfolioMixResponse", "");
                                }
                                // One-time goals send the one-time amount and setup date as
                                // SIPAmount and startDate; other goals send the monthly payment
                                // and start date under the same keys.
                                if (goalDetails.getTallaDexType() != null && goalDetails.getTallaDexType().equals("one_time_payment")) {
                                    if (goalDetails.getOneTimePayment() != null) {
                                        bundle.putDouble("SIPAmount", goalDetails.getOneTimePayment());
                                    }
                                    if (goalDetails.getGoalSetupDate() != null) {
                                        bundle.putString("startDate", goalDetails.getGoalSetupDate());
                                    }
                                } else {
                                    if (goalDetails.getMonthlyPayment() != null) {
                                        bundle.putDouble("SIPAmount", goalDetails.getMonthlyPayment());
                                    }
                                    if (goalDetails.getStartDate() != null) {
                                        bundle.putString("startDate", goalDetails.getStartDate());
                                    }
                                }
                                if (goalDetails.getTallaDexType() != null) {
                                    bundle.putString("PaymentType", goalDetails.getTallaDexType());
                                }
                                bottomSheetDialog.setCancelable(true);
                                bottomSheetDialog.setArguments(bundle);
                                bottomSheetDialog.show(getParentFragmentManager(), bottomSheetDialog.getTag());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a new list on each call and also stores it in arrayListMoreInfo. Only the first tag
     * is checked: a name starting with "100" yields just the two withdraw options. Otherwise
     * cancel is offered unless the goal is CANCELLED. A non-one-time goal also gets pause and edit
     * unless PAUSED, and a one-time goal gets only edit unless paused. For example, an ACTIVE
     * monthly goal gives cancel, pause and edit. Null tags give an empty list, and an empty tag
     * list throws inside the try, so the empty list is returned.
     */
    private ArrayList<MoreInfoModel> goalDetailsMoreMunuItem(String goalStatus, String paymentType) {
        arrayListMoreInfo = new ArrayList<>();
        try {
            if (goalDetails != null) {
                if (goalDetails.getTags() != null) {
                    if (goalDetails.getTags().get(0).getName() != null && goalDetails.getTags().get(0).getName().startsWith("100")) {
                        arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_partially_withdraw, context.getString(R.string.partially_withdraw)));
                        arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_withdraw_end, context.getString(R.string.withdraw_end)));
                    } else {
                        if (!goalStatus.equalsIgnoreCase("CANCELLED")) {
                            arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_moreinfo_close, context.getString(R.string.cancel_moreinfo)));
                        }
                        if (!paymentType.equalsIgnoreCase("one_time_payment")) {
                            if (!goalStatus.equalsIgnoreCase("PAUSED")) {
                                arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_pause, context.getString(R.string.pause_moreinfo)));
                                arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_goal, getActivity().getString(R.string.edit_goal_moreinfo)));
                            }
                        } else {
                            if (!goalStatus.toLowerCase(Locale.getDefault()).equals("paused")) {
                                arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_goal, context.getString(R.string.edit_goal_moreinfo)));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayListMoreInfo;
    }

    @Override
    public void onError2(Object responseObject, String apiURL) {
        if (responseObject != null) {
            try {
                switch (apiURL) {

                    case "v1/goal/get/create/update/":
                        GoalDetailsResponse goalDetailsResponse1 = (GoalDetailsResponse) responseObject;
                        if (goalDetailsResponse1.getData() != null) {

                            // Everything below reads this stored goal, and the click handler set
                            // later reads the field when tapped, so a later reload is picked up.
                            goalDetails = ((GoalDetailsResponse) responseObject).getData();

                            if (goalDetails.getGoalName() != null) {
                                goalName = goalDetails.getGoalName();
                                tvHeader1.setText(goalDetails.getGoalName());
                            }

                            if (goalDetails.getStatus() != null) {
                                // Goals that are CANCELLED, ENDED or REDEEMED hide the three-dot
                                // menu; the matches are exact and case-sensitive.
                                if (goalDetails.getStatus().equals("CANCELLED") || goalDetails.getStatus().equals("ENDED") || goalDetails.getStatus().equals("REDEEMED")) {
                                    three_dot.setVisibility(View.GONE);
                                } else {
                                    three_dot.setVisibility(View.VISIBLE);
                                }
                                tag = goalDetails.getStatus();
                            }
                            String firstDate = "", secondDate = "";

                            if (goalDetails.getPaymentFrequency() != null) {
                                if (goalDetails.getPaymentFrequency().equals("twice_per_month")) {
                                    if (goalDetails.getPaymentDates() != null && goalDetails.getPaymentDates().size() > 1) {
                                        // For twice_per_month the last two payment dates become
                                        // the first and second dates. A list with fewer than two
                                        // entries leaves both empty.
                                        firstDate = AppUtils.getOrdinalSuffix(goalDetails.getPaymentDates().get(goalDetails.getPaymentDates().size() - 2).getPaymentDay());
                                        secondDate = AppUtils.getOrdinalSuffix(goalDetails.getPaymentDates().get(goalDetails.getPaymentDates().size() - 1).getPaymentDay());
                                    }
                                } else {
                                    if (goalDetails.getPaymentDates() != null && goalDetails.getPaymentDates().size() > 0) {
                                        // For other frequencies only the last payment date is
                                        // used, as the first date; for example, monthly days 3 and
                                        // 18 give the label for 18.
                                        firstDate = AppUtils.getOrdinalSuffix(goalDetails.getPaymentDates().get(goalDetails.getPaymentDates().size() - 1).getPaymentDay());
                                    }
                                }
                            }
                            finalFirstDate = firstDate;
                            finalSecondDate = secondDate;
                            three_dot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalDetails");
                                    bundle.putString(AnalyticsKeys.SELECTED_GOAL, goalName);
                                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_DETAILS_MORE_CLICK, bundle);
                                    // Goals with a type other than one_time_payment fetch the
                                    // payment schedule first and open the menu from that response;
                                    // one-time goals, or goals with no type, open it at once with
                                    // payment false.
                                    if (goalDetails.getTallaDexType() != null && !goalDetails.getTallaDexType().equals("one_time_payment")) {
                                        requestPaymentSchedule(goalDetails.getId());
                                    } else {
                                        showMoreInfoMenu(false);
                                    }
                                }
                            });

                            // setupTabs runs last, after goalDetails and tag are set, because both
                            // the tab list and the Summary fragment depend on them.
                            tvLoading.setVisibility(View.GONE);

                            setupTabs();
                        }
                        break;

                    case "v1/list/goal/payment_schedule/":
                        TallaDexScheduleResponse tallaDexScheduleResponse = (TallaDexScheduleResponse) responseObject;
                        // More than one schedule date opens the menu with payment false; a missing
                        // or shorter list opens it with true.
                        if (((TallaDexScheduleResponse) responseObject).getTallaDexScheduleDataResponse() != null
                                && ((TallaDexScheduleResponse) responseObject).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses() != null
                                && ((TallaDexScheduleResponse) responseObject).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size() > 1) {
                            showMoreInfoMenu(false);
                        } else {
                            showMoreInfoMenu(true);
                        }
                        break;

                    case "v2/goal-category-holdings/":
                        // When data is present, the first grouped portfolio's current value is
                        // converted by ratesUSD and formatted to two decimals; for example, 120.5
                        // at rate 2 gives 241.0 before formatting. No entry gives "0". The goal is
                        // then requested; without data, nothing follows.
                        goalHoldingsResponse = (PortfolioSummaryResponse) responseObject;
                        if (goalHoldingsResponse.getData() != null) {
                            if (goalHoldingsResponse.getData().getGroupedPortfolio() != null && goalHoldingsResponse.getData().getGroupedPortfolio().size() > 0 && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getCurrentValue() != null) {
                                currentValue = AppUtils.formatTwoDecimals(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getCurrentValue() * ratesUSD);
                            } else {
                                currentValue = "0";
                            }
                            repository.getGoal(this, goalID);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(String message, String apiURL) {
        try {
            tvLoading.setVisibility(View.GONE);
            switch (apiURL) {
                case "v1/goal-category-holdings/":
                case "v2/goal-category-holdings/":

                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    currentValue = "0";
                    refreshBottomSheet();
                    break;
                case "v1/goal/get/create/update/":
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    refreshBottomSheet();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // A true finishActivity argument makes closing this sheet also finish the host
            // activity; an absent or false value leaves the activity running.
            if (getArguments() != null && getArguments().containsKey("finishActivity")) {
                if (getArguments().getBoolean("finishActivity", false)) {
                    requireActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Kept so the click listener can read menu titles from resources; onAttachFragment may
        // replace it later.
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a non-empty flutter_flow, Back finishes the host activity and is consumed. The
        // handler returns true for every Back event, so the dialog never closes itself on Back,
        // and other keys pass on as normal.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (!flutterFlows.isEmpty()) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (getActivity() != null) {
                            if (flutterFlows != null && !flutterFlows.isEmpty()) {
                                getActivity().finish();
                            }
                        }
                        return true;
                    } else
                        return false; // Pass on to be processed as normal
                }
            });
        }
        // When shown, the sheet is sized to wrap its content and fully expanded, so it opens at
        // full height rather than peeking.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    if ((Activity) getContext() != null) {
                        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    }
                    if (params != null) {
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(params);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Touching outside does not close the sheet; only the close icon, Back or code can dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        // Replaces the stored context with the attached child's context, which the menu listener
        // then uses for getString.
        this.context = childFragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads arguments here so the formatted current value and the flutter_flow value exist
        // before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing CurrentValue reads as 0 before formatting.
            currentValuePriceString = NumberFormatUtils.formatAmount(bundle.getDouble("CurrentValue", 0));
        }

        if (getArguments() != null) {
            if (getArguments().containsKey("flutter_flow")) {
                flutterFlows = getArguments() != null ? getArguments().getString("flutter_flow") : "";
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation comes first because initViews looks up views in rootView; the repository must
        // also be set before applyRate, which can start the goal request at once.
        rootView = inflater.inflate(R.layout.fragment_goal_details, container, false);

        androidx.datastore.preferences.b_2.logScreenOpen("Goals.GoalDetails");

        repository = RestRepository.getInstance();
        // Registers this sheet for the static helpers; a sheet created later overwrites these
        // fields.
        fragment = GoalDetailsBottomSheet.this;
        instance = GoalDetailsBottomSheet.this;

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (getArguments().containsKey("flutter_flow")) {
                flutterFlows = getArguments() != null ? getArguments().getString("flutter_flow") : "";
            }
        }

        if (getArguments() != null) {
            if (getArguments().containsKey("GoalID")) {
                // GoalID feeds every goal request; without it, the field stays empty.
                goalID = getArguments() != null ? getArguments().getString("GoalID") : "";
            }
        }
        if (getArguments() != null) {
            if (getArguments().containsKey("GoalCategoryID")) {
                goalCategoryId = getArguments() != null ? getArguments().getString("GoalCategoryID") : "";
            }
        }

        initViews();
        applyRate(null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static references only while they still point at this sheet, so a newer sheet
        // registered since keeps its own.
        if (fragment == this) {
            fragment = null;
        }
        if (instance == this) {
            instance = null;
        }
        androidx.datastore.preferences.b_2.logScreenExit("Goals.GoalDetails");
    }
}
