/*
 * Shows one of the portfolios (indexes 0 to 4) from a risk-assessment response as a page of an
 * investment-mix screen, and handles the user's choice of it. onCreateView finds the views and
 * reads every setting from the fragment arguments. It then calls bindPortfolioView, which fills
 * the labels, the allocation list and the button text for the portfolio at index page, and through
 * updateNextButton and buildDefaultData records the default goal state used for comparison. A tap
 * on the next button copies that portfolio's figures into fields and then, depending on
 * from_screen and screen, finishes through finishWithInvestmentMix, hands off to the host, or
 * opens a confirmation or information bottom sheet. The host must be an InvestmentMixActivity: its
 * selected position, name and portfolio type decide the final choice, and the result goes either
 * to the caller as goal data or into static fields of other screens before the host finishes.
 */
package com.talvaren.android.activity.change_savings.fragments.supportfragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import portfolio.AssetAllocation;
import portfolio.RiskAssessmentPortfolioResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.goal.create_goal.AssetAllocationFragment;
import com.talvaren.android.activity.goal.create_goal.GoalSetupOptionalPaymentActivity;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.activity.goal.create_goal.TargetPortfolioBottomFragment;
import com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.data_controls.goal.AssetAllocationAdapter;
import com.talvaren.android.parsing_pojoUtility.PortfolioConfig;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskObject;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskPortfolio;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.card.MaterialCardView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import unnamed.BundleUtil;

/**
 * A fragment that also implements ApiCallback. Its page state lives in instance fields set in
 * onCreateView and in the next-button handler, while the selected position and portfolio type come
 * from the host activity. Android recreates fragments through the no-argument constructor, so a
 * recreated instance has no risk response, and bindPortfolioView then skips every portfolio
 * detail.
 */
public class TargetPortfolioFragment extends Fragment implements ApiCallback {

    /**
     * Holds what u0() returned in the latest onCreateView of any instance. It is static, so every
     * instance shares it and the last one to create its view wins until that view is destroyed.
     */
    public static Activity activity;
    /**
     * Index of the portfolio this page shows, read from the "position" argument (0 when there is
     * no arguments bundle). bindPortfolioView and the click handler act only on values 0 to 4, and
     * getRiskProfileLabel turns it into an analytics label.
     */
    int page;
    double pb_months;
    double pb_monthly_payment;
    /**
     * Goal setup state from the "data" argument. updateNextButton compares its first risk object's
     * name with each page, and finishWithInvestmentMix writes the chosen risk object, portfolio
     * type and target into it before returning or forwarding it.
     */
    GoalSetupData data;
    /**
     * Read from the same "data" argument as data. buildDefaultData fills it with the proceeding
     * portfolio's figures; the click handler compares the newly picked target, payment and end
     * date against it and passes it to the confirmation sheet.
     */
    GoalSetupData defaultData;
    AppCompatImageView ivAssetAllocation;
    private RestRepository repository;
    private PortfolioConfig request;
    String screen = "";
    String goalId = "";
    String goalCategory = "";
    private String changeConfigId;
    private boolean isSmsPermission;
    String pb_enddate = "";
    String portfolioId;
    String from_screen = "";
    String paymentType = "";
    /**
     * Sheet naming the picked portfolio, shown from the final else branch of the next-button
     * handler. A single instance per fragment lets isAdded block a second show of the same sheet.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    /**
     * Risk explanation sheet, opened by a press on the risk label's end icon and closed before the
     * asset allocation sheet opens.
     */
    InfoBottomSheetFragment bottomSheetFragmentSecond = new InfoBottomSheetFragment();
    /**
     * Average-return explanation sheet, opened from the average-return label and also closed
     * before the asset allocation sheet opens.
     */
    InfoBottomSheetFragment bottomSheetFragmentThird = new InfoBottomSheetFragment();
    /**
     * Error sheet for a picked target amount whose whole-number part is longer than 13 characters.
     */
    InfoBottomSheetFragment bottomSheetFragmentTargetAmountError = new InfoBottomSheetFragment();
    TextView tvProjectedBalance, tvProjectedBalanceValue, range_end, risk, avg_return, avgReturnValue, riskValue, bondPercentage, goldPercentage, stockPercentage, header1, profileStatus;
    /**
     * Target, monthly and one-time amounts of the picked portfolio, copied from its details on
     * each next-button tap unless from_screen is "change_savings". They start at 0.0. The one-time
     * amount is only refreshed on a "OneTimePayment" screen or a ReviewGoal screen whose
     * paymentType is "OneTimePayment".
     */
    Double newTargetAmount = 0.0;
    Double newMonthlyAmount = 0.0;
    Double newOneTimeAmpunt = 0.0;
    AppCompatTextView txnRecommended;
    MaterialCardView parentBasketGoal;
    RecyclerView rvAssetAllocation;
    ScrollingPagerIndicator assetAllocationIndicator;
    AssetAllocationAdapter assetAllocationAdapter;
    /**
     * Target value from the arguments (0 when there is no bundle). Together with
     * targetMonthlyPayment, finishWithInvestmentMix writes it into the reinvest data only when
     * addStock is set and the last portfolio type is chosen.
     */
    double targetValue;
    /**
     * Per-portfolio target amounts copied on each next tap. They are passed unchanged to the
     * confirmation sheet and not read anywhere else here.
     */
    Double targetAmountWithEndDate = 0.0;
    Double targetAmountWithMonthly = 0.0;
    Button next;
    /**
     * From the "addStock" argument, false by default. In the reinvest path with a non-empty
     * portfolioId and the last portfolio type chosen, it decides whether target and monthly
     * payment are restored from the arguments or cleared to null.
     */
    boolean addStock;

    /**
     * Average return string of this page's portfolio. bindPortfolioView captures it, together with
     * volatilityRisk and the allocation list, only when the average return is non-null.
     * finishWithInvestmentMix builds the saved risk portfolio from these three, and the
     * confirmation sheet receives them.
     */
    String avgReturn;
    /**
     * Starts as an empty list and is replaced by the response's own allocation list for this page;
     * finishWithInvestmentMix turns each entry into a TagAllocation.
     */
    List<AssetAllocation> assetAllocationListResponseList = new ArrayList<>();
    /**
     * Boxed and null until bindPortfolioView sets it. The bundle putDouble calls unbox it, so they
     * need a page whose average return was non-null.
     */
    Double volatilityRisk;
    /**
     * From the "reinvest" argument. When true, finishWithInvestmentMix edits
     * GoalSetupReinvestActivity's static data instead of this fragment's data.
     */
    boolean reinvest = false;
    /**
     * End date of the picked portfolio, set on the next tap. Comparisons with defaultData use only
     * the text before its first space.
     */
    String newEndDate;
    /**
     * Portfolio name from the "firstTimeName" argument. Picking a portfolio with this name
     * finishes at once, without the confirmation sheet.
     */
    String firstTimeName;
    /**
     * Keeps the response whose portfolio list every page indexes by page.
     */
    public TargetPortfolioFragment(RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse){
        this.riskAssessmentPortfolioResponse = riskAssessmentPortfolioResponse;
    }

    /**
     * Leaves riskAssessmentPortfolioResponse null. With no response, bindPortfolioView shows no
     * portfolio details and only runs the change-savings visibility step.
     */
    public TargetPortfolioFragment() {
    }

    RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse;
    /**
     * Monthly payment from the "targetMonthlyPayment" argument (0 when there is no bundle). It is
     * only written back in the reinvest addStock case.
     */
    double targetMonthlyPayment;
    /**
     * Target without step-up: read from the arguments, then replaced by the picked portfolio's
     * value on each next tap. It is passed to finishWithInvestmentMix and to the confirmation
     * sheet.
     */
    Double tv_without_stepup = 0.0;

    /**
     * Each error flag starts true and is replaced by the picked portfolio's own flag on each next
     * tap outside "change_savings". The flags are only forwarded to the confirmation sheet through
     * the static accessors below.
     */
    private boolean end_date_error = true;
    private boolean target_value_error = true;
    private boolean monthly_payment_error = true;
    private boolean one_time_payment_error = true;

    /**
     * Static accessors take the instance as a parameter. The click handler reaches them with
     * TargetPortfolioFragment.this, and the other getters and setters follow the same shape.
     */
    public static boolean isEndDateError(TargetPortfolioFragment targetPortfolioFragment) {
        return targetPortfolioFragment.end_date_error;
    }

    public static boolean isMonthlyPaymentError(TargetPortfolioFragment targetPortfolioFragment) {
        return targetPortfolioFragment.monthly_payment_error;
    }

    public static boolean isOneTimePaymentError(TargetPortfolioFragment targetPortfolioFragment) {
        return targetPortfolioFragment.one_time_payment_error;
    }

    public static boolean isTargetValueError(TargetPortfolioFragment targetPortfolioFragment) {
        return targetPortfolioFragment.target_value_error;
    }

    /**
     * Sets one flag on the given instance. Each switch case of the click handler calls all four
     * setters together, so after a tap the flags describe the same portfolio.
     */
    public static void setEndDateError(TargetPortfolioFragment targetPortfolioFragment, boolean endDateError) {
        targetPortfolioFragment.end_date_error = endDateError;
    }

    public static void setMonthlyPaymentError(TargetPortfolioFragment targetPortfolioFragment, boolean monthlyPaymentError) {
        targetPortfolioFragment.monthly_payment_error = monthlyPaymentError;
    }

    public static void setOneTimePaymentError(TargetPortfolioFragment targetPortfolioFragment, boolean oneTimePaymentError) {
        targetPortfolioFragment.one_time_payment_error = oneTimePaymentError;
    }

    public static void setTargetValueError(TargetPortfolioFragment targetPortfolioFragment, boolean targetValueError) {
        targetPortfolioFragment.target_value_error = targetValueError;
    }

    /**
     * Inflates the layout, wires every view and listener, and returns the view. Everything after
     * inflation runs inside one try: an exception in any step is printed, the rest of the setup is
     * skipped, and the partly set up view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_investment_mix_conservative, viewGroup, false);
        try {
            // Stores the host in the shared static field. onDestroyView clears it only while it
            // still refers to this fragment's host.
            activity = getActivity();
            LineChart chartView2 = (LineChart) inflate.findViewById(R.id.chart_view);

            header1 = (TextView) inflate.findViewById(R.id.header1);
            avgReturnValue = (TextView) inflate.findViewById(R.id.avg_return_value);
            riskValue = (TextView) inflate.findViewById(R.id.risk_value);
            ivAssetAllocation = (AppCompatImageView) inflate.findViewById(R.id.ivAssetAllocation);
            txnRecommended = inflate.findViewById(R.id.txnRecommended);
            parentBasketGoal = inflate.findViewById(R.id.parentBasketGoal);
            range_end = (TextView) inflate.findViewById(R.id.range_end);
            assetAllocationIndicator = inflate.findViewById(R.id.assetAllocationIndicator);
            parentBasketGoal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    riskAssessmentPortfolioResponse.getPortfolios().get(riskAssessmentPortfolioResponse.getPortfolios().size() - 1).getClass();
                }
            });
            rvAssetAllocation = inflate.findViewById(R.id.rvAssetAllocation);
            bondPercentage = (TextView) inflate.findViewById(R.id.bond_percentage);
            stockPercentage = (TextView) inflate.findViewById(R.id.stock_percentage);
            goldPercentage = (TextView) inflate.findViewById(R.id.gold_percentage);
            tvProjectedBalanceValue = (TextView) inflate.findViewById(R.id.tvProjectedBalanceValue);
            tvProjectedBalance = (TextView) inflate.findViewById(R.id.tvProjectedBalance);
            profileStatus = inflate.findViewById(R.id.moderate);
            risk = inflate.findViewById(R.id.risk);
            avg_return = inflate.findViewById(R.id.avg_return);
            next = inflate.findViewById(R.id.next);
            repository = RestRepository.getInstance();
            // Six fixed points (x from 0 to 5, y rising from 0 to 3) are drawn as a sample curve.
            // The chart does not use any portfolio figures.
            ArrayList<Entry> arrayList = new ArrayList<>();
            arrayList.add(new Entry(0.0f, 0.0f));
            arrayList.add(new Entry(1.0f, 0.3f));
            arrayList.add(new Entry(2.0f, 0.8f));
            arrayList.add(new Entry(3.0f, 1.3f));
            arrayList.add(new Entry(4.0f, 2.0f));
            arrayList.add(new Entry(5.0f, 3.0f));
            ChartHelper.setupSampleLineChart(getContext(), arrayList, chartView2);
            chartView2.setScaleYEnabled(false);
            // Arguments are read after the views are found and before bindPortfolioView, which
            // depends on page, screen, from_screen, pb_enddate and data. Bundle.getString returns
            // null for a missing key, so the later equals calls on from_screen, screen and
            // paymentType need those arguments to be present.
            page = getArguments() != null ? getArguments().getInt("position") : 0;
            pb_months = getArguments() != null ? getArguments().getDouble("pb_months") : 0;
            pb_monthly_payment = getArguments() != null ? getArguments().getDouble("pb_monthly_payment") : 0;
            data = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("data") : null;
            defaultData = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("data") : null;
            pb_enddate = getArguments() != null ? getArguments().getString("pb_enddate") : "";
            // The "0" and "" fallbacks apply only when there is no arguments bundle at all. A
            // bundle that lacks the key still gives null.
            from_screen = getArguments() != null ? getArguments().getString("from_screen") : "0";
            screen = getArguments() != null ? getArguments().getString("screen") : "0";
            paymentType = getArguments() != null ? getArguments().getString("paymentType") : "";
            goalId = getArguments() != null ? getArguments().getString("response_data") : "";
            goalCategory = getArguments() != null ? getArguments().getString("goalCategory") : "";
            request = getArguments() != null ? (PortfolioConfig) getArguments().getSerializable("request") : null;
            changeConfigId = getArguments() != null ? getArguments().getString("changeConfigId") : "";
            // Boolean reads use false as the fallback, both for a missing bundle and for a missing
            // key.
            isSmsPermission = getArguments() != null && getArguments().getBoolean("isSmsPermission", false);
            targetMonthlyPayment = getArguments() != null ? getArguments().getDouble("targetMonthlyPayment") : 0;
            portfolioId = getArguments() != null ? getArguments().getString("portfolioId") : "";
            // getDouble returns 0.0 for a missing key, so an absent target value reads as 0 rather
            // than null.
            targetValue = getArguments() != null ? getArguments().getDouble("targetValue") : 0;
            tv_without_stepup = getArguments() != null ? getArguments().getDouble("tv_without_stepup") : 0.0;
            addStock = getArguments() != null && getArguments().getBoolean("addStock", false);
            reinvest = getArguments() != null && getArguments().getBoolean("reinvest", false);
            firstTimeName = getArguments() != null ? getArguments().getString("firstTimeName") : "";
            // Binding runs before the listeners are attached, so the button text that the click
            // handler checks has already been set by updateNextButton.
            bindPortfolioView();

            // Next-button handler. It logs the tap, copies the shown portfolio's figures into
            // fields, rejects oversized targets, and then chooses one of five flows by
            // from_screen. This body runs outside onCreateView's try, so its exceptions are not
            // caught here.
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* analytics event */
                    b_2.logGoalTargetPortfolioProceedClick("TargetPortfolio");
                    // The analytics event follows the text that updateNextButton chose: the
                    // proceed text logs "click proceed" for the target portfolio page, and any
                    // other text logs "change investment mix", each with the label for page.
                    if (next.getText().toString().equalsIgnoreCase(getString(R.string.proceed_with_investment))){
                        MixpanelEvents.trackPageDetails(requireActivity(), "click proceed", null, "target portfolio", null, getRiskProfileLabel(TargetPortfolioFragment.this, page));
                    } else {
                        MixpanelEvents.trackPageDetails(requireActivity(), "change investment mix", null, null, null, getRiskProfileLabel(TargetPortfolioFragment.this, page));
                    }


                    // Change-savings flows skip this copy. Their amount fields keep their previous
                    // values (0.0 on the first tap), and the size check below is skipped for them
                    // as well.
                    if (!from_screen.equals("change_savings")) {
                        switch (page) {
                            case 0:
                                // Each case reads the portfolio at the index equal to page. Target
                                // and monthly amounts go through Double.valueOf, and the end date,
                                // the four error flags and both alternative targets are replaced
                                // together.
                                newTargetAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getTargetAmount());
                                tv_without_stepup = riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getTargetAmountWithoutStepUp();
                                newMonthlyAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getMonthlyAmount());

                                // The one-time amount changes only on a one-time payment screen or
                                // on a ReviewGoal screen with a one-time payment type; otherwise
                                // it keeps its last value.
                                if (screen.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getOneTimeAmount());
                                } else if (screen.equals("ReviewGoal") && paymentType.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getOneTimeAmount());
                                }

                                // The end date is stored as given. The comparisons below use only
                                // its part before the first space.
                                newEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getEndDate();

                                // Flags come from the portfolio's details and replace the true
                                // defaults before the confirmation sheet reads them.
                                setEndDateError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().isEndDateError());
                                setMonthlyPaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().isMonthlyPaymentError());
                                setOneTimePaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().isOneTimePaymentError());
                                setTargetValueError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().isTargetValueError());
                                // These two targets are only forwarded to the confirmation sheet
                                // as "targetAmountWithMonthly" and "targetAmountWithEndDate".
                                targetAmountWithMonthly = riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getTargetAmountWithMonthly();
                                targetAmountWithEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getTargetAmountWithEndDate();
                                break;
                            case 1:
                                newTargetAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getTargetAmount());
                                tv_without_stepup = riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getTargetAmountWithoutStepUp();
                                newMonthlyAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getMonthlyAmount());

                                if (screen.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getOneTimeAmount());
                                } else if (screen.equals("ReviewGoal") && paymentType.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getOneTimeAmount());
                                }

                                newEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getEndDate();

                                setEndDateError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().isEndDateError());
                                setMonthlyPaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().isMonthlyPaymentError());
                                setOneTimePaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().isOneTimePaymentError());
                                setTargetValueError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().isTargetValueError());
                                targetAmountWithMonthly = riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getTargetAmountWithMonthly();
                                targetAmountWithEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getTargetAmountWithEndDate();
                                break;
                            case 2:
                                newTargetAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getTargetAmount());
                                tv_without_stepup = riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getTargetAmountWithoutStepUp();
                                newMonthlyAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getMonthlyAmount());

                                if (screen.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getOneTimeAmount());
                                } else if (screen.equals("ReviewGoal") && paymentType.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getOneTimeAmount());
                                }

                                newEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getEndDate();

                                setEndDateError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().isEndDateError());
                                setMonthlyPaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().isMonthlyPaymentError());
                                setOneTimePaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().isOneTimePaymentError());
                                setTargetValueError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().isTargetValueError());
                                targetAmountWithMonthly = riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getTargetAmountWithMonthly();
                                targetAmountWithEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getTargetAmountWithEndDate();
                                break;
                            case 3:
                                newTargetAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getTargetAmount());
                                tv_without_stepup = riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getTargetAmountWithoutStepUp();
                                newMonthlyAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getMonthlyAmount());

                                if (screen.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getOneTimeAmount());
                                } else if (screen.equals("ReviewGoal") && paymentType.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getOneTimeAmount());
                                }

                                newEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getEndDate();

                                setEndDateError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().isEndDateError());
                                setMonthlyPaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().isMonthlyPaymentError());
                                setOneTimePaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().isOneTimePaymentError());
                                setTargetValueError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().isTargetValueError());
                                targetAmountWithMonthly = riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getTargetAmountWithMonthly();
                                targetAmountWithEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getTargetAmountWithEndDate();
                                break;
                            case 4:
                                newTargetAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getTargetAmount());
                                tv_without_stepup = riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getTargetAmountWithoutStepUp();
                                newMonthlyAmount = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getMonthlyAmount());

                                if (screen.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getOneTimeAmount());
                                } else if (screen.equals("ReviewGoal") && paymentType.equals("OneTimePayment")) {
                                    newOneTimeAmpunt = Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getOneTimeAmount());
                                }

                                newEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getEndDate();

                                setEndDateError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().isEndDateError());
                                setMonthlyPaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().isMonthlyPaymentError());
                                setOneTimePaymentError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().isOneTimePaymentError());
                                setTargetValueError(TargetPortfolioFragment.this, riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().isTargetValueError());
                                targetAmountWithMonthly = riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getTargetAmountWithMonthly();
                                targetAmountWithEndDate = riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getTargetAmountWithEndDate();
                                break;
                            // A page above 4 copies nothing, so the fields keep their earlier
                            // values.
                            default:
                                break;
                        }
                    }

                    // Rejects targets whose whole-number part is longer than 13 characters. For
                    // example, 12345678901234.0 becomes the 14-character "12345678901234" and
                    // opens the error sheet, while 9999999999999.0 has 13 characters and passes.
                    // longValue drops the fraction first, and the minus sign of a negative value
                    // counts as a character.
                    if (!from_screen.equals("change_savings") && String.valueOf(newTargetAmount.longValue()).length() > 13) {

                        // Returns while the same sheet instance is showing, because adding an
                        // already added fragment throws.
                        if (bottomSheetFragmentTargetAmountError.isAdded()) {
                            return;
                        }
                        bottomSheetFragmentTargetAmountError.setCancelable(true);
                        Bundle b = l_2.showSheetAndNewArgs(bottomSheetFragmentTargetAmountError, bottomSheetFragmentTargetAmountError, TargetPortfolioFragment.this.getParentFragmentManager(), "viewType", "only_content");
                        // The error text takes the screen name "Target Portfolio" for both of its
                        // format arguments.
                        b.putString("content", getResources().getString(R.string.target_amount_error, "Target Portfolio", "Target Portfolio"));
                        b.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragmentTargetAmountError.setArguments(b);

                    } else {

                        // ReviewGoal screen in the target-portfolio flow: decides between
                        // finishing directly and asking for confirmation.
                        if (from_screen.equals("target_portfolio") && screen.equals("ReviewGoal")) {

                            // The compared name comes from the host's selected position, while the
                            // figures above came from this fragment's page index.
                            String clickedRiskProfile = TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(((InvestmentMixActivity) TargetPortfolioFragment.this.getActivity()).getSelectedPosition()).getPortfolioName();

                            // Set true only when defaultData's target value, the matching payment
                            // (one-time for one-time goals, monthly otherwise) and the end date
                            // all equal the new values. Double.equals needs exact equality, so
                            // 500000.0 against 500000.01 differs. The new end date is cut at its
                            // first space and compared ignoring case, and any null on the default
                            // side leaves the flag false.
                            boolean isInvestmentMixChanged = false;
                            if (TargetPortfolioFragment.this.paymentType.equals("OneTimePayment")) {
                                if (TargetPortfolioFragment.this.defaultData.getTargetValue() != null && TargetPortfolioFragment.this.defaultData.getTargetValue().equals(TargetPortfolioFragment.this.newTargetAmount) && TargetPortfolioFragment.this.defaultData.getOneTimePayment() != null && Double.valueOf(TargetPortfolioFragment.this.defaultData.getOneTimePayment()).equals(TargetPortfolioFragment.this.newOneTimeAmpunt) && TargetPortfolioFragment.this.defaultData.getEndDate() != null && TargetPortfolioFragment.this.defaultData.getEndDate().equalsIgnoreCase(TargetPortfolioFragment.this.newEndDate.split(" ")[0])) {
                                    isInvestmentMixChanged = true;
                                }
                            } else if (TargetPortfolioFragment.this.defaultData.getTargetValue() != null && TargetPortfolioFragment.this.defaultData.getTargetValue().equals(TargetPortfolioFragment.this.newTargetAmount) && TargetPortfolioFragment.this.defaultData.getMonthlyPayment() != null && TargetPortfolioFragment.this.defaultData.getMonthlyPayment().equals(TargetPortfolioFragment.this.newMonthlyAmount) && TargetPortfolioFragment.this.defaultData.getEndDate() != null && TargetPortfolioFragment.this.defaultData.getEndDate().equalsIgnoreCase(TargetPortfolioFragment.this.newEndDate.split(" ")[0])) {
                                isInvestmentMixChanged = true;
                            }

                            // A pick whose name equals firstTimeName finishes at once. Otherwise
                            // the flag decides: matching figures finish, and different ones open
                            // the confirmation sheet.
                            if (clickedRiskProfile.equals(TargetPortfolioFragment.this.firstTimeName)) {
                                finishWithInvestmentMix(TargetPortfolioFragment.this, TargetPortfolioFragment.this.newTargetAmount, TargetPortfolioFragment.this.tv_without_stepup);
                            } else {
                                if (isInvestmentMixChanged) {
                                    finishWithInvestmentMix(TargetPortfolioFragment.this, TargetPortfolioFragment.this.newTargetAmount, TargetPortfolioFragment.this.tv_without_stepup);
                                } else {
                                    // The confirmation sheet receives the whole picked state:
                                    // figures, default and goal data, ids, allocation and error
                                    // flags.
                                    TargetPortfolioBottomFragment targetPortfolioBottomFragment = new TargetPortfolioBottomFragment();

                                    Bundle bundle = BundleUtil.of("viewType", "target_portfolio_bottom");
                                    // middleText is the page's portfolio name. A page outside 0 to
                                    // 4 leaves it unset.
                                    switch (TargetPortfolioFragment.this.page) {
                                        case 0:
                                            bundle.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioName());
                                            break;
                                        case 1:
                                            bundle.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioName());
                                            break;
                                        case 2:
                                            bundle.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioName());
                                            break;
                                        case 3:
                                            bundle.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioName());
                                            break;
                                        case 4:
                                            bundle.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioName());
                                            break;
                                    }

                                    bundle.putString("header", TargetPortfolioFragment.this.getString(R.string.risk_investment_profile_content));
                                    bundle.putSerializable("defaultData", TargetPortfolioFragment.this.defaultData);
                                    bundle.putString("from", "target_portfolio");
                                    bundle.putString("endDate", TargetPortfolioFragment.this.newEndDate);
                                    bundle.putDouble("targetAmountWithEndDate", TargetPortfolioFragment.this.targetAmountWithEndDate);
                                    bundle.putDouble("targetAmountWithMonthly", TargetPortfolioFragment.this.targetAmountWithMonthly);
                                    bundle.putString("goalId", TargetPortfolioFragment.this.goalId);
                                    bundle.putString("portfolioId", TargetPortfolioFragment.this.portfolioId);
                                    bundle.putString("paymentType", TargetPortfolioFragment.this.paymentType);
                                    bundle.putString("screen", TargetPortfolioFragment.this.screen);
                                    bundle.putString("avgReturn", TargetPortfolioFragment.this.avgReturn);
                                    bundle.putDouble("volatilityRisk", TargetPortfolioFragment.this.volatilityRisk);
                                    // The cast requires the list held in
                                    // assetAllocationListResponseList to implement Serializable,
                                    // as ArrayList does.
                                    bundle.putSerializable("assetAllocationListResponseList", (Serializable) TargetPortfolioFragment.this.assetAllocationListResponseList);
                                    bundle.putBoolean("reinvest", TargetPortfolioFragment.this.reinvest);
                                    bundle.putDouble("targetAmount", TargetPortfolioFragment.this.newTargetAmount);
                                    bundle.putDouble("tv_without_stepup", TargetPortfolioFragment.this.tv_without_stepup);
                                    bundle.putDouble("monthlyAmount", TargetPortfolioFragment.this.newMonthlyAmount);
                                    bundle.putSerializable("response_data", TargetPortfolioFragment.this.data);

                                    // oneTimeAmount is added only under the same screen and
                                    // payment-type conditions that refreshed newOneTimeAmpunt.
                                    if (TargetPortfolioFragment.this.screen.equals("OneTimePayment")) {
                                        bundle.putDouble("oneTimeAmount", TargetPortfolioFragment.this.newOneTimeAmpunt);
                                    } else if (TargetPortfolioFragment.this.screen.equals("ReviewGoal") && TargetPortfolioFragment.this.paymentType.equals("OneTimePayment")) {
                                        bundle.putDouble("oneTimeAmount", TargetPortfolioFragment.this.newOneTimeAmpunt);
                                    }

                                    // The error flags go in as the values set by this tap's switch
                                    // case, read through the static getters.
                                    bundle.putBoolean("end_date_error", isEndDateError(TargetPortfolioFragment.this));
                                    bundle.putBoolean("target_value_error", isTargetValueError(TargetPortfolioFragment.this));
                                    bundle.putBoolean("monthly_payment_error", isMonthlyPaymentError(TargetPortfolioFragment.this));
                                    bundle.putBoolean("one_time_payment_error", isOneTimePaymentError(TargetPortfolioFragment.this));

                                    targetPortfolioBottomFragment.setCancelable(true);
                                    targetPortfolioBottomFragment.setArguments(bundle);
                                    // Shown in the parent fragment manager, which also hosts the
                                    // information sheets.
                                    targetPortfolioBottomFragment.show(TargetPortfolioFragment.this.getParentFragmentManager(), targetPortfolioBottomFragment.getTag());
                                }
                            }
                        } else if (from_screen.equals("target_portfolio")) {
                            // Target-portfolio flow on other screens: the same finish-or-confirm
                            // decision and the same sheet arguments as the ReviewGoal branch.
                            Bundle args;

                            // As above, the name comes from the host's selected position, and the
                            // cast requires the host to be an InvestmentMixActivity.
                            String clickedRiskProfile = TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(((InvestmentMixActivity) TargetPortfolioFragment.this.getActivity()).getSelectedPosition()).getPortfolioName();

                            // Same rule as above: true only when target, the matching payment and
                            // the end date's first part all equal defaultData.
                            boolean isInvestmentMixChanged = false;
                            if (TargetPortfolioFragment.this.paymentType.equals("OneTimePayment")) {
                                if (TargetPortfolioFragment.this.defaultData.getTargetValue() != null && TargetPortfolioFragment.this.defaultData.getTargetValue().equals(TargetPortfolioFragment.this.newTargetAmount) && TargetPortfolioFragment.this.defaultData.getOneTimePayment() != null && Double.valueOf(TargetPortfolioFragment.this.defaultData.getOneTimePayment()).equals(TargetPortfolioFragment.this.newOneTimeAmpunt) && TargetPortfolioFragment.this.defaultData.getEndDate() != null && TargetPortfolioFragment.this.defaultData.getEndDate().equalsIgnoreCase(TargetPortfolioFragment.this.newEndDate.split(" ")[0])) {
                                    isInvestmentMixChanged = true;
                                }
                            } else if (TargetPortfolioFragment.this.defaultData.getTargetValue() != null && TargetPortfolioFragment.this.defaultData.getTargetValue().equals(TargetPortfolioFragment.this.newTargetAmount) && TargetPortfolioFragment.this.defaultData.getMonthlyPayment() != null && TargetPortfolioFragment.this.defaultData.getMonthlyPayment().equals(TargetPortfolioFragment.this.newMonthlyAmount) && TargetPortfolioFragment.this.defaultData.getEndDate() != null && TargetPortfolioFragment.this.defaultData.getEndDate().equalsIgnoreCase(TargetPortfolioFragment.this.newEndDate.split(" ")[0])) {
                                isInvestmentMixChanged = true;
                            }

                            // Same two shortcuts: a pick matching firstTimeName, or unchanged
                            // figures, finishes without a sheet.
                            if (clickedRiskProfile.equals(TargetPortfolioFragment.this.firstTimeName)) {
                                finishWithInvestmentMix(TargetPortfolioFragment.this, TargetPortfolioFragment.this.newTargetAmount, TargetPortfolioFragment.this.tv_without_stepup);
                            } else {
                                if (isInvestmentMixChanged) {
                                    finishWithInvestmentMix(TargetPortfolioFragment.this, TargetPortfolioFragment.this.newTargetAmount, TargetPortfolioFragment.this.tv_without_stepup);
                                } else {
                                    // A new sheet object is created for each tap in this branch,
                                    // unlike the single information sheets kept as fields.
                                    TargetPortfolioBottomFragment targetPortfolioBottomFragment = new TargetPortfolioBottomFragment();

                                    args = BundleUtil.of("viewType", "target_portfolio_bottom");
                                    switch (TargetPortfolioFragment.this.page) {
                                        case 0:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioName());
                                            break;
                                        case 1:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioName());
                                            break;
                                        case 2:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioName());
                                            break;
                                        case 3:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioName());
                                            break;
                                        case 4:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioName());
                                            break;
                                    }
                                    args.putString("header", TargetPortfolioFragment.this.getString(R.string.risk_investment_profile_content));
                                    args.putSerializable("defaultData", TargetPortfolioFragment.this.defaultData);
                                    args.putString("from", "target_portfolio");
                                    args.putString("endDate", TargetPortfolioFragment.this.newEndDate);
                                    args.putDouble("targetAmountWithEndDate", TargetPortfolioFragment.this.targetAmountWithEndDate);
                                    args.putDouble("targetAmountWithMonthly", TargetPortfolioFragment.this.targetAmountWithMonthly);
                                    args.putString("goalId", TargetPortfolioFragment.this.goalId);
                                    args.putString("portfolioId", TargetPortfolioFragment.this.portfolioId);
                                    args.putString("paymentType", TargetPortfolioFragment.this.paymentType);
                                    args.putString("screen", TargetPortfolioFragment.this.screen);
                                    args.putString("avgReturn", TargetPortfolioFragment.this.avgReturn);
                                    args.putDouble("volatilityRisk", TargetPortfolioFragment.this.volatilityRisk);
                                    args.putSerializable("assetAllocationListResponseList", (Serializable) TargetPortfolioFragment.this.assetAllocationListResponseList);
                                    args.putBoolean("reinvest", TargetPortfolioFragment.this.reinvest);
                                    args.putDouble("targetAmount", TargetPortfolioFragment.this.newTargetAmount);
                                    args.putDouble("tv_without_stepup", TargetPortfolioFragment.this.tv_without_stepup);
                                    args.putDouble("monthlyAmount", TargetPortfolioFragment.this.newMonthlyAmount);

                                    if (TargetPortfolioFragment.this.screen.equals("OneTimePayment")) {
                                        args.putDouble("oneTimeAmount", TargetPortfolioFragment.this.newOneTimeAmpunt);
                                    } else if (TargetPortfolioFragment.this.screen.equals("ReviewGoal") && TargetPortfolioFragment.this.paymentType.equals("OneTimePayment")) {
                                        args.putDouble("oneTimeAmount", TargetPortfolioFragment.this.newOneTimeAmpunt);
                                    }

                                    // response_data carries this fragment's goal data, which has
                                    // not been changed yet on this path.
                                    args.putSerializable("response_data", TargetPortfolioFragment.this.data);

                                    args.putBoolean("end_date_error", isEndDateError(TargetPortfolioFragment.this));
                                    args.putBoolean("target_value_error", isTargetValueError(TargetPortfolioFragment.this));
                                    args.putBoolean("monthly_payment_error", isMonthlyPaymentError(TargetPortfolioFragment.this));
                                    args.putBoolean("one_time_payment_error", isOneTimePaymentError(TargetPortfolioFragment.this));

                                    targetPortfolioBottomFragment.setCancelable(true);
                                    targetPortfolioBottomFragment.setArguments(args);
                                    targetPortfolioBottomFragment.show(TargetPortfolioFragment.this.getParentFragmentManager(), targetPortfolioBottomFragment.getTag());
                                }
                            }
                        }
                        else if (from_screen.equals("OnBack")) {
                            // Back-navigation flow: it uses the same decision as the
                            // target-portfolio branch.
                            Bundle args;

                            // The selected position read from the host decides which name is
                            // compared with firstTimeName.
                            String clickedRiskProfile = TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(((InvestmentMixActivity) TargetPortfolioFragment.this.getActivity()).getSelectedPosition()).getPortfolioName();

                            boolean isInvestmentMixChanged = false;
                            if (TargetPortfolioFragment.this.paymentType.equals("OneTimePayment")) {
                                if (TargetPortfolioFragment.this.defaultData.getTargetValue() != null && TargetPortfolioFragment.this.defaultData.getTargetValue().equals(TargetPortfolioFragment.this.newTargetAmount) && TargetPortfolioFragment.this.defaultData.getOneTimePayment() != null && Double.valueOf(TargetPortfolioFragment.this.defaultData.getOneTimePayment()).equals(TargetPortfolioFragment.this.newOneTimeAmpunt) && TargetPortfolioFragment.this.defaultData.getEndDate() != null && TargetPortfolioFragment.this.defaultData.getEndDate().equalsIgnoreCase(TargetPortfolioFragment.this.newEndDate.split(" ")[0])) {
                                    isInvestmentMixChanged = true;
                                }
                            } else if (TargetPortfolioFragment.this.defaultData.getTargetValue() != null && TargetPortfolioFragment.this.defaultData.getTargetValue().equals(TargetPortfolioFragment.this.newTargetAmount) && TargetPortfolioFragment.this.defaultData.getMonthlyPayment() != null && TargetPortfolioFragment.this.defaultData.getMonthlyPayment().equals(TargetPortfolioFragment.this.newMonthlyAmount) && TargetPortfolioFragment.this.defaultData.getEndDate() != null && TargetPortfolioFragment.this.defaultData.getEndDate().equalsIgnoreCase(TargetPortfolioFragment.this.newEndDate.split(" ")[0])) {
                                isInvestmentMixChanged = true;
                            }

                            if (clickedRiskProfile.equals(TargetPortfolioFragment.this.firstTimeName)) {
                                finishWithInvestmentMix(TargetPortfolioFragment.this, TargetPortfolioFragment.this.newTargetAmount, TargetPortfolioFragment.this.tv_without_stepup);
                            } else {
                                if (isInvestmentMixChanged) {
                                    finishWithInvestmentMix(TargetPortfolioFragment.this, TargetPortfolioFragment.this.newTargetAmount, TargetPortfolioFragment.this.tv_without_stepup);
                                } else {
                                    // The sheet built here is told under "from" that it comes from
                                    // "target_portfolio", the same as the other two branches.
                                    TargetPortfolioBottomFragment targetPortfolioBottomFragment = new TargetPortfolioBottomFragment();

                                    args = BundleUtil.of("viewType", "target_portfolio_bottom");
                                    switch (TargetPortfolioFragment.this.page) {
                                        case 0:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioName());
                                            break;
                                        case 1:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioName());
                                            break;
                                        case 2:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioName());
                                            break;
                                        case 3:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioName());
                                            break;
                                        case 4:
                                            args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioName());
                                            break;
                                    }
                                    args.putString("header", TargetPortfolioFragment.this.getString(R.string.risk_investment_profile_content));
                                    args.putSerializable("defaultData", TargetPortfolioFragment.this.defaultData);
                                    args.putString("from", "target_portfolio");
                                    args.putString("endDate", TargetPortfolioFragment.this.newEndDate);
                                    args.putDouble("targetAmountWithEndDate", TargetPortfolioFragment.this.targetAmountWithEndDate);
                                    args.putDouble("targetAmountWithMonthly", TargetPortfolioFragment.this.targetAmountWithMonthly);
                                    args.putString("goalId", TargetPortfolioFragment.this.goalId);
                                    args.putString("portfolioId", TargetPortfolioFragment.this.portfolioId);
                                    args.putString("paymentType", TargetPortfolioFragment.this.paymentType);
                                    args.putString("screen", TargetPortfolioFragment.this.screen);
                                    args.putString("avgReturn", TargetPortfolioFragment.this.avgReturn);
                                    args.putDouble("volatilityRisk", TargetPortfolioFragment.this.volatilityRisk);
                                    args.putSerializable("assetAllocationListResponseList", (Serializable) TargetPortfolioFragment.this.assetAllocationListResponseList);
                                    args.putBoolean("reinvest", TargetPortfolioFragment.this.reinvest);
                                    args.putDouble("targetAmount", TargetPortfolioFragment.this.newTargetAmount);
                                    args.putDouble("tv_without_stepup", TargetPortfolioFragment.this.tv_without_stepup);
                                    args.putDouble("monthlyAmount", TargetPortfolioFragment.this.newMonthlyAmount);

                                    if (TargetPortfolioFragment.this.screen.equals("OneTimePayment")) {
                                        args.putDouble("oneTimeAmount", TargetPortfolioFragment.this.newOneTimeAmpunt);
                                    } else if (TargetPortfolioFragment.this.screen.equals("ReviewGoal") && TargetPortfolioFragment.this.paymentType.equals("OneTimePayment")) {
                                        args.putDouble("oneTimeAmount", TargetPortfolioFragment.this.newOneTimeAmpunt);
                                    }

                                    args.putSerializable("response_data", TargetPortfolioFragment.this.data);

                                    // The flags sent here are those set by this tap's switch case,
                                    // because "OnBack" is not "change_savings".
                                    args.putBoolean("end_date_error", isEndDateError(TargetPortfolioFragment.this));
                                    args.putBoolean("target_value_error", isTargetValueError(TargetPortfolioFragment.this));
                                    args.putBoolean("monthly_payment_error", isMonthlyPaymentError(TargetPortfolioFragment.this));
                                    args.putBoolean("one_time_payment_error", isOneTimePaymentError(TargetPortfolioFragment.this));

                                    targetPortfolioBottomFragment.setCancelable(true);
                                    targetPortfolioBottomFragment.setArguments(args);
                                    targetPortfolioBottomFragment.show(TargetPortfolioFragment.this.getParentFragmentManager(), targetPortfolioBottomFragment.getTag());
                                }
                            }

                        } else if (from_screen.equals("change_savings")) {
                            ((InvestmentMixActivity) requireActivity()).proceedChangeSavings();
                        } else {
                            // Other from_screen values, including a "0" fallback, show an
                            // information sheet naming the picked portfolio instead of finishing.
                            if (bottomSheetFragment.isAdded()) {
                                return;
                            }
                            bottomSheetFragment.setCancelable(true);
                            // The bundle returned here receives the header and portfolio name, and
                            // is then set as the sheet's arguments.
                            Bundle args = l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment, TargetPortfolioFragment.this.getParentFragmentManager(), "viewType", "midddle_header");
                            args.putString("header", getString(R.string.change_risk_profile));
                            // middleText follows this fragment's page. A page outside 0 to 4
                            // leaves the sheet with only its header.
                            switch (page) {
                                case 0:
                                    args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioName());
                                    break;
                                case 1:
                                    args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioName());
                                    break;
                                case 2:
                                    args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioName());
                                    break;
                                case 3:
                                    args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioName());
                                    break;
                                case 4:
                                    args.putString("middleText", TargetPortfolioFragment.this.riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioName());
                                    break;
                            }
                            bottomSheetFragment.setArguments(args);
                        }
                    }
                }
            });
            // Closes the risk and average-return sheets before showing the asset allocation sheet,
            // so neither of them stays above it.
            ivAssetAllocation.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (bottomSheetFragmentSecond != null) {
                        if (bottomSheetFragmentSecond.isAdded()){
                            bottomSheetFragmentSecond.dismiss();
                        }
                    }

                    if (bottomSheetFragmentThird != null) {
                        if (bottomSheetFragmentThird.isAdded()){
                            bottomSheetFragmentThird.dismiss();
                        }
                    }
                    // A new allocation sheet is created for each tap.
                    AssetAllocationFragment assetAllocationFragment = new AssetAllocationFragment();
                    Bundle bundle = new Bundle();
                    // The page sent is the host's selected position, not this fragment's page
                    // field.
                    bundle.putInt("page", ((InvestmentMixActivity) getActivity()).getSelectedPosition());
                    // portfolioType is added only when the response and its list exist and the
                    // selected portfolio's name is non-empty.
                    if (riskAssessmentPortfolioResponse != null && riskAssessmentPortfolioResponse.getPortfolios() != null && !riskAssessmentPortfolioResponse.getPortfolios().get(((InvestmentMixActivity) getActivity()).getSelectedPosition()).getPortfolioName().isEmpty()) {
                        bundle.putString("portfolioType", riskAssessmentPortfolioResponse.getPortfolios().get(((InvestmentMixActivity) getActivity()).getSelectedPosition()).getPortfolioName());
                    }
                    assetAllocationFragment.setCancelable(true);
                    // Uses the child fragment manager, unlike the other sheets. The arguments are
                    // set right after show; show commits its transaction for later execution, so
                    // they are in place when the sheet is created.
                    assetAllocationFragment.show(TargetPortfolioFragment.this.getChildFragmentManager(), assetAllocationFragment.getTag());
                    assetAllocationFragment.setArguments(bundle);
                }

            });
            // Uses a touch listener rather than a click so the x position of the press is known.
            risk.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only a touch on the drawable at the right end opens the info sheet
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        /* analytics event */
                        b_2.logInfoClick("TargetPortfolio", "RiskInfo");
                        // Index 2 of getCompoundDrawables is the right-hand drawable. A press
                        // counts when x is at or past the view width minus that drawable's width;
                        // for example, a width of 300 and a drawable of 48 accept x ≥ 252.
                        if (motionEvent.getX() >= ((float) (TargetPortfolioFragment.this.risk.getWidth() - TargetPortfolioFragment.this.risk.getCompoundDrawables()[2].getBounds().width()))) {
                            // An already showing sheet consumes the press without opening again.
                            if (bottomSheetFragmentSecond.isAdded()) {
                                return true;
                            } else {
                                bottomSheetFragmentSecond.setCancelable(true);
                                bottomSheetFragmentSecond.show(TargetPortfolioFragment.this.getParentFragmentManager(), bottomSheetFragmentSecond.getTag());
                            }
                            // Arguments are set after show, as with the asset allocation sheet;
                            // the transaction runs later, so the sheet reads them when it is
                            // created.
                            Bundle args = new Bundle();
                            args.putString("title", getString(R.string.what_risk));
                            args.putString("content", getString(R.string.volatility_content_updated));
                            args.putString("viewType", "double_header");
                            bottomSheetFragmentSecond.setArguments(args);
                            // True consumes the press on the icon. Any other action or position
                            // returns false below and falls through to the view's normal touch
                            // handling.
                            return true;
                        }
                    }
                    return false;
                }
            });
            // Follows the same show-once, then set-arguments order as the risk sheet, with the
            // average-return title and text.
            avg_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* analytics event */
                    b_2.logInfoClick("TargetPortfolio", "AvgReturnInfo");
                    // Returns while the sheet is showing, so repeated taps do not add it twice.
                    if (bottomSheetFragmentThird.isAdded()) {
                        return;
                    } else {
                        bottomSheetFragmentThird.setCancelable(true);
                        bottomSheetFragmentThird.show(TargetPortfolioFragment.this.getParentFragmentManager(), bottomSheetFragmentThird.getTag());
                    }
                    Bundle args = new Bundle();
                    args.putString("title", getString(R.string.what_avg_return));
                    args.putString("content", getString(R.string.avg_return_content_updated));
                    args.putString("viewType", "double_header");
                    bottomSheetFragmentThird.setArguments(args);
                }
            });

            // Whole years until the projected end date, by integer division of months: 30 months
            // shows "IN 2 YEARS" and 11 months shows "IN 0 YEARS".
            range_end.setText("IN " + (AppUtils.getMonthsBetween(AppUtils.getTodayDate(), pb_enddate) / 12) + " YEARS");
            int years = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), pb_enddate) / 12;

        } catch (Exception e) {
            // Any failure during setup is only printed, and the caller still gets the inflated
            // view.
            e.printStackTrace();
        }
        return inflate;
    }

    /* Shows the details of the portfolio on this page */
    public final void bindPortfolioView()
    {
        // One try covers all binding, so a failure in one field stops the fields after it and also
        // the change-savings hiding at the end.
        try {
            // Needs a non-null, non-empty portfolio list. Otherwise only the change-savings
            // visibility step runs.
            if (riskAssessmentPortfolioResponse != null && riskAssessmentPortfolioResponse.getPortfolios() != null && riskAssessmentPortfolioResponse.getPortfolios().size() > 0) {
                ((InvestmentMixActivity) getActivity()).getClass();

                // txnRecommended shows the recommended portfolio's name, whichever page this is.
                for (int i = 0; i < riskAssessmentPortfolioResponse.getPortfolios().size(); i++) {
                    // If several portfolios are flagged recommended, the last one's name stays. If
                    // none is, the label keeps its layout text.
                    if (riskAssessmentPortfolioResponse.getPortfolios().get(i).isRecommended()) {
                        txnRecommended.setText(riskAssessmentPortfolioResponse.getPortfolios().get(i).getPortfolioName());
                    }
                }
                // Each case binds the portfolio at the index equal to page, using identical steps.
                // A page above 4 binds nothing.
                switch (page) {
                    case 0:
                        // Sets the button and header first, and may fill defaultData through
                        // buildDefaultData.
                        updateNextButton(0);

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioName() != null) {
                            // Every page uses the same format string, with the portfolio's name as
                            // its argument.
                            profileStatus.setText(getString(R.string.for_very_conservative_risk_profile, riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioName()));
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getAvgReturn() != null) {
                            // The average return is parsed and shown with two decimals: "7.5"
                            // becomes "7.50%" and "8" becomes "8.00%". A non-numeric string throws
                            // and ends binding.
                            avgReturnValue.setText(new DecimalFormat("0.00").format(Double.parseDouble(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getAvgReturn())) + "%");
                            // These three fields are set only here. A page whose average return is
                            // null keeps a null return, a null volatility and the initial empty
                            // list.
                            avgReturn = riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getAvgReturn();
                            volatilityRisk = riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getVolatilityRisk();
                            assetAllocationListResponseList = riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getAssetAllocations();
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioName() != null && Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getVolatilityRisk()) != null) {
                            // Shown as the name followed by the volatility in parentheses; a
                            // volatility of 4.2 gives "<name>(4.2%)".
                            riskValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioName() + "(" + riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getVolatilityRisk() + "%)");
                        }
                        // Asset Allocation/ composition
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getBondPercentage() != null) {
                            // Bond, stock and gold shares are each shown with a percent sign, only
                            // when present.
                            bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getBondPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getStockPercentage() != null) {
                            stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getStockPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getGoldPercentage() != null) {
                            goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getGoldPercentage() + "%");
                        }

                        // The projected value needs a non-null average return and a flow other
                        // than change savings. Both screen branches show the target amount with a
                        // rupee sign, formatted by AppUtils.formatCurrency.
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getAvgReturn() != null) {
                            if (!from_screen.equals("change_savings")) {
                                if (screen.equals("OneTimePayment")) {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getTargetAmount()));
                                    }
                                } else {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getTargetAmount()));
                                    }
                                }
                            }
                        }


                        // Rebuilds the horizontal allocation list from this portfolio's
                        // allocations.
                        setupAssetAllocation(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(0).getDetails().getAssetAllocations());

                        if (pb_enddate != null) {
                            // The end date argument is read as yyyy-MM-dd and shown as a short
                            // month name and year, followed by an asterisk.
                            tvProjectedBalance.setText("Projected balance by " + AppUtils.convertDateFormat(pb_enddate, "yyyy-MM-dd", "MMM yyyy") + "*");
                        }

                        break;
                    case 1:
                        // Second portfolio: the same steps as page 0 at index 1.
                        updateNextButton(1);

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioName() != null) {
                            profileStatus.setText(getString(R.string.for_very_conservative_risk_profile, riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioName()));
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getAvgReturn() != null) {
                            // Same two-decimal formatting; these figures feed
                            // finishWithInvestmentMix when this page is picked.
                            avgReturnValue.setText(new DecimalFormat("0.00").format(Double.parseDouble(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getAvgReturn())) + "%");
                            avgReturn = riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getAvgReturn();
                            volatilityRisk = riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getVolatilityRisk();
                            assetAllocationListResponseList = riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getAssetAllocations();
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioName() != null && Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getVolatilityRisk()) != null) {
                            riskValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioName() + "(" + riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getVolatilityRisk() + "%)");
                        }
                        // Asset Allocation/ composition
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getBondPercentage() != null) {
                            bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getBondPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getStockPercentage() != null) {
                            stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getStockPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getGoldPercentage() != null) {
                            goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getGoldPercentage() + "%");
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getAvgReturn() != null) {
                            if (!from_screen.equals("change_savings")) {
                                if (screen.equals("OneTimePayment")) {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getTargetAmount()));
                                    }
                                } else {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getTargetAmount()));
                                    }
                                }
                            }
                        }

                        // Replaces the adapter set by any earlier binding of this fragment.
                        setupAssetAllocation(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(1).getDetails().getAssetAllocations());

                        if (pb_enddate != null) {
                            tvProjectedBalance.setText("Projected balance by " + AppUtils.convertDateFormat(pb_enddate, "yyyy-MM-dd", "MMM yyyy") + "*");
                        }
                        break;
                    case 2:
                        // Third portfolio: the same steps at index 2.
                        updateNextButton(2);

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioName() != null) {
                            profileStatus.setText(getString(R.string.for_very_conservative_risk_profile, riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioName()));
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getAvgReturn() != null) {
                            avgReturnValue.setText(new DecimalFormat("0.00").format(Double.parseDouble(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getAvgReturn())) + "%");
                            avgReturn = riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getAvgReturn();
                            volatilityRisk = riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getVolatilityRisk();
                            assetAllocationListResponseList = riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getAssetAllocations();
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioName() != null && Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getVolatilityRisk()) != null) {
                            riskValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioName() + "(" + riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getVolatilityRisk() + "%)");
                        }
                        // Asset Allocation/ composition
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getBondPercentage() != null) {
                            bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getBondPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getStockPercentage() != null) {
                            stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getStockPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getGoldPercentage() != null) {
                            goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getGoldPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getAvgReturn() != null) {
                            if (!from_screen.equals("change_savings")) {
                                if (screen.equals("OneTimePayment")) {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getTargetAmount()));
                                    }
                                } else {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getTargetAmount()));
                                    }
                                }
                            }
                        }

                        // Allocation list for index 2, with the same six-dp spacing as the other
                        // pages.
                        setupAssetAllocation(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(2).getDetails().getAssetAllocations());

                        if (pb_enddate != null) {
                            tvProjectedBalance.setText("Projected balance by " + AppUtils.convertDateFormat(pb_enddate, "yyyy-MM-dd", "MMM yyyy") + "*");
                        }

                        break;
                    case 3:
                        // Fourth portfolio: the same steps at index 3.
                        updateNextButton(3);

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioName() != null) {
                            profileStatus.setText(getString(R.string.for_very_conservative_risk_profile, riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioName()));
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getAvgReturn() != null) {
                            avgReturnValue.setText(new DecimalFormat("0.00").format(Double.parseDouble(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getAvgReturn())) + "%");

                            avgReturn = riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getAvgReturn();
                            volatilityRisk = riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getVolatilityRisk();
                            assetAllocationListResponseList = riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getAssetAllocations();
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioName() != null && Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getVolatilityRisk()) != null) {
                            riskValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioName() + "(" + riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getVolatilityRisk() + "%)");
                        }
                        // Asset Allocation/ composition
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getBondPercentage() != null) {
                            bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getBondPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getStockPercentage() != null) {
                            stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getStockPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getGoldPercentage() != null) {
                            goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getGoldPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getAvgReturn() != null) {
                            if (!from_screen.equals("change_savings")) {
                                if (screen.equals("OneTimePayment")) {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getTargetAmount()));
                                    }
                                } else {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getTargetAmount()));
                                    }
                                }
                            }
                        }

                        // Allocation list for index 3.
                        setupAssetAllocation(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(3).getDetails().getAssetAllocations());

                        if (pb_enddate != null) {
                            tvProjectedBalance.setText("Projected balance by " + AppUtils.convertDateFormat(pb_enddate, "yyyy-MM-dd", "MMM yyyy") + "*");
                        }

                        break;
                    case 4:
                        // Fifth and last bound portfolio, at index 4. A response with more
                        // portfolios gets no page binding beyond this one.
                        updateNextButton(4);

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioName() != null) {
                            profileStatus.setText(getString(R.string.for_very_conservative_risk_profile, riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioName()));
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getAvgReturn() != null) {
                            avgReturnValue.setText(new DecimalFormat("0.00").format(Double.parseDouble(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getAvgReturn())) + "%");
                            avgReturn = riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getAvgReturn();
                            volatilityRisk = riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getVolatilityRisk();
                            assetAllocationListResponseList = riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getAssetAllocations();
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioName() != null && Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getVolatilityRisk()) != null) {
                            riskValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioName() + "(" + riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getVolatilityRisk() + "%)");
                        }
                        // Asset Allocation/ composition
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getBondPercentage() != null) {
                            bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getBondPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getStockPercentage() != null) {
                            stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getStockPercentage() + "%");
                        }
                        if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getGoldPercentage() != null) {
                            goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getGoldPercentage() + "%");
                        }

                        if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getAvgReturn() != null) {
                            if (!from_screen.equals("change_savings")) {
                                if (screen.equals("OneTimePayment")) {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getTargetAmount()));
                                    }
                                } else {
                                    if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getTargetAmount() != null) {
                                        tvProjectedBalanceValue.setText("₹" + AppUtils.formatCurrency(riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getTargetAmount()));
                                    }
                                }
                            }
                        }

                        // Allocation list for index 4.
                        setupAssetAllocation(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(4).getDetails().getAssetAllocations());

                        if (pb_enddate != null) {
                            tvProjectedBalance.setText("Projected balance by " + AppUtils.convertDateFormat(pb_enddate, "yyyy-MM-dd", "MMM yyyy") + "*");
                        }

                        break;
                }
            }



            // Runs after the switch for every page: change-savings flows hide both projected
            // balance views, which is why the value is not set for them above.
            if (from_screen.equals("change_savings")) {
                tvProjectedBalance.setVisibility(View.GONE);
                tvProjectedBalanceValue.setVisibility(View.GONE);
            }
        } catch (Exception e){
            // Binding errors are only printed, leaving the fields set so far on screen.
            e.printStackTrace();
        }
    }

    /**
     * Replaces defaultData's risk object list with one entry built from the portfolio at index,
     * and sets its portfolio type, target amount and target without step-up. updateNextButton
     * calls it when this portfolio is the one to proceed with. defaultData must be non-null, or
     * the catch swallows the failure.
     */
    public final void buildDefaultData(int index) {
        try {
            // The portfolio type is read once and used both for defaultData's portfolio and for
            // the risk object.
            String portfolioType = riskAssessmentPortfolioResponse.getPortfolios().get(index).getPortfolioType();
            RiskPortfolio riskPortfolio = new RiskPortfolio();
            riskPortfolio.setName(riskAssessmentPortfolioResponse.getPortfolios().get(index).getPortfolioName());
            // Double.valueOf parses the average return string. A null or non-numeric value throws
            // before defaultData is changed.
            riskPortfolio.setAvgReturn(Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(index).getDetails().getAvgReturn()));
            riskPortfolio.setVolatilityRisk(riskAssessmentPortfolioResponse.getPortfolios().get(index).getDetails().getVolatilityRisk());

            ArrayList<TagAllocation> tagAllocations = new ArrayList<>();

            // Copies each allocation's tag name and allocation, in order, into TagAllocation
            // entries.
            for (int k = 0; k < riskAssessmentPortfolioResponse.getPortfolios().get(index).getDetails().getAssetAllocations().size(); k++) {
                tagAllocations.add(new TagAllocation(riskAssessmentPortfolioResponse.getPortfolios().get(index).getDetails().getAssetAllocations().get(k).getTagName(), riskAssessmentPortfolioResponse.getPortfolios().get(index).getDetails().getAssetAllocations().get(k).getAllocation()));
            }

            riskPortfolio.setAssetAllocation(tagAllocations);


            // The risk object carries the name and type, and wraps the risk portfolio built above.
            RiskObject riskObject = new RiskObject();
            riskObject.setName(riskAssessmentPortfolioResponse.getPortfolios().get(index).getPortfolioName());
            riskObject.setPortfolioType(riskAssessmentPortfolioResponse.getPortfolios().get(index).getPortfolioType());
            riskObject.setRiskObjectPortfolio(riskPortfolio);

            ArrayList<RiskObject> riskObjects = new ArrayList<>();
            riskObjects.add(riskObject);

            // After this, the list holds exactly one risk object, the one for this portfolio.
            defaultData.setRiskObject(riskObjects);

            defaultData.setPortfolio(portfolioType);
            // The target comes through Double.valueOf, as in the click handler, so the later
            // equality checks compare like values.
            defaultData.setTargetAmount(Double.valueOf(riskAssessmentPortfolioResponse.getPortfolios().get(index).getDetails().getTargetAmount()));
            defaultData.setTargetAmountWithoutStepUp(riskAssessmentPortfolioResponse.getPortfolios().get(index).getDetails().getTargetAmountWithoutStepUp());

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Ends the investment-mix screen with the picked portfolio. In reinvest mode it edits
     * GoalSetupReinvestActivity's static data and returns it as the activity result. Otherwise it
     * stores a new risk object in data and, depending on screen, returns it as a result or opens
     * the next screen, finishing the host in each case. The fragment must be attached to an
     * InvestmentMixActivity; failures are printed and leave the host open.
     */
    public static void finishWithInvestmentMix(TargetPortfolioFragment targetPortfolioFragment, Double targetAmount, Double tv_without_stepup) {
        try {
            if (targetPortfolioFragment.reinvest) {
                // The portfolio type comes from the host's selection, not from this fragment's
                // page.
                String portfolioType = ((InvestmentMixActivity) targetPortfolioFragment.getActivity()).getSelectedPortfolioType();
                GoalSetupReinvestActivity.data.setPortfolio(portfolioType);
                // Only an existing first risk object is renamed; a null or empty list is left as
                // it is.
                if (GoalSetupReinvestActivity.data.getRiskObject() != null && GoalSetupReinvestActivity.data.getRiskObject().size() > 0) {
                    GoalSetupReinvestActivity.data.getRiskObject().get(0).setName(targetPortfolioFragment.riskAssessmentPortfolioResponse.getPortfolios().get(((InvestmentMixActivity) targetPortfolioFragment.getActivity()).getSelectedPosition()).getPortfolioName());
                }
                GoalSetupReinvestActivity.data.setTargetValue(targetAmount);
                GoalSetupReinvestActivity.data.setTvWithoutStepup(tv_without_stepup);
                // When a portfolioId was passed and the chosen type equals the type of the last
                // portfolio in the response, the portfolio becomes that id, and the target and
                // monthly payment are either restored from the arguments (addStock) or cleared to
                // null.
                if (targetPortfolioFragment.portfolioId != null && !targetPortfolioFragment.portfolioId.equals("") &&
                        portfolioType.equals(targetPortfolioFragment.riskAssessmentPortfolioResponse.getPortfolios().get(targetPortfolioFragment.riskAssessmentPortfolioResponse.getPortfolios().size() - 1).getPortfolioType())) {
                    if (targetPortfolioFragment.addStock) {
                        GoalSetupReinvestActivity.data.setTargetValue(targetPortfolioFragment.targetValue);
                        GoalSetupReinvestActivity.data.setMonthlyPayment(targetPortfolioFragment.targetMonthlyPayment);
                        GoalSetupReinvestActivity.data.setPortfolio(targetPortfolioFragment.portfolioId);
                    } else {
                        // Clearing both amounts replaces the target value set just above.
                        GoalSetupReinvestActivity.data.setTargetValue(null);
                        GoalSetupReinvestActivity.data.setMonthlyPayment(null);
                        GoalSetupReinvestActivity.data.setPortfolio(targetPortfolioFragment.portfolioId);
                    }
                }
                // The result carries paymentType under "screen" and the reinvest data under
                // "response_data". setResult comes before finish so the caller receives it.
                Intent intent = new Intent();
                intent.putExtra("screen", targetPortfolioFragment.paymentType);
                intent.putExtra("response_data", GoalSetupReinvestActivity.data);
                targetPortfolioFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                targetPortfolioFragment.getActivity().finish();
                return;
            }
            // Non-reinvest path: the name and type come from the host, while the return,
            // volatility and allocation come from the fields bindPortfolioView captured.
            String portfolioType2 = ((InvestmentMixActivity) targetPortfolioFragment.getActivity()).getSelectedPortfolioType();
            RiskPortfolio riskPortfolio = new RiskPortfolio();
            riskPortfolio.setName(((InvestmentMixActivity) targetPortfolioFragment.getActivity()).getSelectedName());
            // Double.valueOf throws on a null avgReturn. The catch prints it, and data and the
            // host stay as they were.
            riskPortfolio.setAverageReturn(Double.valueOf(targetPortfolioFragment.avgReturn));
            riskPortfolio.setVolatility(targetPortfolioFragment.volatilityRisk);
            ArrayList<TagAllocation> tagAllocations = new ArrayList<>();

            // Each captured allocation becomes a TagAllocation, in list order.
            for (int k = 0; k < targetPortfolioFragment.assetAllocationListResponseList.size(); k++) {
                tagAllocations.add(new TagAllocation(targetPortfolioFragment.assetAllocationListResponseList.get(k).getTagName(), targetPortfolioFragment.assetAllocationListResponseList.get(k).getAllocation()));
            }
            riskPortfolio.setAssetAllocation(tagAllocations);

            RiskObject riskObject = new RiskObject();
            riskObject.setName(((InvestmentMixActivity) targetPortfolioFragment.getActivity()).getSelectedName());
            riskObject.setPortfolioType(((InvestmentMixActivity) targetPortfolioFragment.getActivity()).getSelectedPortfolioType());
            riskObject.setRiskObjectPortfolio(riskPortfolio);

            ArrayList<RiskObject> riskObjects = new ArrayList<>();
            riskObjects.add(riskObject);

            // The single new risk object replaces any earlier list in data.
            targetPortfolioFragment.data.setRiskObject(riskObjects);


            targetPortfolioFragment.data.setPortfolio(portfolioType2);
            targetPortfolioFragment.data.setTargetValue(targetAmount);
            targetPortfolioFragment.data.setTvWithoutStepup(tv_without_stepup);
            // screen decides the exit: ReviewGoal returns data as a result, OneTimePayment opens
            // GoalSetupReviewGoalActivity, and anything else opens
            // GoalSetupOptionalPaymentActivity.
            if (targetPortfolioFragment.screen.equals("ReviewGoal")) {
                if (targetPortfolioFragment.data != null && targetPortfolioFragment.getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("screen", targetPortfolioFragment.paymentType);
                    intent.putExtra("response_data", targetPortfolioFragment.data);
                    targetPortfolioFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    targetPortfolioFragment.getActivity().finish();
                }
            } else if (targetPortfolioFragment.screen.equals("OneTimePayment")) {
                if (targetPortfolioFragment.data != null && targetPortfolioFragment.getActivity() != null) {
                    // Opens GoalSetupReviewGoalActivity for a one-time payment with isFromBYO
                    // false, then finishes the host so going back does not return here.
                    targetPortfolioFragment.startActivity(new Intent(targetPortfolioFragment.getActivity(), GoalSetupReviewGoalActivity.class).putExtra("screen", "OneTimePayment").putExtra("response_data", targetPortfolioFragment.data).putExtra("isFromBYO", false));
                    targetPortfolioFragment.getActivity().finish();
                }
            } else if (targetPortfolioFragment.data != null && targetPortfolioFragment.getActivity() != null) {
                // Before the optional payment screen opens, the target and, when present, the
                // monthly payment are stored in InvestmentMixActivity's static fields.
                InvestmentMixActivity.oldRiskTotalValue = targetPortfolioFragment.data.getTargetValue();
                if (targetPortfolioFragment.data.getMonthlyPayment() != null) {
                    InvestmentMixActivity.oldRiskMonthlyValue = targetPortfolioFragment.data.getMonthlyPayment();
                }
                targetPortfolioFragment.startActivity(new Intent(targetPortfolioFragment.getActivity(), GoalSetupOptionalPaymentActivity.class).putExtra("response_data", targetPortfolioFragment.data));
                targetPortfolioFragment.getActivity().finish();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the button text and header for the page at index, and fills defaultData when
     * proceeding. The button says proceed when data's first risk object has this portfolio's name,
     * or when data has no named risk object and this portfolio is recommended; otherwise it says
     * change investment mix. For example, with a saved name equal to page 3's name, page 3
     * proceeds whether or not it is recommended.
     */
    public final void updateNextButton(int index) {
        try {
            // Recommended pages get the recommended header and all others the updated header,
            // whatever the button text is.
            if (riskAssessmentPortfolioResponse.getPortfolios().get(index).isRecommended()) {
                // A saved choice counts only when data, a non-empty risk object list, a non-null
                // first entry and a non-null name are all present.
                if (data != null && data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0) != null && data.getRiskObject().get(0).getName() != null) {
                    if (riskAssessmentPortfolioResponse.getPortfolios().get(index).getPortfolioName().equals(data.getRiskObject().get(0).getName())) {
                        next.setText(getString(R.string.proceed_with_investment));
                        buildDefaultData(index);
                    } else {
                        next.setText(getString(R.string.change_investment_mix));
                    }
                } else {
                    // With no saved choice, the recommended portfolio is the default to proceed
                    // with.
                    next.setText(getString(R.string.proceed_with_investment));
                    buildDefaultData(index);
                }
                header1.setText(getString(R.string.ai_recoomended));
            } else {
                // For other pages, a matching saved name still makes this page the one to proceed
                // with.
                if (data != null && data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0) != null && data.getRiskObject().get(0).getName() != null) {
                    if (riskAssessmentPortfolioResponse.getPortfolios().get(index).getPortfolioName().equals(data.getRiskObject().get(0).getName())) {
                        next.setText(getString(R.string.proceed_with_investment));
                        buildDefaultData(index);
                    } else {
                        next.setText(getString(R.string.change_investment_mix));
                    }
                } else {
                    // With no saved choice and no recommendation, the user must change the mix to
                    // pick this portfolio.
                    next.setText(getString(R.string.change_investment_mix));
                }
                header1.setText(getString(R.string.updated));
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Attaches a new adapter for the given allocations to the horizontal list and links the dot
     * indicator to it. Each call replaces assetAllocationAdapter.
     */
    public final void setupAssetAllocation(
            RecyclerView rvAssetAllocation,
            List<AssetAllocation> assetAllocationList
    ) {
        try {
            FragmentActivity con = getActivity();
            // Converts 6 dp to whole pixels for item spacing. The cast truncates, so a density of
            // 2.625 gives 15.75 and then 15 px, and a density of 2 gives 12 px.
            final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getActivity().getResources().getDisplayMetrics());
            assetAllocationAdapter = new AssetAllocationAdapter(margin, con, assetAllocationList);
            // Tells the list that its own size does not change with the adapter's content.
            rvAssetAllocation.setHasFixedSize(true);
            rvAssetAllocation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // The list takes no part in nested scrolling with its parents.
            rvAssetAllocation.setNestedScrollingEnabled(false);
            rvAssetAllocation.setAdapter(assetAllocationAdapter);
            // The indicator is linked after the adapter is set, and shows at most three dots,
            // colored from the inactive and active resources.
            assetAllocationIndicator.attachToRecyclerView(rvAssetAllocation);
            assetAllocationIndicator.setDotColor(ContextCompat.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            assetAllocationIndicator.setSelectedDotColor(ContextCompat.getColor(getActivity(), R.color.three_dot_indicator_active));
            assetAllocationIndicator.setPadding(1, 0, 0, 0);
            assetAllocationIndicator.setVisibleDotCount(3);
        } catch (Exception e){
            // Setup errors, such as a detached fragment with no activity, are only printed.
            e.printStackTrace();
        }
    }


    /**
     * Empty: successful API responses are ignored here.
     */
    @Override
    public void onComplete(String url, String response) {
    }

    /**
     * Empty: API errors are ignored as well.
     */
    @Override
    public void onError2(Object apiUrl, String message) {
    }

    /**
     * Only calls the superclass; no state is restored from savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the shared static activity only while it still points at this fragment's host, so a
     * value set by a fragment in another activity is left alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (activity == getActivity()) {
            activity = null;
        }
    }

    /**
     * Maps a page index to its analytics label: 1 is moderate, 2 balanced, 3 aggressive and 4 very
     * aggressive. The fragment parameter is not read.
     */
    public static String getRiskProfileLabel(TargetPortfolioFragment fragment, int riskLevel) {
        switch (riskLevel) {
            case 1:  return "moderate";
            case 2:  return "balanced";
            case 3:  return "aggressive";
            case 4:  return "very aggressive";
            default: return "conservative"; // 0 and all others
        }
    }

}
