/*
 * Shows a target portfolio for a goal being set up, projects the goal's balance with it, and hands
 * the goal on to the next setup step. onCreate reads the goal and portfolio id from the intent,
 * init binds views and listeners, and loadPortfolioDetails requests the portfolio. The parsed
 * reply reaches onError2, which fills the views through updateViews and then calls
 * requestTargetCalculation; that reply sets the projected balance. Proceeding packs the portfolio
 * into the goal in navigateToGoalSetup and routes by the screen extra, while a card tap chains a
 * conversion rate, a quote request and a company request, each started from the previous reply,
 * before a stock details sheet opens. Static fields keep the goal's starting amounts so a back
 * press can put them back.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.b_2;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal_one_time_payment.GoalSetupOneTimePaymentActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.goal.AssetAllocationAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskObject;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskPortfolio;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.portfolio.AssetAllocation;
import goal.GoalCalculateResponse;
import goal2.GoalSummary;
import app.model.instrument.InstrumentListResponse;
import app.investing.PortfolioIdRequest;
import app.market.model.ApiResult;
import app.portfolio.model.PortfolioResponse;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements ApiCallback so the repository can deliver replies keyed by request path, and
 * ConversionRateCallback so a rate that arrives later can resume the card-tap chain through
 * onConversionRateReceived.
 */
public class GoldSipInvestmentMixActivity extends BaseActivity implements ApiCallback, View.OnClickListener, AppUtils.ConversionRateCallback {
    /**
     * Set only by the portfolio details reply, then changed by the target calculation reply, which
     * rewrites its future values. The proceed and card taps read it, so a tap before the details
     * reply throws inside onClick and is caught there.
     */
    PortfolioResponse goldPortfolioDetailsResponse;
    String portfolioId, subCategoryName, endDate, newEndDate, expectedReturn;
    TextView tvProjectedBalanceGoldSip, tvProjectedBalanceValueGoldSip, tvAvgReturnGoldSip, tvAvgReturnGoldSipValue, tvRiskGoldSip, tvRiskGoldSipValue;
    TextView tvPortfolioHeader, tvPortfolioDescription, tvPortfolioPercentage, tvPortfolioAmount;
    AppCompatImageView ivPortfolioGoldSip, ivBack, ivBackGround;
    LineChart chartViewGoldSip;
    FrameLayout progressBar;
    RecyclerView rvPortfolioGoldSip;
    /**
     * Each info sheet is one long-lived instance for the whole screen; the isAdded checks before
     * show keep a second quick tap from adding the same fragment twice.
     */
    FilterBottomSheet bottomSheetFragmentThird=new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond=new FilterBottomSheet(),bottomSheetFragmentTargetAmountError=new FilterBottomSheet();
    MaterialButton btnNextGoldSip;
    GoalSetupData data;
    /**
     * Static, so these outlive this screen. onCreate copies the goal into them only when arriving
     * from target_portfolio during goal setup, and onBackPressed writes them back into the goal,
     * so it returns with the amounts it had when setup reached this screen.
     */
    public static Double setupTotalValue = 0.0, setupMonthlyValue = 0.0, setupOneTimeValue = 0.0;
    public static String setupEndDateValue = "";
    TextView rangeEndGoldSip;
    /**
     * Static copies of the goal's target and monthly amount, taken in navigateToGoalSetup just
     * before the default route opens the optional payment screen.
     */
    public static Double oldRiskTotalValue = 0.0, oldRiskMonthlyValue = 0.0;
    /**
     * pb_monthly_payment holds either the one-time or the monthly amount, chosen in updateViews,
     * and requestTargetCalculation sends it to the matching field. pb_months takes the value
     * AppUtils.yearsUntil gives for the end date.
     */
    double pb_monthly_payment = 0, pb_months = 0;
    String tallaDexType = "", pb_enddate = "";
    String from_screen = "", avgReturn;
    String screen = "";
    AssetAllocationAdapter assetAllocationAdapter;
    ArrayList<TagAllocation> assetData = new ArrayList<>();
    ArrayList<AssetAllocation> assetAllocations = new ArrayList<>();
    CardView cvPortfolio;


    boolean goalSetup = false;
    /**
     * tv_without_stepup stays null until the goal or a proceed tap supplies it. While it is null,
     * requestTargetCalculation falls back to targetValue for both target fields.
     */
    Double newTargetAmount = 0.0, newMonthlyAmount = 0.0, newOneTimeAmpunt = 0.0, tv_without_stepup = null;
    String paymentType = "";
    //error
    private boolean end_date_error = true, target_value_error = true, monthly_payment_error = true, one_time_payment_error = true;
    Double targetAmountWithEndDate = 0.0;
    Double targetAmountWithMonthly = 0.0;


    /**
     * Goal target copied in updateViews. It is sent as the target when the goal is one-time or
     * when no step-up-free value exists.
     */
    double targetValue;

    RestRepository repository;
    String appreciate_id = "";
    /**
     * Holds at most the one id taken from the first allocation, cleared on every card tap;
     * companyIdArray is its array copy, sent with both the quote and the company request.
     */
    private ArrayList<String> companyId = new ArrayList<>();
    private String[] companyIdArray = {};
    /**
     * Rate stored by fetchConversionRate. It converts the quote change, the instrument price and
     * the quote price for display.
     */
    private double ratesUSD;
    /**
     * Set from the quote reply and read by the company reply to choose between current and close
     * price, so the quote reply must be handled before the company reply.
     */
    private String marketStatus = "";
    String stockName = "";
    String stockDescription = "";
    String stockPerformer = "";
    String priceValue;
    String stockImage = "";
    String ric = "";
    String stockType = "";
    double instrumentPriceUSD = 0.0;
    /**
     * volatilityRisk comes from the details reply and goes into the RiskPortfolio on proceed.
     * updatedTargetValue keeps the last target_value from the calculation reply.
     */
    Double volatilityRisk,updatedTargetValue;
    /**
     * Static flag. The card tap clears it, and it is set again once a stock sheet is shown, when
     * the config fetch fails, or when handling the company reply throws.
     */
    public static boolean apiCall=true;
    /**
     * One sheet per fraction eligibility. Each company reply makes a new instance, unless the
     * previous one of that kind is still added.
     */
    StockDetailsBottomSheet buyNowBottomSheetFragment,buyNowBottomSheetSecondFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_sip_investment_mix);
        b_2.logScreenOpen("GoldTargetPortfolio");
        // Every extra is optional; a missing one leaves its field at the declared default. Any
        // exception in here is printed and swallowed, so the steps after it, including init and
        // the request, do not run.
        try {
            repository = RestRepository.getInstance();
            if (getIntent() != null && getIntent().hasExtra("response_data")) {
                data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
            }

            if (getIntent() != null && getIntent().hasExtra("subCategoryName")) {
                subCategoryName = getIntent().getStringExtra("subCategoryName");
            }
            if (getIntent() != null && getIntent().hasExtra("portfolioId")) {
                portfolioId = getIntent().getStringExtra("portfolioId");
            }
            if (getIntent() != null && getIntent().hasExtra("from"))
                from_screen = getIntent().getStringExtra("from");
            if (getIntent() != null && getIntent().hasExtra("screen")) {
                screen = getIntent().getStringExtra("screen");
            }

            if (getIntent() != null && getIntent().hasExtra("goalSetup"))
                goalSetup = getIntent().getBooleanExtra("goalSetup", false);
            if (getIntent() != null && getIntent().hasExtra("paymentType"))
                paymentType = getIntent().getStringExtra("paymentType");

            if (getIntent() != null && getIntent().hasExtra("expectedReturn")) {
                expectedReturn = getIntent().getStringExtra("expectedReturn");
            }

            // Only this entry snapshots the goal into the static setup fields; other entries keep
            // whatever earlier screens left there. data must be present on this path. The one-time
            // amount arrives as a string and is parsed, so a non-numeric value throws before init.
            if (from_screen.equals("target_portfolio")&&goalSetup) {
                if(data.getTargetValue()!=null)
                    setupTotalValue = data.getTargetValue();
                if(data.getEndDate()!=null)
                    setupEndDateValue = data.getEndDate();
                if(data.getMonthlyPayment()!=null)
                    setupMonthlyValue = data.getMonthlyPayment();
                if(data.getOneTimePayment()!=null)
                    setupOneTimeValue = Double.parseDouble(data.getOneTimePayment());
                if(data.getTallaDexType()!=null)
                    tallaDexType = data.getTallaDexType();
            }

            // loadPortfolioDetails draws into chartViewGoldSip, which init binds, so init has to
            // run first.
            init();
            loadPortfolioDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and wires the listeners. The back, next, average-return and card taps all go
     * to onClick, while the allocation icon and the risk label have their own listeners. An
     * exception stops binding at that point and is only printed.
     */
    public final void init() {
        try {
            ivBack = findViewById(R.id.ivBack);
            ivBackGround = findViewById(R.id.ivUpperImage);
            progressBar = findViewById(R.id.progress_overlay);
            tvProjectedBalanceGoldSip = findViewById(R.id.tvProjectedBalanceGoldSip);
            tvProjectedBalanceValueGoldSip = findViewById(R.id.tvProjectedBalanceValueGoldSip);
            chartViewGoldSip = findViewById(R.id.chartViewGoldSip);
            tvAvgReturnGoldSip = findViewById(R.id.tvAvgReturnGoldSip);
            tvRiskGoldSip = findViewById(R.id.tvRiskGoldSip);
            tvAvgReturnGoldSipValue = findViewById(R.id.tvAvgReturnGoldSipValue);
            tvRiskGoldSipValue = findViewById(R.id.tvRiskGoldSipValue);
            ivPortfolioGoldSip = findViewById(R.id.ivPortfolioGoldSip);

            btnNextGoldSip = findViewById(R.id.btnNextGoldSip);

            tvPortfolioAmount = findViewById(R.id.tvPortfolioAmount);
            tvPortfolioPercentage = findViewById(R.id.tvPortfolioPercentage);
            tvPortfolioDescription = findViewById(R.id.tvPortfolioDescription);
            tvPortfolioHeader = findViewById(R.id.tvPortfolioHeader);

            rangeEndGoldSip = findViewById(R.id.rangeEndGoldSip);
            cvPortfolio = findViewById(R.id.cvPortfolio);


            // Opens the allocation sheet on page 1 with the portfolio id. The portfolio type is
            // added only once the details reply holds a non-empty one.
            ivPortfolioGoldSip.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    AssetAllocationFragment2 assetAllocationFragment2 = new AssetAllocationFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", 1);

                    if(goldPortfolioDetailsResponse!=null&&goldPortfolioDetailsResponse.getData()!=null){
                        if(goldPortfolioDetailsResponse.getData().getPortfolioType()!=null&&!goldPortfolioDetailsResponse.getData().getPortfolioType().isEmpty()){
                            bundle.putString("portfolioType", goldPortfolioDetailsResponse.getData().getPortfolioType());
                        }
                    }
                    bundle.putString("portfolioId", portfolioId);
                    assetAllocationFragment2.setCancelable(true);
                    assetAllocationFragment2.show(getSupportFragmentManager(), assetAllocationFragment2.getTag());
                    assetAllocationFragment2.setArguments(bundle);
                }
            });

            // Reacts only to a press on the end drawable. Index 2 of getCompoundDrawables is the
            // right-side drawable, and the press counts when its x lies within that drawable's
            // width of the right edge. For a 300 px label with a 48 px icon, x from 252 up opens
            // the sheet; any other touch returns false, so normal touch handling goes on.
            tvRiskGoldSip.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    b_2.logInfoClick("GoldTargetPortfolio", "What is risk?");

                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (motionEvent.getX() >= (tvRiskGoldSip.getWidth() - tvRiskGoldSip.getCompoundDrawables()[2].getBounds().width())) {

                            if (bottomSheetFragmentSecond.isAdded()) {
                                // Avoid reopening if it's already showing
                                return true;
                            }
                            bottomSheetFragmentSecond.setCancelable(true);
                            bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getString(R.string.what_risk));
                            bundle.putString("content", getString(R.string.volatility_content_updated));
                            bundle.putString("viewType", "double_header");
                            bottomSheetFragmentSecond.setArguments(bundle);
                            return true;
                        }
                    }
                    return false;
                }
            });

            ivBack.setOnClickListener(this);
            btnNextGoldSip.setOnClickListener(this);
            tvAvgReturnGoldSip.setOnClickListener(this);
            cvPortfolio.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the previous setup screen again instead of relying on the back stack. The goal's
     * amounts are reset from the static setup fields and sent along with the ids and the expected
     * return. With data null the press does nothing and the screen stays open.
     */
    @Override
    public final void onBackPressed() {
        if (data != null) {

            // OneTimePayment goes back to the one-time payment screen and also passes
            // one_time_payment; every other screen value goes to the investment screen.
            if (screen.equals("OneTimePayment")) {

                data.setEndDate(setupEndDateValue);
                data.setTargetValue(setupTotalValue);
                data.setMonthlyPayment(setupMonthlyValue);
                // The one-time amount is stored as a whole-number string, so 2500.75 becomes
                // "2500".
                data.setOneTimePayment(String.valueOf(setupOneTimeValue.longValue()));


                Intent intent = new Intent(getApplicationContext(), GoalSetupOneTimePaymentActivity.class);
                intent.putExtra("stored_data", data);
                intent.putExtra("GoalName", data.getGoalName());
                intent.putExtra("TargetAmount", "" + data.getTargetValue());
                intent.putExtra("CategoryId", data.getGoalCategory());
                // Keeps the part of the end date before the first space, e.g. "2030-06-15
                // 00:00:00" gives "2030-06-15"; a date without a space passes whole.
                intent.putExtra("TargetDate", data.getEndDate().split(" ")[0]);
                intent.putExtra("tv_without_stepup", data.getTargetValue());
                intent.putExtra("from", "GoalSetupInvestment");
                intent.putExtra("monthly_payment", data.getMonthlyPayment());
                intent.putExtra("one_time_payment", data.getOneTimePayment());
                intent.putExtra("goalId", data.getId());
                intent.putExtra("screen", screen);
                intent.putExtra("subCategoryName", subCategoryName);
                intent.putExtra("portfolioId", portfolioId);
                intent.putExtra("expectedReturn", expectedReturn);


                startActivity(intent);
                finish();
            } else {
                data.setEndDate(setupEndDateValue);
                data.setTargetValue(setupTotalValue);
                data.setMonthlyPayment(setupMonthlyValue);
                data.setOneTimePayment(String.valueOf(setupOneTimeValue.longValue()));

                // Same rebuild for every other screen value, without the one_time_payment extra.
                Intent intent = new Intent(getApplicationContext(), GoalSetupInvestmentActivity.class);
                intent.putExtra("stored_data", data);
                intent.putExtra("GoalName", data.getGoalName());
                intent.putExtra("TargetAmount", "" + data.getTargetValue());
                intent.putExtra("CategoryId", data.getGoalCategory());
                intent.putExtra("TargetDate", data.getEndDate().split(" ")[0]);
                intent.putExtra("from", "GoalSetupInvestment");
                intent.putExtra("monthly_payment", data.getMonthlyPayment());
                intent.putExtra("tv_without_stepup", data.getTargetValue());
                intent.putExtra("goalId", data.getId());
                intent.putExtra("screen", screen);
                intent.putExtra("subCategoryName", subCategoryName);
                intent.putExtra("portfolioId", portfolioId);
                intent.putExtra("expectedReturn", expectedReturn);


                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Dispatches by view id. All branches share one try, so a failure in any of them is printed
     * and hides the progress overlay.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnNextGoldSip:
                    MixpanelEvents.trackPageDetails(this, "click proceed", "without step up", "target portfolio", null, null);
                    b_2.logGoalTargetPortfolioProceedClick("GoldTargetPortfolio");

                    // The target comes from the portfolio's futureValue, which the calculation
                    // reply overwrites. A tap before that reply uses whatever the details reply
                    // held.
                    newTargetAmount = Double.valueOf(goldPortfolioDetailsResponse.getData().getFutureValue());
                    tv_without_stepup = goldPortfolioDetailsResponse.getData().getFutureValueWithoutStepUp();

                    // Rejects targets with more than 13 whole digits: 9,999,999,999,999 (13
                    // digits) proceeds, while 10,000,000,000,000 (14 digits) opens the error sheet
                    // instead.
                    if ((String.valueOf(newTargetAmount.longValue()).length()) > 13) {


                        if (bottomSheetFragmentTargetAmountError.isAdded()) {
                            // Avoid reopening if it's already showing
                            return;
                        }
                        bottomSheetFragmentTargetAmountError.setCancelable(true);
                        bottomSheetFragmentTargetAmountError.show(getSupportFragmentManager(), bottomSheetFragmentTargetAmountError.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "only_content");
                        bundle.putString("content", getResources().getString(R.string.target_amount_error, "Target Portfolio", "Target Portfolio"));
                        bundle.putString("button_text", getResources().getString(R.string.ok));
                        bottomSheetFragmentTargetAmountError.setArguments(bundle);

                    } else {
                        navigateToGoalSetup(newTargetAmount, tv_without_stepup);
                    }
                    break;

                case R.id.tvAvgReturnGoldSip:
                    b_2.logInfoClick("GoldTargetPortfolio", "Average return");
                    if (bottomSheetFragmentThird.isAdded()) {
                        // Avoid reopening if it's already showing
                        return;
                    }
                    bottomSheetFragmentThird.setCancelable(true);
                    bottomSheetFragmentThird.show(getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.what_avg_return));
                    bundle.putString("content", getString(R.string.avg_return_content_updated));
                    bundle.putString("viewType", "double_header");
                    bottomSheetFragmentThird.setArguments(bundle);
                    break;

                case R.id.ivBack:
                    onBackPressed();
                    break;

                case R.id.cvPortfolio:
                    // Starts the chain: card tap, conversion rate, quotes, company, stock sheet.
                    // The overlay shown here is hidden by onError2 after a later reply or by the
                    // catch below.
                    apiCall=false;
                    progressBar.setVisibility(View.VISIBLE);
                    // Only the first detail of the first allocation is read, so the sheet
                    // describes that one instrument on every tap.
                    if(goldPortfolioDetailsResponse.getData().getAssetAllocation().get(0).getDetails()!=null&&goldPortfolioDetailsResponse.getData().getAssetAllocation().get(0).getDetails().get(0).getAppreciateId()!=null){
                        appreciate_id = goldPortfolioDetailsResponse.getData().getAssetAllocation().get(0).getDetails().get(0).getAppreciateId();
                    }
                    companyId.clear();
                    if(goldPortfolioDetailsResponse.getData().getAssetAllocation().get(0).getDetails()!=null&&goldPortfolioDetailsResponse.getData().getAssetAllocation().get(0).getDetails().get(0).getAppreciateId()!=null){

                        companyId.add(goldPortfolioDetailsResponse.getData().getAssetAllocation().get(0).getDetails().get(0).getAppreciateId());
                    }

                    // Convert ArrayList to String[]
                    companyIdArray = new String[companyId.size()];
                    // toArray fills the presized array. With no id the array is empty, and the
                    // quote request still goes out once a rate is known.
                    companyIdArray = companyId.toArray(companyIdArray);

                    fetchConversionRate(null);
                    break;
            }
        } catch (Exception e) {
            // Catches failures such as a tap before the details reply, and hides the overlay
            // again.
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the shown portfolio into the goal as a one-element RiskObject list, sets the new
     * target and the step-up-free target, then returns the goal to the caller or opens the next
     * screen. avgReturn must already hold the details reply's average return, because
     * Double.valueOf of a null string throws.
     */
    public final void navigateToGoalSetup(Double targetFound, Double basicTargetFound) {
        RiskPortfolio portfolio = new RiskPortfolio();
        portfolio.setPortfolioType(goldPortfolioDetailsResponse.getData().getPortfolioType());
        portfolio.setAverageReturn(Double.valueOf(avgReturn));
        portfolio.setVolatility(volatilityRisk);
        ArrayList<TagAllocation> addTagData = new ArrayList<>();
        // Copies each allocation as an asset type and share pair; the per-instrument details are
        // not carried into the tags.
        for (int i = 0; i < goldPortfolioDetailsResponse.getData().getAssetAllocation().size(); i++) {
            addTagData.add(new TagAllocation(goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getAssetType(), goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getAllocation()));
        }
        portfolio.setAssetAllocation(addTagData);

        RiskObject riskObject = new RiskObject();
        riskObject.setPortfolioType(goldPortfolioDetailsResponse.getData().getPortfolioType());
        riskObject.setRiskCategory(goldPortfolioDetailsResponse.getData().getRiskCategory());
        riskObject.setRiskObjectPortfolio(portfolio);

        ArrayList<RiskObject> riskObjects = new ArrayList<>();
        riskObjects.add(riskObject);
        data.setRiskObject(riskObjects);

        // The portfolio field is emptied; the chosen portfolio now travels in the risk object
        // list.
        data.setPortfolio("");


        data.setTargetValue(targetFound);
        data.setTvWithoutStepup(basicTargetFound);

        // ReviewGoal hands the goal back through setResult with RESULT_OK, putting paymentType
        // under the screen key. OneTimePayment moves on to the review screen, and any other value
        // goes to the optional payment screen.
        if (screen.equals("ReviewGoal")) {
            if (data != null) {

                Intent intent = new Intent();
                intent.putExtra("screen", paymentType);
                intent.putExtra("response_data", data);
                setResult(RESULT_OK, intent);
                finish(); // Close the current activity
            }

        } else if (screen.equals("OneTimePayment")) {
            if (data != null) {
                startActivity(new Intent(GoldSipInvestmentMixActivity.this, GoalSetupReviewGoalActivity.class)
                        .putExtra("screen", "OneTimePayment")
                        .putExtra("response_data", data)
                        .putExtra("subCategoryName", subCategoryName)
                        .putExtra("portfolioId", portfolioId)
                        .putExtra("expectedReturn", expectedReturn)
                        .putExtra("isFromBYO", false));
                finish();
            }
        } else {
            if (data != null) {


                // Records the amounts at this point in the static old-risk fields. If the goal has
                // no monthly amount, the monthly field keeps its earlier value.
                oldRiskTotalValue = data.getTargetValue();
                if (data.getMonthlyPayment() != null)
                    oldRiskMonthlyValue = data.getMonthlyPayment();

                startActivity(new Intent(GoldSipInvestmentMixActivity.this, GoalSetupOptionalPaymentActivity.class)
                        .putExtra("response_data", data).putExtra("subCategoryName", subCategoryName)
                        .putExtra("portfolioId", portfolioId)
                        .putExtra("expectedReturn", expectedReturn));

                finish();
            }
        }
    }

    /**
     * Fills the card from the first detail of the first allocation. The allocation icon is made
     * visible only when more than one allocation exists; it is never hidden here. An empty list
     * changes nothing, but a non-empty one needs at least one detail in its first entry. A
     * percentage of 100.0 shows as "100.0%".
     */
    public final void updatePortfolioCard(List<AssetAllocation> assets) {
        if (assets.size() > 1) {
            ivPortfolioGoldSip.setVisibility(View.VISIBLE);
        }
        if (assets.size() > 0) {
            if (assets.get(0).getDetails().get(0).getName() != null) {
                tvPortfolioHeader.setText((assets.get(0).getDetails().get(0).getName()));
            }
            if (assets.get(0).getDetails().get(0).getDescription() != null) {
                tvPortfolioDescription.setText(assets.get(0).getDetails().get(0).getDescription());
            }
            if (assets.get(0).getDetails().get(0).getPercentage() != null) {
                tvPortfolioPercentage.setText(String.valueOf(assets.get(0).getDetails().get(0).getPercentage()).concat("%"));
            }
        }
    }


    /**
     * Builds a GoalSummary from the goal and from the values updateViews prepared, asks for all
     * four outputs, and posts it as JSON; the reply arrives in onError2 under
     * v3/calculate/targets/. It must run after updateViews, which sets endDate, targetValue,
     * tv_without_stepup and pb_monthly_payment.
     */
    public final void requestTargetCalculation(String avgReturnStr) {
        RestRepository repository = this.repository;
        JsonArray metrics = new JsonArray();
        metrics.add("target_value");
        metrics.add("end_date");
        metrics.add("monthly_payment");
        metrics.add("one_time_payment");

        GoalSummary summary = new GoalSummary();
        summary.setUserId(AppDateUtils.getUserId());
        summary.setEndDate(endDate);
        summary.setGoalCategory(data.getGoalCategory());

        // Only the review flow sends a start date, again cut at the first space.
        if (screen.equals("ReviewGoal")) {
            if (data.getStartDate() != null && data.getStartDate().length() > 0) {
                summary.setStartDate(data.getStartDate().split(" ")[0]);
            }
        }

        if (data.getStepup() != null) {
            summary.setStepUp(data.getStepup());
        }
        // One-time goals, and goals with no step-up-free value, send targetValue; all others send
        // the step-up-free value. The same number fills both target fields, and decimals are
        // dropped, so 1,500,000.9 goes out as 1,500,000.
        if (tallaDexType.equals("one_time_payment") || tv_without_stepup == null) {

            summary.setTargetValue(Double.valueOf(targetValue).longValue());
            summary.setTvWithoutStepup(Double.valueOf(targetValue).longValue());
        } else {
            summary.setTargetValue(tv_without_stepup.longValue());
            summary.setTvWithoutStepup(tv_without_stepup.longValue());
        }
        // One-time goals send pb_monthly_payment as the one-time amount. Others send it as the
        // monthly amount and add the goal's one-time amount only when it is non-zero: monthly 5000
        // with one-time "20000" sends both, while with "0" only the monthly amount goes.
        if (tallaDexType.equals("one_time_payment")) {
            summary.setOneTimePayment(Double.valueOf(pb_monthly_payment).longValue());
        } else {
            summary.setMonthlyPayment(Double.valueOf(pb_monthly_payment).longValue());
            if (data != null && data.getOneTimePayment() != null && Double.valueOf(data.getOneTimePayment()).longValue() != 0)
                summary.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
        }

        // The percentage string becomes a fraction, so "12.5" is sent as 0.125. Only the exact
        // string "0" leaves the expected return unset.
        if (!avgReturnStr.equals("0")) {
            summary.setExpectedReturn(Double.valueOf(avgReturnStr) / 100);
        }

        summary.setOutputValues(metrics);

        // Gson turns the summary into a tree, which is cast to JsonObject for the request body.
        repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(summary));
    }

    /**
     * Only shows the raw reply text as a short toast for the targets and details keys; the parsed
     * replies are handled in onError2.
     */
    @Override
    public void onComplete(String response, String requestKey) {
        try {
            switch (requestKey) {
                case "v3/calculate/targets/":
                case "v1/get/portfolio-details/":
                    Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks AppUtils for a rate, with this activity as the callback. A non-null result is stored,
     * and the quote request for companyIdArray goes out at once. A null result sends nothing here;
     * onConversionRateReceived later passes the delivered rate back into this method as price.
     */
    public final void fetchConversionRate(Double price) {
        AppUtils appUtils = new AppUtils();
        Double rate=appUtils.requestConversionRate(price, this);
        if (rate != null) {
            ratesUSD = rate;
            String[] companyIdArray1 = companyIdArray;
            RestRepository repo = repository;
            if (repo != null) repo.getRkdQuotes(this, companyIdArray1);
        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        fetchConversionRate(rate);
    }

    /**
     * Handles parsed replies by request path. A null reply is ignored, which leaves an overlay
     * that is already showing on screen. After any key the overlay is hidden, and an exception
     * anywhere is printed and hides it too.
     */
    @Override
    public void onError2(Object response, String s) {
        if (response != null) {
            try {
                switch (s) {
                    case "v1/get/portfolio-details/": {
                        // The response is kept even when it fails. Only a successful reply with
                        // data and an average return updates the views and starts the target
                        // calculation.
                        goldPortfolioDetailsResponse = (PortfolioResponse) response;
                        if (goldPortfolioDetailsResponse.isSuccess() && goldPortfolioDetailsResponse.getData() != null && goldPortfolioDetailsResponse.getData().getAverageReturn() != null) {
                            avgReturn = String.valueOf(goldPortfolioDetailsResponse.getData().getAverageReturn());
                            updateViews();
                            requestTargetCalculation(avgReturn);
                        }
                    }
                    break;
                    case "v3/rkd/get_quotes/": {
                        InstrumentListResponse res = (InstrumentListResponse) response;

                        if (res.isStatus()) {
                            if(res.getMarketStatus()!=null)
                                marketStatus=res.getMarketStatus();
                            // Each entry with a streaming ric and values overwrites priceValue
                            // with its change percentage, converted with ratesUSD, so when there
                            // are several entries the last one wins.
                            if(res.getData()!=null&&res.getData().size()>0){
                                for(int i=0;i<res.getData().size();i++){
                                    if(res.getData()!=null&&res.getData().size()>0){
                                        if(res.getData().get(i).getStreamingRic()!=null&&res.getData().get(i).getValues()!=null){
                                            priceValue=AppUtils.computeChangeForSymbol(res.getMarketStatus(),res.getData().get(i).getStreamingRic(),ratesUSD,res.getData().get(i).getValues()).getPercentage();

                                        }
                                    }
                                }
                            }
                            // The company request follows only a true status. Otherwise the chain
                            // stops here and apiCall stays false.
                            String[] companyIdArray1 = companyIdArray;
                            RestRepository repo = repository;
                            if (repo != null) repo.getCompanies(this, companyIdArray1);
                        }
                    }
                    break;
                    case "v2/rkd/company/": {
                        try {
                            ApiResult res = (ApiResult) response;
                            // Only the first hit is read. Each field keeps its previous value when
                            // the hit lacks it, so a field can carry over from an earlier tap.
                            if (res.getData() != null && res.getData().getHits().getHits() != null && res.getData().getHits().getHits().size() > 0) {
                                if (res.getData().getHits().getHits().get(0).getSource() != null) {
                                    if(res.getData().getHits().getHits().get(0).getSource().getName()!=null){
                                        stockName=res.getData().getHits().getHits().get(0).getSource().getName();
                                    }
                                    if(res.getData().getHits().getHits().get(0).getSource().getDescription()!=null){
                                        stockDescription=res.getData().getHits().getHits().get(0).getSource().getDescription();
                                    }
                                    if(res.getData().getHits().getHits().get(0).getSource().getPerformer()!=null&&res.getData().getHits().getHits().get(0).getSource().getPerformer().getValue()!=null){
                                        stockPerformer=res.getData().getHits().getHits().get(0).getSource().getPerformer().getValue();
                                    }
                                    if(res.getData().getHits().getHits().get(0).getSource().getImage()!=null){
                                        stockImage=res.getData().getHits().getHits().get(0).getSource().getImage();
                                    }
                                    if(res.getData().getHits().getHits().get(0).getSource().getType()!=null){
                                        stockType=res.getData().getHits().getHits().get(0).getSource().getType();
                                    }
                                    // The first supported RIC takes precedence over the plain ric.
                                    if(res.getData().getHits().getHits().get(0).getSource().getSupportedRicList()!=null&&res.getData().getHits().getHits().get(0).getSource().getSupportedRicList().size()>0){
                                        ric=res.getData().getHits().getHits().get(0).getSource().getSupportedRicList().get(0);
                                    }else if(res.getData().getHits().getHits().get(0).getSource().getRic()!=null){
                                        ric=res.getData().getHits().getHits().get(0).getSource().getRic();
                                    }
                                    boolean isFractionEligible=res.getData().getHits().getHits().get(0).getSource().isFractionEnabled();
                                    // An open market uses the current price, and any other status
                                    // uses the close price. marketStatus comes from the quote
                                    // reply handled before this one.
                                    if(marketStatus.equals("market_open")){
                                        if(res.getData().getHits().getHits().get(0).getSource().getCurrentPrice()!=null){
                                            instrumentPriceUSD=res.getData().getHits().getHits().get(0).getSource().getCurrentPrice().getValue();
                                        }

                                    }else{
                                        if(res.getData().getHits().getHits().get(0).getSource().getClosePrice()!=null){
                                            instrumentPriceUSD=res.getData().getHits().getHits().get(0).getSource().getClosePrice().getValue();
                                        }

                                    }

                                    // Fraction-enabled instruments wait for remote config before
                                    // showing their sheet; others show it at once with the
                                    // rate-converted price.
                                    if (isFractionEligible) {
                                        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                                            @Override
                                            public void onSuccess2(Map<String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> updatedValues) {
                                                // The three band values are read from the fetched
                                                // config as strings; an empty band value leaves the
                                                // quote empty.
                                                String quoteLess500=updatedValues.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                                                String quote500_1000=updatedValues.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                                                String quoteMore1000=updatedValues.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
                                                // The fractional quote comes from the price band of the instrument
                                                String quote="";
                                                // The band is chosen by the USD price: below 500
                                                // uses the first value, 500 up to 1000 the second,
                                                // and 1000 and above the third, so 750 picks the 500
                                                // to 1000 value. The chosen value is formatted to
                                                // two decimals and later parsed back into a double.
                                                if(instrumentPriceUSD<500){
                                                    if(quoteLess500!=null&&!quoteLess500.equalsIgnoreCase("")){
                                                        quote = AppUtils.formatTwoDecimals(Double.parseDouble(quoteLess500));
                                                    }
                                                }else if(instrumentPriceUSD>=500&&instrumentPriceUSD<1000){
                                                    if(quote500_1000!=null&&!quote500_1000.equalsIgnoreCase("")){
                                                        quote = AppUtils.formatTwoDecimals(Double.parseDouble(quote500_1000));
                                                    }
                                                }else if(instrumentPriceUSD>=1000){
                                                    if(quoteMore1000!=null&&!quoteMore1000.equalsIgnoreCase("")){
                                                        quote = AppUtils.formatTwoDecimals(Double.parseDouble(quoteMore1000));
                                                    }
                                                }else if(res.getData().getHits().getHits().get(0).getSource().getQuotePrice()!=null){
                                                    double quotedPrice=res.getData().getHits().getHits().get(0).getSource().getQuotePrice().getValue();
                                                    double quotedPriceInUSD=ratesUSD*(quotedPrice);
                                                    quote = AppUtils.formatTwoDecimals(quotedPriceInUSD);
                                                }
                                                // A sheet still added from an earlier tap stops this
                                                // one, and in that case apiCall is not set back.
                                                if (buyNowBottomSheetFragment != null && buyNowBottomSheetFragment.isAdded()) {
                                                    return; // Prevent opening if it's already visible
                                                }
                                                buyNowBottomSheetFragment = new StockDetailsBottomSheet(GoldSipInvestmentMixActivity.this);
                                                Bundle bundle = new Bundle();
                                                // A quote, when present, sets the price. Otherwise
                                                // only the converted instrument price below is put,
                                                // so exactly one stockPrice goes into the bundle.
                                                if (!quote.isEmpty()) {
                                                    bundle.putDouble("stockPrice", Double.parseDouble(quote));
                                                }
                                                bundle.putString("stockName", stockName);
                                                bundle.putString("stockDescription", stockDescription);
                                                double instrumentPrice=instrumentPriceUSD;
                                                // Without a quote, the display price is the instrument price times
                                                // ratesUSD. For example, 150 at a rate of 83 gives
                                                // 12,450.
                                                double stockPrice=ratesUSD*instrumentPrice;
                                                if (quote.isEmpty()) {
                                                    bundle.putDouble("stockPrice", stockPrice);
                                                }
                                                bundle.putString("stockPerformer", stockPerformer);
                                                bundle.putString("stockPercentage", priceValue);
                                                bundle.putString("stockImage", stockImage);
                                                bundle.putString("appreciateID", appreciate_id);
                                                bundle.putString("ric", ric);
                                                bundle.putString("marketStatus",marketStatus);
                                                bundle.putString("symbol", stockName);
                                                bundle.putString("type", stockType);
                                                buyNowBottomSheetFragment.setArguments(bundle);
                                                buyNowBottomSheetFragment.show(getSupportFragmentManager(), "");

                                                apiCall=true;
                                            }

                                            @Override
                                            public void onFailure2(String error) {
                                                apiCall=true;
                                            }


                                        });
                                    }else {
                                        if (buyNowBottomSheetSecondFragment != null && buyNowBottomSheetSecondFragment.isAdded()) {
                                            return; // Prevent opening if it's already visible
                                        }
                                        buyNowBottomSheetSecondFragment = new StockDetailsBottomSheet(GoldSipInvestmentMixActivity.this);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("stockName", stockName);
                                        bundle.putString("stockDescription", stockDescription);
                                        // Without fractions there is no band quote; the price is
                                        // the instrument price times ratesUSD.
                                        double stockPrice=instrumentPriceUSD*ratesUSD;
                                        bundle.putDouble("stockPrice", stockPrice);
                                        bundle.putString("stockPerformer", stockPerformer);
                                        bundle.putString("stockPercentage", priceValue);
                                        bundle.putString("stockImage", stockImage);
                                        bundle.putString("appreciateID", appreciate_id);
                                        bundle.putString("ric", ric);
                                        bundle.putString("marketStatus",marketStatus);
                                        bundle.putString("symbol", stockName);
                                        bundle.putString("type", stockType);
                                        buyNowBottomSheetSecondFragment.setArguments(bundle);
                                        buyNowBottomSheetSecondFragment.show(getSupportFragmentManager(), "");
                                        apiCall=true;
                                    }
                                }

                            }
                        } catch (Exception e) {
                            apiCall=true;
                            e.printStackTrace();
                        }
                    }
                    break;
                    case "v3/calculate/targets/": {
                        // target_value in the result is parsed from its JSON text and stored back
                        // as the portfolio's future value string, so 1500000.0 becomes
                        // "1500000.0". tv_without_stepup from the same result becomes the
                        // step-up-free value that the proceed tap reads.
                        GoalCalculateResponse res = (GoalCalculateResponse) response;
                        if (res.getData() != null) {
                            try {
                                if (res.getData().getCalculation() != null) {
                                    if (res.getData().getCalculation().getResult() != null) {
                                        JsonObject targets = res.getData().getCalculation().getResult();
                                        if (targets.has("target_value")) {
                                            if (targets.get("target_value").getAsString() != null) {
                                                updatedTargetValue = Double.valueOf(targets.get("target_value").toString());
                                                goldPortfolioDetailsResponse.getData().setFutureValue(updatedTargetValue + "");
                                                goldPortfolioDetailsResponse.getData().setFutureValueWithoutStepUp(Double.valueOf(targets.get("tv_without_stepup").toString()));

                                            }
                                        }
                                    }
                                }
                                // The balance label is set whenever the portfolio has both an
                                // average return and a future value, even if this reply carried no
                                // target. It shows the rupee sign before AppUtils.formatCurrency.
                                if(goldPortfolioDetailsResponse.getData().getAverageReturn()!=null && goldPortfolioDetailsResponse.getData().getFutureValue()!=null){
                                    tvProjectedBalanceValueGoldSip.setText("₹"+AppUtils.formatCurrency(goldPortfolioDetailsResponse.getData().getFutureValue()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    break;
                }
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the details request with the access token and this activity as callback, then draws a
     * fixed six-point curve rising from (0,0) to (5,3); nothing here redraws it from the reply.
     * Vertical scaling is turned off, so only the x axis can be zoomed.
     */
    public final void loadPortfolioDetails() {
        try {
            RestRepository repository = this.repository;
            PortfolioIdRequest portfolioIdRequest = new PortfolioIdRequest();
            portfolioIdRequest.setPortfolioId(portfolioId);
            repository.executeRequest("v1/get/portfolio-details/", this, repository.apiInterface.getPortfolioDetails(ApplicationData.instance.getAccessToken(), portfolioIdRequest));
            ArrayList<Entry> goldSipData = new ArrayList<>();
            goldSipData.add(new Entry(0f, 0f));
            goldSipData.add(new Entry(1f, 0.3f));
            goldSipData.add(new Entry(2f, 0.8f));
            goldSipData.add(new Entry(3f, 1.3f));
            goldSipData.add(new Entry(4f, 2f));
            goldSipData.add(new Entry(5f, 3f));

            ChartHelper.setupSampleLineChart(this, goldSipData, chartViewGoldSip);


            chartViewGoldSip.setScaleYEnabled(false);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("GoldTargetPortfolio");
    }

    /**
     * Prepares the values that requestTargetCalculation sends and fills the return, risk, card and
     * date labels from the details reply. The end date is cut at the first space, reformatted from
     * yyyy-MM-dd to dd-MM-yyyy, and parsed for AppUtils.yearsUntil, which fills pb_months.
     */
    public final void updateViews() {
        try {
            // An empty paymentType takes the one-time or monthly amount according to
            // tallaDexType. Any other paymentType always uses the one-time amount.
            if (paymentType.equals("")) {
                try {
                    if (data.getEndDate() != null) {
                        pb_months = AppUtils.yearsUntil(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(AppUtils.convertDateFormat(data.getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy")));
                        pb_enddate = data.getEndDate().split(" ")[0];
                        endDate = data.getEndDate().split(" ")[0];
                    }
                    if (tallaDexType.equals("one_time_payment")) {
                        if (data.getOneTimePayment() != null) {
                            pb_monthly_payment = Double.parseDouble(data.getOneTimePayment());
                        }
                    } else {
                        if (data.getMonthlyPayment() != null) {
                            pb_monthly_payment = data.getMonthlyPayment();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // Here the one-time amount is parsed only when an end date exists. A missing
                    // or non-numeric amount throws inside this inner try, after pb_months and
                    // pb_enddate are set but before endDate.
                    if (data.getEndDate() != null) {
                        pb_months = AppUtils.yearsUntil(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(AppUtils.convertDateFormat(data.getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy")));
                        pb_enddate = data.getEndDate().split(" ")[0];
                        pb_monthly_payment = Double.parseDouble(data.getOneTimePayment());
                        endDate = data.getEndDate().split(" ")[0];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // Goal values override only when they are present; otherwise the earlier step-up-free
            // value or target stays.
            if (data.getTvWithoutStepup() != null)
                tv_without_stepup = data.getTvWithoutStepup();

            if (data.getTargetValue() != null)
                targetValue = data.getTargetValue();

            if (goldPortfolioDetailsResponse != null) {
                if (goldPortfolioDetailsResponse.getData() != null) {
                    if (goldPortfolioDetailsResponse.getData().getAverageReturn() != null) {
                        // Two decimals, so an average return of 12.5 shows as "12.50%".
                        // volatilityRisk is taken only when an average return exists.
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String formatted = decimalFormat.format(goldPortfolioDetailsResponse.getData().getAverageReturn());
                        tvAvgReturnGoldSipValue.setText(formatted + "%");
                        volatilityRisk=goldPortfolioDetailsResponse.getData().getVolatility();
                    }
                    // Type and volatility are joined as, for example, "Moderate(8.5%)".
                    if (goldPortfolioDetailsResponse.getData().getPortfolioType() != null && goldPortfolioDetailsResponse.getData().getVolatility() != null)
                        tvRiskGoldSipValue.setText(goldPortfolioDetailsResponse.getData().getPortfolioType() + "(" + goldPortfolioDetailsResponse.getData().getVolatility() + "%)");
                    if (goldPortfolioDetailsResponse.getData().getAssetAllocation() != null) {
                        updatePortfolioCard(goldPortfolioDetailsResponse.getData().getAssetAllocation());
                    }
                    // The end date is shown as a month and year, e.g. 2030-06-15 as Jun 2030, with
                    // a trailing asterisk.
                    tvProjectedBalanceGoldSip.setText(getString(R.string.projected_balance_by) + AppUtils.convertDateFormat(pb_enddate, "yyyy-MM-dd", "MMM yyyy") + "*");
                }
            }

            // The year count is the month count from today divided by 12, so 60 months reads "IN 5
            // YEARS". This runs even without a details reply, using pb_enddate from the goal.
            rangeEndGoldSip.setText("IN " + ((AppUtils.getMonthsBetween(AppUtils.getTodayDate() , pb_enddate) / 12)) + " YEARS");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
