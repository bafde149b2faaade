/*
 * Shows a review of a sell order for a basket of fractional holdings, asks the server for the
 * applicable fees and submits the order at checkout. onCreate reads the items, name and id from
 * the intent, binds the views through init, builds per-item quantities and sends the fee request;
 * the fee result later fills the fee rows and the grand total. The sell button assembles a
 * ByoOrderRequest from the items and posts it under the tag "v1/order/checkout/". Both server
 * results come back through onError2, keyed by tag, and onComplete handles a checkout message; a
 * placed order opens OrderByoPlacedActivity.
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

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.fees.FeesAdapter;
import com.talvaren.android.response_pojoUtility.byo.ByoPortfolio;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.model.fees2.FeeResponse;
import app.remit.fee.FeeItem;
import app.model.order.InviteOrderRequest;
import invite.ApiResponse;
import byoorder.ByoOrderRequest;
import byoorder.PortfolioOrderItem;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReviewSellOrderActivity extends BaseActivity implements ApiCallback {
    Button sellButton;
    RestRepository repository;
    ByoOrderRequest reviewByoOrderResponse;
    ImageView back, image_logo, common_step_icon;
    TextView navigation_text, common_header_content, common_header;
    /**
     * Items to sell. onCreate replaces this with the "CompleteData" parcelable list, which is read
     * both for the fee quantities and for the checkout portfolio.
     */
    ArrayList<ByoPortfolio> dataItems = new ArrayList<>();
    /**
     * Order value from the "totalAmount" extra, read in init. It feeds the investment label, the
     * fee request's order value and the grand total, so init must run before buildFeeRequest.
     */
    double totalAmount = 0.0;
    TextView txvTotalInvestmentValue, txvTotalValue, txvFeesValue;
    /**
     * Order value plus the total fee, set once a successful fee response arrives.
     */
    double grandTotal = 0.0;
    private String basketName = "";
    /**
     * Reused by every sell tap; it is cleared before each rebuild and then handed to the request.
     */
    List<PortfolioOrderItem> portfolioList = new ArrayList<>();
    private AppCompatTextView labelFees;
    /**
     * Created in onCreate before init because init gives this same list to FeesAdapter; the fee
     * callback appends to it and asks the adapter to refresh.
     */
    private ArrayList<FeeItem> feesItems;
    private RecyclerView rvFeesDetails;

    private FeeResponse applicableFeesResponse;
    private FeesAdapter feesAdapter;
    private String portfolioId;
    /**
     * Holds one entry per item's quantity, or a single 0.0 when there are no items; it is sent as
     * the fee request's quantity.
     */
    private ArrayList<Double> quantityList;
    /**
     * Overlay shown while checkout is in flight and hidden when a checkout result or message is
     * handled.
     */
    private FrameLayout progressBarReviewSellOrder;

    /**
     * Static accessors returning the instance fields; the anonymous sell-button listener reads the
     * fee response and the portfolio id through them.
     */
    public static FeeResponse getApplicableFeesResponse(ReviewSellOrderActivity activity) {
        return activity.applicableFeesResponse;
    }

    public static String getPortfolioId(ReviewSellOrderActivity activity) {
        return activity.portfolioId;
    }

    public static FrameLayout getProgressBarReviewSellOrder(ReviewSellOrderActivity activity) {
        return activity.progressBarReviewSellOrder;
    }


    // The onCreate() method initializes the ReviewSellOrderActivity by setting up the UI layout,
    // initializing required data structures, extracting intent data, and preparing UI components.
    // It retrieves portfolio items, basket name, and portfolio ID from the intent, populates the
    // quantity list for fee calculation, and triggers a fee calculation request to the server.
    // Additionally, it initializes the UI elements such as buttons, RecyclerView for fees,
    // and status bar styling to ensure proper display and functionality of the screen.

    // init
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
            common_header.setText("Review Sell Order");
            back.setOnClickListener(v -> onBackPressed());
            progressBarReviewSellOrder = findViewById(R.id.progress_overlay);
            // Read here rather than in onCreate, so totalAmount is 0.0 until init has run; with no
            // extra it stays 0.0.
            totalAmount = getIntent().getDoubleExtra("totalAmount", 0.0);
            txvTotalInvestmentValue = findViewById(R.id.txvTotalInvestmentValue);
            txvFeesValue = findViewById(R.id.txvFeesValue);
            txvTotalValue = findViewById(R.id.txvTotalValue);
            sellButton = findViewById(R.id.sell_button);
            // The label shows the extra's value, not the sum of item amounts that checkout
            // computes.
            txvTotalInvestmentValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalAmount));
            sellButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // The button stays disabled and the overlay stays up until onError2 or
                    // onComplete handles the checkout tag, which blocks a second submission in the
                    // meantime.
                    sellButton.setEnabled(false);
                    progressBarReviewSellOrder.setVisibility(View.VISIBLE);
                    reviewByoOrderResponse = new ByoOrderRequest();
                    reviewByoOrderResponse.initOrder();
                    // The order is built fresh on each tap, with a sell transaction type, the
                    // default order, product, basket and platform types, and the "name" extra as
                    // basket name.
                    reviewByoOrderResponse.setPortfolioId(getPortfolioId(ReviewSellOrderActivity.this));
                    reviewByoOrderResponse.setTransactionType("sell");
                    reviewByoOrderResponse.setDefaultOrderType();
                    reviewByoOrderResponse.setDefaultProductType();
                    reviewByoOrderResponse.setDefaultBasketType();
                    reviewByoOrderResponse.setBasketName(getIntent().getStringExtra("name"));
                    reviewByoOrderResponse.setDefaultPlatform();
                    // This local total shadows the field. The checkout total is the sum of the
                    // parsed item amounts, independent of the "totalAmount" extra; for example,
                    // 250.75 and 1200.5 give 1451.25.
                    double totalAmount = 0.0;
                    // Start from an empty list so a retried order does not repeat earlier items
                    portfolioList.clear();
                    for (int i = 0; i < dataItems.size(); i++) {
                        PortfolioOrderItem portfolioOrderItem = new PortfolioOrderItem();
                        portfolioOrderItem.setSymbol(dataItems.get(i).getSymbol());
                        portfolioOrderItem.setComposition(Double.parseDouble(dataItems.get(i).getCompositionSell()));
                        double amount;

                        // An amount may carry the rupee symbol or thousands commas. With the
                        // symbol, only the text after its first occurrence is parsed, e.g. the
                        // symbol then 250.75 gives 250.75. In both cases commas are removed, e.g.
                        // 1,200.50 gives 1200.5.
                        if (dataItems.get(i).getAmount().contains(getResources().getString(R.string.rupee_symbol))) {
                            amount = Double.parseDouble(dataItems.get(i).getAmount().split(getResources().getString(R.string.rupee_symbol))[1].replace(",", ""));
                        } else {
                            amount = Double.parseDouble(dataItems.get(i).getAmount().replace(",", ""));
                        }

                        totalAmount += amount;
                        portfolioOrderItem.setAmount(amount);
                        portfolioOrderItem.setInstrumentAppreciateId(dataItems.get(i).getInstrumentAppreciateId());
                        // Quantity is fixed to 8 decimals, rounding away from zero; for example,
                        // 0.123456789 becomes 0.12345679.
                        portfolioOrderItem.setQuantity(new BigDecimal(dataItems.get(i).getQuantity()).setScale(8, BigDecimal.ROUND_UP));
                        portfolioList.add(portfolioOrderItem);
                    }
                    reviewByoOrderResponse.setTotalAmount(totalAmount);
                    reviewByoOrderResponse.setPortfolio(portfolioList);
                    // Fees are attached only once a fee response object has arrived. That object
                    // is stored before its status check, so one with a false status is attached
                    // too.
                    if (getApplicableFeesResponse(ReviewSellOrderActivity.this) != null) {
                        reviewByoOrderResponse.setApplicableFees(getApplicableFeesResponse(ReviewSellOrderActivity.this).getData());
                    }
                    // The tag given here is the string onError2 and onComplete switch on to route
                    // the checkout result.
                    repository.executeRequest("v1/order/checkout/", ReviewSellOrderActivity.this, repository.apiInterfaceFraction.checkoutByo(ApplicationData.instance.getAccessToken(), reviewByoOrderResponse));
                }
            });
            try {
                // Kept in its own try so that a failure while setting up the fee list is only
                // logged.
                rvFeesDetails = findViewById(R.id.rvFeesDetails);
                rvFeesDetails.setLayoutManager(new LinearLayoutManager(this));
                feesAdapter = new FeesAdapter(this, feesItems);
                rvFeesDetails.setAdapter(feesAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ReviewSellOrderActivity - Here we are initialising the UI ,setting up the layout
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_review_sell_order);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            repository = RestRepository.getInstance();
            feesItems = new ArrayList<>();
            quantityList = new ArrayList<>();
            if (getIntent() != null) {
                // The parcelable list replaces the empty default. "name" becomes the basket name
                // passed to the placed-order screen, and "id" the portfolio id of the order.
                dataItems = getIntent().getExtras().getParcelableArrayList("CompleteData");
                basketName = getIntent().getStringExtra("name");
                portfolioId = getIntent().getStringExtra("id");
            }
            // Order matters here: init reads totalAmount, populateQuantityList fills quantityList,
            // and only then does buildFeeRequest put both into the fee request.
            init();
            populateQuantityList();
            try {
                // This activity is passed as the callback. Until onError2 fills the fees, the fee
                // and total labels keep their layout values and a checkout carries no fees.
                repository.getApplicableFee(this, buildFeeRequest());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the applicable-fee request for this sell order
    public InviteOrderRequest buildFeeRequest() {
        // Describes the order as a non-invited market sell of fractions. The order value is the
        // text of totalAmount; for example, 1500.0 becomes "1500.0".
        InviteOrderRequest orderRequest = new InviteOrderRequest();
        try {
            orderRequest.setTransactionType("sell");
            orderRequest.setInvited(false);
            orderRequest.setQuantity(quantityList);
            orderRequest.setOrderValue(String.valueOf(totalAmount));
            orderRequest.setOrderType("market");
            orderRequest.setProductType("fraction");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderRequest;
    }

    // There we populate Quantity List
    public void populateQuantityList() {
        try {
            // With a null or empty item list, a single 0.0 is added so the request still carries
            // one quantity; three items give three entries, in item order.
            if (dataItems != null && dataItems.size() > 0) {
                for (int i = 0; i < dataItems.size(); i++) {
                    quantityList.add(Double.valueOf(dataItems.get(i).getQuantity()));
                }
            } else {
                quantityList.add(0.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this handles the server results. Tag "v1/get-applicable-fee/" fills the
     * fee section, tag "v1/order/checkout/" opens the placed-order screen, and other tags are
     * ignored.
     */
    @Override
    public final void onError2(Object str, String TAG) {
        try {
            switch (TAG) {
                case "v1/get-applicable-fee/":
                    applicableFeesResponse = (FeeResponse) str;
                    if (applicableFeesResponse != null && applicableFeesResponse.getStatus()) {
                        // The grand total adds the fee amount, parsed from text, to the order
                        // value; for example, 1000.0 plus "12.50" gives 1012.5.
                        grandTotal = totalAmount + (Double.parseDouble(applicableFeesResponse.getData().getTotalFee().getAmount()));
                        txvTotalValue.setText(getString(R.string.rupee_symbol).concat(NumberFormatUtils.formatAmount(grandTotal)));
                        txvFeesValue.setText(getString(R.string.rupee_symbol).concat(AppUtils.formatCurrency(String.valueOf(applicableFeesResponse.getData().getTotalFee().getAmount()))));
                        labelFees.setText(applicableFeesResponse.getData().getTotalFee().getDisplayText());
                        // Appends to the list the adapter already holds, and refreshFees then
                        // redraws it; the rows are shown only when the breakdown has at least one
                        // entry.
                        feesItems.addAll(applicableFeesResponse.getData().getFeeBreakdown());
                        rvFeesDetails.setVisibility(feesItems.size() > 0 ? View.VISIBLE : View.GONE);
                        feesAdapter.refreshFees();
                    }
                    break;
                case "v1/order/checkout/":
                    // A null checkout result is ignored.
                    if (str == null) {
                        break;
                    }
                    // Restores the overlay and the button before leaving, so returning to this
                    // screen allows another sell.
                    progressBarReviewSellOrder.setVisibility(View.GONE);
                    ApiResponse apiResponse = (ApiResponse) str;
                    sellButton.setEnabled(true);
                    Intent intent = new Intent(ReviewSellOrderActivity.this, OrderByoPlacedActivity.class);
                    intent.putExtra("name", basketName);
                    // Totals are passed as the displayed text, rupee symbol included, not as
                    // numbers.
                    intent.putExtra("totalAmount", txvTotalInvestmentValue.getText().toString());
                    intent.putExtra("fees", txvFeesValue.getText().toString());
                    intent.putExtra("orderId", apiResponse.getData().getOrderId());
                    intent.putExtra("stockPrice", apiResponse.getData().getStockPrice());
                    intent.putExtra("orderType", apiResponse.getData().getOrderType());
                    intent.putExtra("orderNumber", apiResponse.getData().getOrderNumber());
                    intent.putExtra("fromByo", "Fraction");
                    // Any missing link in the invite chain throws here and is caught, leaving an
                    // empty tracker id.
                    try {
                        intent.putExtra("tracker_uuid", apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getTrackerUuid());
                    } catch (Exception e) {
                        intent.putExtra("tracker_uuid", "");
                    }
                    // The reward texts are added only when the whole chain down to the promotion
                    // is present; otherwise these extras are absent.
                    if (apiResponse.getData().getSocialInviteId() != null && apiResponse.getData().getSocialInviteId().getInviteObject() != null && apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null && apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion() != null) {
                        intent.putExtra("rewardLongDescription", apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate().getLongDescription());
                    }
                    if (apiResponse.getData().getSocialInviteId() != null && apiResponse.getData().getSocialInviteId().getInviteObject() != null && apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null && apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion() != null) {
                        intent.putExtra("socialShareText", apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate().getSocialShareText());
                    }

                    String expiryTime = "";
                    String endDateTime = "";
                    String startDateTime = "";
                    // A missing timestamp leaves its string empty.
                    if (apiResponse.getData().getSocialInviteId() != null && apiResponse.getData().getSocialInviteId().getInviteObject() != null && apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null && apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getExpiresAt() != null) {
                        endDateTime = AppUtils.formatDateTimeIst(apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getExpiresAt());
                    }
                    if (apiResponse.getData().getSocialInviteId() != null && apiResponse.getData().getSocialInviteId().getInviteObject() != null && apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null && apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getCreatedAt() != null) {
                        startDateTime = AppUtils.formatDateTimeStrict(apiResponse.getData().getSocialInviteId().getInviteObject().getInviteResponse().getCreatedAt());
                    }

                    // Both strings must match this pattern; Locale.ENGLISH keeps parsing
                    // independent of the device locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date startDate;
                    Date endDate;
                    try {
                        // If either string is empty or unparsable, the ParseException is caught
                        // and expiryTime stays empty, so the next screen receives an empty value.
                        startDate = sdf.parse(startDateTime);
                        endDate = sdf.parse(endDateTime);
                        expiryTime = AppUtils.formatTimeDifference(startDate, endDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("expiryTime", expiryTime);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the checkout tag is acted on: the button is re-enabled, the overlay hidden and the
     * server message shown as a short toast.
     */
    @Override
    public final void onComplete(String message, String TAG) {
        try {
            switch (TAG) {
                case "v1/order/checkout/":
                    sellButton.setEnabled(true);
                    progressBarReviewSellOrder.setVisibility(View.GONE);
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
