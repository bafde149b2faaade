/*
 * Shows the portfolios from a risk assessment as tabs in a pager and records which one a savings
 * goal or a change-savings setup will use. onCreate reads the goal figures from intent extras, or
 * from a serialized GoalSetupData when one is present, then binds the views and calls
 * setupPortfolioPager, which requests the portfolio list. Every repository reply comes back
 * through onError2, keyed by the tag of its request. For change_savings the pager is built
 * straight from the fetched list. For target_portfolio a targets calculation is chained one
 * portfolio at a time, and the pager is built only after the last reply. Tab selection keeps
 * selectedPosition, SelectedId and selectedName in step with the pager; those values feed the
 * change request and the goal data, and an OK result from the risk builder reruns the whole fetch
 * through applyIntentExtras.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.model.ApiResponse;

import goal2.GoalSummary;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.fragments.supportfragments.TargetPortfolioFragment;
import com.talvaren.android.activity.goal.create_goal.GoalSetupInvestmentActivity;
import com.talvaren.android.activity.goal.create_goal_one_time_payment.GoalSetupOneTimePaymentActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment1Activity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomPager;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NavIconResources;
import com.talvaren.android.common_for_app.TabLayoutHelper;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.viewpagerAdapter.PortfolioFragmentPagerAdapter;
import com.talvaren.android.parsing_pojoUtility.PortfolioConfig;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse2;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskObject;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskPortfolio;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import goal.GoalCalculateResponse;

import app.callback4.ActionListener;

import portfolio.RiskAssessmentPortfolioResponse;
import portfolio.PortfolioItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Receives repository results through ApiCallback: onError2 gets each response object with the tag
 * of its request, and onComplete gets a message string. Most fields hold screen state that
 * onCreate fills once and that is read later, when the adapter or a calculation request is built.
 * Changing the order in which onCreate sets them therefore changes what those requests carry.
 */
public class InvestmentMixActivity extends BaseActivity implements ApiCallback {

    /**
     * Bound in init, which onCreate calls before setupPortfolioPager. init sets tvTopTitle and
     * ivBackGround from from_screen and wires ivBack to onBackPressed.
     */
    AppCompatImageView ivBack, ivBackGround;
    AppCompatTextView tvTopTitle;
    /**
     * Its adapter is replaced each time the portfolio pages are built. setOffscreenPageLimit(1)
     * keeps the pages beside the current one attached, so more than one TargetPortfolioFragment
     * can sit in the fragment manager at once.
     */
    CustomPager viewPager;
    TabLayout tabLayout;
    /**
     * from_screen picks the flow. "change_savings" builds the pager right after the portfolio
     * fetch, and "target_portfolio" runs the targets calculation first; init also chooses the
     * title from it. A non-empty paymentType selects the onCreate branch that always takes the
     * one-time payment from data. An empty one selects the branch that lets tallaDexType choose
     * the payment.
     */
    String from_screen = "", paymentType = "";
    /**
     * The screen that opened this one. "ReviewGoal" makes back return normally and adds StartDate
     * and the StepUp extra to the calculation. "OneTimePayment" sends back navigation to the
     * one-time payment setup, and together with ReviewGoal it decides whether a calculated
     * one_time_payment value is stored.
     */
    String screen = "";
    String goalID = "";
    /**
     * SelectedId and selectedName follow the portfolio at selectedPosition. The tab listeners set
     * them, as do the initial selection loops and the jump to the last portfolio taken when
     * displayBottom is false.
     */
    String SelectedId = "";
    /**
     * Portfolio id the goal already has, taken from data.getGoalRisk(). When it is non-empty the
     * initial selection matches by id; when it is empty the selection takes the recommended
     * portfolio. applyIntentExtras clears it, so a finished risk builder falls back to the
     * recommendation.
     */
    String SelectedRiskId = "";
    /**
     * End date with any time part cut off at the first space; it is handed to the goal form of the
     * adapter. endDate holds the same text and is what buildTargetPortfolioRequest sends.
     */
    String pb_enddate = "";
    String selectedName = "";
    String endDate;
    String goalCategory;
    /**
     * Goal target read from data or from the target_value extra. The calculation sends it when the
     * goal is one_time_payment or when tv_without_stepup is null.
     */
    double targetValue;
    /**
     * targetMonthlyPayment, portfolioId and addStock come from the risk builder's result Intent.
     * Only the goal form of the adapter reads them.
     */
    double targetMonthlyPayment;
    String portfolioId;
    /**
     * Last values parsed from a targets reply, overwritten by every later reply. The figures that
     * last are the copies written into that portfolio's details.
     */
    Double updatedMonthlyPayment;
    Double updatedOneTimePayment;
    Double updatedTargetValue;
    String updatedEndDate;
    /**
     * pb_months holds the result of AppUtils.yearsUntil on the goal end date. pb_monthly_payment
     * holds the amount the calculation sends: the one-time payment for one_time_payment goals and
     * the monthly payment otherwise.
     */
    double pb_monthly_payment = 0, pb_months = 0, pb_i = 0;
    /**
     * Index into riskAssessmentResponse.getPortfolios() of the chosen portfolio.
     * buildChangeInvestmentRequest and getSelectedPortfolioType index the list with it, so it must
     * stay inside the list.
     */
    int selectedPosition = 0;
    /**
     * Index of the portfolio the goal arrived with, matched by risk name, or else of the
     * recommended one. Its name goes to the goal adapter, and its risk label into the header of
     * the target_portfolio tab sheet. If nothing matches it keeps its earlier value, which is 0 at
     * first.
     */
    int firstTimeSelected = 0;
    /**
     * Set together with selectedPosition by the initial selection and by the jump to the last
     * portfolio. The tab listeners do not set it, so after a tap it still holds the starting
     * index.
     */
    int selectedPositionForCondition = 0;
    /**
     * Rebuilt on each portfolio reply. portfolioList wraps the single response, portfolioDataList
     * copies its portfolios in pager order, and navLabels their names for TabLayoutHelper.
     */
    ArrayList<RiskAssessmentPortfolioResponse> portfolioList = new ArrayList<>();
    ArrayList<PortfolioItem> portfolioDataList = new ArrayList<>();
    List<String> navLabels = new ArrayList<>();
    ImageView close;
    /**
     * Five bars under the tabs, one for each tab position from 0 to 4. applyLineStyles resizes and
     * colours them for the selected tab.
     */
    View line1, line2, line3, line4, line5;
    /**
     * Portfolio list from the last "v1/risk/" reply; it is null until the first reply arrives.
     * Targets replies write their results into its portfolio details, so the pager built
     * afterwards shows the calculated figures.
     */
    RiskAssessmentPortfolioResponse riskAssessmentResponse;
    PortfolioFragmentPagerAdapter viewPagerAdapter;
    private RestRepository repository;
    /**
     * PortfolioConfig read from the change_request extra, which is only read in the change_savings
     * flow. buildChangeInvestmentRequest writes the chosen portfolio into this same object.
     */
    private PortfolioConfig request;
    /**
     * Chooses between the two post calls in postChangeInvestment. It stays empty unless
     * change_savings supplies the change_config_id extra.
     */
    private String changeConfigId = "";
    /**
     * Read only in the change_savings flow. After a successful change post it picks the extras,
     * icon and header text of the activation screen.
     */
    private boolean isSmsPermission = false;
    /**
     * Set when screen is ReviewGoal. Back then leaves this screen without rebuilding a setup
     * screen from the snapshot.
     */
    public boolean clickBack = false;
    /**
     * True until the risk builder returns with OK. When false, the change_savings pager jumps to
     * the last portfolio, and the risk alert sheet is no longer shown.
     */
    public boolean displayBottom = true;
    /**
     * Each sheet field is replaced by a new instance before it is shown. Checking isShowing on the
     * old instance first stops a second sheet of the same kind from opening over one still on
     * screen.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFourth = new FilterBottomSheet();
    /**
     * Target value without step-up, taken from data. When it is set and the goal is not
     * one_time_payment, it is the target the calculation sends.
     */
    Double tv_without_stepup;
    boolean addStock = false;
    /**
     * Payment kind; "one_time_payment" makes pb_monthly_payment a one-time amount. The value in
     * data replaces the extra because onCreate reads data later.
     */
    String tallaDexType = "";
    /**
     * Average-return text of the portfolio whose targets are being requested.
     * buildTargetPortfolioRequest divides it by 100.
     */
    String avgReturnValue;
    /**
     * Index of the portfolio whose targets reply is expected next. It counts from 0 up to the
     * portfolio count, and is bumped once more after the pager is built so a stray reply cannot
     * build it again. applyIntentExtras resets it to 0.
     */
    int countFutureValueSet = 0;
    private FrameLayout progressBar;
    /**
     * StartDate is only set when from_screen is target_portfolio and screen is ReviewGoal. StepUp
     * holds text: String.valueOf of data's step-up, or of the StepUp extra read as a double, so 10
     * becomes "10.0". Empty means no step-up, which sends no step-up and stores 0.0 as the step-up
     * targets from a reply.
     */
    String StartDate = "";
    String StepUp = "";
    /**
     * Read from the reinvest extra and passed only to the goal form of the adapter.
     */
    boolean reinvest = false;
    /**
     * Goal data from the response_data extra; it is null when that extra is absent. The initial
     * selection writes the chosen RiskObject, goal risk, target value and projection into it, and
     * back navigation hands it to the setup screen.
     */
    GoalSetupData data;
    /**
     * Only with from_screen equal to target_portfolio does it let onCreate snapshot data's figures
     * into the static setup fields.
     */
    boolean goalSetup = false;

    /**
     * Static, so these values outlive this activity. onCreate fills them only under
     * target_portfolio with goalSetup, and onBackPressed copies them back into data. An instance
     * that does not fill them reads whatever an earlier instance left, or the initial zeros and
     * empty string.
     */
    public static Double setupTotalValue = 0.0;
    public static Double setupMonthlyValue = 0.0;
    public static Double setupOneTimeValue = 0.0;
    public static String setupEndDateValue = "";
    public static Double oldRiskTotalValue = 0.0;
    public static Double oldRiskMonthlyValue = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_mix);
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.GoalTargetPortfolio");
        // Shared repository instance. Every call passes this activity, so each reply arrives in
        // onError2 or onComplete.
        repository = RestRepository.getInstance();
        if (getIntent() != null && getIntent().hasExtra("from")) {
            from_screen = getIntent().getStringExtra("from");
        }

        if (getIntent() != null && getIntent().hasExtra("screen")) {
            screen = getIntent().getStringExtra("screen");
            // Only ReviewGoal sets clickBack. setupPortfolioPager reads the screen extra again but
            // never touches clickBack.
            if (screen.equals("ReviewGoal")) {
                clickBack = true;
            }
        }

        if (getIntent() != null && getIntent().hasExtra("paymentType")) {
            paymentType = getIntent().getStringExtra("paymentType");
        }

        if (getIntent() != null && getIntent().hasExtra("reinvest")) {
            reinvest = getIntent().getBooleanExtra("reinvest", false);
        }

        if (getIntent() != null && getIntent().hasExtra("goal_category")) {
            goalCategory = getIntent().getStringExtra("goal_category");
        }

        if (getIntent() != null && getIntent().hasExtra("pb_months")) {
            // The pb_months extra carries an end-date string; the split keeps the text before the
            // first space and drops any time part. Both fields may be overwritten below from data.
            endDate = getIntent().getStringExtra("pb_months").split(" ")[0];
            pb_enddate = getIntent().getStringExtra("pb_months").split(" ")[0];
        }

        if (getIntent() != null && getIntent().hasExtra("pb_monthly_payment")) {
            pb_monthly_payment = getIntent().getDoubleExtra("pb_monthly_payment", 0);
        }

        // Tested with getStringExtra rather than hasExtra, so a key that holds null leaves
        // tallaDexType as the empty string.
        if (getIntent() != null && getIntent().getStringExtra("tallaDexType") != null) {
            tallaDexType = getIntent().getStringExtra("tallaDexType");
        }

        if (getIntent() != null && getIntent().hasExtra("goalSetup")) {
            goalSetup = getIntent().getBooleanExtra("goalSetup", false);
        }

        if (getIntent() != null && getIntent().hasExtra("response_data")) {
            // The code after this reads data with no null check, so the extra must hold a
            // GoalSetupData object.
            data = (GoalSetupData) getIntent().getSerializableExtra("response_data");
            // The snapshot is taken here, before the portfolio replies write a new target value
            // and risk into data. That lets onBackPressed restore the figures the user arrived
            // with.
            if (from_screen.equals("target_portfolio") && goalSetup) {

                if (data.getTargetValue() != null) {
                    setupTotalValue = data.getTargetValue();
                }
                if (data.getEndDate() != null) {
                    setupEndDateValue = data.getEndDate();
                }
                if (data.getMonthlyPayment() != null) {
                    setupMonthlyValue = data.getMonthlyPayment();
                }
                if (data.getOneTimePayment() != null) {
                    setupOneTimeValue = Double.parseDouble(data.getOneTimePayment());
                }
            }
            // Runs before the paymentType branch, so a tallaDexType from data decides below which
            // payment pb_monthly_payment takes.
            if (data.getStepup() != null) {
                StepUp = String.valueOf(data.getStepup());
            }
            if (data.getTallaDexType() != null) {
                tallaDexType = data.getTallaDexType();
            }

            // Empty paymentType: pb_monthly_payment takes the one-time payment for
            // one_time_payment goals and the monthly payment otherwise. Each is taken only when it
            // is not null.
            if (paymentType.equals("")) {
                try {
                    if (data.getEndDate() != null) {
                        // The yyyy-MM-dd end date is rewritten as dd-MM-yyyy and parsed with a
                        // matching formatter, giving the Date passed to AppUtils.yearsUntil. If
                        // parsing fails, the catch skips the assignments after it in this try, so
                        // pb_enddate and endDate keep their values from the pb_months extra.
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
                // Non-empty paymentType: pb_monthly_payment always comes from the one-time payment
                // string. If that string is null or not numeric, parseDouble throws after
                // pb_months and pb_enddate are set. endDate then keeps its earlier value, either
                // from the pb_months extra or null.
                try {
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
            if (data.getTvWithoutStepup() != null) {
                tv_without_stepup = data.getTvWithoutStepup();
            }
            // Runs for every data source, after the try blocks, so a failed date or amount parse
            // does not stop these fields from being read.
            if (data.getTargetValue() != null) {
                targetValue = data.getTargetValue();
            }
            if (data.getGoalCategory() != null) {
                goalCategory = data.getGoalCategory();
            }
            if (data.getId() != null) {
                goalID = data.getId();
            }
            if (data.getGoalRisk() != null) {
                SelectedRiskId = data.getGoalRisk();
            }
        } else {
            // Without data, the same end-date parsing runs on the pb_months extra, and the amounts
            // come straight from extras. targetValue stays 0 when target_value is absent.
            if (getIntent() != null && getIntent().hasExtra("pb_months")) {
                try {
                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    String monthsEndDate = getIntent().getStringExtra("pb_months");
                    pb_months = AppUtils.yearsUntil(formatter.parse(AppUtils.convertDateFormat(monthsEndDate.split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy")));
                    pb_enddate = monthsEndDate.split(" ")[0];
                    pb_monthly_payment = getIntent().getDoubleExtra("pb_monthly_payment", 0);
                    if (getIntent().hasExtra("target_value")) {
                        targetValue = getIntent().getDoubleExtra("target_value", 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // An explicit goalId extra overrides data's id. A non-empty goalID selects the goal form
        // of the adapter in both pager builds.
        if (getIntent() != null && getIntent().hasExtra("goalId")) {
            goalID = getIntent().getStringExtra("goalId");
        }

        // These extras are read only in the change_savings flow; elsewhere request stays null and
        // changeConfigId stays empty.
        if (!from_screen.isEmpty() && from_screen.equalsIgnoreCase("change_savings")) {
            if (getIntent() != null && getIntent().hasExtra("change_request")) {
                request = (PortfolioConfig) getIntent().getSerializableExtra("change_request");
            }
            if (getIntent() != null && getIntent().hasExtra("change_config_id")) {
                changeConfigId = getIntent().getStringExtra("change_config_id");
            }
            if (getIntent() != null && getIntent().hasExtra("sms_permission")) {
                isSmsPermission = getIntent().getBooleanExtra("sms_permission", false);
            }
        }

        // init must run first: setupPortfolioPager uses progressBar and viewPager, which init
        // looks up.
        init();
        setupPortfolioPager();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("Goals.GoalTargetPortfolio");
    }

    /**
     * Restoring from the static snapshot undoes the target value and risk that the portfolio
     * replies wrote into data. The one-time payment goes back as the long part of the snapshot, so
     * 2500.75 becomes "2500". If any step throws, the exception is printed and the back press does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            // Back handling. change_savings and ReviewGoal return normally. Otherwise the setup
            // screen is restarted with data reset to the snapshot. When data is null and neither
            // condition holds, back returns normally.
            if (!from_screen.isEmpty() && from_screen.equalsIgnoreCase("change_savings")) {
                super.onBackPressed();
            } else if (clickBack) {
                super.onBackPressed();
            } else if (data != null) {
                // OneTimePayment returns to the one-time payment setup, which also receives the
                // one_time_payment extra. Any other screen returns to the investment setup without
                // it.
                if (screen.equals("OneTimePayment")) {
                    data.setEndDate(setupEndDateValue);
                    data.setTargetValue(setupTotalValue);
                    data.setMonthlyPayment(setupMonthlyValue);
                    data.setOneTimePayment(String.valueOf(setupOneTimeValue.longValue()));
                    Intent intent = new Intent(getApplicationContext(), GoalSetupOneTimePaymentActivity.class);
                    intent.putExtra("stored_data", data);
                    intent.putExtra("GoalName", data.getGoalName());
                    intent.putExtra("TargetAmount", "" + data.getTargetValue());
                    intent.putExtra("CategoryId", data.getGoalCategory());
                    // The restored end date is cut at the first space. If the snapshot was never
                    // filled, the empty string is sent as it is.
                    intent.putExtra("TargetDate", data.getEndDate().split(" ")[0]);
                    intent.putExtra("tv_without_stepup", data.getTargetValue());
                    intent.putExtra("from", "GoalSetupInvestment");
                    intent.putExtra("monthly_payment", data.getMonthlyPayment());
                    intent.putExtra("one_time_payment", data.getOneTimePayment());
                    intent.putExtra("goalId", data.getId());
                    intent.putExtra("screen", screen);
                    startActivity(intent);
                    // finish() after startActivity, so this screen does not stay underneath the
                    // setup screen it opened.
                    finish();
                } else {
                    data.setEndDate(setupEndDateValue);
                    data.setTargetValue(setupTotalValue);
                    data.setMonthlyPayment(setupMonthlyValue);
                    data.setOneTimePayment(String.valueOf(setupOneTimeValue.longValue()));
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
                    startActivity(intent);
                    finish();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the change request built from the selected portfolio. With no changeConfigId it calls
     * postSavingsToUrl; otherwise it calls postSavingsByUrl with that id. Both use the tag
     * "post_change_investment", so the reply is handled in that case of onError2. It needs request
     * to be set, which only the change_savings flow does.
     */
    public void postChangeInvestment() {
        try {
            if (changeConfigId.isEmpty()) {
                repository.postSavingsToUrl(this, buildChangeInvestmentRequest(), "post_change_investment");
            } else {
                repository.postSavingsByUrl("post_change_investment", this, buildChangeInvestmentRequest(), changeConfigId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The change_savings path of the portfolio page's proceed button. */
    public void proceedChangeSavings() {
        postChangeInvestment();
    }

    /** Portfolio type of the portfolio now selected in the pager. */
    public String getSelectedPortfolioType() {
        // Needs the portfolio list to be loaded and selectedPosition to lie inside it.
        return riskAssessmentResponse.getPortfolios().get(selectedPosition).getPortfolioType();
    }

    /**
     * Writes the selected portfolio's id, risk level and risk score into the PortfolioConfig held
     * in request, marks it as an investment change, and converts it to a JsonObject with Gson.
     * request keeps these values afterwards, so a second call overwrites them with the selection
     * current at that time.
     */
    public JsonObject buildChangeInvestmentRequest() {
        try {
            request.setPortfolioId(riskAssessmentResponse.getPortfolios().get(selectedPosition).getId());
            request.setRiskLevel(riskAssessmentResponse.getPortfolios().get(selectedPosition).getDetails().getRiskLevel());
            request.setRiskScore(riskAssessmentResponse.getPortfolios().get(selectedPosition).getDetails().getRiskScore());
            request.setInvestmentChanged(true);
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }

    }

    /**
     * Called from onCreate and again after the risk builder returns. An adapter is attached before
     * the fetch so the pager always has one. On the first call riskAssessmentResponse is still
     * null. The progress overlay stays up until the pager is built or onComplete runs.
     */
    public void setupPortfolioPager() {
        // Shown before the fetch. Only the pager build in onError2 or a call to onComplete hides
        // it again.
        progressBar.setVisibility(View.VISIBLE);
        // The extras are read again because this method also runs when the risk builder returns.
        if (getIntent() != null && getIntent().hasExtra("from")) {
            from_screen = getIntent().getStringExtra("from");
        }
        if (getIntent() != null && getIntent().hasExtra("screen")) {
            screen = getIntent().getStringExtra("screen");
        }

        if (from_screen.equals("target_portfolio") && screen.equals("ReviewGoal")) {
            if (getIntent() != null && getIntent().hasExtra("StartDate")) {
                StartDate = getIntent().getStringExtra("StartDate");
            }
            if (getIntent() != null && getIntent().hasExtra("StepUp")) {
                // The StepUp extra is read as a double and turned into text, replacing the value
                // taken from data. 10 gives "10.0", and a value that is not a double gives "0.0".
                StepUp = String.valueOf(getIntent().getDoubleExtra("StepUp", 0));
            }
        }

        // Built with the current response, which is null on the first call, so the pager has an
        // adapter while the fetch is pending. It is replaced when a reply builds the real pages.
        viewPagerAdapter = new PortfolioFragmentPagerAdapter(getSupportFragmentManager(), riskAssessmentResponse);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(viewPagerAdapter);
        // The reply arrives in onError2 under the tag "v1/risk/".
        repository.getRisk(this);
    }

    /**
     * Dispatches each repository result by tag: the portfolio list, one portfolio's targets
     * calculation, and the change post. A null result does nothing. The switch sits inside a try,
     * so an exception is printed and the progress overlay is left as it was.
     */
    @Override
    public void onError2(Object t, String TAG) {
        if (t != null) {
            try {
                switch (TAG) {
                    case "v1/risk/":
                        // The fields below are rebuilt rather than appended to, so a rerun after
                        // the risk builder does not double the tab labels.
                        riskAssessmentResponse = (RiskAssessmentPortfolioResponse) t;
                        portfolioList = new ArrayList<>();
                        portfolioList.add(riskAssessmentResponse);

                        portfolioDataList = new ArrayList<>();
                        portfolioDataList.addAll(portfolioList.get(0).getPortfolios());

                        navLabels.clear();
                        for (int i = 0; i < portfolioDataList.size(); i++) {
                            navLabels.add(portfolioDataList.get(i).getName());
                        }

                        // The loop does not break, so the last match wins. With portfolios named
                        // A, B and C and a saved risk named B, firstTimeSelected becomes 1.
                        // Without a saved risk name, the last recommended portfolio is taken.
                        for (int i = 0; i < riskAssessmentResponse.getPortfolios().size(); i++) {
                            if (data != null && data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0) != null && data.getRiskObject().get(0).getName() != null) {
                                if (riskAssessmentResponse.getPortfolios().get(i).getName().equals(data.getRiskObject().get(0).getName())) {
                                    firstTimeSelected = i;
                                }
                            } else {
                                if (riskAssessmentResponse.getPortfolios().get(i).isRecommended()) {
                                    firstTimeSelected = i;
                                }
                            }
                        }

                        // Every flow except change_savings waits for calculated targets. Only
                        // target_portfolio sends the first request, for portfolio 0, and the
                        // targets case continues the chain. Any other value returns here with the
                        // overlay still shown.
                        if (!from_screen.equals("change_savings")) {

                            if (riskAssessmentResponse.getPortfolios().size() > 0) {
                                // The first request uses portfolio 0's average return.
                                // countFutureValueSet is 0 at that point, so its reply is stored
                                // against the same portfolio.
                                avgReturnValue = riskAssessmentResponse.getPortfolios().get(0).getDetails().getAvgReturn();

                                try {
                                    if (from_screen.equals("target_portfolio")) {
                                        repository.calculateTargets(this, buildTargetPortfolioRequest(avgReturnValue));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            return;
                        } else {
                            // change_savings builds the pager at once from the list as fetched,
                            // without calculated targets.
                            progressBar.setVisibility(View.GONE);
                            // firstTimeSelected must index the list here. With an empty list this
                            // throws into the outer catch and no pager is built.
                            String firstSelectedName = riskAssessmentResponse.getPortfolios().get(firstTimeSelected).getName();

                            viewPager.setVisibility(View.VISIBLE);
                            // A non-empty goalID takes the goal form of the adapter ahead of the
                            // change_savings form. The change_savings form passes request,
                            // changeConfigId and isSmsPermission on to the pages.
                            if (!goalID.equals("")) {
                                viewPagerAdapter = new PortfolioFragmentPagerAdapter(getSupportFragmentManager(), from_screen, screen, goalID, riskAssessmentResponse, paymentType, pb_months, pb_monthly_payment, portfolioId, targetMonthlyPayment, targetValue, addStock, goalCategory, pb_enddate, data, firstSelectedName, reinvest, tv_without_stepup);
                            } else if (from_screen.equals("change_savings")) {
                                viewPagerAdapter = new PortfolioFragmentPagerAdapter(getSupportFragmentManager(), riskAssessmentResponse, from_screen, request, changeConfigId, isSmsPermission);
                            } else {

                                viewPagerAdapter = new PortfolioFragmentPagerAdapter(getSupportFragmentManager(), riskAssessmentResponse);
                            }
                            viewPager.setOffscreenPageLimit(1);

                            viewPager.setAdapter(viewPagerAdapter);
                            // Old listeners are cleared before the new one is added, so a rebuild
                            // after the risk builder leaves one listener.
                            tabLayout.clearOnTabSelectedListeners();
                            // setupWithViewPager rebuilds one tab for each adapter page.
                            tabLayout.setupWithViewPager(viewPager);

                            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    try {
                                        if (tab.getPosition() == 0) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.targetPortfolio", "Conservative");
                                        }
                                        if (tab.getPosition() == 1) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.targetPortfolio", "Moderate");
                                        }
                                        if (tab.getPosition() == 2) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.targetPortfolio", "Balanced");
                                        }
                                        if (tab.getPosition() == 3) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.targetPortfolio", "Aggressive");
                                        }
                                        if (tab.getPosition() == 4) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.targetPortfolio", "VeryAggressive");
                                        }

                                        SelectedId = riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getId();
                                        selectedName = riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getName();
                                        selectedPosition = tab.getPosition();

                                        // The target_portfolio sheet also shows the new
                                        // portfolio's target value. When the tab differs from
                                        // firstTimeSelected, it adds a header built from the risk
                                        // labels of the new portfolio and of the original one.
                                        if (from_screen.equals("target_portfolio")) {
                                            if (bottomSheetFragmentFourth.isShowing()) {
                                                return;
                                            }
                                            bottomSheetFragmentFourth = new FilterBottomSheet();
                                            bottomSheetFragmentFourth.setCancelable(true);
                                            bottomSheetFragmentFourth.show(getSupportFragmentManager(), bottomSheetFragmentFourth.getTag());
                                            Bundle bundle = new Bundle();
                                            bundle.putString("viewType", "midddle_header");

                                            if (firstTimeSelected != tab.getPosition()) {
                                                bundle.putString("header", getString(R.string.risk_investment_profile_content_dynamic
                                                        , riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getDetails().getRiskLabel()
                                                        , riskAssessmentResponse.getPortfolios().get(firstTimeSelected).getDetails().getRiskLabel()));
                                            }

                                            bundle.putString("middleText", riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getName());
                                            bundle.putString("targetAmount", getResources().getString(R.string.new_target_amount_text) + " \u20b9" + AppUtils.formatIndianNumber(riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getDetails().getTargetValue()));

                                            bundle.putString("from", "target_portfolio");
                                            bottomSheetFragmentFourth.setArguments(bundle);
                                        } else {
                                            if (bottomSheetFragment.isShowing()) {
                                                return;
                                            }
                                            bottomSheetFragment = new FilterBottomSheet();
                                            bottomSheetFragment.setCancelable(true);
                                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                            Bundle bundle = new Bundle();
                                            bundle.putString("viewType", "midddle_header");
                                            bundle.putString("middleText", riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getName());

                                            bottomSheetFragment.setArguments(bundle);
                                        }

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
                            // Initial selection: with no saved risk id, each recommended portfolio
                            // matches; with one, the portfolio carrying that id matches. Each
                            // match moves the pager, the selection fields, the tab views and the
                            // line bars, and writes one RiskObject built from that portfolio into
                            // data. With several matches the last one wins.
                            boolean selectedFound = false;
                            for (int i = 0; i < riskAssessmentResponse.getPortfolios().size(); i++) {
                                if (SelectedRiskId.equals("")) {
                                    if (riskAssessmentResponse.getPortfolios().get(i).isRecommended()) {
                                        selectedFound = true;
                                        try {
                                            viewPager.setCurrentItem(i);
                                            SelectedId = riskAssessmentResponse.getPortfolios().get(i).getId();
                                            selectedName = riskAssessmentResponse.getPortfolios().get(i).getName();
                                            selectedPosition = i;
                                            selectedPositionForCondition = i;
                                            // TabLayoutHelper receives navLabels and both icon
                                            // sets. updateLineLayout then reads the tab position
                                            // that the pager change selected.
                                            TabLayoutHelper.setupInvestmentMixTabs(tabLayout, this, navLabels, NavIconResources.navIconsActive, NavIconResources.navIcons);
                                            updateLineLayout(tabLayout.getSelectedTabPosition());
                                            RiskPortfolio riskPortfolio = new RiskPortfolio();
                                            riskPortfolio.setName(selectedName);
                                            riskPortfolio.setAvgReturn(Double.valueOf(riskAssessmentResponse.getPortfolios().get(i).getDetails().getAvgReturn()));
                                            riskPortfolio.setDescription(riskAssessmentResponse.getPortfolios().get(i).getDetails().getDescription());
                                            ArrayList<TagAllocation> tagAllocations = new ArrayList<>();
                                            // Copies each tag and allocation pair of the
                                            // portfolio's asset allocations into the
                                            // RiskPortfolio, in the same order.
                                            for (int j = 0; j < riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().size(); j++) {
                                                tagAllocations.add(new TagAllocation(riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().get(j).getTag(), riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().get(j).getAllocation()));
                                            }
                                            riskPortfolio.setAssetAllocation(tagAllocations);

                                            RiskObject riskObject = new RiskObject();
                                            riskObject.setName(selectedName);
                                            riskObject.setId(SelectedId);
                                            riskObject.setRiskObjectPortfolio(riskPortfolio);
                                            ArrayList<RiskObject> riskObjects = new ArrayList<>();
                                            riskObjects.add(riskObject);

                                            if (riskObjects.size() > 0) {
                                                data.setRiskObject(riskObjects);
                                            }
                                            data.setGoalRisk(SelectedId);
                                            data.setTargetValue(Double.valueOf(riskAssessmentResponse.getPortfolios().get(i).getDetails().getTargetValue()));
                                            data.setProjection(riskAssessmentResponse.getPortfolios().get(0).getDetails().getProjection());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    if (riskAssessmentResponse.getPortfolios().get(i).getId().equals(SelectedRiskId)) {
                                        selectedFound = true;
                                        viewPager.setCurrentItem(i);
                                        SelectedId = riskAssessmentResponse.getPortfolios().get(i).getId();
                                        selectedName = riskAssessmentResponse.getPortfolios().get(i).getName();
                                        selectedPosition = i;
                                        selectedPositionForCondition = i;
                                        TabLayoutHelper.setupInvestmentMixTabs(tabLayout, this, navLabels, NavIconResources.navIconsActive, NavIconResources.navIcons);
                                        updateLineLayout(tabLayout.getSelectedTabPosition());

                                        RiskPortfolio riskPortfolio = new RiskPortfolio();
                                        riskPortfolio.setName(selectedName);
                                        riskPortfolio.setAvgReturn(Double.valueOf(riskAssessmentResponse.getPortfolios().get(i).getDetails().getAvgReturn()));
                                        riskPortfolio.setDescription(riskAssessmentResponse.getPortfolios().get(i).getDetails().getDescription());
                                        ArrayList<TagAllocation> tagAllocations = new ArrayList<>();
                                        for (int j = 0; j < riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().size(); j++) {
                                            tagAllocations.add(new TagAllocation(riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().get(j).getTag(), riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().get(j).getAllocation()));
                                        }
                                        riskPortfolio.setAssetAllocation(tagAllocations);

                                        RiskObject riskObject = new RiskObject();
                                        riskObject.setName(selectedName);
                                        riskObject.setId(SelectedId);
                                        riskObject.setRiskObjectPortfolio(riskPortfolio);
                                        ArrayList<RiskObject> riskObjects = new ArrayList<>();
                                        riskObjects.add(riskObject);
                                        data.setRiskObject(riskObjects);
                                        data.setGoalRisk(SelectedId);
                                        data.setTargetValue(Double.valueOf(riskAssessmentResponse.getPortfolios().get(i).getDetails().getTargetValue()));
                                        data.setProjection(riskAssessmentResponse.getPortfolios().get(0).getDetails().getProjection());
                                    }
                                }
                            }
                            // If nothing matched, the first portfolio is selected and written into
                            // data in the same way.
                            if (!selectedFound) {
                                try {
                                    viewPager.setCurrentItem(0);
                                    if (riskAssessmentResponse.getPortfolios().size() > 0) {
                                        SelectedId = riskAssessmentResponse.getPortfolios().get(0).getId();
                                        selectedName = riskAssessmentResponse.getPortfolios().get(0).getName();
                                    }

                                    selectedPosition = 0;
                                    selectedPositionForCondition = 0;
                                    TabLayoutHelper.setupInvestmentMixTabs(tabLayout, this, navLabels, NavIconResources.navIconsActive, NavIconResources.navIcons);
                                    updateLineLayout(tabLayout.getSelectedTabPosition());

                                    RiskPortfolio riskPortfolio = new RiskPortfolio();
                                    riskPortfolio.setName(selectedName);
                                    riskPortfolio.setAvgReturn(Double.valueOf(riskAssessmentResponse.getPortfolios().get(0).getDetails().getAvgReturn()));
                                    riskPortfolio.setDescription(riskAssessmentResponse.getPortfolios().get(0).getDetails().getDescription());
                                    ArrayList<TagAllocation> tagAllocations = new ArrayList<>();
                                    for (int i = 0; i < riskAssessmentResponse.getPortfolios().get(0).getDetails().getAssetAllocations().size(); i++) {
                                        tagAllocations.add(new TagAllocation(riskAssessmentResponse.getPortfolios().get(0).getDetails().getAssetAllocations().get(i).getTag(), riskAssessmentResponse.getPortfolios().get(0).getDetails().getAssetAllocations().get(i).getAllocation()));
                                    }
                                    riskPortfolio.setAssetAllocation(tagAllocations);

                                    RiskObject riskObject = new RiskObject();
                                    riskObject.setName(selectedName);
                                    riskObject.setId(SelectedId);
                                    riskObject.setRiskObjectPortfolio(riskPortfolio);
                                    ArrayList<RiskObject> riskObjects = new ArrayList<>();
                                    riskObjects.add(riskObject);
                                    data.setRiskObject(riskObjects);
                                    data.setGoalRisk(SelectedId);
                                    data.setTargetValue(Double.valueOf(riskAssessmentResponse.getPortfolios().get(0).getDetails().getTargetValue()));
                                    data.setProjection(riskAssessmentResponse.getPortfolios().get(0).getDetails().getProjection());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // After the risk builder returns, displayBottom is false and the last
                            // portfolio is selected, for example index 4 of 5. data's RiskObject
                            // keeps what the loops above wrote.
                            if (!displayBottom) {
                                if (riskAssessmentResponse.getPortfolios().size() > 0) {
                                    SelectedId = riskAssessmentResponse.getPortfolios().get(riskAssessmentResponse.getPortfolios().size() - 1).getId();
                                    selectedName = riskAssessmentResponse.getPortfolios().get(riskAssessmentResponse.getPortfolios().size() - 1).getName();
                                    viewPager.setCurrentItem(riskAssessmentResponse.getPortfolios().size() - 1);
                                    selectedPosition = riskAssessmentResponse.getPortfolios().size() - 1;
                                    selectedPositionForCondition = riskAssessmentResponse.getPortfolios().size() - 1;
                                }
                            }

                            // The alert sheet appears only while the sign-up flag
                            // "risk_assement_complete" is unset and displayBottom is true. Its
                            // confirm action opens the risk builder with request code 1, and an OK
                            // result comes back through onActivityResult.
                            if (!DashboardNavigator.isSignupFlagSet("risk_assement_complete")) {
                                if (displayBottom) {
                                    if (bottomSheetFragmentSecond.isShowing()) {
                                        return;
                                    }
                                    bottomSheetFragmentSecond = new FilterBottomSheet();
                                    bottomSheetFragmentSecond.setCancelable(true);
                                    bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());

                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", getResources().getString(R.string.risk_alert_title));
                                    bundle.putString("content", getResources().getString(R.string.risk_alert_desc));
                                    bundle.putString("button_text", getResources().getString(R.string.risk_alert_confirm_btn));
                                    bundle.putString("viewType", "double_header");

                                    bottomSheetFragmentSecond.setArguments(bundle);
                                    bottomSheetFragmentSecond.setConfirmationClickInterface(new ActionListener() {
                                        @Override
                                        public void onAction() {
                                            MixpanelEvents.trackSectionStatus(InvestmentMixActivity.this, "investment builder", "InvestmentMixActivity", true);
                                            Intent intent = new Intent(InvestmentMixActivity.this, BuildInvestment1Activity.class);
                                            intent.putExtra("pending", true);
                                            startActivityForResult(intent, 1);
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    // Handles the reply for the portfolio at countFutureValueSet. For each part
                    // present in the reply (target value, monthly payment, end date, one-time
                    // payment), the part's details object is stored in that portfolio's details,
                    // and its value too while the counter is below 5.
                    case "v3/calculate/targets/":
                        boolean checkCalculate = false;

                        // A reply without data skips storing but still advances the chain below,
                        // so one empty reply does not stall it.
                        if (((GoalCalculateResponse) t).getData() != null) {
                            checkCalculate = true;
                        }

                        if (checkCalculate) {
                            try {
                                if (((GoalCalculateResponse) t).getData().getTargetValueData() != null && ((GoalCalculateResponse) t).getData().getTargetValueData().getValues() != null) {
                                    JsonObject targetObj = ((GoalCalculateResponse) t).getData().getTargetValueData().getValues();
                                    // The details object is stored before the value checks and
                                    // outside the counter test.
                                    riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setTargetValueDetails(((GoalCalculateResponse) t).getData().getTargetValueData().getDetails());
                                    if (targetObj.has("target_value") && targetObj.get("target_value").getAsString() != null) {
                                        if (countFutureValueSet < 5) {
                                            // Values are parsed from JsonElement.toString(), which
                                            // gives the JSON text, so a number such as 1250000
                                            // parses. A quoted string would throw, and the catch
                                            // then skips the remaining parts for this portfolio.
                                            // tv_without_stepup is read from the same object
                                            // without a has check.
                                            updatedTargetValue = Double.valueOf(targetObj.get("target_value").toString());
                                            riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setTargetValue("" + updatedTargetValue);
                                            riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setTargetValueWithoutStepUp(Double.valueOf(targetObj.get("tv_without_stepup").toString()));
                                        }
                                    }

                                }
                                if (((GoalCalculateResponse) t).getData().getMonthlyPaymentData() != null && ((GoalCalculateResponse) t).getData().getMonthlyPaymentData().getValues() != null) {
                                    JsonObject monthly_paymentObj = ((GoalCalculateResponse) t).getData().getMonthlyPaymentData().getValues();
                                    riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setMonthlyPaymentDetails(((GoalCalculateResponse) t).getData().getMonthlyPaymentData().getDetails());
                                    if (monthly_paymentObj.has("monthly_payment") && monthly_paymentObj.get("monthly_payment").getAsString() != null) {
                                        if (countFutureValueSet < 5) {
                                            updatedMonthlyPayment = Double.valueOf(monthly_paymentObj.get("monthly_payment").toString());
                                            riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setMonthlyPayment("" + updatedMonthlyPayment);
                                        }
                                    }
                                    // With a step-up set, the step-up target for the monthly
                                    // payment is kept when the reply has it, and 0.0 otherwise.
                                    // Without a step-up it is always 0.0.
                                    if (StepUp != null && !StepUp.equals("")) {
                                        if (monthly_paymentObj.has("target_value_with_stepup_monthly_payment") && monthly_paymentObj.get("target_value_with_stepup_monthly_payment").getAsString() != null) {
                                            riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setStepUpTargetForMonthlyPayment(monthly_paymentObj.get("target_value_with_stepup_monthly_payment").getAsDouble());
                                        } else {
                                            riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setStepUpTargetForMonthlyPayment(0.0);
                                        }
                                    } else {
                                        riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setStepUpTargetForMonthlyPayment(0.0);
                                    }
                                }
                                // end_date is read with getAsString rather than toString, so the
                                // stored date text carries no JSON quotes.
                                if (((GoalCalculateResponse) t).getData().getEndDateData() != null && ((GoalCalculateResponse) t).getData().getEndDateData().getValues() != null) {
                                    JsonObject end_dateObj = ((GoalCalculateResponse) t).getData().getEndDateData().getValues();
                                    riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setEndDateDetails(((GoalCalculateResponse) t).getData().getEndDateData().getDetails());
                                    if (end_dateObj.has("end_date") && end_dateObj.get("end_date").getAsString() != null) {
                                        if (countFutureValueSet < 5) {
                                            updatedEndDate = end_dateObj.get("end_date").getAsString();
                                            riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setEndDate(updatedEndDate);
                                        }
                                    }
                                    // Same rule as for the monthly payment, applied to the
                                    // end-date step-up target.
                                    if (StepUp != null && !StepUp.equals("")) {
                                        if (end_dateObj.has("target_value_with_stepup_end_date") && end_dateObj.get("target_value_with_stepup_end_date").getAsString() != null) {
                                            riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setStepUpTargetForEndDate(end_dateObj.get("target_value_with_stepup_end_date").getAsDouble());
                                        } else {
                                            riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setStepUpTargetForEndDate(0.0);
                                        }
                                    } else {
                                        riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setStepUpTargetForEndDate(0.0);
                                    }
                                }

                                if (((GoalCalculateResponse) t).getData().getOneTimePaymentData() != null && ((GoalCalculateResponse) t).getData().getOneTimePaymentData().getValues() != null) {
                                    JsonObject one_time_paymentObj = ((GoalCalculateResponse) t).getData().getOneTimePaymentData().getValues();
                                    riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setOneTimePaymentDetails(((GoalCalculateResponse) t).getData().getOneTimePaymentData().getDetails());
                                    // The one-time payment value is stored only for the
                                    // OneTimePayment and ReviewGoal screens; its details object is
                                    // stored for every screen.
                                    if (screen.equals("OneTimePayment")) {
                                        if (one_time_paymentObj.has("one_time_payment") && one_time_paymentObj.get("one_time_payment").getAsString() != null) {
                                            if (countFutureValueSet < 5) {
                                                updatedOneTimePayment = Double.valueOf(one_time_paymentObj.get("one_time_payment").toString());
                                                riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setOneTimePayment("" + updatedOneTimePayment);
                                            }
                                        }
                                    } else {
                                        if (screen.equals("ReviewGoal")) {

                                            if (one_time_paymentObj.has("one_time_payment") && one_time_paymentObj.get("one_time_payment").getAsString() != null) {
                                                if (countFutureValueSet < 5) {
                                                    updatedOneTimePayment = Double.valueOf(one_time_paymentObj.get("one_time_payment").toString());
                                                    riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().setOneTimePayment("" + updatedOneTimePayment);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Targets are calculated one portfolio at a time; the pager is built once every portfolio has been filled
                        if (countFutureValueSet < 5) {
                            countFutureValueSet++;
                            // The next request is sent only while portfolios remain. With five
                            // portfolios, replies come for indices 0 to 4 and the counter ends at
                            // 5, equal to the size, so the check below falls through and the pager
                            // is built.
                            if (riskAssessmentResponse.getPortfolios().size() > countFutureValueSet) {
                                avgReturnValue = riskAssessmentResponse.getPortfolios().get(countFutureValueSet).getDetails().getAvgReturn();

                                try {
                                    if (from_screen.equals("target_portfolio")) {
                                        repository.calculateTargets(this, buildTargetPortfolioRequest(avgReturnValue));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Every reply before the last one returns here, with the overlay still up.
                        if (countFutureValueSet != riskAssessmentResponse.getPortfolios().size()) {
                            return;
                        }
                        try {
                            progressBar.setVisibility(View.GONE);
                            // Moves the counter past the size, for example from 5 to 6. A later
                            // targets reply then fails the check above, so the pager is not built
                            // twice.
                            countFutureValueSet++;
                            // firstTimeSelected must index the list; its name goes to the goal
                            // form of the adapter.
                            String firstSelectedName = riskAssessmentResponse.getPortfolios().get(firstTimeSelected).getName();

                            viewPager.setVisibility(View.VISIBLE);
                            if (!goalID.equals("")) {
                                viewPagerAdapter = new PortfolioFragmentPagerAdapter(getSupportFragmentManager(), from_screen, screen, goalID, riskAssessmentResponse, paymentType, pb_months, pb_monthly_payment, portfolioId, targetMonthlyPayment, targetValue, addStock, goalCategory, pb_enddate, data, firstSelectedName, reinvest, tv_without_stepup);
                            } else if (from_screen.equals("change_savings")) {
                                viewPagerAdapter = new PortfolioFragmentPagerAdapter(getSupportFragmentManager(), riskAssessmentResponse, from_screen, request, changeConfigId, isSmsPermission);
                            } else {

                                viewPagerAdapter = new PortfolioFragmentPagerAdapter(getSupportFragmentManager(), riskAssessmentResponse);
                            }
                            viewPager.setOffscreenPageLimit(1);

                            viewPager.setAdapter(viewPagerAdapter);
                            tabLayout.clearOnTabSelectedListeners();
                            tabLayout.setupWithViewPager(viewPager);

                            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                // Besides the labels, this listener moves the line bars to the new
                                // tab and logs and records the selection as the change_savings
                                // listener does. The name sheet opens only when from_screen is not
                                // target_portfolio.
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    try {
                                        // Only the selected tab shows its label
                                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                            if (tabLayout.getSelectedTabPosition() == i) {
                                                tab.getCustomView().findViewById(R.id.nav_label).setVisibility(View.VISIBLE);
                                            } else {
                                                tabLayout.getTabAt(i).getCustomView().findViewById(R.id.nav_label).setVisibility(View.INVISIBLE);
                                            }
                                        }
                                        updateLineLayout(tabLayout.getSelectedTabPosition());

                                        if (tab.getPosition() == 0) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("TargetPortfolio", "Conservative");
                                        }
                                        if (tab.getPosition() == 1) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("TargetPortfolio", "Moderate");
                                        }
                                        if (tab.getPosition() == 2) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("TargetPortfolio", "Balanced");
                                        }
                                        if (tab.getPosition() == 3) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("TargetPortfolio", "Aggressive");
                                        }
                                        if (tab.getPosition() == 4) {
                                            androidx.datastore.preferences.b_2.logTabSelectionClick("TargetPortfolio", "VeryAggressive");
                                        }

                                        SelectedId = riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getId();
                                        selectedName = riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getName();
                                        selectedPosition = tab.getPosition();

                                        if (!from_screen.equals("target_portfolio")) {
                                            if (bottomSheetFragment.isShowing()) {
                                                return;
                                            }
                                            bottomSheetFragment = new FilterBottomSheet();
                                            bottomSheetFragment.setCancelable(true);
                                            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                                            Bundle bundle = new Bundle();
                                            bundle.putString("viewType", "midddle_header");
                                            bundle.putString("middleText", riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getName());

                                            bottomSheetFragment.setArguments(bundle);
                                        }

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
                            // Same initial selection as in the change_savings branch, but run on
                            // the calculated figures, so data receives the calculated target
                            // value. The projection here comes from the matched portfolio.
                            boolean selectedFound = false;
                            for (int i = 0; i < riskAssessmentResponse.getPortfolios().size(); i++) {
                                if (SelectedRiskId.equals("")) {
                                    if (riskAssessmentResponse.getPortfolios().get(i).isRecommended()) {
                                        selectedFound = true;
                                        viewPager.setCurrentItem(i);
                                        SelectedId = riskAssessmentResponse.getPortfolios().get(i).getId();
                                        selectedName = riskAssessmentResponse.getPortfolios().get(i).getName();
                                        selectedPosition = i;
                                        selectedPositionForCondition = i;
                                        TabLayoutHelper.setupInvestmentMixTabs(tabLayout, this, navLabels, NavIconResources.navIconsActive, NavIconResources.navIcons);
                                        updateLineLayout(tabLayout.getSelectedTabPosition());
                                        RiskPortfolio riskPortfolio = new RiskPortfolio();
                                        riskPortfolio.setName(selectedName);
                                        riskPortfolio.setAvgReturn(Double.valueOf(riskAssessmentResponse.getPortfolios().get(i).getDetails().getAvgReturn()));
                                        riskPortfolio.setDescription(riskAssessmentResponse.getPortfolios().get(i).getDetails().getDescription());
                                        ArrayList<TagAllocation> tagAllocations = new ArrayList<>();
                                        for (int j = 0; j < riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().size(); j++) {
                                            tagAllocations.add(new TagAllocation(riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().get(j).getTag(), riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().get(j).getAllocation()));
                                        }
                                        riskPortfolio.setAssetAllocation(tagAllocations);

                                        RiskObject riskObject = new RiskObject();
                                        riskObject.setName(selectedName);
                                        riskObject.setId(SelectedId);
                                        riskObject.setRiskObjectPortfolio(riskPortfolio);
                                        ArrayList<RiskObject> riskObjects = new ArrayList<>();
                                        riskObjects.add(riskObject);

                                        data.setRiskObject(riskObjects);

                                        data.setGoalRisk(SelectedId);
                                        data.setTargetValue(Double.valueOf(riskAssessmentResponse.getPortfolios().get(i).getDetails().getTargetValue()));
                                        data.setProjection(riskAssessmentResponse.getPortfolios().get(i).getDetails().getProjection());
                                    }
                                } else {
                                    if (riskAssessmentResponse.getPortfolios().get(i).getId().equals(SelectedRiskId)) {
                                        selectedFound = true;
                                        viewPager.setCurrentItem(i);
                                        SelectedId = riskAssessmentResponse.getPortfolios().get(i).getId();
                                        selectedName = riskAssessmentResponse.getPortfolios().get(i).getName();
                                        selectedPosition = i;
                                        selectedPositionForCondition = i;
                                        TabLayoutHelper.setupInvestmentMixTabs(tabLayout, this, navLabels, NavIconResources.navIconsActive, NavIconResources.navIcons);
                                        updateLineLayout(tabLayout.getSelectedTabPosition());

                                        RiskPortfolio riskPortfolio = new RiskPortfolio();
                                        riskPortfolio.setName(selectedName);
                                        riskPortfolio.setAvgReturn(Double.valueOf(riskAssessmentResponse.getPortfolios().get(i).getDetails().getAvgReturn()));
                                        riskPortfolio.setDescription(riskAssessmentResponse.getPortfolios().get(i).getDetails().getDescription());
                                        ArrayList<TagAllocation> tagAllocations = new ArrayList<>();
                                        for (int j = 0; j < riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().size(); j++) {
                                            tagAllocations.add(new TagAllocation(riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().get(j).getTag(), riskAssessmentResponse.getPortfolios().get(i).getDetails().getAssetAllocations().get(j).getAllocation()));
                                        }
                                        riskPortfolio.setAssetAllocation(tagAllocations);
                                        RiskObject riskObject = new RiskObject();
                                        riskObject.setName(selectedName);
                                        riskObject.setId(SelectedId);
                                        riskObject.setRiskObjectPortfolio(riskPortfolio);
                                        ArrayList<RiskObject> riskObjects = new ArrayList<>();
                                        riskObjects.add(riskObject);

                                        data.setRiskObject(riskObjects);
                                        data.setGoalRisk(SelectedId);
                                        data.setTargetValue(Double.valueOf(riskAssessmentResponse.getPortfolios().get(i).getDetails().getTargetValue()));
                                        data.setProjection(riskAssessmentResponse.getPortfolios().get(i).getDetails().getProjection());
                                    }
                                }
                            }
                            // Fallback to the first portfolio when nothing matched, written into
                            // data as above.
                            if (!selectedFound) {
                                viewPager.setCurrentItem(0);
                                if (riskAssessmentResponse.getPortfolios().size() > 0) {
                                    SelectedId = riskAssessmentResponse.getPortfolios().get(0).getId();
                                    selectedName = riskAssessmentResponse.getPortfolios().get(0).getName();
                                }

                                selectedPosition = 0;
                                selectedPositionForCondition = 0;
                                TabLayoutHelper.setupInvestmentMixTabs(tabLayout, this, navLabels, NavIconResources.navIconsActive, NavIconResources.navIcons);
                                updateLineLayout(tabLayout.getSelectedTabPosition());

                                RiskPortfolio riskPortfolio = new RiskPortfolio();
                                riskPortfolio.setName(selectedName);
                                riskPortfolio.setAvgReturn(Double.valueOf(riskAssessmentResponse.getPortfolios().get(0).getDetails().getAvgReturn()));
                                riskPortfolio.setDescription(riskAssessmentResponse.getPortfolios().get(0).getDetails().getDescription());
                                ArrayList<TagAllocation> tagAllocations = new ArrayList<>();
                                for (int i = 0; i < riskAssessmentResponse.getPortfolios().get(0).getDetails().getAssetAllocations().size(); i++) {
                                    tagAllocations.add(new TagAllocation(riskAssessmentResponse.getPortfolios().get(0).getDetails().getAssetAllocations().get(i).getTag(), riskAssessmentResponse.getPortfolios().get(0).getDetails().getAssetAllocations().get(i).getAllocation()));
                                }
                                riskPortfolio.setAssetAllocation(tagAllocations);

                                RiskObject riskObject = new RiskObject();
                                riskObject.setName(selectedName);
                                riskObject.setId(SelectedId);
                                riskObject.setRiskObjectPortfolio(riskPortfolio);
                                ArrayList<RiskObject> riskObjects = new ArrayList<>();
                                riskObjects.add(riskObject);

                                data.setRiskObject(riskObjects);

                                data.setGoalRisk(SelectedId);
                                data.setTargetValue(Double.valueOf(riskAssessmentResponse.getPortfolios().get(0).getDetails().getTargetValue()));
                                data.setProjection(riskAssessmentResponse.getPortfolios().get(0).getDetails().getProjection());
                            }
                            // The pages bound as the adapter was set (the first two) read the portfolio the goal
                            // had before; bound again, the one just recorded gets its button and is handed on.
                            for (Fragment page : getSupportFragmentManager().getFragments()) {
                                if (page instanceof TargetPortfolioFragment) {
                                    ((TargetPortfolioFragment) page).bindPortfolioView();
                                }
                            }

                            // Same alert rule as the change_savings branch. A failure to show the
                            // sheet is caught, and the arguments and confirm action are still set
                            // on it.
                            if (DashboardNavigator.isSignupFlagSet("risk_assement_complete") || !displayBottom) {
                                return;
                            }
                            if (bottomSheetFragmentSecond.isShowing()) {
                                return;
                            }
                            bottomSheetFragmentSecond = new FilterBottomSheet();
                            bottomSheetFragmentSecond.setCancelable(true);
                            try {
                                bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.risk_alert_title));
                            bundle.putString("content", getResources().getString(R.string.risk_alert_desc));
                            bundle.putString("button_text", getResources().getString(R.string.risk_alert_confirm_btn));
                            bundle.putString("viewType", "double_header");

                            bottomSheetFragmentSecond.setArguments(bundle);
                            bottomSheetFragmentSecond.setConfirmationClickInterface(new ActionListener() {
                                @Override
                                public void onAction() {
                                    MixpanelEvents.trackSectionStatus(InvestmentMixActivity.this, "investment builder", "InvestmentMixActivity", true);
                                    Intent intent = new Intent(InvestmentMixActivity.this, BuildInvestment1Activity.class);
                                    intent.putExtra("pending", true);
                                    startActivityForResult(intent, 1);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // A true status opens the activation screen. The SMS permission flag picks the
                    // icon, header text and from extra, and the no-permission form also sets
                    // smsoff to false. A false status does nothing and this screen stays open.
                    case "post_change_investment":
                        ErrorResponse2 errorResponse = (ErrorResponse2) t;
                        try {
                            if (errorResponse.getStatus()) {
                                if (isSmsPermission) {
                                    Intent intent = new Intent(this, ChangeSavingsAcivatedActivity.class);
                                    intent.putExtra("value", "setchange");
                                    intent.putExtra("from", "smspermission");
                                    intent.putExtra("button", "view change savings dashboard");
                                    intent.putExtra("failure", "");
                                    intent.putExtra("icon1", R.drawable.ic_activated_success_icon);
                                    intent.putExtra("header", "Change Savings activated. Your automatic change savings will start from your next purchase");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(this, ChangeSavingsAcivatedActivity.class);
                                    intent.putExtra("value", "setchange");
                                    intent.putExtra("from", "nosmspermission");
                                    intent.putExtra("smsoff", false);
                                    intent.putExtra("button", "view change savings dashboard");
                                    intent.putExtra("failure", "");
                                    intent.putExtra("icon1", R.drawable.ic_activated_folder_icon);
                                    intent.putExtra("header", "Change Savings activated. Your automatic change savings will begin in 3-4 business days.");
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Hides the overlay and shows the first argument as a toast. If this arrives in place of a
     * targets reply, no further request is sent from here, so the chain stops.
     */
    @Override
    public void onComplete(String tag, String TAG) {
        try {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, tag, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the views that every other method uses and sets the title and header image for the
     * flow. It also routes the toolbar back icon through onBackPressed, so both back paths share
     * the restore logic. If a lookup throws, the exception is printed and the later views stay
     * unbound.
     */
    public void init() {
        try {
            ivBack = (AppCompatImageView) findViewById(R.id.ivBack);
            tvTopTitle = (AppCompatTextView) findViewById(R.id.tvTopTitle);
            viewPager = (CustomPager) findViewById(R.id.viewpager);
            tabLayout = (TabLayout) findViewById(R.id.tablayout);
            ivBackGround = (AppCompatImageView) findViewById(R.id.ivUpperImage);
            progressBar = (FrameLayout) findViewById(R.id.progress_overlay);
            line1 = findViewById(R.id.line1);
            line2 = findViewById(R.id.line2);
            line3 = findViewById(R.id.line3);
            line4 = findViewById(R.id.line4);
            line5 = findViewById(R.id.line5);

            // target_portfolio and change_savings share the target portfolio title and background.
            // Any other value, including empty, gets the investment mix ones.
            if (from_screen.equals("target_portfolio") || from_screen.equals("change_savings")) {
                viewPager.setCurrentItem(2);
                tvTopTitle.setText(getString(R.string.target_portfolio));
                ivBackGround.setImageResource(R.drawable.ic_goal_without_arrow_background);
            } else {
                viewPager.setCurrentItem(1);
                tvTopTitle.setText(getString(R.string.investment_mix));
                ivBackGround.setImageResource(R.drawable.ic_goal_arrow_background);
            }

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Maps tab position 0 to 4 onto applyLineStyles: the selected tab's bar is 5dp high and the
     * others 2dp. For example, position 2 gives 2, 2, 5, 2, 2 and puts the rounded drawable on
     * line3. Any other position, including -1 when no tab is selected, changes nothing.
     */
    public void updateLineLayout(int selectedTabPosition) {
        switch (selectedTabPosition) {
            case 0:
                try {
                    applyLineStyles(5, 2, 2, 2, 2, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    applyLineStyles(2, 5, 2, 2, 2, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    applyLineStyles(2, 2, 5, 2, 2, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    applyLineStyles(2, 2, 2, 5, 2, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    applyLineStyles(2, 2, 2, 2, 5, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Heights are given in dp and converted to pixels with the display density; the int cast drops
     * the fraction. At density 2.625 a 5dp bar becomes 13 pixels (13.125) and a 2dp bar 5 pixels
     * (5.25). A condition outside 0 to 4 changes the heights but not the colours.
     */
    public void applyLineStyles(int line1Height, int line2Height, int line3Height, int line4Height, int line5Height, int condition) {
        try {
            line1.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, line1Height, getResources().getDisplayMetrics());
            line2.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, line2Height, getResources().getDisplayMetrics());
            line3.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, line3Height, getResources().getDisplayMetrics());
            line4.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, line4Height, getResources().getDisplayMetrics());
            line5.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, line5Height, getResources().getDisplayMetrics());

            // The line of the selected level gets a rounded drawable, the others a plain color
            switch (condition) {
                case 0:
                    line1.setBackground(getResources().getDrawable(R.drawable.rounded_corner_line1));
                    line2.setBackgroundColor(getResources().getColor(R.color.line_light_green));
                    line3.setBackgroundColor(getResources().getColor(R.color.line_yellow));
                    line4.setBackgroundColor(getResources().getColor(R.color.line_red));
                    line5.setBackgroundColor(getResources().getColor(R.color.line_dark_red));
                    break;
                case 1:
                    line1.setBackgroundColor(getResources().getColor(R.color.line_green));
                    line2.setBackground(getResources().getDrawable(R.drawable.rounded_corner_line2));
                    line3.setBackgroundColor(getResources().getColor(R.color.line_yellow));
                    line4.setBackgroundColor(getResources().getColor(R.color.line_red));
                    line5.setBackgroundColor(getResources().getColor(R.color.line_dark_red));
                    break;
                case 2:
                    line1.setBackgroundColor(getResources().getColor(R.color.line_green));
                    line2.setBackgroundColor(getResources().getColor(R.color.line_light_green));
                    line3.setBackground(getResources().getDrawable(R.drawable.rounded_corner_line3));
                    line4.setBackgroundColor(getResources().getColor(R.color.line_red));
                    line5.setBackgroundColor(getResources().getColor(R.color.line_dark_red));
                    break;
                case 3:
                    line1.setBackgroundColor(getResources().getColor(R.color.line_green));
                    line2.setBackgroundColor(getResources().getColor(R.color.line_light_green));
                    line3.setBackgroundColor(getResources().getColor(R.color.line_yellow));
                    line4.setBackground(getResources().getDrawable(R.drawable.rounded_corner_line4));
                    line5.setBackgroundColor(getResources().getColor(R.color.line_dark_red));
                    break;
                case 4:
                    line1.setBackgroundColor(getResources().getColor(R.color.line_green));
                    line2.setBackgroundColor(getResources().getColor(R.color.line_light_green));
                    line3.setBackgroundColor(getResources().getColor(R.color.line_yellow));
                    line4.setBackgroundColor(getResources().getColor(R.color.line_red));
                    line5.setBackground(getResources().getDrawable(R.drawable.rounded_corner_line5));
                    break;
            }

            // Needed because the heights were changed on the existing LayoutParams, which does not
            // lay the views out again by itself.
            line1.requestLayout();
            line2.requestLayout();
            line3.requestLayout();
            line4.requestLayout();
            line5.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any request code with RESULT_OK is handled. Here data is the result Intent, which shadows
     * the goal data field. After the user config check, whether it succeeds or fails,
     * applyIntentExtras rebuilds the screen from that Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                UserConfigManager.getInstance().checkUserConfigAndTerms(
                        new UserConfigManager.UserConfigListener() {
                            @Override
                            public void onUserConfigError() {
                                applyIntentExtras(InvestmentMixActivity.this, data);
                            }

                            @Override
                            public void onUserConfigLoaded(ApiResponse response) {
                                applyIntentExtras(InvestmentMixActivity.this, data);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the screen after the risk builder returns. The counter is reset to 0 so the
     * calculation chain can run again, and the saved risk id is cleared so the recommended
     * portfolio is matched afresh. displayBottom is set false so no alert reappears. This is
     * static because it is called from the anonymous listener with the activity passed in.
     */
    public static void applyIntentExtras(InvestmentMixActivity activity, Intent data) {
        try {
            // These resets come before setupPortfolioPager so the next replies see them. The
            // counter lets the first targets reply be stored at index 0 and the chain reach the
            // size again, and the cleared id makes the selection loop go by recommendation.
            activity.countFutureValueSet = 0;
            activity.displayBottom = false;
            activity.SelectedRiskId = "";
            // The extras below are read after the new fetch is sent; those fields are used only
            // where a reply builds the adapter.
            activity.setupPortfolioPager();

            if (data != null && data.hasExtra("portfolioId")) {
                activity.portfolioId = data.getStringExtra("portfolioId");
            }
            if (data != null && data.hasExtra("totalValue")) {
                // 500.0 is used only when the key exists but does not hold a double.
                activity.targetMonthlyPayment = data.getDoubleExtra("totalValue", 500.0);
            }
            if (data != null && data.hasExtra("addStock")) {
                activity.addStock = data.getBooleanExtra("addStock", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the targets calculation body for one portfolio by converting a GoalSummary with Gson.
     * The goal figures come from fields set in onCreate and the expected return from the given
     * average return. output_values asks for all four results that the targets case of onError2
     * reads.
     */
    public JsonObject buildTargetPortfolioRequest(String avgReturnValue) {
        try {
            JsonArray output_values = new JsonArray();
            output_values.add("target_value");
            output_values.add("end_date");
            output_values.add("monthly_payment");
            output_values.add("one_time_payment");

            GoalSummary goalSummary = new GoalSummary();
            goalSummary.setTimeZone(AppDateUtils.getDeviceTimeZoneId());
            goalSummary.setEndDate(endDate);
            goalSummary.setGoalCategory(goalCategory);
            // Only ReviewGoal sends a start date, cut at the first space.
            if (screen.equals("ReviewGoal")) {
                if (StartDate != null && StartDate.length() > 0) {
                    goalSummary.setStartDate(StartDate.split(" ")[0]);
                }
            }

            if (StepUp != null && !StepUp.equals("")) {
                goalSummary.setStepUp(Double.valueOf(StepUp));
            }
            // The target is tv_without_stepup when it is set and the goal is not one_time_payment,
            // and targetValue otherwise. Both target fields get the same number, truncated to a
            // long, so 250000.9 is sent as 250000.
            if (!tallaDexType.equals("one_time_payment") && tv_without_stepup != null) {
                goalSummary.setTargetValue(tv_without_stepup.longValue());
                goalSummary.setTvWithoutStepup(tv_without_stepup.longValue());
            } else {
                goalSummary.setTargetValue(Double.valueOf(targetValue).longValue());
                goalSummary.setTvWithoutStepup(Double.valueOf(targetValue).longValue());
            }

            // pb_monthly_payment is sent as the one-time payment for one_time_payment goals.
            // Otherwise it is sent as the monthly payment, with data's one-time payment added when
            // its long value is not 0. A non-numeric one-time payment string throws, and the whole
            // body falls to the catch.
            if (tallaDexType.equals("one_time_payment")) {
                goalSummary.setOneTimePayment(Double.valueOf(pb_monthly_payment).longValue());
            } else {
                goalSummary.setMonthlyPayment(Double.valueOf(pb_monthly_payment).longValue());
                if (data != null && data.getOneTimePayment() != null) {
                    if (Double.valueOf(data.getOneTimePayment()).longValue() != 0) {
                        goalSummary.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
                    }
                }
            }

            // The percentage text is divided by 100, so "12" becomes 0.12. Exactly "0" leaves the
            // expected return unset, while "0.0" sends 0.0.
            if (!avgReturnValue.equals("0")) {
                goalSummary.setExpectedReturn(Double.valueOf(avgReturnValue) / 100d);
            }

            goalSummary.setOutputValues(output_values);

            return (JsonObject) new Gson().toJsonTree(goalSummary);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * selectedPosition, selectedName and SelectedId are kept in step by the tab listeners and the
     * initial selection. Before the first portfolio reply they are 0 and empty strings.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public String getSelectedId() {
        return SelectedId;
    }

}
