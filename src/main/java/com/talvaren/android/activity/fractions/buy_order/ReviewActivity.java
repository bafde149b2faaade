/*
 * Shows the review step for a fractional share buy or sell order and submits it to the checkout
 * endpoint. onCreate reads the stock details, quantity and formatted price from the launching
 * intent. init then binds the views and sets the click handlers, and after that three requests go
 * out: a CMS entry post, the user's social settings, and the applicable fee for the request built
 * by buildFractionOrderRequest. Replies arrive through the ApiCallback methods, keyed by endpoint
 * string. onError2 takes response objects and fills the fee breakdown, total, share checkbox,
 * video link and invite cashback sheet, while onComplete takes messages and restores the UI. A
 * checkout response opens OrderPlacedActivity and closes this screen.
 */
package com.talvaren.android.activity.fractions.buy_order;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.FlagListener;
import invite.ApiResponse;
import compat.ColorUtils;
import app.content.model.ContentListResponse;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.fees.FeesAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import app.model.order.InviteOrderRequest;
import app.model.fees2.FeeResponse;
import app.remit.fee.FeeItem;
import app.invite2.InviteResponse;
import app.order.request.OrderRequest;
import app.settings2.PreferencesResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ReviewActivity extends BaseActivity implements ApiCallback, FlagListener {

    TextView common_header_content;
    TextView common_header;
    ImageView common_step_icon;
    ImageView backButton;
    ImageView imageLogo;
    TextView navigation_text;
    Button btnBuyNow;
    ImageView imgStock;
    ImageView imgFavourite;
    ImageView imgDevider;
    ImageView imgTopPerformer;
    TextView txvStockName;
    TextView txvStockDescription;
    TextView txvStockPrice;
    TextView txvStockUpDown;
    TextView txvTopPerformer;
    private FrameLayout progressBar;
    private RestRepository repository;
    private String stockName;
    private String stockDescription;
    private double stockPrice;
    private String stockPerformer;
    private String stockPercentage;
    private String stockImage;
    private String appreciateID;
    private String ric;
    private String quantity;
    TextView total;
    ImageView imagePlay;
    Button materialCardReviewOrder;
    CheckBox shareOrderCheckBox1;
    String link;
    TextView txvTotal;
    TextView txvFractionValue;
    OrderRequest reviewOrderRequest;
    TextView txvSharesValue;
    TextView txvFeesValue;
    ConstraintLayout constraintChildOtherPicks;
    String symbolValue;
    /**
     * Rupee amount chosen on the previous screen, parsed from a display string in onCreate; it
     * feeds the fraction value label, the total, the fee request and both order branches.
     */
    private double selectedStockPrice;
    ImageView imageQuantityInfo;
    /**
     * Value of the "module" extra; "sell" selects the sell wording and sell request, and any other
     * value is handled as a buy.
     */
    String module;
    TextView offersTitle;
    ConstraintLayout form;
    View buy_fee;
    /**
     * Set to "buy" or "sell" when the order button is tapped, and forwarded to OrderPlacedActivity
     * after checkout.
     */
    String transactionType;
    /**
     * An empty string means no invite: the buy request then carries no invite id, and
     * buildFractionOrderRequest marks the order as not invited.
     */
    String trackerUuid = "";
    ImageView imDropDown;
    /**
     * Two separate sheet instances: the first shows the quantity explanation and the second shows
     * the invite cashback popup, so each keeps its own isAdded state.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    private String offerText;
    private String bannerText = "";
    private String cardSmallDescription = "";
    String finalCalculation = "";
    /**
     * Backing list owned by feesAdapter; onError2 appends the fee items here and then notifies the
     * adapter, so the list must keep this same instance.
     */
    private ArrayList<FeeItem> feesItems;
    private FeesAdapter feesAdapter;
    private RecyclerView rvFeesDetails;
    /**
     * Cached fee reply; the checkout handler attaches its data as the applied fee, and the
     * association case reads the total fee amount from it.
     */
    private FeeResponse applicableFeesResponse;
    TextView labelFees;
    MaterialCardView cashback_layout;
    int orderValue;
    String cashCredit;
    TextView cashBack_available;
    /**
     * True when AppUtils.getFlagValue("facebook") returns false; only then may the server's share
     * setting check the share checkbox.
     */
    private boolean isFacebookLogin = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each step sits inside a try, so an exception is logged and the rest of onCreate is
        // skipped rather than crashing the activity.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_review);
            AppDateUtils.applyStatusBarColor(ReviewActivity.this, R.color.dark_blue);
            repository = RestRepository.getInstance();
            feesItems = new ArrayList<>();
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("stockName")) {
                    stockName = intent.getStringExtra("stockName");
                }
                if (intent.hasExtra("stockDescription")) {
                    stockDescription = intent.getStringExtra("stockDescription");
                }
                // Defaults to 0 when the launcher passes no "stockPrice" extra, and then formats
                // as a zero price.
                stockPrice = intent.getDoubleExtra("stockPrice", 0);
                if (intent.hasExtra("stockPerformer")) {
                    stockPerformer = intent.getStringExtra("stockPerformer");
                }
                if (intent.hasExtra("stockPercentage")) {
                    stockPercentage = intent.getStringExtra("stockPercentage");
                }
                if (intent.hasExtra("stockImage")) {
                    stockImage = intent.getStringExtra("stockImage");
                }
                if (intent.hasExtra("appreciateID")) {
                    appreciateID = intent.getStringExtra("appreciateID");
                }
                if (intent.hasExtra("ric")) {
                    ric = intent.getStringExtra("ric");
                }
                if (intent.hasExtra("quantity")) {
                    quantity = intent.getStringExtra("quantity");
                }
                // Strips thousands separators and the rupee sign before parsing, e.g. "₹1,234.50"
                // becomes "1234.50" and then 1234.5. A string that still fails to parse throws;
                // the outer catch logs it and init and the requests are skipped.
                if (intent.getStringExtra("selectedStockPrice") != null && !intent.getStringExtra("selectedStockPrice").isEmpty()) {
                    selectedStockPrice = Double.parseDouble(intent.getStringExtra("selectedStockPrice").replace(",", "").replace("₹", ""));
                }
            }
            // init must run before the requests below: buildFractionOrderRequest reads module and
            // trackerUuid, which init sets, and the callbacks use the views it binds.
            init();
            try {
                // The replies to these calls arrive later through onComplete and onError2, each
                // identified by its endpoint string.
                repository.postCmsEntry(1, 4, this, "e9d47f24-5557-4538-a0b0-34067ca8ac08", "[fraction]");
                repository.executeRequest("v1/user-social-settings/", this, repository.apiInterfaceSocial.getSocialSettings(ApplicationData.instance.getAccessToken()));
                // The fee request carries the buy/sell type, the invite tracker if any, the
                // quantity and the selected price, so the fee shown matches this order.
                repository.getApplicableFee(ReviewActivity.this, buildFractionOrderRequest());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //populate views and set texts
    public void init() {
        try {
            backButton = findViewById(R.id.back);
            imageLogo = findViewById(R.id.image_logo);
            navigation_text = findViewById(R.id.navigation_text);
            common_step_icon = findViewById(R.id.common_step_icon);
            common_header = findViewById(R.id.common_header);
            common_header_content = findViewById(R.id.common_header_content);

            // Reuses the shared header layout: it shows the buy-order logo and the review title,
            // and hides the step icon and the other header texts.
            imageLogo.setImageResource(R.drawable.ic_buy_order);
            imageLogo.setVisibility(View.VISIBLE);
            common_step_icon.setVisibility(View.GONE);
            navigation_text.setVisibility(View.GONE);
            common_header_content.setVisibility(View.GONE);
            common_header.setText(getResources().getString(R.string.review_order2));

            imgStock = findViewById(R.id.imgStock);
            imgFavourite = findViewById(R.id.imgFavourite);
            imgDevider = findViewById(R.id.imgDevider);
            imgTopPerformer = findViewById(R.id.imgTopPerformer);
            txvStockName = findViewById(R.id.txvStockName);
            txvStockDescription = findViewById(R.id.txvStockDescription);
            txvStockPrice = findViewById(R.id.txvStockPrice);
            txvStockUpDown = findViewById(R.id.txvStockUpDown);
            txvTopPerformer = findViewById(R.id.txvTopPerformer);
            btnBuyNow = findViewById(R.id.btnBuyNow);
            progressBar = findViewById(R.id.progress_overlay);
            txvTotal = findViewById(R.id.txvTotal);
            imagePlay = findViewById(R.id.imagePlay);
            buy_fee = findViewById(R.id.buy_fee);
            offersTitle = findViewById(R.id.offersTitle);
            form = findViewById(R.id.form);
            imDropDown = findViewById(R.id.imDropDown);
            imgFavourite.setVisibility(View.GONE);
            imgStock.setVisibility(View.VISIBLE);

            // Loads the stock image from its URL and shows the launcher icon as a placeholder
            // until the image arrives.
            com.bumptech.glide.Glide.with(ReviewActivity.this)
                    .load(stockImage)
                    .placeholder(ColorUtils.getDrawable(ReviewActivity.this, R.mipmap.ic_launcher1))
                    .into(imgStock);

            // Hides the parts of the reused stock card that have no role on the review screen
            // (divider, buy button, top performer badge), then restyles the remaining texts.
            imgDevider.setVisibility(View.GONE);
            btnBuyNow.setVisibility(View.GONE);
            txvTopPerformer.setVisibility(View.GONE);
            imgTopPerformer.setVisibility(View.GONE);
            txvStockDescription.setPadding(0, 0, 0, 40);
            txvStockUpDown.setTypeface(Typeface.DEFAULT_BOLD);
            txvStockPrice.setTypeface(Typeface.DEFAULT_BOLD);
            txvStockUpDown.setTextSize(10);
            txvStockDescription.setTextColor(getResources().getColor(R.color.text_A3A2AF));
            txvStockName.setText(stockName);
            txvStockDescription.setText(stockDescription);
            txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));

            // A change of exactly "0" hides the up/down label; any other value is coloured by
            // AppUtils.setChangeColor according to its sign.
            if (!(stockPercentage.equals("0"))) {
                AppUtils.setChangeColor(ReviewActivity.this, stockPercentage, txvStockUpDown);
            } else {
                txvStockUpDown.setVisibility(View.GONE);
            }
            shareOrderCheckBox1 = findViewById(R.id.share_order_checkBox1);
            try {
                // When the flag check returns true, isFacebookLogin is false and the share
                // checkbox is locked unchecked, so the later social settings reply cannot tick it.
                isFacebookLogin = !AppUtils.getFlagValue("facebook");
                if (!isFacebookLogin) {
                    shareOrderCheckBox1.setClickable(false);
                    shareOrderCheckBox1.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            materialCardReviewOrder = findViewById(R.id.materialCardReviewOrder);
            total = findViewById(R.id.total);
            cashback_layout = findViewById(R.id.cashback_layout);
            cashBack_available = findViewById(R.id.cashBack_available);
            txvFractionValue = findViewById(R.id.txvFractionValue);
            txvSharesValue = findViewById(R.id.txvSharesValue);
            txvFeesValue = findViewById(R.id.txvFeesValue);
            labelFees = findViewById(R.id.labelFees);
            constraintChildOtherPicks = findViewById(R.id.constraintChildOtherPicks);
            imageQuantityInfo = findViewById(R.id.imageQuantityInfo);

            constraintChildOtherPicks.setBackgroundColor(getResources().getColor(R.color.risk_and_investment_card));

            // Shows the parsed selected amount with the rupee sign; quantity is shown as received,
            // with a null quantity shown as "null".
            txvFractionValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(selectedStockPrice));
            txvSharesValue.setText("" + quantity);

            // An "invitesRec" extra marks an order placed from an invite. It reveals the offer
            // section, stores the tracker UUID used by the fee request and the checkout, and
            // fetches the tracker to show the cashback sheet.
            if (getIntent() != null && getIntent().getStringExtra("invitesRec") != null) {
                buy_fee.setVisibility(View.VISIBLE);
                offerText = getIntent().getStringExtra("offerText");
                offersTitle.setText(offerText);
                trackerUuid = getIntent().getStringExtra("tracker_uuid");
                repository.getInviteTrackers(ReviewActivity.this, trackerUuid);
            }

            // Turns the arrow to its up state and fetches the invite tracker again; the reply
            // reopens the cashback sheet, and onFlagChanged turns the arrow back.
            imDropDown.setOnClickListener(view -> {
                imDropDown.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                progressBar.setVisibility(View.VISIBLE);
                repository.getInviteTrackers(ReviewActivity.this, trackerUuid);
            });

            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    module = getIntent().getStringExtra("module");
                    // Only the sell module hides the cashback views and labels the total as an
                    // estimated credit; every other module gets the buy texts and shows the
                    // cashback views.
                    if (module.equals("sell")) {
                        shareOrderCheckBox1.setText(getResources().getString(R.string.share_facebook_friends));
                        materialCardReviewOrder.setText(getResources().getString(R.string.sell));
                        total.setText(getResources().getString(R.string.estimated_credit));
                        cashback_layout.setVisibility(View.GONE);
                        cashBack_available.setVisibility(View.GONE);
                    } else {
                        shareOrderCheckBox1.setText(getResources().getString(R.string.share_facebook_friends));
                        materialCardReviewOrder.setText(getResources().getString(R.string.buy));
                        total.setText(getResources().getString(R.string.total));
                        cashback_layout.setVisibility(View.VISIBLE);
                        cashBack_available.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The isAdded guard stops a second tap from showing the sheet again while it is
            // already attached.
            imageQuantityInfo.setOnClickListener(view -> {
                if (bottomSheetFragment.isAdded())
                    return;
                bottomSheetFragment.setCancelable(true);
                FilterBottomSheet bottomSheet = bottomSheetFragment;
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // The returned bundle is filled with header, content, icon, button text and
                // colours, and then attached as the sheet's arguments.
                Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheet, supportFragmentManager, "viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.quantity_of_fraction));
                bundle.putString("content", getResources().getString(R.string.this_is_the_estimated));
                bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                bundle.putString("button_text", getResources().getString(R.string.okay));
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);

                bottomSheetFragment.setArguments(bundle);
            });

            // The order button is enabled only while the share checkbox is ticked, and each tap on
            // the checkbox updates it.
            shareOrderCheckBox1.setOnClickListener(view -> {
                if (shareOrderCheckBox1.isChecked()) {
                    materialCardReviewOrder.setEnabled(true);
                } else {
                    materialCardReviewOrder.setEnabled(false);
                }
            });

            // link is set only by the "v1/post/" reply in onError2, so taps do nothing until that
            // reply supplies an external link.
            imagePlay.setOnClickListener(view -> {
                if (link != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });

            backButton.setOnClickListener(view -> {
                onBackPressed();
            });

            // The button is disabled and the overlay shown before the request goes out, so a
            // second tap cannot submit the order twice; onComplete re-enables the button for the
            // checkout endpoint.
            materialCardReviewOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    materialCardReviewOrder.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);

                    // Exchange rate taken from the "inrRate" extra; it stays 0 when the extra is
                    // missing.
                    double vqt_inr_rate = 0;
                    if (getIntent() != null) {
                        vqt_inr_rate = getIntent().getDoubleExtra("inrRate", 0);
                    }

                    // Sell converts the rupee amount into the order value, e.g. 1000 with a rate
                    // of 80 gives 12.5, and takes the stock price from the "orderValue" extra.
                    if (module.equals("sell")) {
                        transactionType = "sell";
                        reviewOrderRequest = new OrderRequest();
                        reviewOrderRequest.setTransactionType("sell");
                        reviewOrderRequest.setSymbol(getStockName(ReviewActivity.this));
                        reviewOrderRequest.setOrderValue(getSelectedStockPrice(ReviewActivity.this) / vqt_inr_rate);
                        reviewOrderRequest.setStockPrice(getIntent().getDoubleExtra("orderValue", 0));
                        reviewOrderRequest.setProductFraction();
                        reviewOrderRequest.setOrderTypeMarket();
                        reviewOrderRequest.setInvestmentTypeStock();
                        reviewOrderRequest.setQuantity(getQuantity(ReviewActivity.this));
                        reviewOrderRequest.resetScheduledOnCashCredit();
                        reviewOrderRequest.setInstrumentAppreciateId(getAppreciateId(ReviewActivity.this));
                        if (shareOrderCheckBox1.isChecked()) {
                            reviewOrderRequest.setSocialShare(true);
                        } else {
                            reviewOrderRequest.setSocialShare(false);
                        }
                        // The cached fee reply is attached only if onError2 has stored one by the
                        // time of the tap.
                        if (getApplicableFeesResponse(ReviewActivity.this) != null) {
                            reviewOrderRequest.setAppliedFee(getApplicableFeesResponse(ReviewActivity.this).getData());
                        }
                        getRepository(ReviewActivity.this).executeRequest("v1/order/checkout/", ReviewActivity.this,
                                repository.apiInterfaceFraction.checkoutOrder(ApplicationData.instance.getAccessToken(), reviewOrderRequest));

                    } else {
                        // Buy sends the selected rupee amount as both the order value and the
                        // stock price.
                        transactionType = "buy";
                        reviewOrderRequest = new OrderRequest();
                        reviewOrderRequest.setTransactionType("buy");
                        reviewOrderRequest.setSymbol(getStockName(ReviewActivity.this));
                        getSelectedStockPrice(ReviewActivity.this);
                        reviewOrderRequest.setOrderValue(getSelectedStockPrice(ReviewActivity.this));
                        reviewOrderRequest.setStockPrice(getSelectedStockPrice(ReviewActivity.this));
                        reviewOrderRequest.setProductFraction();
                        reviewOrderRequest.setOrderTypeMarket();
                        reviewOrderRequest.setInvestmentTypeStock();
                        reviewOrderRequest.setQuantity(getQuantity(ReviewActivity.this));
                        reviewOrderRequest.resetScheduledOnCashCredit();
                        reviewOrderRequest.setInstrumentAppreciateId(getAppreciateId(ReviewActivity.this));
                        if (shareOrderCheckBox1.isChecked()) {
                            reviewOrderRequest.setSocialShare(true);
                        } else {
                            reviewOrderRequest.setSocialShare(false);
                        }
                        // Only buy orders carry the invite id, and only when a tracker UUID was
                        // taken from the launching intent.
                        if (!trackerUuid.equalsIgnoreCase("")) {
                            reviewOrderRequest.setInviteId(trackerUuid);
                        }
                        if (getApplicableFeesResponse(ReviewActivity.this) != null) {
                            reviewOrderRequest.setAppliedFee(getApplicableFeesResponse(ReviewActivity.this).getData());
                        }
                        getRepository(ReviewActivity.this).executeRequest("v1/order/checkout/", ReviewActivity.this,
                                repository.apiInterfaceFraction.checkoutOrder(ApplicationData.instance.getAccessToken(), reviewOrderRequest));
                    }
                }
            });
            try {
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

    @Override
    public void onBackPressed() {
        // Finishes at once, with no confirmation and no state passed back to the previous screen.
        finish();
    }

    @Override
    public void onComplete(String message, String endPoint) {
        try {
            // Hides the overlay for every endpoint; for the social settings and checkout endpoints
            // it also shows the returned message as a toast.
            progressBar.setVisibility(View.GONE);
            if (endPoint.equals("v1/user-social-settings/")) { // for get social settings
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            } else if (endPoint.equals("v1/order/checkout/")) {
                progressBar.setVisibility(View.GONE);
                // Re-enables the order button that the click handler disabled, so the user can
                // submit again after a checkout message.
                materialCardReviewOrder.setEnabled(true);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object response, String endPoint) {
        try {
            progressBar.setVisibility(View.GONE);
            switch (endPoint) {
                // The reply is cached before its status is checked, so checkout can attach it even
                // when the status is false; the labels and list change only when the status is
                // true.
                case "v1/get-applicable-fee/":
                    if (response != null) {
                        FeeResponse feeResponse = (FeeResponse) response;
                        applicableFeesResponse = feeResponse;
                        if (feeResponse.getStatus()) {
                            txvFeesValue.setText(getString(R.string.rupee_symbol).concat(AppUtils.formatCurrency(String.valueOf(applicableFeesResponse.getData().getTotalFee().getAmount()))));
                            // The total adds the fee to the selected amount, e.g. 1234.5 plus a
                            // fee amount of "10.00" shows 1244.5 after formatting.
                            double totalAmount = selectedStockPrice + Double.parseDouble(applicableFeesResponse.getData().getTotalFee().getAmount());
                            txvTotal.setText(getString(R.string.rupee_symbol).concat(NumberFormatUtils.formatAmount(totalAmount)));
                            labelFees.setText(applicableFeesResponse.getData().getTotalFee().getLabel());
                            feesItems.addAll(applicableFeesResponse.getData().getFeeItems());
                            // The breakdown list shows only when the reply has at least one fee
                            // item.
                            rvFeesDetails.setVisibility(feesItems.size() > 0 ? View.VISIBLE : View.GONE);
                            feesAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case "v1/order/checkout/":
                    if (response != null) {
                        // The analytics order value divides by the rate, as the sell request does,
                        // and the event is logged whenever checkout returns a response, whether
                        // the order is a buy or a sell.
                        double vqt_inr_rate = getIntent().getDoubleExtra("inrRate", 0);
                        //Complete+Submit order event
                        Bundle params = new Bundle();
                        params.putString(AnalyticsKeys.SYMBOL_NAME, stockName);
                        params.putString(AnalyticsKeys.ORDER_VALUE, String.valueOf(selectedStockPrice / vqt_inr_rate));
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_BUY_COMPLETE, params);

                        ApiResponse tempData = (ApiResponse) response;
                        materialCardReviewOrder.setEnabled(true);
                        Intent intent = new Intent(this, OrderPlacedActivity.class);
                        intent.putExtra("status", module);
                        intent.putExtra("stockName", stockName);
                        intent.putExtra("stockDescription", stockDescription);
                        intent.putExtra("stockImage", stockImage);
                        intent.putExtra("status", module);
                        intent.putExtra("quantity", quantity);
                        intent.putExtra("selectedStockPrice", selectedStockPrice);
                        if (tempData.getData().getStockPrice() != null) {
                            intent.putExtra("stockPrice", tempData.getData().getStockPrice());
                        }
                        // Passes the displayed fee text with the rupee sign removed, so the next
                        // screen gets whatever this label showed at the time of checkout.
                        intent.putExtra("fees", txvFeesValue.getText().toString().replace(getString(R.string.rupee_symbol), ""));
                        if (tempData.getData().getOrderNumber() != null) {
                            intent.putExtra("orderNumber", tempData.getData().getOrderNumber());
                        }
                        // Any missing link in the invite chain throws here, and the catch falls
                        // back to an empty tracker UUID.
                        try {
                            intent.putExtra("tracker_uuid", tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getTrackerUuid());
                        } catch (Exception e) {
                            intent.putExtra("tracker_uuid", "");
                        }
                        if (tempData.getData().getOrderId() != null) {
                            intent.putExtra("order_id", tempData.getData().getOrderId());
                        }
                        // A later putExtra with the same key replaces the earlier value, so an
                        // invited order forwards the locally stored tracker UUID instead of the
                        // one from the reply.
                        if (getIntent().getStringExtra("invitesRec") != null) {
                            intent.putExtra("invitesRec", getIntent().getStringExtra("invitesRec"));
                            intent.putExtra("tracker_uuid", trackerUuid);
                        }
                        // Every link of the nested invite chain is checked for null, so the reward
                        // text is forwarded only when the whole path exists.
                        if (tempData.getData() != null && tempData.getData().getSocialInviteId() != null
                                && tempData.getData().getSocialInviteId().getInviteObject() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate().getLongDescription() != null) {
                            intent.putExtra("rewardLongDescription", tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate().getLongDescription());
                        }
                        if (tempData.getData() != null && tempData.getData().getSocialInviteId() != null
                                && tempData.getData().getSocialInviteId().getInviteObject() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate() != null
                                && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate().getSocialShareText() != null) {
                            intent.putExtra("socialShareText", tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getPromotion().getPromotionObject().getRewardTextTemplate().getSocialShareText());
                        }

                        // Expiry is formatted with formatDateTimeIst and creation with
                        // formatDateTimeStrict, and both are then parsed with the same pattern
                        // below; a missing timestamp leaves an empty string.
                        String endTimeZoneChanged = "";
                        if (tempData.getData() != null && tempData.getData().getSocialInviteId() != null && tempData.getData().getSocialInviteId().getInviteObject() != null && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getExpiresAt() != null) {
                            endTimeZoneChanged = AppUtils.formatDateTimeIst(tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getExpiresAt());
                        }
                        String startTimeZoneChanged = "";
                        if (tempData.getData() != null && tempData.getData().getSocialInviteId() != null && tempData.getData().getSocialInviteId().getInviteObject() != null && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse() != null && tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getCreatedAt() != null) {
                            startTimeZoneChanged = AppUtils.formatDateTimeStrict(tempData.getData().getSocialInviteId().getInviteObject().getInviteResponse().getCreatedAt());
                        }
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        String finalCalculation = "";
                        // If either string is empty or does not match "yyyy-MM-dd HH:mm:ss", parse
                        // throws ParseException, and expiryTime is sent as an empty string.
                        try {
                            Date date1 = format.parse(startTimeZoneChanged);
                            Date date2 = format.parse(endTimeZoneChanged);
                            finalCalculation = AppUtils.formatTimeDifference(date1, date2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        intent.putExtra("expiryTime", finalCalculation);

                        intent.putExtra("transactionType", transactionType);
                        startActivity(intent);
                        // Closes the review screen so Back from the confirmation does not return
                        // to an order that was already submitted.
                        finish();
                    }
                    break;
                // The association reply also leads to OrderPlacedActivity, but it passes only the
                // status, quantity, amount and, when every level is present, the raw total fee
                // amount.
                case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                    if (response != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(this, OrderPlacedActivity.class);
                        intent.putExtra("status", module);
                        intent.putExtra("quantity", quantity);
                        intent.putExtra("selectedStockPrice", selectedStockPrice);
                        if (applicableFeesResponse != null && applicableFeesResponse.getData() != null && applicableFeesResponse.getData().getTotalFee() != null && applicableFeesResponse.getData().getTotalFee().getAmount() != null)
                            intent.putExtra("fees", applicableFeesResponse.getData().getTotalFee().getAmount());
                        startActivity(intent);
                        finish();
                    }
                    break;
                case "v1/user-social-settings/":
                    if (response != null) {
                        PreferencesResponse preferencesResponse = (PreferencesResponse) response;
                        if (preferencesResponse.getData() != null) {
                            // The server's share preference is applied only when the flag check
                            // allowed sharing; otherwise the checkbox stays as init left it.
                            if (isFacebookLogin) {
                                if (preferencesResponse.getData().isShareOrdersEnabled()) {
                                    shareOrderCheckBox1.setChecked(true);
                                } else {
                                    shareOrderCheckBox1.setChecked(false);
                                }
                            }
                        }
                    }
                    break;
                case "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/":
                    if (response != null) {
                        InviteResponse tempData = (InviteResponse) response;
                        if (tempData.getData() != null) {
                            // Takes the banner and card texts from the tracker's offer template;
                            // the card text has its {{inviter_fullname}} placeholder replaced,
                            // e.g. "Join {{inviter_fullname}}" with the name Asha becomes "Join
                            // Asha".
                            bannerText = tempData.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                            cardSmallDescription = tempData.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                            cardSmallDescription = cardSmallDescription.replace("{{inviter_fullname}}", tempData.getData().getInviterUserData().getName());
                            // The time left until expiry is computed here as in the checkout case,
                            // and it stays as the previous value of the finalCalculation field if
                            // parsing fails.
                            String endTimeZoneChanged = AppUtils.formatDateTimeIst(tempData.getData().getExpiresAt());
                            String startTimeZoneChanged = AppUtils.formatDateTimeStrict(tempData.getData().getCreatedAt());
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            try {
                                Date date1 = format.parse(startTimeZoneChanged);
                                Date date2 = format.parse(endTimeZoneChanged);
                                finalCalculation = AppUtils.formatTimeDifference(date1, date2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // This return leaves onError2 entirely, so a sheet that is already
                            // showing is neither shown again nor given new arguments.
                            if (bottomSheetFragmentSecond.isAdded())
                                return;
                            bottomSheetFragmentSecond.setCancelable(true);
                            bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "cashback_popup");
                            // The null check is on getProfilePic, but the value stored is
                            // getProfilePictureUrl.
                            if (tempData.getData().getInviterUserData().getProfilePic() != null) {
                                bundle.putString("userProfile", tempData.getData().getInviterUserData().getProfilePictureUrl());
                            }
                            if (tempData.getData().getInstruments().get(0).getUrl() != null) {
                                bundle.putString("companyIcon", tempData.getData().getInstruments().get(0).getUrl());
                            }

                            if (tempData.getData().getInviterUserData().getName() != null) {
                                bundle.putString("userName", tempData.getData().getInviterUserData().getName());
                            }

                            // The suggested value is a fixed string made of the rupee sign and
                            // "99.00"; it is not computed from the order.
                            bundle.putString("suggestedValue", getResources().getString(R.string.rupee_symbol)+"99.00");

                            bundle.putBoolean("isExpired", tempData.getData().isExpired());

                            // Expired invites show the expired text; live ones show the expiry
                            // prefix followed by the computed time left.
                            if (tempData.getData().isExpired()){
                                bundle.putString("timeValidation", getString(R.string.invite_expired));
                            }else {
                                bundle.putString("timeValidation", getResources().getString(R.string.invite_expires)+" "+finalCalculation);
                            }

                            bundle.putString("bannerText", bannerText);
                            bundle.putString("cardSmallDescription", cardSmallDescription);
                            bottomSheetFragmentSecond.setArguments(bundle);
                            // Registers this activity so the sheet can call onFlagChanged, which
                            // turns the drop-down arrow back.
                            bottomSheetFragmentSecond.setFlagListener(ReviewActivity.this);
                        }
                    }
                    break;
                // Stores the external link of the first content item, if there is one, for the
                // play button; an empty list or a null link leaves link unchanged.
                case "v1/post/":
                        if (response != null) {
                            ContentListResponse tempData = (ContentListResponse) response;
                            if (tempData.getData() != null && tempData.getData().size() > 0) {
                                try {
                                    if (tempData.getData().get(0).getExternalLink() != null) {
                                        link = tempData.getData().get(0).getExternalLink();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the cashback sheet; true swaps the drop-down icon back from the up arrow set by
     * the click handler.
     */
    @Override
    public void onFlagChanged(boolean value) {
        if (value) {
            try {
                imDropDown.setImageResource(R.drawable.ic_arrow_circle_indigo);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Static accessors that return this instance's fields; the order click handler reads its state
     * through them.
     */
    public static String getQuantity(ReviewActivity activity) {
        return activity.quantity;
    }

    public static double getSelectedStockPrice(ReviewActivity activity) {
        return activity.selectedStockPrice;
    }

    public static String getStockName(ReviewActivity activity) {
        return activity.stockName;
    }

    public static String getAppreciateId(ReviewActivity activity) {
        return activity.appreciateID;
    }

    public static RestRepository getRepository(ReviewActivity activity) {
        return activity.repository;
    }

    public static FeeResponse getApplicableFeesResponse(ReviewActivity activity) {
        return activity.applicableFeesResponse;
    }

    public static FrameLayout getProgressBar(ReviewActivity activity) {
        return activity.progressBar;
    }

    /**
     * Builds the fee request body from the current fields: the type follows module, the invite
     * flag follows trackerUuid, and quantity becomes a one-element list, e.g. "0.25" becomes
     * [0.25], with the order value sent as text such as "1234.5".
     */
    public InviteOrderRequest buildFractionOrderRequest() {
        try {
            ArrayList<Double> quantityArray = new ArrayList<>();
            quantityArray.add(Double.valueOf(quantity));

            InviteOrderRequest inviteOrderRequest = new InviteOrderRequest();
            if (module.equals("sell")) {
                inviteOrderRequest.setTransactionType("sell");
            } else {
                inviteOrderRequest.setTransactionType("buy");
            }

            // A null or empty tracker marks the order as not invited and leaves the tracker UUID
            // unset.
            if (trackerUuid != null && !trackerUuid.isEmpty()) {
                inviteOrderRequest.setInviteTrackerUuid(trackerUuid);
                inviteOrderRequest.setInvited(true);
            } else {
                inviteOrderRequest.setInvited(false);
            }
            inviteOrderRequest.setOrderType("market");
            inviteOrderRequest.setQuantity(quantityArray);
            inviteOrderRequest.setOrderValue(String.valueOf(selectedStockPrice));
            inviteOrderRequest.setProductType("fraction");
            return inviteOrderRequest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building failed, e.g. a quantity that does not parse as a number; the
        // fee request then carries an empty body.
        InviteOrderRequest inviteOrderRequest = new InviteOrderRequest();
        return inviteOrderRequest;
    }

}
