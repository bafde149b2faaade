/*
 * Lets a user review and edit a stock basket, then buy it, fund a goal with it or switch change
 * savings to it. The mode comes from the "layout" intent extra and the isFromGoal flag. onCreate
 * reads amounts and goal data, init binds views and handlers, and once a conversion rate is known
 * loadPortfolioData requests the portfolio details. Every server reply comes back through
 * onError2, keyed by endpoint path: details fill arrayListBuy, quotes set prices and quantities,
 * and a create reply moves on to review, goal or change savings. Row edits return through the
 * listener methods, which keep arrayListBuy and companyId aligned by index and call
 * recalculateTotals.
 */
package com.talvaren.android.activity.byo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.ChangeSavingsAcivatedActivity;
import com.talvaren.android.activity.goal.create_goal.UpdateTargetBottomSheet;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.search.SearchCompanyBottomSheetFragment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.byo.BasketBuyAdapter;
import com.talvaren.android.data_controls.byo.BasketItem;
import com.talvaren.android.parsing_pojoUtility.PortfolioConfig;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalCreateRequest2;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalProjection;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse2;
import com.talvaren.android.response_pojoUtility.byo.ByoPortfolio;
import com.talvaren.android.response_pojoUtility.byo.ByoPortfolioResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.invite2.InviteResponse;
import app.investing.ApiResponse;
import app.investing.FundComposition;
import app.investing.PortfolioIdRequest;
import app.market2.MarketResponse;
import portfolio.PortfolioInfo;
import portfolio.PortfolioInstrument;
import goal.GoalCalculateResponse;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.callback4.ActionListener;
import app.callback4.DialogListener;
import app.callback4.FlagListener;
import app.callback4.IndexTextListener;
import app.callback4.QuoteListener;
import app.callback4.TabListener;
import app.callback4.TextSubmitListener;

public class BuyOrderByoBasketActivity extends BaseActivity implements ApiCallback, TabListener, IndexTextListener, QuoteListener, TextSubmitListener, FlagListener, AppUtils.ConversionRateCallback {

    /**
     * Basket rows shown by the adapter. Each row's amount is a rupee-prefixed string, which the
     * total, composition and quantity code strip of the symbol and commas and then parse.
     */
    ArrayList<BasketItem> arrayListBuy = new ArrayList<>();
    ImageView back, image_logo, common_step_icon, imDropDown;
    TextView common_header_content, navigation_text, common_header;
    private Context context;
    int position = 0;
    RestRepository repository;
    ArrayList<ByoPortfolio> dataItems = new ArrayList<>();
    RecyclerView recyclerStockList;
    BasketBuyAdapter buyByoOrderAdapter;
    TextView txvAmountTotal, txvViewPerformance;
    CardView addStockCard;
    Button buy_button;
    ImageView edit_icon;
    private View buyFee;
    /**
     * Starting basket amount, used to split fund percentages into rupee amounts in
     * populateFromPortfolio. Intent extras or goal data may replace it, and recalculateTotals
     * replaces it with the sum of the rows after any edit.
     */
    double totalValue = 500;
    /**
     * Last portfolio details reply. Its average return is copied out for calculateGoalTargets.
     */
    private ApiResponse portfolioDetailsResponse;
    /**
     * Last quotes reply, kept so that an amount edit can recompute quantities without a new
     * request.
     */
    MarketResponse byoStockPriceResponse;
    String tallaDexType, portfolioId;
    private PortfolioConfig request;
    private FlagListener updateIcon;
    /**
     * layout is the mode string: GOAL, BuyAgain, change_savings, or anything else for a plain
     * purchase. It picks the load path, the buy button flow and the back handling.
     */
    String goalCategory = "", goalId = "", pb_enddate = "", lastRiskId = "", layout;
    /**
     * Instrument ids for the quotes request, held in the same order as arrayListBuy. Removal by
     * index in onIndexedTextChange depends on that order.
     */
    ArrayList<String> companyId = new ArrayList<>();
    private String riskId = "", changeConfigId = "", portfolioVersion = "", fromByo = "";
    private double suggestedBuyPrice;
    public boolean clickBack = false;
    /**
     * Multiplier applied to raw quote prices before quantities and last traded prices are shown.
     * It is set before portfolio details are first requested.
     */
    double ratesUSD;
    private boolean isChecked = false;
    ArrayList<Object> editData = new ArrayList<>();
    public boolean isFromGoal = false;
    private String byoInvitePortfolioId,trackerUuid;
    /**
     * Sheets are kept as fields so a handler can check isAdded and avoid opening a second copy.
     * Some handlers replace the instance before each show, and others reuse the same one.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();



    /**
     * Static, so the value outlives this activity and changes only when an intent carries a
     * "screen" extra. OneTimePayment switches the goal requests from a monthly payment to a
     * one-time payment.
     */
    public static String screen="";
    /**
     * Goal data from the intent, later replaced by the goal update reply. submitGoalUpdate reads
     * its target value from here.
     */
    GoalSetupData responseData;


    private String UserProfile,CompanyIcon,Username,createdTime,currentTime;
    TextView offersTitle;
    private String cashBack="";
    String stockName;
    /**
     * Text for the time left on an invite, built from the tracker's created and expiry times. It
     * keeps its earlier value when parsing fails.
     */
    private String finalCalculation="";
    FilterBottomSheet bottomSheetFragmentFourth = new FilterBottomSheet();
    private Double averageReturn;
    FilterBottomSheet bottomSheetFragmentFifth = new FilterBottomSheet();

    FilterBottomSheet bottomSheetFragmentSixth = new FilterBottomSheet();
    private Double targetValue;
    /**
     * Read in change_savings mode. It decides which activation screen and message follow a
     * successful submission.
     */
    private boolean isSmsPermission;
    FilterBottomSheet bottomSheetFragmentSeven = new FilterBottomSheet();
    private String bannerText="";
    private String cardSmallDescription="";
    private String getTimeDate;
    private FrameLayout progress_bar;
    public static String paymentType = "";

    /**
     * Set when the basket is saved from the goal flow. After that the buy button and the create
     * reply call calculateGoalTargets instead of submitGoalUpdate.
     */
    boolean isUpdated=false;


    /**
     * Handler for the drop-down icon. It clears the invite flag, sets the
     * ic_arrow_circle_up_indigo image, shows the overlay and requests the invite tracker again, so
     * the reply in onError2 can reopen the cashback sheet. updateIcon is this activity, and
     * onFlagChanged acts only on true, so the false call changes nothing there.
     */
    public static void resetBasketState(BuyOrderByoBasketActivity buyfractionBasketActivity) {
        buyfractionBasketActivity.isChecked = false;
        buyfractionBasketActivity.updateIcon.onFlagChanged(false);
        buyfractionBasketActivity.imDropDown.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
        buyfractionBasketActivity.progress_bar.setVisibility(View.VISIBLE);
        buyfractionBasketActivity.repository.getInviteTrackers(buyfractionBasketActivity,buyfractionBasketActivity.trackerUuid);

    }

    /**
     * Static accessor for the progress overlay of the given activity.
     */
    public static FrameLayout getProgressBar(BuyOrderByoBasketActivity buyfractionBasketActivity) {
        return buyfractionBasketActivity.progress_bar;
    }

    /**
     * Reads the intent before init, so totalValue and the mode are known when the total label and
     * the adapter are built. A pb_monthly_payment extra supplies the amount and the goal fields,
     * and GOAL mode then overrides them from response_data. A conversion rate is requested last,
     * and loading starts only once a non-null rate is stored.
     */
    @Override
    public void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_buy_order_byo_basket);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            repository = RestRepository.getInstance();
            context = BuyOrderByoBasketActivity.this;
            updateIcon = this;
            // portfolioID from an invite is the fallback id that buildPortfolioDetailsRequest uses
            // when no portfolioId is set.
            if (getIntent() != null) {
                if(getIntent().getStringExtra("portfolioID")!=null) {
                    byoInvitePortfolioId = getIntent().getStringExtra("portfolioID");
                }
                if(getIntent().getStringExtra("tracker_uuid")!=null){
                    trackerUuid= getIntent().getStringExtra("tracker_uuid");
                }


            }
            // A missing layout or fromByo extra becomes an empty string, so the equals checks that
            // follow run on a non-null value.
            layout = getIntent().getStringExtra("layout") != null ? getIntent().getStringExtra("layout") : "";
            fromByo = getIntent().getStringExtra("fromByo") != null ? getIntent().getStringExtra("fromByo") : "";
            if (getIntent() != null) {
                if (getIntent().hasExtra("isFromGoal")) {
                    isFromGoal = getIntent().getBooleanExtra("isFromGoal", false);
                }
                // The passed amount replaces the default of 500.
                if (getIntent().hasExtra("pb_monthly_payment")) {
                    totalValue = getIntent().getDoubleExtra("pb_monthly_payment", 0);
                    goalCategory = getIntent().getStringExtra("goalCategory");
                    goalId = getIntent().getStringExtra("goalId");
                    pb_enddate = getIntent().getStringExtra("pb_enddate");
                    lastRiskId = getIntent().getStringExtra("lastRiskId");
                    responseData = (GoalSetupData) getIntent().getSerializableExtra("data");
                    targetValue = getIntent().getDoubleExtra("targetValue", 0);
                    // A missing tallaDexType in the data falls back to an empty string.
                    if (responseData != null && responseData.getTallaDexType() != null) {
                        tallaDexType = responseData.getTallaDexType();
                    } else {
                        tallaDexType = "";
                    }

                }
            }
            // GOAL mode takes each field it can from response_data. A getter that returns null
            // leaves the earlier value in place.
            if (layout.equals("GOAL")) {
                if (getIntent() != null) {
                    responseData = (GoalSetupData) getIntent().getSerializableExtra("response_data");
                }
                if (responseData != null) {
                    if (responseData.getTallaDexType()!=null){
                        tallaDexType = responseData.getTallaDexType() ;}
                    // For one_time_payment the amount is parsed from a string. Otherwise a
                    // non-zero monthly payment is used, so a zero monthly payment keeps the
                    // earlier totalValue.
                    if("one_time_payment".equals(responseData.getTallaDexType())){
                    if (responseData.getOneTimePayment() != null) {
                        totalValue = Double.parseDouble(responseData.getOneTimePayment());
                    }}else if(responseData.getMonthlyPayment() != null && responseData.getMonthlyPayment() != 0){
                        totalValue = responseData.getMonthlyPayment() ;
                    }
                    if (responseData.getGoalCategory() != null) {
                        goalCategory = responseData.getGoalCategory() ;
                    }
                    if (responseData.getId() != null) {
                        goalId = responseData.getId() ;
                    }
                    if (responseData.getEndDate() != null) {
                        // Only the text before the first space is kept. calculateGoalTargets sends
                        // this value as the end date.
                        pb_enddate = responseData.getEndDate().split(" ")[0];
                    }
                    if (responseData.getGoalRisk() != null) {
                        lastRiskId = responseData.getGoalRisk() ;
                    }
                    if (responseData.getTargetValue() != null) {
                        targetValue = responseData.getTargetValue();
                    }
                    Objects.toString(responseData);

                }

            } else if (layout.equals("change_savings")) {

            }

            init();

            // GOAL hides the add-stock card, so rows cannot be added. The goal and change-savings
            // modes relabel the buy button, and the click handler later compares that label with
            // create_continue.
            if (layout != null && layout.equals("GOAL")) {
                addStockCard.setVisibility(View.INVISIBLE);
                buy_button.setText(getResources().getString(R.string.proceed_with_invest));
            } else if (layout != null && layout.equals("change_savings")) {
                buy_button.setText(getResources().getString(R.string.proceed_with_invest));
            }
            if (isFromGoal) {
                buy_button.setText(getResources().getString(R.string.proceed_with_invest));
            }

            if (getIntent() != null && getIntent().hasExtra("screen")) {
                screen = getIntent().getStringExtra("screen");
            }

            final AppUtils appUtils = new AppUtils();
            try {
                // A null rate skips loading here. onConversionRateReceived is the other path that
                // sets ratesUSD and calls loadPortfolioData.
                Double rates = appUtils.requestConversionRate(null,this);
                if (rates != null) {
                    ratesUSD = rates;
                    loadPortfolioData();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }






        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes a row by index from both companyId and arrayListBuy, which works only while the two
     * lists hold the same instruments in the same order. The total and every row's composition are
     * then recomputed.
     */
    @Override
    public void onIndexedTextChange(int position) {
        try {

            companyId.remove(position);
            arrayListBuy.remove(position);
            buyByoOrderAdapter.notifyDataSetChanged();
            recalculateTotals();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the amount editor sheet for one row with the amount stripped of its symbol, the row
     * position and ratesUSD. For ₹250.00 the sheet receives 250.00.
     */
    @Override
    public void onTabSelected(int position) {
        try {

            String buy_Amount = arrayListBuy.get(position).getAmount();
            if (buy_Amount.contains(getResources().getString(R.string.rupee_symbol))) {
                buy_Amount = buy_Amount.split(getResources().getString(R.string.rupee_symbol))[1];
            }
            // Returns while an editor is still attached, so a double tap does not stack two
            // sheets.
            if (bottomSheetFragmentFourth.isAdded()) return;
            bottomSheetFragmentFourth = new FilterBottomSheet();
            bottomSheetFragmentFourth.setCancelable(true);
            bottomSheetFragmentFourth.show(this.getSupportFragmentManager(), bottomSheetFragmentFourth.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "edit_byo_amount");
            bundle.putString("amountValue", buy_Amount);
            bundle.putInt("byoPosition", position);
            bundle.putDouble("ratesUsd", ratesUSD);
            bottomSheetFragmentFourth.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the delete confirmation sheet with the row position. onIndexedTextChange does the
     * removal and takes a position of the same kind.
     */
    @Override
    public void onTabReselected(int position) {
        try {

            if (bottomSheetFragmentFifth.isAdded()) return;
            bottomSheetFragmentFifth = new FilterBottomSheet();
            bottomSheetFragmentFifth.setCancelable(true);
            bottomSheetFragmentFifth.show(this.getSupportFragmentManager(), bottomSheetFragmentFifth.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "basket_delete");
            bundle.putInt("position", position);
            bottomSheetFragmentFifth.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the detail sheet for one row with its name, description, suggested price, logo and
     * identifiers. Both "ricSymbol" and "symbol" come from the row's ric symbol, while "ric" comes
     * from its ric.
     */
    @Override
    public void onTabUnselected(int position) {
        try {
            StockDetailsBottomSheet bottomSheetFragment = new StockDetailsBottomSheet(this);
            Bundle bundle = new Bundle();
            bundle.putString("stockName", arrayListBuy.get(position).getName());
            bundle.putString("stockDescription", arrayListBuy.get(position).getDescription());
            bundle.putString("product", "fraction");
            bundle.putString("subProduct", "fractionByo");
            bundle.putBoolean("fractionEnabled", true);
            bundle.putDouble("stockPrice", arrayListBuy.get(position).getSuggestedPrice());
            bundle.putString("stockPerformer", "");
            bundle.putString("stockPercentage", "");
            bundle.putInt("subPosition", position);
            bundle.putString("stockImage", arrayListBuy.get(position).getImageLogo());
            bundle.putString("appreciateID", arrayListBuy.get(position).getInstrumentId());
            bundle.putString("ric", arrayListBuy.get(position).getRic());
            bundle.putString("ricSymbol", arrayListBuy.get(position).getRicSymbol());
            bundle.putString("symbol", arrayListBuy.get(position).getRicSymbol());
            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.show(this.getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the basket name shown in the header; an empty query leaves it unchanged.
     * buildPortfolioRequest and openReviewOrder both take the header text as the portfolio name.
     */
    @Override
    public void onSubmit(String query) {
        try {
            if (!query.equals("")) {
                common_header.setText(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single dispatcher for server replies, switched on the request path. Each case casts the
     * object to the response type of its endpoint. Paths not listed are ignored, and an exception
     * in any case is only logged.
     */
    @Override
    public void onError2(Object error, String url) {
        try {
            switch (url) {
                case "v1/get/portfolio-details/":
                    portfolioDetailsResponse = (ApiResponse) error;
                    progress_bar.setVisibility(View.GONE);
                    // The average return is kept only when it is present, so an earlier value
                    // survives a reply that lacks it.
                    if (portfolioDetailsResponse != null && portfolioDetailsResponse.getData() != null) {
                        if (portfolioDetailsResponse.getData().getAverageReturn() != null) {
                            averageReturn = portfolioDetailsResponse.getData().getAverageReturn();
                        }
                    }
                    populateFromPortfolio(portfolioDetailsResponse);

                    break;
                case "v1/list/my_byo/":

                    break;
                // Quote reply. It is stored before use so that onIndexTextEvent can reapply it
                // after an amount edit.
                case "v2/rkd/get_quotes/":
                    progress_bar.setVisibility(View.GONE);
                    this.byoStockPriceResponse = (MarketResponse) error;
                    if (this.byoStockPriceResponse.getData() != null) {
                        applyStockQuotes(this.byoStockPriceResponse);
                    }
                    break;
                // Portfolio create reply. It stores the new id, risk and version, then continues
                // by mode. In the goal flow isUpdated was set before the request, so the reply
                // leads to calculateGoalTargets. change_savings submits the savings config, and
                // any other mode opens the review screen.
                case "v1/create/portfolio/user/":
                    ByoPortfolioResponse byoPortfolioResponse = (ByoPortfolioResponse) error;
                    portfolioId= (((ByoPortfolioResponse) error).getData().getPortfolioId());
                    riskId= (((ByoPortfolioResponse) error).getData().getRiskId());
                    portfolioVersion= (((ByoPortfolioResponse) error).getData().getPortfolioVersion());
                    if (layout != null && layout.equals("change_savings")) {
                        submitChangeInvestment();

                    } else if (isFromGoal) {

                        if (isUpdated) {
                            calculateGoalTargets();

                        } else {
                            submitGoalUpdate();
                        }
                    } else {
                        progress_bar.setVisibility(View.GONE);
                        openReviewOrder();
                    }
                    break;

                // Goal update reply. It stores the returned goal data and shows the change-risk
                // sheet with it, unless the activity is finishing or the sheet is already showing.
                case "v1/goal/get/create/update/":
                    GoalSetupResponse goalSetupResponse = (GoalSetupResponse) error;
                    responseData = goalSetupResponse.getData();
                    if (!isFinishing()) {
                        if (bottomSheetFragmentThird.isAdded()) {
                            return;
                        } else {
                            bottomSheetFragmentThird.setCancelable(true);

                            bottomSheetFragmentThird.show(BuyOrderByoBasketActivity.this.getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "middle_header_basket");
                            bundle.putString("header", getString(R.string.change_risk_profile));
                            bundle.putString("middleText", getString(R.string.very_aggressive));
                            bundle.putSerializable("response_data", responseData);
                            bottomSheetFragmentThird.setArguments(bundle);

                        }


                    }
                    break;
                // Target calculation reply. The data object goes into the sheet as its toString
                // text under response_data, along with the goal, portfolio, screen, risk and
                // payment type.
                case "v2/calculate/targets/":
                    progress_bar.setVisibility(View.GONE);
                    GoalCalculateResponse amtPortfolio = (GoalCalculateResponse) error;
                    if (amtPortfolio.getData() != null) {
                        UpdateTargetBottomSheet bottomSheetFragment = new UpdateTargetBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("response_data", amtPortfolio.getData().toString());
                        bundle.putString("goalId", goalId);
                        bundle.putString("portfolioId", portfolioId);
                        bundle.putString("screen", screen);
                        bundle.putString("lastRiskId", lastRiskId);
                        bundle.putString("paymentType", tallaDexType);
                        bundle.putString("header", getString(R.string.change_risk_profile));
                        bundle.putString("middleText", getString(R.string.very_aggressive));
                        bottomSheetFragment.setArguments(bundle);
                        bottomSheetFragment.setCancelable(true);
                        bottomSheetFragment.show(this.getSupportFragmentManager(), bottomSheetFragment.getTag());
                    }


                    break;
                // Change-savings reply. Only a non-null response with a true status moves on. The
                // extras and icon of the next screen depend on isSmsPermission, and only the
                // no-permission screen gets smsoff.
                case "post_change_investment":
                    progress_bar.setVisibility(View.GONE);
                    ErrorResponse2 errorResponse =
                            (ErrorResponse2) error;
                    if (errorResponse!=null&&errorResponse.getStatus()){
                        if (isSmsPermission){
                            Intent i = new Intent(BuyOrderByoBasketActivity.this, ChangeSavingsAcivatedActivity.class);
                            i.putExtra("value","setchange");
                            i.putExtra("from", "smspermission");
                            i.putExtra("button", "view change savings dashboard");
                            i.putExtra("failure", "");
                            i.putExtra("icon1", R.drawable.ic_activated_success_icon);
                            i.putExtra("header", "Change Savings activated. Your automatic change savings will start from your next purchase");
                            startActivity(i);
                        }
                        else {
                            Intent i = new Intent(BuyOrderByoBasketActivity.this, ChangeSavingsAcivatedActivity.class);
                            i.putExtra("value","setchange");
                            i.putExtra("from", "nosmspermission");
                            i.putExtra("smsoff", false);
                            i.putExtra("button", "view change savings dashboard");
                            i.putExtra("failure", "");
                            i.putExtra("icon1", R.drawable.ic_activated_folder_icon);
                            i.putExtra("header", "Change Savings activated. Your automatic change savings will begin in 3-4 business days.");
                            startActivity(i);
                        }
                    }
                    break;
                // Invite tracker reply. It fills the offer title, banner and card text, works out
                // the time left and then shows the cashback sheet. The overlay is hidden first, so
                // the sheet appears on a clear screen.
                case "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/":
                    progress_bar.setVisibility(View.GONE);
                    if(error != null){
                        InviteResponse inviteTrackerResponse= (InviteResponse) error;

                        if(inviteTrackerResponse!=null&&inviteTrackerResponse.getData()!=null){

                            UserProfile=inviteTrackerResponse.getData().getInviterUserData().getProfilePic();
                            // Uses the first instrument's url. An empty instrument list throws
                            // here, and the outer catch ends the handler before the sheet is
                            // shown.
                            CompanyIcon=inviteTrackerResponse.getData().getInstruments().get(0).getUrl();

                            Username=inviteTrackerResponse.getData().getInviterUserData().getName();

                            String limit =inviteTrackerResponse.getData().getExpiresAt();
                            String initiated =inviteTrackerResponse.getData().getCreatedAt();

                            offersTitle.setText("Buying with "+Username+" ’s invite.");


                            bannerText=inviteTrackerResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                            cardSmallDescription=inviteTrackerResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                            // The {{inviter_fullname}} placeholder in the card text is replaced
                            // with the inviter's name.
                            cardSmallDescription = cardSmallDescription.replace("{{inviter_fullname}}", inviteTrackerResponse.getData().getInviterUserData().getName());


                            // Both formatted times are parsed with sdf1's pattern.
                            // finalCalculation becomes the difference from creation to expiry, and
                            // a parse failure leaves its earlier value.
                            String enteredTime = AppUtils.formatDateTimeIst(limit);
                            String previousTime = AppUtils.formatDateTimeStrict(initiated);


                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            Date  date1;
                            Date date2;
                            try {

                                date1 =sdf1.parse(previousTime);
                                date2 = sdf1.parse(enteredTime);
                                finalCalculation= AppUtils.formatTimeDifference(date1,date2);


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                        // The sheet instance is reused, so a second tracker reply that arrives
                        // while it is showing returns without rebuilding it.
                        if (bottomSheetFragmentSeven.isAdded()) return;
                        bottomSheetFragmentSeven.setCancelable(true);
                        bottomSheetFragmentSeven.show(BuyOrderByoBasketActivity.this.getSupportFragmentManager(), bottomSheetFragmentSeven.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "cashback_popup");
                        if(inviteTrackerResponse.getData().getInviterUserData() .getProfilePic()!=null){
                            bundle.putString("userProfile", inviteTrackerResponse.getData().getInviterUserData().getProfilePic());}
                        if(inviteTrackerResponse.getData().getInstruments().get(0).getUrl()!=null){
                            bundle.putString("companyIcon", inviteTrackerResponse.getData().getInstruments().get(0).getUrl());}
                        if(inviteTrackerResponse.getData().getInviterUserData().getName()!=null){
                            bundle.putString("userName", inviteTrackerResponse.getData().getInviterUserData().getName());}
                        bundle.putString("suggestedValue", getResources().getString(R.string.rupee_symbol) + "99.00");
                        boolean isExpired = inviteTrackerResponse.getData().isExpired();
                        bundle.putBoolean("isExpired",isExpired);
                        String expired = getString(R.string.invite_expired);

                        // An expired invite shows the invite_expired text. Any other invite shows
                        // invite_expires followed by the time left.
                        if(isExpired == true){
                            bundle.putString("timeValidation", expired);}else{
                            bundle.putString("timeValidation",getResources().getString(R.string.invite_expires)+ " "+ finalCalculation);}
                        bundle.putString("bannerText", bannerText);
                        bundle.putString("cardSmallDescription", cardSmallDescription);
                        bottomSheetFragmentSeven.setArguments(bundle);
                        bottomSheetFragmentSeven.setListener(BuyOrderByoBasketActivity.this);}
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback path for the rate. The received argument is not read: the current ratesUSD is
     * passed back to requestConversionRate, and a non-null result is stored and triggers
     * loadPortfolioData.
     */
    @Override
    public void onConversionRateReceived(Double rates) {

           Double rates_bydefault = ratesUSD;

            try {
                final AppUtils appUtils = new AppUtils();
                Double rate = appUtils.requestConversionRate(rates_bydefault, this);
                if (rate != null) {
                    ratesUSD = rate;
                    loadPortfolioData();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }

    /**
     * Plain success path for any url. It hides the overlay and shows the returned message as a
     * toast.
     */
    @Override
    public void onComplete(String success, String url) {
        try {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies an edited amount to one row. The text is parsed after the rupee symbol is removed,
     * and zero or negative values are refused with a toast and change nothing. An accepted value
     * is stored with its symbol, the last quotes are reapplied so the row's quantity follows the
     * new amount, and totals and compositions are recomputed.
     */
    @Override
    public void onIndexTextEvent(int position, String text) {
        try {
            if (Double.parseDouble(text.replace(getString(R.string.rupee_symbol), "")) > 0) {
                arrayListBuy.get(position).setAmount(text);
            }else {
                Toast.makeText(this, "Please add value more than 0", Toast.LENGTH_SHORT).show();
                return;
            }
            if (byoStockPriceResponse != null) {
                applyStockQuotes(byoStockPriceResponse);
            }
            buyByoOrderAdapter.notifyDataSetChanged();
            recalculateTotals();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and wires every click handler. It runs after the intent fields are read,
     * because the total label uses totalValue and the adapter gets layout. The invitesRec extra
     * starts the invite flow, and setupStockList runs last so the adapter exists before any reply
     * arrives.
     */
    public void init() {
        try {
            //define id here
            back = findViewById(R.id.back);
            image_logo = findViewById(R.id.image_logo);
            edit_icon = findViewById(R.id.edit_icon);
            common_step_icon = findViewById(R.id.common_step_icon);
            navigation_text = findViewById(R.id.navigation_text);
            common_header_content = findViewById(R.id.common_header_content);
            common_header = findViewById(R.id.common_header);
            image_logo.setImageResource(R.drawable.ic_basket_byo);
            image_logo.setVisibility(View.VISIBLE);
            common_step_icon.setVisibility(View.GONE);
            navigation_text.setVisibility(View.GONE);
            common_header_content.setVisibility(View.GONE);
            common_header.setText("Industry Mix");

            back.setOnClickListener(view -> onBackPressed());
            edit_icon.setOnClickListener(v -> {
                // The rename sheet receives the current header text as its starting name.
                if (bottomSheetFragment.isAdded()) return;
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(this.getSupportFragmentManager(), bottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "edit_basket_name");
                bundle.putString("name", common_header.getText().toString());
                bottomSheetFragment.setArguments(bundle);

            });

            recyclerStockList = findViewById(R.id.recyclerStockList);
            buy_button = findViewById(R.id.buy_button);
            txvAmountTotal = findViewById(R.id.txvAmountTotal);
            txvViewPerformance = findViewById(R.id.txvViewPerformance);
            progress_bar = findViewById(R.id.progress_overlay);
            addStockCard = findViewById(R.id.addStockCard);
            progress_bar.setVisibility(View.VISIBLE);
            // Shows the starting amount before any row exists. recalculateTotals rewrites the
            // label from the rows.
            txvAmountTotal.setText(getResources().getString(R.string.total) + ": " + getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalValue));

            // The search sheet receives the current rows as existingStocksBasket. New stocks are
            // added by onQuoteReceived, which refuses duplicates and stops at 20 rows.
            addStockCard.setOnClickListener(view -> {
                ArrayList<BasketItem> existingStocksBasket = arrayListBuy;
                SearchCompanyBottomSheetFragment bottomSheetFragment = new SearchCompanyBottomSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putString("moduleName", "BYO");
                bundle.putSerializable("existingStocksBasket",existingStocksBasket);
                bottomSheetFragment.setArguments(bundle);
                bottomSheetFragment.show(this.getSupportFragmentManager(), "");
            });

            // Opens the performance graph sheet for the current portfolioId and rate.
            txvViewPerformance.setOnClickListener(v -> {
                if (bottomSheetFragmentSecond.isAdded()) return;
                bottomSheetFragmentSecond = new FilterBottomSheet();
                bottomSheetFragmentSecond.setCancelable(true);
                bottomSheetFragmentSecond.show(this.getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "byo_graph");
                bundle.putString("portfolioId",portfolioId);
                bundle.putDouble("rateUSD",ratesUSD);
                bottomSheetFragmentSecond.setArguments(bundle);
            });

            // Buy flow by mode. recalculateTotals sets the create_continue label after any edit;
            // with that label the basket must first be saved as a user portfolio, which needs at
            // least 3 rows (size > 2), and the create reply continues in onError2. An unedited
            // basket skips saving and goes straight to the goal, change-savings or review step.
            buy_button.setOnClickListener(view -> {
                if (isFromGoal) {
                    if (buy_button.getText().toString().equalsIgnoreCase(getResources().getString(R.string.create_continue))) {
                        if (arrayListBuy.size() > 2) {
                            // Set before the create request, so the reply routes to
                            // calculateGoalTargets.
                            isUpdated=true;

                            progress_bar.setVisibility(View.VISIBLE);
                            repository.executeRequest("v1/create/portfolio/user/", this, repository.apiInterfaceOnBoarding.createUserPortfolio(ApplicationData.instance.getAccessToken(), buildPortfolioRequest(this)));
                        } else {
                            Toast.makeText(this, "stock item must be min 3", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if(isUpdated){
                            calculateGoalTargets();
                        }
                        else {
                        submitGoalUpdate();}

                    }
                } else if (layout != null && layout.equals("GOAL")) {
                    if(isUpdated){
                        calculateGoalTargets();
                    }
                    else {
                        submitGoalUpdate();
                    }

                } else if (layout != null && layout.equals("change_savings")) {
                    // Change savings follows the same save rule. An unedited basket submits the
                    // savings config at once with the id from the intent.
                    if (buy_button.getText().toString().equalsIgnoreCase(getResources().getString(R.string.create_continue))) {
                        if (arrayListBuy.size() > 2) {
                            progress_bar.setVisibility(View.VISIBLE);
                            repository.executeRequest("v1/create/portfolio/user/", this, repository.apiInterfaceOnBoarding.createUserPortfolio(ApplicationData.instance.getAccessToken(), buildPortfolioRequest(this)));
                        } else {
                            Toast.makeText(this, "stock item must be min 3", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        submitChangeInvestment();
                    }
                } else {
                    // Plain purchase: an edited basket is saved first, and an unedited one opens
                    // the review screen directly.
                    if (buy_button.getText().toString().equalsIgnoreCase(getResources().getString(R.string.create_continue))) {
                        if (arrayListBuy.size() > 2) {
                            progress_bar.setVisibility(View.VISIBLE);
                            repository.executeRequest("v1/create/portfolio/user/", this, repository.apiInterfaceOnBoarding.createUserPortfolio(ApplicationData.instance.getAccessToken(), buildPortfolioRequest(this)));
                        } else {
                            Toast.makeText(this, "stock item must be min 3", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        openReviewOrder();
                    }
                }


            });


            buyFee = findViewById(R.id.buy_fee);
            offersTitle=(TextView)findViewById(R.id.offersTitle);
            imDropDown=(ImageView)findViewById(R.id.imDropDown);
            // An invitesRec extra marks an invite purchase. The fee view and the flag icon are
            // shown, and the tracker is requested so its reply fills the offer text. cashBack
            // later passes the invite on to the review screen.
            if( getIntent().getStringExtra("invitesRec")!= null){

                cashBack= getIntent().getStringExtra("invitesRec");
                trackerUuid= getIntent().getStringExtra("tracker_uuid");
                buyFee.setVisibility(View.VISIBLE);
                isChecked=true;
                updateIcon.onFlagChanged(isChecked);
                repository.getInviteTrackers(this,trackerUuid);
            }

            imDropDown.setOnClickListener(v -> resetBasketState(this));

            setupStockList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the portfolio id for the details request by mode. GOAL and BuyAgain read "id" and
     * let "portfolioId" override it. change_savings also stores the risk, version, config id,
     * request body and SMS permission that submission uses. Other modes read "id" and the list
     * position. Every branch sends the same details request, answered in onError2.
     */
    public void loadPortfolioData() {
        try {
            if (layout != null && layout.equals("GOAL")) {
                if (getIntent().hasExtra("id")) {
                    portfolioId = getIntent().getStringExtra("id");
                }
                if (getIntent().hasExtra("portfolioId")) {
                    portfolioId = getIntent().getStringExtra("portfolioId");
                }
                repository.getPortfolioDetails(this, buildPortfolioDetailsRequest());
            } else if (layout != null && layout.equals("BuyAgain")) {
                if (getIntent().hasExtra("id")) {
                    portfolioId = getIntent().getStringExtra("id");
                }
                if (getIntent().hasExtra("portfolioId")) {
                    portfolioId = getIntent().getStringExtra("portfolioId");
                }
                repository.getPortfolioDetails(this, buildPortfolioDetailsRequest());
            } else if (layout != null && layout.equals("change_savings")) {
                isSmsPermission= getIntent().getBooleanExtra("isSmsPermission",false);
                portfolioId = getIntent().getStringExtra("id");
                riskId= getIntent().getStringExtra("riskId");
                portfolioVersion= getIntent().getStringExtra("portfolio_version");
                changeConfigId= getIntent().getStringExtra("changeConfigId");
                request= (PortfolioConfig) getIntent().getSerializableExtra("request");
                repository.getPortfolioDetails(this, buildPortfolioDetailsRequest());
            } else {
                position = getIntent().getIntExtra("selectListItem", 0);
                portfolioId = getIntent().getStringExtra("id");
                repository.getPortfolioDetails(this, buildPortfolioDetailsRequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a stock picked elsewhere as a new row, up to 20 rows. The minimum amount, stripped of
     * its symbol and commas, becomes the row amount. The starting quantity is that amount divided
     * by the last traded price; for example, ₹1,000 at 250 gives 1000 / 250 = 4. An instrument
     * whose id is already present, matched ignoring case, is refused.
     */
    @Override
    public void onQuoteReceived(String description, String imageLogo, double lastTradedPrice, String topCompanyName, String ric, String appreciateID, String minimumAmount) {
        try {
            int size = arrayListBuy.size();
            // A size below 20 admits one more row, so the basket tops out at 20.
            if (arrayListBuy.size() < 20) {
                String originaloneTimeValue;
                // Splitting on the symbol and taking index 1 keeps the digits after it; for
                // example, "₹1,000" gives "1,000".
                if (minimumAmount.contains(getResources().getString(R.string.rupee_symbol))) {
                    originaloneTimeValue = minimumAmount.split(getResources().getString(R.string.rupee_symbol))[1];
                } else {
                    originaloneTimeValue = minimumAmount;
                }

                try {
                    if (originaloneTimeValue.contains(",")) {
                        originaloneTimeValue = originaloneTimeValue.replace(",", "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                double minimumQuantity = Double.parseDouble(NumberFormatUtils.formatPrice(Double.parseDouble(originaloneTimeValue)/lastTradedPrice).replace(",",""));
                boolean containsId = false;
                for (int i = 0; i < arrayListBuy.size(); i++) {
                    if (arrayListBuy.get(i).getInstrumentId().equalsIgnoreCase(appreciateID)) {
                        containsId = true;
                        break;
                    }
                }

                if (!containsId) {
                    // Composition starts at 0 and recalculateTotals sets it right after. ric fills
                    // both ric fields until the quotes reply replaces them.
                    arrayListBuy.add(new BasketItem(topCompanyName, description, imageLogo, getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.parseDouble(originaloneTimeValue)), getResources().getString(R.string.rupee_symbol) + "0", 0, appreciateID, minimumQuantity, ric, ric));
                    recalculateTotals();
                    progress_bar.setVisibility(View.VISIBLE);
                    // The id is appended at the same position as the new row. Quotes are then
                    // fetched again for the whole list, so applyStockQuotes walks the rows and the
                    // reply together.
                    if (!companyId.contains(appreciateID)) {
                        companyId.add(appreciateID);
                        repository.executeRequest("v2/rkd/get_quotes/", this, repository.apiInterfaceProDashboard.getMarketQuotes(ApplicationData.instance.getAccessToken(), companyId, "appreciate_id"));
                    }
                } else {
                    Toast.makeText(this, "Selected stock is already added.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "stock item must be max 20", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates every row from a quotes reply and pairs row i with data entry i, so it relies on the
     * reply listing instruments in companyId order. The price is the last trade while the market
     * is open and the close otherwise, times ratesUSD, rounded to two decimals. Quantity is the
     * row amount divided by that price. For example, an amount of ₹100 with a raw price of 2.5 and
     * a ratesUSD of 80 gives a price of 200 and a quantity of 0.5.
     */
    @SuppressLint("DefaultLocale")
    public void applyStockQuotes(MarketResponse byoStockPriceResponse) {
        if (byoStockPriceResponse != null) {

            try {
                for (int i = 0; i < arrayListBuy.size(); i++) {
                    // Any marketStatus other than market_close counts as open.
                    if (byoStockPriceResponse.getMarketStatus().equals("market_close") == false) {
                        double closePrice = (byoStockPriceResponse.getData().get(i).getValues().getCFLast().getValue()) * ratesUSD;
                        double previousCloseChangeValue = (byoStockPriceResponse.getData().get(i).getValues().getCFLast().getValue()) * ratesUSD;
                        String buy_Amount = arrayListBuy.get(i).getAmount();
                        double rate = byoStockPriceResponse.getData().get(i).getValues().getCFLast().getValue();
                        String buyAmount = "";
                        double minimumQuantity;

                        if (buy_Amount.contains(getResources().getString(R.string.rupee_symbol))) {
                            buy_Amount = buy_Amount.split(getResources().getString(R.string.rupee_symbol))[1];
                        }
                        if (buy_Amount.contains(",")) {
                            buy_Amount = buy_Amount.replace(",", "");
                        }

                            // A price of 0 leaves buyAmount empty, so the parse below throws. In
                            // this branch the exception reaches the catch around the whole loop,
                            // which skips the later rows and the adapter refresh.
                            double converted_rate = closePrice;
                            if (converted_rate != 0) {
                                DecimalFormat dFormat = new DecimalFormat("##.##");
                                // The "##.##" pattern rounds to at most two decimals; for example,
                                // 199.996 becomes 200.
                                minimumQuantity = Double.parseDouble(dFormat.format(converted_rate));
                                buyAmount = NumberFormatUtils.formatPrice(Double.parseDouble(buy_Amount) / minimumQuantity);
                            }
                        arrayListBuy.get(i).setQuantity(Double.parseDouble(buyAmount));
                        arrayListBuy.get(i).setLastTradingPrice(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(previousCloseChangeValue));
                        // The first supported ric becomes the row's ric and the second its ric
                        // symbol. A list with fewer than two entries throws.
                        String ric_symbol = byoStockPriceResponse.getData().get(i).getSupportedRicList().get(0);
                        String ric_symbol1 = byoStockPriceResponse.getData().get(i).getSupportedRicList().get(1);
                        arrayListBuy.get(i).setRic(byoStockPriceResponse.getData().get(i).getSupportedRicList().get(0));
                        arrayListBuy.get(i).setRicSymbol(byoStockPriceResponse.getData().get(i).getSupportedRicList().get(1));

                        final int index = i;
                        final double instrumentPrice = rate;
                        try {
                            // The suggested price comes from three remote config values, one per
                            // price band: under 500, 500 up to 1000, and 1000 or more. An empty
                            // value for the band leaves the price at 0.00. The callback writes
                            // straight into the row at index and does not refresh the adapter
                            // itself.
                            RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                                @Override
                                public void onSuccess2(Map<String, FirebaseRemoteConfigValue> data) {
                                    String flags=data.toString();

                                    String suggestedPriceValue="";

                                    String suggestedPriceValueForLess500 = data.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                                    String suggestedPriceValueFor500and1000 = data.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                                    String suggestedPriceValueForMore1000 = data.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                                    // Bands use the raw quote price, before the ratesUSD
                                    // conversion.
                                    if (instrumentPrice < 500) {
                                        if (suggestedPriceValueForLess500 != null && !suggestedPriceValueForLess500.equalsIgnoreCase("")) {
                                            double inputValue = Double.parseDouble(suggestedPriceValueForLess500);
                                            String roundedString = AppUtils.formatTwoDecimals(inputValue);
                                            suggestedPriceValue =roundedString;
                                        }
                                    }
                                    else if (instrumentPrice >= 500 && instrumentPrice < 1000) {
                                        if (suggestedPriceValueFor500and1000 != null && !suggestedPriceValueFor500and1000.equalsIgnoreCase("")) {

                                            double inputValue = Double.parseDouble(suggestedPriceValueFor500and1000);
                                            String roundedString = AppUtils.formatTwoDecimals(inputValue);
                                            suggestedPriceValue =roundedString;

                                        }
                                    }
                                    else if (instrumentPrice >= 1000) {
                                        if (suggestedPriceValueForMore1000 != null && !suggestedPriceValueForMore1000.equalsIgnoreCase("")) {

                                            double inputValue = Double.parseDouble(suggestedPriceValueForMore1000);
                                            String roundedString = AppUtils.formatTwoDecimals(inputValue);
                                            suggestedPriceValue =roundedString;

                                        }
                                    }
                                    if (suggestedPriceValue.trim().equals("")) {
                                        arrayListBuy.get(index).setSuggestedPrice(0.00);
                                    } else {
                                        arrayListBuy.get(index).setSuggestedPrice(Double.parseDouble(suggestedPriceValue));
                                    }

                                }

                                // On failure the row keeps its previous suggested price.
                                @Override
                                public void onFailure2(String error) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // a failure on one closed-market quote is logged and the loop moves on
                        try {
                        // Same steps as the open-market branch, using the close price instead of
                        // the last trade.
                        double closePrice = (byoStockPriceResponse.getData().get(i).getValues().getCFClose().getValue()) * ratesUSD;
                        double previousCloseChangeValue = (byoStockPriceResponse.getData().get(i).getValues().getCFClose().getValue()) * ratesUSD;
                        double rate = byoStockPriceResponse.getData().get(i).getValues().getCFClose().getValue();
                        String buy_Amount = arrayListBuy.get(i).getAmount();
                        String buyAmount = "";
                        double minimumQuantity;

                        if (buy_Amount.contains(getResources().getString(R.string.rupee_symbol))) {
                            buy_Amount = buy_Amount.split(getResources().getString(R.string.rupee_symbol))[1];
                        }
                        if (buy_Amount.contains(",")) {
                            buy_Amount = buy_Amount.replace(",", "");
                        }

                            double converted_rate = closePrice;
                            if (converted_rate != 0) {
                                DecimalFormat dFormat = new DecimalFormat("##.##");
                                minimumQuantity = Double.parseDouble(dFormat.format(converted_rate));
                                buyAmount = NumberFormatUtils.formatPrice(Double.parseDouble(buy_Amount) / minimumQuantity);
                            }
                        arrayListBuy.get(i).setQuantity(Double.parseDouble(buyAmount));
                        arrayListBuy.get(i).setLastTradingPrice(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(previousCloseChangeValue));
                        String ric_symbol = byoStockPriceResponse.getData().get(i).getSupportedRicList().get(0);
                        String ric_symbol1 = byoStockPriceResponse.getData().get(i).getSupportedRicList().get(1);
                        arrayListBuy.get(i).setRic(byoStockPriceResponse.getData().get(i).getSupportedRicList().get(0));
                        arrayListBuy.get(i).setRicSymbol(byoStockPriceResponse.getData().get(i).getSupportedRicList().get(1));

                        final int index = i;
                        final double instrumentPrice = rate;
                        try {
                            RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                                @Override
                                public void onSuccess2(Map<String, FirebaseRemoteConfigValue> data) {
                                    String flags=data.toString();

                                    String suggestedPriceValue="";

                                    String suggestedPriceValueForLess500 = data.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                                    String suggestedPriceValueFor500and1000 = data.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                                    String suggestedPriceValueForMore1000 = data.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                                    if (instrumentPrice < 500) {
                                        if (suggestedPriceValueForLess500 != null && !suggestedPriceValueForLess500.equalsIgnoreCase("")) {
                                            double inputValue = Double.parseDouble(suggestedPriceValueForLess500);
                                            String roundedString = AppUtils.formatTwoDecimals(inputValue);
                                            suggestedPriceValue =roundedString;
                                        }
                                    }
                                    else if (instrumentPrice >= 500 && instrumentPrice < 1000) {
                                        if (suggestedPriceValueFor500and1000 != null && !suggestedPriceValueFor500and1000.equalsIgnoreCase("")) {
                                            double inputValue = Double.parseDouble(suggestedPriceValueFor500and1000);
                                            String roundedString = AppUtils.formatTwoDecimals(inputValue);
                                            suggestedPriceValue =roundedString;
                                        }
                                    }
                                    else if (instrumentPrice >= 1000) {
                                        if (suggestedPriceValueForMore1000 != null && !suggestedPriceValueForMore1000.equalsIgnoreCase("")) {

                                            double inputValue = Double.parseDouble(suggestedPriceValueForMore1000);
                                            String roundedString = AppUtils.formatTwoDecimals(inputValue);
                                            suggestedPriceValue =roundedString;
                                        }
                                    }
                                    if (suggestedPriceValue.trim().equals("")) {

                                        arrayListBuy.get(index).setSuggestedPrice(0.00
                                        );
                                    }else{
                                        arrayListBuy.get(index).setSuggestedPrice(Double.parseDouble(suggestedPriceValue));
                                    }
                               }

                                @Override
                                public void onFailure2(String error) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Refreshes the list once, after every row has been updated.
                buyByoOrderAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void setupStockList() {
        try {
            // The adapter is built over arrayListBuy itself, so any method here that changes rows
            // must notify it afterwards.
            buyByoOrderAdapter = new BasketBuyAdapter(this, arrayListBuy, this, layout);
            // Not reversed.
            recyclerStockList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerStockList.setNestedScrollingEnabled(false);
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerStockList.setItemAnimator(itemAnimator);
            recyclerStockList.setAdapter(buyByoOrderAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the row amounts into totalValue, shows the sum, then sets each row's composition to its
     * percentage share of the total. For example, rows of ₹100 and ₹300 give a total of 400 and
     * compositions of 25 and 75. It also sets the button label to create_continue, which makes the
     * next buy click save the basket first. An empty basket gives a total of 0 and no
     * compositions.
     */
    public void recalculateTotals() {
        try {
            totalValue = 0;
            edit_icon.setVisibility(View.VISIBLE);
            buy_button.setText(getResources().getString(R.string.create_continue));

            for (int i = 0; i < arrayListBuy.size(); i++) {
                String value = arrayListBuy.get(i).getAmount();
                if (value.contains(getResources().getString(R.string.rupee_symbol))) {
                    value = value.split(getResources().getString(R.string.rupee_symbol))[1];
                }
                if (value.contains(",")) {
                    value = value.replace(",", "");
                }
                totalValue += Double.parseDouble(value);
            }
            txvAmountTotal.setText(getResources().getString(R.string.total)+": "+getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalValue));

            for (int i = 0; i < arrayListBuy.size(); i++) {
                String value = arrayListBuy.get(i).getAmount();
                if (value.contains(getResources().getString(R.string.rupee_symbol))) {
                    value = value.split(getResources().getString(R.string.rupee_symbol))[1];
                }
                if (value.contains(",")) {
                    value = value.replace(",", "");
                }
                double amount = 0, percent;
                String amounts = totalValue + "";
                if (amounts.contains(",")) {
                    amounts = amounts.replace(",", "");
                }
                amount = (Double.parseDouble(value) / Double.parseDouble(amounts) * 100);
                percent = amount;
                arrayListBuy.get(i).setComposition(percent);

            }
            buyByoOrderAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GOAL mode asks before leaving. The first press shows a confirmation sheet. OK sets
     * clickBack, opens the home_dashboard route with completeGoal set and the current intent
     * attached, and finishes. Once clickBack is true, back behaves normally. Other modes show a
     * dialog where continue stays on this screen and discard finishes it.
     */
    @Override
    public void onBackPressed() {
        try {
            if (layout != null && layout.equals("GOAL")) {
                if (clickBack) {
                    super.onBackPressed();

                } else {
                    // Returns while the sheet is showing, so repeated presses do nothing.
                    if (bottomSheetFragmentSixth.isAdded()) return;
                    bottomSheetFragmentSixth.setCancelable(true);
                    bottomSheetFragmentSixth.show(this.getSupportFragmentManager(), bottomSheetFragmentSixth.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "confirmation");
                    bundle.putString("content", "If you click ok your current goal goes into draft.");
                    bundle.putString("button_text", getResources().getString(R.string.ok));
                    bottomSheetFragmentSixth.setArguments(bundle);
                    bottomSheetFragmentSixth.setActionListener(new ActionListener() {
                        @Override
                        public void onAction() {
                            clickBack = true;
                            Intent intent = new Intent(BuyOrderByoBasketActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                            intent.putExtra("route", "home_dashboard");
                            // The whole starting intent is passed as the component_name extra.
                            intent.putExtra("component_name", getIntent());
                            intent.putExtra("completeGoal",true);

                            startActivity(intent);
                            finish();


                        }
                    });


                }
            } else {

                String message = getString(R.string.discard_basket);
                AppUtils.showConfirmationDialog(this, getString(R.string.app_name), message, getString(R.string.continue_txt), getString(R.string.discard), new DialogListener() {
                    @Override
                    public void onDialogPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogNegative(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        }

    /**
     * Prefers this screen's portfolio id and falls back to the invite's portfolioID. With neither,
     * the request goes out without an id.
     */
    public PortfolioIdRequest buildPortfolioDetailsRequest() {
        PortfolioIdRequest managePortfoliRequest = new PortfolioIdRequest();
        try {
            if (portfolioId != null) {
                managePortfoliRequest.setPortfolioId(portfolioId);
            } else if (byoInvitePortfolioId != null) {
                managePortfoliRequest.setPortfolioId(byoInvitePortfolioId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return managePortfoliRequest;
    }
    /**
     * Static builder for the create request. The header text becomes the portfolio name, and each
     * row supplies its name as the symbol, its composition percent and its instrument id.
     * Compositions come from recalculateTotals, so after any edit they add up to about 100.
     */
    public static PortfolioInfo buildPortfolioRequest(BuyOrderByoBasketActivity activity) {
        PortfolioInfo managePortfoliRequest = new PortfolioInfo();
        try {
            managePortfoliRequest.setName(activity.common_header.getText().toString());
            ArrayList<PortfolioInstrument> instrumentData = new ArrayList<>();
            for (int i = 0; i < activity.arrayListBuy.size(); i++) {
                PortfolioInstrument instrument = new PortfolioInstrument();
                instrument.setSymbol(activity.arrayListBuy.get(i).getName());
                instrument.setComposition(activity.arrayListBuy.get(i).getComposition());
                instrument.setInstrumentAppreciateId(activity.arrayListBuy.get(i).getInstrumentId());
                instrumentData.add(instrument);
            }
            managePortfoliRequest.setPortfolio(instrumentData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return managePortfoliRequest;
    }
    /**
     * Only true is handled: it switches the drop-down to the ic_arrow_circle_indigo image. On
     * false the caller sets the icon itself, as resetBasketState does.
     */
    @Override
    public void onFlagChanged(boolean flag) {
        if (flag) {
            try {

                imDropDown.setImageResource(R.drawable.ic_arrow_circle_indigo);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds rows from the funds of the first composition entry only. Each row's amount is
     * totalValue times the fund's percent divided by 100; for example, 500 × 20 / 100 = 100.
     * Quantity starts at 0 until quotes arrive. companyId is then rebuilt in row order and quotes
     * are requested for every row. Rows are appended rather than replaced, so a second details
     * reply adds to the existing rows.
     */
    public void populateFromPortfolio(ApiResponse portfolioResponse) {
        try {
            if (portfolioResponse.getData().getPortfolioComposition() != null && portfolioResponse.getData().getPortfolioComposition().size() > 0) {
                stockName = portfolioResponse.getData().getName();
                common_header.setText(stockName);
                for (int i = 0; i < portfolioResponse.getData().getPortfolioComposition().get(0).getAllocation().getFunds().size(); i++) {
                    FundComposition fundComposition = portfolioResponse.getData().getPortfolioComposition().get(0).getAllocation().getFunds().get(i);
                    double amount = totalValue * fundComposition.getCompositionPercent() / 100;
                    arrayListBuy.add(new BasketItem(fundComposition.getAssestObject().getName(), fundComposition.getAssestObject().getDescription(), fundComposition.getAssestObject().getImage(), getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(amount), getResources().getString(R.string.rupee_symbol) + "0", fundComposition.getCompositionPercent(), fundComposition.getAssestObject().getAppreciateId(), 0, fundComposition.getAssestObject().getRic(), fundComposition.getAssestObject().getRic()));
                }
                buyByoOrderAdapter.notifyDataSetChanged();
                companyId.clear();
                for (int j = 0; j < arrayListBuy.size(); j++) {
                    companyId.add(arrayListBuy.get(j).getInstrumentId());
                }
                repository.executeRequest("v2/rkd/get_quotes/", this, repository.apiInterfaceProDashboard.getMarketQuotes(ApplicationData.instance.getAccessToken(), companyId, "appreciate_id"));

            } else {
                // An empty or null composition list shows a toast and leaves the basket unchanged.
                Toast.makeText(this, "No List of assets available!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the goal id, the last risk, the target value, the basket total as a one-time or
     * monthly payment depending on screen, the BYO type and the portfolio id. If building the JSON
     * throws, the catch sets it to null and the request is still sent. The reply shows the
     * change-risk sheet from onError2.
     */
    public void submitGoalUpdate() {
        JsonObject json;
        try {
            GoalCreateRequest2 goalCreateRequest = new GoalCreateRequest2();
            goalCreateRequest.setGoalId(goalId);
            goalCreateRequest.setGoalRisk(lastRiskId);
            if (responseData!=null) {
                goalCreateRequest.setTargetValue(responseData.getTargetValue());
            }else{
                goalCreateRequest.setTargetValue(null);

            }
            if (screen.equals("OneTimePayment") ) {
                goalCreateRequest.setOneTimePayment(totalValue);
            } else {
                goalCreateRequest.setMonthlyPayment(totalValue);
            }
            goalCreateRequest.setGoalTypeByo();
            goalCreateRequest.setPortfolioId(portfolioId);

            Gson gson = new Gson();
            json = (JsonObject) gson.toJsonTree(goalCreateRequest);

        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        repository.executeRequest("v1/goal/get/create/update/", this, repository.apiInterfaceCreateGoal.createGoal(ApplicationData.instance.getAccessToken(), json));

    }
    /**
     * With no change config id the body goes to postSavingsToUrl, and with one postSavingsByUrl
     * receives the id. Both replies come back under post_change_investment.
     */
    public void submitChangeInvestment() {
        try {
            if (changeConfigId == null || changeConfigId.isEmpty()){
                repository.postSavingsToUrl(BuyOrderByoBasketActivity.this,buildChangeInvestmentJson(),"post_change_investment");
            }else {
                repository.postSavingsByUrl("post_change_investment", BuyOrderByoBasketActivity.this,
                        buildChangeInvestmentJson(), changeConfigId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Copies each row's name, composition, amount string, instrument id and quantity into
     * dataItems, which is cleared first so repeated clicks do not duplicate rows. It then opens
     * ReviewOrderActivity with the total, portfolio id, header name and invite data.
     */
    public void openReviewOrder() {
        try {
            dataItems.clear();
            for (int i = 0; i < arrayListBuy.size(); i++) {
                dataItems.add(new ByoPortfolio(arrayListBuy.get(i).getName(), arrayListBuy.get(i).getComposition(), arrayListBuy.get(i).getAmount(), arrayListBuy.get(i).getInstrumentId(),"", arrayListBuy.get(i).getQuantity()));
            }
            Intent confirmOrder = new Intent(this, ReviewOrderActivity.class);
            confirmOrder.putParcelableArrayListExtra("CompleteData", dataItems);
            confirmOrder.putExtra("totalAmount", totalValue);
            confirmOrder.putExtra("id", portfolioId);
            confirmOrder.putExtra("name", common_header.getText().toString());
            confirmOrder.putExtra("fromByo", fromByo);
            confirmOrder.putExtra("tracker_uuid",trackerUuid);
            // The offer text and invitesRec are added only for invite purchases, when cashBack was
            // set in init.
            if(!cashBack.equalsIgnoreCase(""))   {
                confirmOrder.putExtra("invitesRec",cashBack);
                confirmOrder.putExtra("offerText",offersTitle.getText().toString());
            }
            startActivity(confirmOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests target projections. The output list always asks for target value, end date and
     * monthly payment, and adds one-time payment when screen is OneTimePayment. The average return
     * is sent as a fraction, so 12 becomes 0.12. Payments are cut to whole numbers, so 1499.75
     * becomes 1499. A null targetValue makes longValue throw, and the request then goes out with a
     * null body.
     */
    public void calculateGoalTargets() {
        JsonObject requests;
        try {

            JsonArray outputValuesObj = new JsonArray();
            outputValuesObj.add("target_value");
            outputValuesObj.add("end_date");
            outputValuesObj.add("monthly_payment");
            if (screen.equals("OneTimePayment") ) {
                outputValuesObj.add("one_time_payment");
            }

            GoalProjection goalProjection = new GoalProjection();
            goalProjection.setGoalCategory(goalCategory);
            goalProjection.setEndDate(pb_enddate);
            goalProjection.setTargetValue(targetValue.longValue());
            if (averageReturn != null) {
                goalProjection.setExpectedReturn(averageReturn / 100);
            }
            if (screen.equals("OneTimePayment") ) {
                goalProjection.setOneTimePayment(Double.valueOf(totalValue).longValue());
            } else {
                goalProjection.setMonthlyPayment(Double.valueOf(totalValue).longValue());
            }
            goalProjection.setOutputValues(outputValuesObj);
            goalProjection.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
            Gson gson = new Gson();
            requests = (JsonObject) gson.toJsonTree(goalProjection);


        } catch (Exception e) {
            e.printStackTrace();
            requests = null;
        }
        repository.executeRequest("v2/calculate/targets/", this, repository.apiInterfaceCreateGoal.calculateTargets(ApplicationData.instance.getAccessToken(), requests));
    }

    /**
     * Fills the PortfolioConfig from the intent with the saved risk, id and version, sets its
     * details flag, and turns it into JSON. request is set only in change_savings mode, which is
     * the mode of both callers. An exception returns null.
     */
    public JsonObject buildChangeInvestmentJson() {
        try {
            request.setPortfolioRisk(riskId);
            request.setPortfolioId(portfolioId);
            request.setPortfolioVersion(portfolioVersion);
            request.setPortfolioDetails(true);

            Gson gson = new Gson();
            JsonObject json = (JsonObject) gson.toJsonTree(request);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
