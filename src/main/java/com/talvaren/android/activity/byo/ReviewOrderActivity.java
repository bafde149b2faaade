/*
 * Drives the review screen for a basket buy order, from the amount and fee summary through to
 * placing the order. onCreate reads the basket items, name, id and invite tracker from the
 * launching intent. It then calls init to bind views and click handlers, buildQuantityList, and
 * loadBuyOrderQuote, which sends the fee and goal-category requests. Every network reply comes
 * back through onError2 or onComplete and is routed by its apiType string. That reply fills in the
 * fees and grand total, the available funds, the goal list and the invite popup, or, for checkout,
 * opens the placed-order screen. The conversion rate feeds updateUsdRate, which then asks for the
 * cash balance.
 */
package com.talvaren.android.activity.byo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import byoorder.ByoOrderRequest;
import byoorder.PortfolioOrderItem;
import app.callback4.FlagListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalRecommendationsSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.fees.FeesAdapter;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.response_pojoUtility.byo.ByoPortfolio;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendation;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendationResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.model.fees2.FeeResponse;
import app.remit.fee.FeeItem;
import invite.ApiResponse;
import app.invite2.Instrument;
import app.invite2.InviteResponse;
import app.model.order.InviteOrderRequest;
import app.wallet.BalanceResponse;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as the ApiCallback for every request it sends, so response handling depends on the
 * apiType key, not on which method sent it.
 */
public class ReviewOrderActivity extends BaseActivity implements ApiCallback, FlagListener, AppUtils.ConversionRateCallback {

    private String CompanyIcon;
    private String UserProfile;
    private String Username;
    private String bannerText = "";
    private String basketName = "";
    private String cardSmallDescription = "";
    private String cashBack = "";
    private String createdTime;
    private String currentTime;
    /**
     * Set only by the applicable-fee reply. The buy handler reads it and attaches its data to the
     * checkout request when it is non-null.
     */
    private FeeResponse applicableFeesResponse;
    private FeesAdapter feesAdapter;
    /**
     * Created in onCreate before init, because init hands this same list to FeesAdapter. Fee
     * replies append to it, and the adapter is then notified.
     */
    private ArrayList<FeeItem> feesItems;
    private String finalCalculation = "";
    private String fromByo = "";
    private String getTimeDate;
    private AppCompatTextView labelFees;
    private FrameLayout progress_bar;
    /**
     * One quantity per basket item, in basket order. It is sent with the applicable-fee request.
     */
    private ArrayList<Double> quantityList;
    private RecyclerView rvFeesDetails;
    /**
     * Invite tracker id from the intent. It is used both for the tracker lookup and for the
     * checkout request.
     */
    private String trackerUuid;
    private AppCompatTextView txvAddFund;
    private View buyFee;
    TextView txvAvailableFundsValue;
    TextView txvTotalValue;
    TextView txvTotalInvestmentValue;
    TextView txvFeesValue;
    TextView txvSetupSip;
    TextView offersTitle;
    ImageView imDropDown;
    ImageView image_logo;
    /**
     * Cash balance multiplied by ratesUSD. It is only recomputed when a cash-balance reply
     * arrives.
     */
    double availableFund;
    private boolean isChecked = false;
    /**
     * A single sheet instance is reused across tracker replies. isAdded guards against showing it
     * twice.
     */
    FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    /**
     * Stays 0 until updateUsdRate gets a non-null rate. A cash-balance request is only sent after
     * that.
     */
    double ratesUSD;
    ImageView back;
    Button buyButton;
    /**
     * Rebuilt from scratch on each buy tap, so no fields carry over between attempts.
     */
    ByoOrderRequest reviewByoOrderResponse;
    TextView common_header;
    TextView common_header_content;
    ImageView common_step_icon;
    RestRepository repository;
    double grandTotal = 0;
    /**
     * Replaced in onCreate by the "CompleteData" parcelable list. The buy handler and
     * buildQuantityList both read it.
     */
    ArrayList<ByoPortfolio> dataItems = new ArrayList();
    /**
     * Basket amount from the "totalAmount" extra, defaulting to 0. Fee totals are added to it for
     * the grand total.
     */
    double totalAmount = 0;
    /**
     * Cleared at the start of each buy tap, so repeated taps do not pile up items.
     */
    List<PortfolioOrderItem> portfolioList = new ArrayList();
    private String portfolioId = "";
    TextView navigation_text;
    /**
     * Filled by the goal-category reply. If the SIP sheet is opened before that reply, it gets the
     * initial empty list.
     */
    List<GoalRecommendation> dataList = new ArrayList<>();

    /**
     * Receives response objects for all requests and branches on apiType. Each branch casts obj to
     * the type its request returns. Any exception, including a null apiType, is caught by the
     * outer catch and only printed.
     */
    @Override
    public void onError2(Object obj, String apiType) {
        try {
            // Checkout reply. It builds the placed-order screen's intent from the response and
            // from the amounts already shown on this screen.
            if ((apiType.equals("v1/order/checkout/")) && obj != null) {
                progress_bar.setVisibility(View.GONE);
                final ApiResponse response = (ApiResponse) obj;
                buyButton.setEnabled(true);
                final Intent buy = new Intent(ReviewOrderActivity.this, OrderByoPlacedActivity.class);
                buy.putExtra("name", basketName);
                // The total and fees are passed as the displayed, formatted text, not as numbers.
                buy.putExtra("totalAmount", txvTotalInvestmentValue.getText().toString());
                buy.putExtra("fees", txvFeesValue.getText().toString());
                buy.putExtra("fromByo", "Fraction");
                // putExtra returns the same Intent, so intent and buy are one object and
                // stockPrice lands on buy.
                final Intent intent = buy.putExtra("orderId", response.getData().getOrderId());
                intent.putExtra("stockPrice", response.getData().getStockPrice());
                buy.putExtra("orderType", response.getData().getOrderType());
                buy.putExtra("orderNumber", response.getData().getOrderNumber());
                // Any failure along the nested invite chain falls back to an empty tracker id
                // instead of ending the handler.
                try {
                    buy.putExtra("tracker_uuid", response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getTrackerUuid());
                } catch (Exception localExce) {
                    buy.putExtra("tracker_uuid", "");
                }
                // From here on, the extras must be non-null. Otherwise the outer catch ends the
                // handler before the placed-order screen starts. Invite info is read only when present.
                final boolean hasInvite = response.getData().getSocialInviteId() != null && response.getData().getSocialInviteId().getInviteObject() != null;
                // The reward text is added only when the invite, its response and its promotion
                // are all present.
                if (hasInvite && response.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null && response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion() != null) {
                    buy.putExtra("rewardLongDescription", response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate().getLongDescription());
                }
                if (hasInvite && response.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null && response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion() != null) {
                    buy.putExtra("socialShareText", response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate().getSocialShareText());
                }
                // With no invite or no expiry time, the string stays empty. The parse below then
                // throws ParseException, and expiryTime is sent as an empty string.
                final String expiresAt = (hasInvite && (response.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null) && (response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getExpiresAt() != null))
                        ? AppUtils.formatDateTimeIst(response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getExpiresAt()) : "";
                final String createdAt = (hasInvite && (response.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null) && (response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getCreatedAt() != null))
                        ? AppUtils.formatDateTimeStrict(response.getData().getSocialInviteId().getInviteObject().getInviteResponse().getCreatedAt()) : "";
                // Parsing succeeds only if both formatted strings follow this pattern. Otherwise
                // formatTimeDifference keeps its empty value.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                String formatTimeDifference = "";
                try {
                    formatTimeDifference = AppUtils.formatTimeDifference(sdf.parse(createdAt), sdf.parse(expiresAt));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                buy.putExtra("expiryTime", formatTimeDifference);
                startActivity(buy);
                // Return so a checkout reply does not fall into the later apiType checks.
                return ;
            }
            // Applicable-fee reply. Example: totalAmount 1000 with a total fee amount of "12.50"
            // gives a grandTotal of 1012.5, which is shown with the rupee symbol.
            if (apiType.equals("v1/get-applicable-fee/")) {
                applicableFeesResponse = (FeeResponse) obj;
                // A null or unsuccessful reply leaves the totals and fee rows untouched.
                if ((applicableFeesResponse != null) && (applicableFeesResponse.isSuccess())) {
                    grandTotal = totalAmount + Double.parseDouble(applicableFeesResponse.getData().getTotalFee().getAmount());
                    txvTotalValue.setText(ReviewOrderActivity.this.getString(R.string.rupee_symbol).concat(NumberFormatUtils.formatAmount(Double.valueOf(grandTotal))));
                    txvFeesValue.setText(ReviewOrderActivity.this.getString(R.string.rupee_symbol).concat(AppUtils.formatCurrency(String.valueOf(applicableFeesResponse.getData().getTotalFee().getAmount()))));
                    labelFees.setText(applicableFeesResponse.getData().getTotalFee().getDisplayText());
                    // Appends to the list shared with FeesAdapter. Rows from earlier replies stay,
                    // and the list is shown only when it has at least one row.
                    feesItems.addAll(applicableFeesResponse.getData().getFees());
                    rvFeesDetails.setVisibility(feesItems.size() > 0 ? View.VISIBLE : View.GONE);
                    feesAdapter.notifyDataSetChanged();
                }
                return;
            }
        // Cash-balance reply. The balance is scaled by ratesUSD. For example, a rate of 83 and a
        // balance of "10.5" give 871.5.
        if(apiType.equals("v3/get-cash-balance/")){
            if (obj != null) {
                final BalanceResponse balanceResponse = (BalanceResponse) obj;
                availableFund = ratesUSD * Double.parseDouble(balanceResponse.getData().getTotalCashBalance());
                // Zero or negative funds are shown as a plain rupee 0 rather than a formatted
                // negative amount.
                if (availableFund <= 0) {
                    txvAvailableFundsValue.setText(getString(R.string.rupee_symbol) + " 0");
                } else {
                    txvAvailableFundsValue.setText(getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(balanceResponse.getData().getTotalCashBalance()) * ratesUSD))));
                }
            }
        } else if (apiType.equals("v2/list/goal/category/")) {
            // Goal categories are only stored here. The SIP sheet reads them when the user taps.
            dataList = ((GoalRecommendationResponse) obj).getData();
        }
        else {
                // Invite-tracker reply. It fills the offer title and the cashback popup from the
                // inviter, the first instrument and the promotion.
                if (apiType.equals("user-social-invite/v2/user-invite-trackers/{tracker_uuid}/")) {
                try {
                    progress_bar.setVisibility(View.GONE);
                    String expiresAt;
                    String createdAt;
                    if (obj != null) {
                        final InviteResponse inviteDetailsResponse = (InviteResponse) obj;
                        if ((inviteDetailsResponse.getData() != null)) {
                            UserProfile = inviteDetailsResponse.getData().getInviterUserData().getProfilePic();
                            // Only the first instrument's URL is used as the company icon.
                            CompanyIcon = inviteDetailsResponse.getData().getInstruments().get(0).getUrl();
                            Username = inviteDetailsResponse.getData().getInviterUserData().getName();
                            TextView textView = offersTitle;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Buying with ");
                            sb.append(Username);
                            sb.append(" \u2019s invite.");
                            textView.setText(sb.toString());
                            bannerText = inviteDetailsResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                            cardSmallDescription = inviteDetailsResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                            // Puts the inviter's name into the description template.
                            cardSmallDescription = cardSmallDescription.replace("{{inviter_fullname}}", inviteDetailsResponse.getData().getInviterUserData().getName());
                            expiresAt = inviteDetailsResponse.getData().getExpiresAt();
                            String formateTime = AppUtils.formatDateTimeIst(expiresAt);

                            createdAt = inviteDetailsResponse.getData().getCreatedAt();
                            String formateTimeWithOutDate = AppUtils.formatDateTimeStrict(createdAt);


                            // On a parse failure, finalCalculation keeps whatever value it had
                            // before, so the popup may show an older time difference.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                            try {
                                finalCalculation = AppUtils.formatTimeDifference(formatter.parse(formateTimeWithOutDate), formatter.parse(formateTime));
                            } catch (ParseException parseException2) {
                                parseException2.printStackTrace();
                            }
                        }

                        // A repeat reply while the sheet is still attached returns early, so the
                        // same fragment is never shown twice.
                        if (bottomSheetFragmentOne.isAdded()) {
                            return;
                        }
                        bottomSheetFragmentOne.setCancelable(true);
                        bottomSheetFragmentOne.show(getSupportFragmentManager(), bottomSheetFragmentOne.getTag());
                        final Bundle bundle = new Bundle();
                        bundle.putString("viewType", "cashback_popup");
                        if ((inviteDetailsResponse.getData().getInviterUserData().getProfilePic() != null)) {
                            bundle.putString("userProfile", inviteDetailsResponse.getData().getInviterUserData().getProfilePic());
                        }
                        if ((inviteDetailsResponse.getData().getInstruments().get(0).getUrl() != null)) {
                            bundle.putString("companyIcon", inviteDetailsResponse.getData().getInstruments().get(0).getUrl());
                        }
                        if ((inviteDetailsResponse.getData().getInviterUserData().getName() != null)) {
                            bundle.putString("userName", inviteDetailsResponse.getData().getInviterUserData().getName());
                        }
                        final StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(getResources().getString(R.string.rupee_symbol));
                        // The suggested value is a fixed 99.00 and does not come from the
                        // response.
                        stringBuilder.append("99.00");
                        bundle.putString("suggestedValue", stringBuilder.toString());
                        bundle.putBoolean("isExpired", inviteDetailsResponse.getData().isExpired());
                        // Expired invites get the expired message. Otherwise the message is the
                        // "expires" label followed by the time difference computed above.
                        if (inviteDetailsResponse.getData().isExpired()) {
                            bundle.putString("timeValidation", getString(R.string.invite_expired));
                        } else {
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append(getResources().getString(R.string.invite_expires));
                            stringBuilder3.append(" ");
                            stringBuilder3.append(finalCalculation);
                            bundle.putString("timeValidation", stringBuilder3.toString());
                        }
                        bundle.putString("bannerText", bannerText);
                        bundle.putString("cardSmallDescription", cardSmallDescription);
                        bottomSheetFragmentOne.setArguments(bundle);
                        // The sheet reports back through onFlagChanged on this activity.
                        bottomSheetFragmentOne.setFlagListener(this);
                        return;
                    }
                    // A null reply only hides the progress overlay.
                    return ;
                } catch (NullPointerException localNullPointer) {
                    localNullPointer.printStackTrace();
                }
            }
        }
        } catch (Exception eeeeee) {
            eeeeee.printStackTrace();
        }
    }

    /**
     * Receives message outcomes keyed by apiType. Only checkout and invite-tracker messages are
     * acted on.
     */
    @Override
    public void onComplete(String message, String apiType) {
        try {
            // For a checkout failure, message is the text to show. The button is enabled again so
            // the order can be retried.
            if ((apiType.equals("v1/order/checkout/"))) {
                buyButton.setEnabled(true);
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            } else if (apiType.equals("user-social-invite/v2/user-invite-trackers/{tracker_uuid}/")) {
                // The overlay shown by resetDropDownAndRefresh is hidden here when the tracker
                // request ends with a message.
                progress_bar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a true flag changes the icon. A false flag leaves whatever icon resetDropDownAndRefresh
     * set.
     */
    @Override
    public void onFlagChanged(boolean flag) {
        if (flag) {
            try {
                imDropDown.setImageResource(R.drawable.ic_arrow_circle_indigo);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Passes a newly received rate to updateUsdRate, which then requests the cash balance.
     */
    @Override
    public void onConversionRateReceived(Double conversionRate) {
        try {
            updateUsdRate(conversionRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Must run after setContentView and after onCreate sets repository and feesItems. The click
     * handlers use repository, and the fee adapter is built over feesItems.
     */
    public void init() {
        try {
            txvFeesValue = findViewById(R.id.txvFeesValue);
            labelFees = findViewById(R.id.labelFees);
            back = findViewById(R.id.back);
            image_logo = findViewById(R.id.image_logo);
            common_step_icon = findViewById(R.id.common_step_icon);
            navigation_text = findViewById(R.id.navigation_text);
            common_header_content = findViewById(R.id.common_header_content);
            common_header = findViewById(R.id.common_header);

            image_logo.setImageResource(R.drawable.ic_basket_byo);
            image_logo.setVisibility(View.VISIBLE);
            common_step_icon.setVisibility(View.GONE);
            navigation_text.setVisibility(View.GONE);
            common_header_content.setVisibility(View.GONE);
            common_header.setText("Review Order");
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });
            progress_bar = findViewById(R.id.progress_overlay);
            buyButton = findViewById(R.id.buy_button);
            txvTotalInvestmentValue = findViewById(R.id.txvTotalInvestmentValue);
            txvFeesValue = findViewById(R.id.txvFeesValue);

            txvTotalValue = findViewById(R.id.txvTotalValue);
            txvAvailableFundsValue = findViewById(R.id.txvAvailableFundsValue);

            txvSetupSip = findViewById(R.id.txv_setup_sip);


            Intent intent = getIntent();
            // The shown investment total comes from the intent extra. The checkout total, by
            // contrast, is re-summed from the item amounts.
            totalAmount = intent.getDoubleExtra("totalAmount", 0);

            TextView textView = txvTotalInvestmentValue;
            StringBuilder stringBuilder1 = new StringBuilder();
            String rupeeSymbol = getResources().getString(R.string.rupee_symbol);
            stringBuilder1.append(rupeeSymbol);

            stringBuilder1.append(NumberFormatUtils.formatAmount(Double.valueOf(totalAmount)));
            textView.setText(stringBuilder1.toString());

            AppCompatTextView loadmore =  findViewById(R.id.txvAddFund);
            txvAddFund = loadmore;

            AddFundsStockModel addFundsStockModel = new AddFundsStockModel();
            addFundsStockModel.setModuleType("fraction");
            txvAddFund.setOnClickListener(new ConstantClickListener(0));

            txvSetupSip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the goal list loaded so far, the basket id and name, and totalAmount
                    // to the SIP sheet.
                    GoalRecommendationsSheet createGoalSheet = new GoalRecommendationsSheet(dataList,getIntent().getStringExtra("id"),getIntent().getStringExtra("name"),totalAmount);
                    createGoalSheet.show(getSupportFragmentManager(), "");
                }
            });

            // The debounced listener limits rapid double taps. Disabling the button also blocks
            // taps until a checkout reply re-enables it.
            buyButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    buyButton.setEnabled(false);
                    progress_bar.setVisibility(View.VISIBLE);
                    // Clearing keeps a retry after a failed checkout from sending the items twice.
                    portfolioList.clear();
                    reviewByoOrderResponse = new ByoOrderRequest();
                    reviewByoOrderResponse.setDefaultOrderType();
                    reviewByoOrderResponse.setTransactionType("buy");
                    reviewByoOrderResponse.setDefaultBasketType();
                    reviewByoOrderResponse.setDefaultSource();
                    reviewByoOrderResponse.setDefaultCurrency();
                    reviewByoOrderResponse.setBasketName(getIntent().getStringExtra("name"));
                    reviewByoOrderResponse.setDefaultPlatform();
                    // The portfolio id is the intent's "id" extra captured in onCreate.
                    reviewByoOrderResponse.setPortfolioId(getPortfolioId(ReviewOrderActivity.this));
                    Intent intent = getIntent();
                    double d = 0.0;
                    Objects.requireNonNull(intent);
                    // The tracker id is attached only when the launching intent carried one.
                    if ((intent.getStringExtra("tracker_uuid") != null)) {
                        reviewByoOrderResponse.setTrackerUuid(getTrackerUuid(ReviewOrderActivity.this));
                    }
                    // Builds one order line per basket item, in the same order as dataItems.
                    for (int index = 0; index < dataItems.size(); index++) {
                        ReviewOrderActivity reviewOrderActivity;
                        PortfolioOrderItem portfolioModel = new PortfolioOrderItem();
                        portfolioModel.setSymbol(dataItems.get(index).getSymbol());
                        portfolioModel.setComposition(dataItems.get(index).getComposition());

                        double actualAmount;
                        ReviewOrderActivity reviewOrderActivity2 = ReviewOrderActivity.this;

                        // Amounts may carry the rupee symbol and thousands separators
                        if (reviewOrderActivity2.dataItems.get(index).getAmount().contains(reviewOrderActivity2.getResources().getString(R.string.rupee_symbol))) {
                            // Amounts are text. For example, the rupee symbol followed by
                            // "1,250.50" is split on the symbol, the part after it is taken, and
                            // its commas are stripped, giving 1250.5. Plain numeric text is parsed
                            // directly.
                            actualAmount = Double.parseDouble(reviewOrderActivity2.dataItems.get(index).getAmount().split(reviewOrderActivity2.getResources().getString(R.string.rupee_symbol))[1].replace(",", ""));
                        } else {
                            actualAmount = Double.parseDouble(reviewOrderActivity2.dataItems.get(index).getAmount());
                        }

                        reviewOrderActivity = ReviewOrderActivity.this;
                        // The request's total is the sum of the parsed item amounts, not the
                        // totalAmount extra.
                        d += actualAmount;

                        portfolioModel.setAmount(actualAmount);
                        portfolioModel.setInstrumentAppreciateId(dataItems.get(index).getInstrumentAppreciateId());
                        // The quantity is fixed to 8 decimal places with rounding mode 0, which
                        // rounds away from zero. For example, 2.5 becomes 2.50000000.
                        portfolioModel.setQuantity(new BigDecimal(dataItems.get(index).getQuantity()).setScale(8, 0));

                        reviewOrderActivity.portfolioList.add(portfolioModel);
                    }
                    reviewByoOrderResponse.setTotalAmount(d);
                    reviewByoOrderResponse.setPortfolios(portfolioList);
                    // Fees are attached only if the fee reply has already arrived. Otherwise the
                    // request goes without them.
                    if (ReviewOrderActivity.getApplicableFeesResponse(ReviewOrderActivity.this) != null) {
                        reviewByoOrderResponse.setApplicableFees(ReviewOrderActivity.getApplicableFeesResponse(ReviewOrderActivity.this).getData());
                    }

                    // The outcome comes back under the same key, to onError2 on a response or to
                    // onComplete with a message.
                    repository.executeRequest("v1/order/checkout/", ReviewOrderActivity.this, repository.apiInterfaceFraction.checkoutByo(ApplicationData.instance.getAccessToken(), reviewByoOrderResponse));

                }
            });

            buyFee = findViewById(R.id.buy_fee);

            offersTitle = findViewById(R.id.offersTitle);
            imDropDown = findViewById(R.id.imDropDown);
            // An invite extra turns on the invite flow: the fee view is shown, the flag is set,
            // and the tracker lookup fires, whose reply builds the popup.
            if (getIntent().getStringExtra("invitesRec") != null) {
                ReviewOrderActivity reviewOrderActivity = this;
                cashBack = getIntent().getStringExtra("invitesRec");
                reviewOrderActivity.trackerUuid = getIntent().getStringExtra("tracker_uuid");
                buyFee.setVisibility(View.VISIBLE);
                isChecked = true;
                repository.getInviteTrackers(reviewOrderActivity, reviewOrderActivity.trackerUuid);
            }
            imDropDown.setOnClickListener(new ClickRouter(this, 0));
            try {
                // With null, the rate comes from requestConversionRate. If that returns null, no
                // balance request is sent here, and onConversionRateReceived can supply the rate
                // later.
                updateUsdRate(null);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                rvFeesDetails = findViewById(R.id.rvFeesDetails);
                rvFeesDetails.setLayoutManager(new LinearLayoutManager(this));
                // The adapter wraps the same feesItems list that fee replies append to, so a
                // notify is enough to show new rows.
                feesAdapter = new FeesAdapter(this, feesItems);
                rvFeesDetails.setAdapter(feesAdapter);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }


    /**
     * Setup order matters: the repository and lists first, then intent data, then views, then
     * quantities, then requests. The requests need the quantities, and replies need the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_review_order);
            try {
                AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
                repository = RestRepository.getInstance();
                feesItems = new ArrayList();
                quantityList = new ArrayList();

                // If the intent has no extras, the exception is caught by the inner catch, and
                // init and both requests are skipped.
                dataItems = getIntent().getExtras().getParcelableArrayList("CompleteData");
                Intent serviceIntent = getIntent();
                if (serviceIntent != null) {
                    basketName = serviceIntent.getStringExtra("name");
                    portfolioId = serviceIntent.getStringExtra("id");
                    fromByo = serviceIntent.getStringExtra("fromByo");

                }
                Intent intent = getIntent();
                Objects.requireNonNull(intent);
                if (intent.getStringExtra("tracker_uuid") != null) {
                    trackerUuid = getIntent().getStringExtra("tracker_uuid");
                }
                init();
                buildQuantityList();
                // Must follow buildQuantityList, because the fee request carries quantityList.
                loadBuyOrderQuote();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sends two independent requests whose replies may arrive in either order: goal categories,
     * and the applicable fee for a non-invited market buy. The order value is totalAmount as text,
     * for example 1500.0 becomes "1500.0".
     */
    public void loadBuyOrderQuote() {
        try {
            this.repository.getGoalCategoriesV2(this);
            RestRepository repository = this.repository;
            InviteOrderRequest localInviteOrderRequest = new InviteOrderRequest();
            try {
                localInviteOrderRequest.setTransactionType("buy");
                localInviteOrderRequest.setInvited(false);
                localInviteOrderRequest.setQuantity(quantityList);
                localInviteOrderRequest.setOrderValue(String.valueOf(totalAmount));
                localInviteOrderRequest.setOrderType("market");

            } catch (Exception e4) {
                e4.printStackTrace();
            }
            repository.getApplicableFee(this, localInviteOrderRequest);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Takes the given rate or asks AppUtils for one. The cash balance is fetched only once a
     * non-null rate is stored, so the reply can convert it.
     */
    public void updateUsdRate(Double rate) {
        try {
            Double requestConversionRate = new AppUtils().requestConversionRate(rate, this);
            if ((requestConversionRate != null)) {
                ratesUSD = requestConversionRate.doubleValue();
                repository.getCashBalance(this, "fraction");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces one quantity per basket item. For example, items with quantities 1.5 and 3 give
     * [1.5, 3.0]. A null or empty basket gives the single entry [0.0], so the fee request always
     * carries a list.
     */
    public void buildQuantityList() {
        try {
            if ((dataItems == null) || (dataItems.size() <= 0)) {
                quantityList.add(Double.valueOf(0.0));
                return;
            }
            for (int index = 0; index < dataItems.size(); index++) {
                quantityList.add(Double.valueOf(dataItems.get(index).getQuantity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the unchecked state and the up-arrow icon, shows the overlay, and repeats the
     * tracker lookup. The reply hides the overlay again in onError2 or onComplete.
     */
    public static void resetDropDownAndRefresh(ReviewOrderActivity reviewOrderActivity) {
        reviewOrderActivity.isChecked = false;
        reviewOrderActivity.imDropDown.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
        reviewOrderActivity.progress_bar.setVisibility(View.VISIBLE);
        reviewOrderActivity.repository.getInviteTrackers(reviewOrderActivity, reviewOrderActivity.trackerUuid);
    }

    // Static accessors for this activity's state
    public static FeeResponse getApplicableFeesResponse(ReviewOrderActivity reviewOrderActivity) {
        return reviewOrderActivity.applicableFeesResponse;
    }

    public static String getPortfolioId(ReviewOrderActivity reviewOrderActivity) {
        return reviewOrderActivity.portfolioId;
    }

    public static FrameLayout getProgressBar(ReviewOrderActivity reviewOrderActivity) {
        return reviewOrderActivity.progress_bar;
    }

    public static String getTrackerUuid(ReviewOrderActivity reviewOrderActivity) {
        return reviewOrderActivity.trackerUuid;
    }
}
