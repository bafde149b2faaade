/*
 * Shows a full-height bottom sheet that sums the user's trade and goal holdings in rupees, lists
 * one row per product and draws a pie chart of the invested amounts. In onCreateView,
 * fetchRateAndHoldings first obtains a USD conversion rate, through the onConversionRateReceived
 * callback when no rate comes back at once, and only then asks RestRepository for holdings of the
 * products listed in onCreate. The holdings response arrives in onError2, which hands it to
 * bindHoldings; that method fills the shared row and pie-entry lists, refreshes the adapter and
 * calls drawPieChart. A failed holdings call reaches onComplete, which shows a toast and hides the
 * progress overlay.
 */
package com.talvaren.android.activity.minimodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.ViewClickListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.goal.mini_module.GoalPortfolioMiniModuleActivity;
import com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PortfolioCategoryAdapter;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.pojoProTrade.CategoryItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import holdings.GetHoldingsResponse;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class YourPortfolioBottomSheet extends BottomSheetDialogFragment implements ApiCallback, ViewClickListener, AppUtils.ConversionRateCallback {

    TextView tvNoDataPortfolioActivity;
    private View mRootView;
    private RestRepository repository;
    private PieChart pieChartAppreciatePortfolio;
    private RecyclerView recyclerPeriods, recyclerViewPortfolioCategories;
    private PeriodAdapter periodAdapter;
    private PortfolioCategoryAdapter yourPortfolioCategoriesAdapter;
    /**
     * Holds PeriodOption items; onCreate only replaces it with an empty list.
     */
    private List<PeriodOption> periodList = new ArrayList<>();
    /**
     * Rows shown by the category adapter; bindHoldings appends to this same list object, so the
     * adapter picks up new rows after notifyDataSetChanged.
     */
    private ArrayList<CategoryItem> arrayListYourPortfolio = new ArrayList<>();
    /**
     * USD-to-rupee multiplier that bindHoldings applies; it stays 0.0 until fetchRateAndHoldings
     * receives a non-null rate, so the holdings request is only made after it has been set.
     */
    private double ratesUSD = 0.0;
    private double totalInvestedAmountSumPro = 0.0;
    private double totalInvestedAmountSumFraction = 0.0;
    private double totalInvestedAmountSumGoals = 0.0;
    private double totalInvestedAmountSumChange = 0.0;
    private double changeSavingsQuantity = 0.0D, changeSavingsCurrentAmount = 0.0D;
    private FrameLayout progressBarYourPortfolio;
    /**
     * Raw invested rupee amounts, one per product with a nonzero investment, that drawPieChart
     * turns into percentages.
     */
    private ArrayList<PieEntry> arrayListPieEntry = new ArrayList<>();
    private double instrumentPriceBasket = 0.0D, basketQuantity = 0.0D, instrumentPriceBasketFinalAmount = 0.0D;
    private double instrumentPriceGoalBasketFinalAmount = 0.0D, instrumentPriceBasketForCurrentValue = 0.0D, instrumentPriceGoalBasketCVFinalAmount = 0.0D;

    private Context context;

    private AppCompatTextView txvLabelHigherReturns;
    private AppCompatImageView imgClosePortfolio;
    String mainStringOne = "";

    /**
     * Product keys sent with the holdings request; filled in onCreate.
     */
    private ArrayList<String> arrayAllProducts = new ArrayList<>();
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();

    /**
     * Called by AppUtils with a rate; re-enters fetchRateAndHoldings with that value so the
     * holdings request can go ahead.
     */
    @Override
    public final void onConversionRateReceived(Double rates) {
        try {
            fetchRateAndHoldings(rates);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the conversion rate from AppUtils and, once a rate is known, calls repository.getHoldings.
     *
     * @param rates The rate handed on to AppUtils.
     */
    public final void fetchRateAndHoldings(Double rates) {
        try {
            AppUtils appUtils = new AppUtils();
            // Pass 'this' (implementing ApiResponseListener) to handle callbacks
            Double rate = appUtils.requestConversionRate(rates, this);

            // A null result means no rate is known yet, so nothing is requested here; the callback
            // passed as this leads back through onConversionRateReceived.
            if (rate != null) {
                ratesUSD = rate;
                repository.getHoldings(this, arrayAllProducts);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the raw invested amounts into rounded shares of their total and draws them. Example:
     * entries 7500 and 2500 give a total of 10000 and slices of 75.00 and 25.00.
     */
    public final void drawPieChart() {
        try {
            // Define a consistent color list
            ArrayList<Integer> colors = new ArrayList<>();
            // Colours are listed in the order bindHoldings adds entries: trade first, then goal.
            colors.add(compat.ColorUtils.getColor(requireActivity(), R.color.your_portfolio_pro));
            colors.add(compat.ColorUtils.getColor(requireActivity(), R.color.your_portfolio_goal));

            new Gson().toJson(arrayListPieEntry);

            // Filter out entries with values less than the threshold
            double totalSum = 0.0;
            for (int i = 0; i < arrayListPieEntry.size(); i++) {
                totalSum += arrayListPieEntry.get(i).getY();
            }
            ArrayList<PieEntry> filteredEntries = new ArrayList<>();
            // Each value is divided by the total, multiplied by 100 and rounded to two decimals.
            // Locale.US keeps a dot as the decimal separator, so parseDouble can read the
            // formatted text back.
            for (int i = 0; i < arrayListPieEntry.size(); i++) {

                // Convert PieEntry value to percentage
                double valueAsPercentage = Double.parseDouble(String.format(Locale.US, "%.2f", (arrayListPieEntry.get(i).getY() / totalSum) * 100));
                // After rounding, anything under 0.005% becomes 0.00 and is dropped. Example: 1
                // out of 100000 is 0.001%, which formats as 0.00 and gets no slice.
                if (valueAsPercentage > 0.001) {
                    filteredEntries.add(new PieEntry((float) valueAsPercentage, ""));
                }
            }

            new Gson().toJson(filteredEntries);

            // Setup the styled pie chart
            ChartHelper.setupStyledPieChart(requireActivity(), pieChartAppreciatePortfolio, filteredEntries, colors);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the trade and goal holdings to the category list and the pie chart.
     *
     * @param data the holdings response
     */
    public final void bindHoldings(GetHoldingsResponse data) {
        // Appends at most one row each for trade and goal, and one pie entry for each nonzero
        // invested amount. Lists are not cleared here; onCreate creates them fresh. Any exception,
        // including a missing data section, is caught and only printed.
        try {
            // Formats the percentage with at least one integer digit and exactly two decimals, for
            // example 20 becomes 20.00.
            final NumberFormat twoDigits = new DecimalFormat("#0.00");

            double INR_Amount_Inv;
            double USD_Amount_Inv;
            double INR_Amount_curr;
            double USD_Amount_curr;
            double changeAmount;

            //FOR PRO
            if (data.getData().getPro() != null) {
                // Trade amounts come in USD and are both multiplied by ratesUSD. Example: 100
                // invested and 120 current at a rate of 83 give 8300 and 9960 rupees, a change of
                // +1660 and 20.00%.
                USD_Amount_Inv = data.getData().getPro().getTotalInvestedUsd();
                INR_Amount_Inv = USD_Amount_Inv * ratesUSD;
                USD_Amount_curr = data.getData().getPro().getCurrentValue();
                INR_Amount_curr = USD_Amount_curr * ratesUSD;
                // A zero investment adds no slice, so the chart can hold just one entry.
                if (INR_Amount_Inv != 0.0) {
                    this.arrayListPieEntry.add(new PieEntry((float) INR_Amount_Inv, ""));
                }


                // Calculate change amount and percentage
                changeAmount = INR_Amount_curr - INR_Amount_Inv;

                StringBuilder stringBuilderChangeAmount = new StringBuilder();
                // When AppDateUtils.isNegativeZero returns true, the text is a minus sign and the
                // absolute amount; otherwise a plus sign is put before the amount as it is.
                if (AppDateUtils.isNegativeZero(changeAmount)) {
                    stringBuilderChangeAmount.append("-").append(getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmountOrString(Math.abs(changeAmount)));
                } else {
                    stringBuilderChangeAmount.append("+").append(getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmountOrString(changeAmount));
                }

                double changePercent;
                // Guards against dividing by a zero investment, which would yield Infinity or NaN
                // as a double; the percentage then shows as 0.00.
                if (INR_Amount_Inv != 0.0) {
                    changePercent = (changeAmount / INR_Amount_Inv) * 100;
                } else {
                    changePercent = 0.0;
                }

                // The percentage is shown unsigned in parentheses; the sign comes only from the
                // change-amount text before it.
                this.arrayListYourPortfolio.add(new CategoryItem(R.drawable.ic_portfolio_rectangle_one, getString(R.string.trade), getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(INR_Amount_Inv), stringBuilderChangeAmount, "(" + twoDigits.format(Math.abs(changePercent)) + "%)", getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(INR_Amount_curr)));
            }

            //FOR Goal
            if (data.getData().getGoal() != null) {
                // Goal invested amount is read as a rupee value and is not converted; only the
                // current value below is multiplied by ratesUSD.
                INR_Amount_Inv = data.getData().getGoal().getTotalInvestedInr();
                INR_Amount_curr = data.getData().getGoal().getCurrentValue();

                INR_Amount_curr = ratesUSD * INR_Amount_curr; // USD to INR conversion
                // Same rule as for trade: a zero investment adds no pie slice.
                if (INR_Amount_Inv != 0.0) {
                    this.arrayListPieEntry.add(new PieEntry((float) INR_Amount_Inv, ""));
                }

                // Calculate change amount and percentage
                changeAmount = INR_Amount_curr - INR_Amount_Inv;
                StringBuilder stringBuilderChangeAmount = new StringBuilder();
                if (AppDateUtils.isNegativeZero(changeAmount)) {
                    stringBuilderChangeAmount.append("-").append(getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmountOrString(Math.abs(changeAmount)));
                } else {
                    stringBuilderChangeAmount.append("+").append(getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmountOrString(changeAmount));
                }
                double changePercent = 0.0;
                if (INR_Amount_Inv != 0.0) {
                    changePercent = (changeAmount / INR_Amount_Inv) * 100;
                }


                this.arrayListYourPortfolio.add(new CategoryItem(R.drawable.ic_portfolio_rectangle_two, getString(R.string.goals), getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(INR_Amount_Inv), stringBuilderChangeAmount, "(" + twoDigits.format(Math.abs(changePercent)) + "%)", getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(INR_Amount_curr)));

            }

            // Show the chart only when any product has holdings
            if ((data.getData().getPro() != null && data.getData().getPro().getIndividualOrders().size() > 0)
                    || (data.getData().getGoal() != null && data.getData().getGoal().getIndividualOrders().size() > 0)
                    || (data.getData().getChangeSavings() != null && data.getData().getChangeSavings().getIndividualOrders().size() > 0)) {
                // The chart is shown when any of the three products has individual orders. Change
                // savings counts toward this check, but it adds no row and no slice here.
                this.pieChartAppreciatePortfolio.setVisibility(View.VISIBLE);
                this.tvNoDataPortfolioActivity.setVisibility(View.GONE);
                drawPieChart();
            } else {
                this.pieChartAppreciatePortfolio.setVisibility(View.GONE);
                this.tvNoDataPortfolioActivity.setVisibility(View.VISIBLE);
            }


            // Redraws the rows appended above and then removes the loading overlay that
            // onCreateView showed.
            yourPortfolioCategoriesAdapter.notifyDataSetChanged();
            this.progressBarYourPortfolio.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewClick(View v, int position) {
        // Positions map to the launched screens in the order trade, goal, change savings; any
        // other position does nothing. The trade screen gets the extra viewPortfolio=pro.
        if (position == 0) {
            androidx.datastore.preferences.b_2.logProfileMenuPortfolioClick("Trade");
            Intent intent = new Intent(getActivity(), ActivityProPortfolio.class);
            intent.putExtra("viewPortfolio", "pro");
            startActivity(intent);
        } else if (position == 1) {
            androidx.datastore.preferences.b_2.logProfileMenuPortfolioClick("Goal");
            startActivity(new Intent(getActivity(), GoalPortfolioMiniModuleActivity.class));

        } else if (position == 2) {
            androidx.datastore.preferences.b_2.logProfileMenuPortfolioClick("Change");
            startActivity(new Intent(getActivity(), ChangePortfolioMiniModuleActivity.class));
        }
    }

    @Override
    public final void onError2(Object response, String apiEndpoint) {
        try {
            // Only the holdings endpoint is handled. Its response object is bound when its status
            // is true and its data is present; otherwise nothing changes and the overlay stays
            // visible.
            switch (apiEndpoint) {
                case "v2/get-holdings":
                    try {
                        // A cast or binding failure falls into the inner catch, which shows the
                        // generic error toast while the fragment is still attached.
                        if (response != null && ((GetHoldingsResponse) response).isStatus() && ((GetHoldingsResponse) response).getData() != null) {
                            bindHoldings((GetHoldingsResponse) response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getActivity() != null && isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String errorMessage, String apiEndpoint) {

        try {
            // Failure path for the holdings call: the generic error toast is shown while the
            // fragment is attached, and the overlay is hidden. Other endpoints are ignored.
            switch (apiEndpoint) {
                case "v2/get-holdings":
                    try {
                        if (requireActivity() != null) {
                            if (isAdded()) {
                                Toast.makeText(requireActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            }
                        }
                        this.progressBarYourPortfolio.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Callers can pass the argument finishActivity=true to close the host activity
            // together with the sheet; when it is missing or false, only the sheet goes away.
            if (getArguments() != null) {
                if (getArguments().containsKey("finishActivity")) {
                    if (getArguments().getBoolean("finishActivity", false)) {
                        requireActivity().finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {


            // The close icon can only be wired after onCreateView has found it.
            this.imgClosePortfolio.setOnClickListener(new MiniModuleClickListener(this, 5));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set the BottomSheetDialog to full screen
        dialog.setOnShowListener(dialogInterface -> {
            // Runs on show, because the design_bottom_sheet container exists only once the dialog
            // has been laid out.
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

            try {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                if (bottomSheet != null) {
                    BottomSheetBehavior bottomSheetBehaviorPA = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // The sheet height is set to the full display height in pixels; getContext
                    // must be an Activity for the window-manager cast above.
                    int height = displayMetrics.heightPixels;
                    if (layoutParams != null) {
                        layoutParams.height = height;
                    }

                    bottomSheet.setLayoutParams(layoutParams);
                    // Opening expanded and skipping the collapsed state means a downward drag goes
                    // straight to hidden, and the callback below then dismisses the dialog.
                    bottomSheetBehaviorPA.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehaviorPA.setSkipCollapsed(true);
                    bottomSheetBehaviorPA.setHideable(true);
                    // Close the dialog once the sheet is hidden
                    bottomSheetBehaviorPA.addBottomSheetCallback(new PortfolioSheetCallback(this, bottomSheetDialog));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Frameless style with the custom bottom-sheet theme.
            setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
            try {
                // Without a loaded user config, the app is restarted through AppUtils, but setup
                // still continues below.
                if (ApplicationData.instance.getUserConfigResponse() == null && getActivity() != null) {
                    AppUtils.restartApp(getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Collections are reset here so that each fragment instance starts with empty rows and
            // pie entries before the view requests holdings.
            repository = RestRepository.getInstance();
            periodList = new ArrayList<>();
            arrayListYourPortfolio = new ArrayList<>();
            arrayListPieEntry = new ArrayList<>();

            arrayAllProducts = new ArrayList<>();
            // These three keys select the products the holdings request covers; bindHoldings reads
            // the pro, goal and change-savings sections of the response.
            arrayAllProducts.add("pro");
            arrayAllProducts.add("goal");
            arrayAllProducts.add("change_savings");

            arrayInividualAppreciateIds = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the sheet container supplies the layout params.
        mRootView = inflater.inflate(R.layout.fragment_your_appreciate_portfolio, null, false);

        try {

            imgClosePortfolio = mRootView.findViewById(R.id.img_close_portfolio);
            pieChartAppreciatePortfolio = mRootView.findViewById(R.id.your_portfolio_pie_chart);
            recyclerPeriods = mRootView.findViewById(R.id.recycler_periods);
            recyclerViewPortfolioCategories = mRootView.findViewById(R.id.recycler_your_portfolio_categories);
            progressBarYourPortfolio = mRootView.findViewById(R.id.progress_overlay);
            txvLabelHigherReturns = mRootView.findViewById(R.id.txv_label_higher_returns);
            tvNoDataPortfolioActivity = mRootView.findViewById(R.id.tvNoDataPortfolioActivity);

            SpannableStringBuilder builder = new SpannableStringBuilder();

            // With no display name, mainStringOne stays empty, the bold span covers zero
            // characters and only the trailing sentence shows.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getDisplayName() != null) {
                mainStringOne = ApplicationData.instance.getUserConfigResponse().getData().getDisplayName() + " you are missing out on much higher \nreturns.";
            }
            SpannableString mainText = new SpannableString(mainStringOne);
            // Only the greeting part is bold; the appended " Fix this now." stays regular weight.
            mainText.setSpan(new StyleSpan(Typeface.BOLD), 0, mainStringOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(mainText);
            builder.append(new SpannableString(" Fix this now."));

            txvLabelHigherReturns.setText(builder, TextView.BufferType.SPANNABLE);


            try {
                // The overlay stays up until bindHoldings or onComplete hides it. Passing null
                // means no rate is known yet, so the rate lookup comes first.
                this.progressBarYourPortfolio.setVisibility(View.VISIBLE);
                fetchRateAndHoldings(null);


            } catch (Exception e) {
                e.printStackTrace();

            }

            //RECYCLER VIEW FOR CATEGORIES
            try {
                // The adapter wraps the same list that bindHoldings appends to and sends row
                // clicks to onViewClick.
                yourPortfolioCategoriesAdapter = new PortfolioCategoryAdapter(getActivity(), this.arrayListYourPortfolio, this);
                recyclerViewPortfolioCategories.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                recyclerViewPortfolioCategories.setAdapter(yourPortfolioCategoriesAdapter);

            } catch (Exception e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRootView;
    }
}
