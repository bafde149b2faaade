/*
 * Shows the screen that confirms a placed stock order and suggests other stocks to buy. onCreate
 * reads the order and reward details from the launching Intent, then init binds the views, fills
 * them, wires the clicks and builds two recyclers. When a response arrives for "v3/top_picks/", a
 * remote config fetch runs first. Then up to three picks become StockCard rows in
 * arrayListOtherPicks, and any picks past the third become images in arrayListStackItem. Card taps
 * open a details bottom sheet built from topProPicksResponse2, and favourite taps send watchlist
 * requests whose replies flip the stored icon. ratesUSD multiplies prices before they are shown
 * with the rupee sign.
 */
package com.talvaren.android.activity.fractions.buy_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.StackView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.proPortfolio.ProCommonBuyTradeActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager.RemoteConfigCallback;
import com.talvaren.android.data_controls.protradeAdapter.StackItemAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.data_controls.risk_assessment.RecommendedCardAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.callback4.DialogListener;
import app.callback4.IntListener;
import app.pojo.toppicks.InstrumentListResponse;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

public class OrderPlacedActivity extends BaseActivity implements ApiCallback, IntListener, AppUtils.ConversionRateCallback {

    private StackView stackViewMarketOrderPlaced;
    Button send_invite;
    private StackItemAdapter stackViewAdapter;
    private AppCompatTextView txvOrderNumberValue, txvShowMoreOrderPlaced;
    private RestRepository repository;
    /**
     * Defaults to "buy" and is replaced only by a non-null "status" extra. It picks the reward
     * title in init and is upper-cased as the trade type for both details screens.
     */
    java.lang.String status = "buy";
    /**
     * Set only when the "status" extra is present, otherwise null. It is shown as text in
     * txvOrderIdValue and parsed to a double as "tradeQuantity".
     */
    java.lang.String quantity;
    android.widget.TextView txvTitle, txvContentTitle, txvOrderIdValue, txvSharesValue, txnGoToDashboard, txvFees, topProPicksLoading, txvItemOrderPlaced;
    android.widget.TextView labelTopPicksFor;
    android.widget.ImageView imgStockLogo;
    java.lang.String stockImage;
    android.widget.FrameLayout viewOrder;
    /**
     * Both stay 0.0 unless the "status" extra is present. fees comes from a string extra parsed
     * with Double.parseDouble, and both values are shown after the rupee symbol.
     */
    private double selectedStockPrice, fees;
    java.lang.String orderId;
    RecommendedCardAdapter recommendedScreenTopCardAdapter;
    /**
     * Starts as an empty response so that reads before any top picks arrive do not hit a null
     * field. It is replaced by the top picks response, and card and favourite positions index into
     * its data list.
     */
    InstrumentListResponse topProPicksResponse2;
    /**
     * Backing list handed to RecommendedCardAdapter, so every add here must be followed by
     * notifyDataSetChanged on that adapter. In this class it is only appended to.
     */
    ArrayList<StockCard> arrayListOtherPicks = new ArrayList<>();
    private ConstraintLayout constraintOtherPicks;
    /**
     * ratesUSD is 0.0 until a conversion rate is stored. Every rupee amount computed by
     * multiplying with it comes out as 0 before then.
     */
    private double ratesUSD, instrumentPriceUSD;
    /**
     * addRemovePosition is -1 until a favourite tap records the row. The watchlist reply handler
     * uses it as the row index and compares imageFav to decide which icon to set.
     */
    int addRemovePosition = -1, imageFav;
    androidx.cardview.widget.CardView massageCard;
    /**
     * tracker_uuid starts as "" so init can call equals on it without a null check. orderNumber
     * starts as "" so the order number view shows empty text when the extra is absent.
     */
    java.lang.String tracker_uuid = "", socialShareText, rewardLongDescription, orderNumber = "";
    java.lang.String expiryTime;
    static int classInitTrigger;
    StackImageAdapter newStackViewAdapter;
    androidx.recyclerview.widget.RecyclerView recyclerStackImage, recyclerTopPickup;
    /**
     * Backing list for StackImageAdapter. updateStackItems clears it and refills it with the
     * images of picks past the third.
     */
    ArrayList<StatusImageInfo> arrayListStackItem = new ArrayList<>();
    /**
     * One sheet instance is reused for every tap on the top picks label. The isAdded check stops a
     * second show while it is already attached.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    boolean mine = false;
    private java.lang.String transactionType;

    /**
     * Hands the received rate to AppUtils.requestConversionRate and stores only a non-null result.
     * A null result keeps the previous ratesUSD, and any exception is printed and swallowed.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        try {
            AppUtils appUtils = new AppUtils();
            Double usd = appUtils.requestConversionRate(rate, OrderPlacedActivity.this);
            if (usd != null) {
                ratesUSD = usd;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: all extras are read before init, because init uses tracker_uuid,
     * socialShareText, rewardLongDescription, expiryTime and transactionType to decide what to
     * show. The whole body sits in one try, so an exception leaves the screen partly built with
     * nothing beyond a printed trace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_order_placed);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
            repository = RestRepository.getInstance();
            topProPicksResponse2 = new InstrumentListResponse();

            // Each extra is copied only when present, so the "" defaults of tracker_uuid and
            // orderNumber survive a missing extra. The other fields stay null in that case.
            if (getIntent() != null && getIntent().hasExtra("tracker_uuid")) {
                tracker_uuid = getIntent().getStringExtra("tracker_uuid");
            }
            if (getIntent() != null && getIntent().hasExtra("order_id")) {
                orderId = getIntent().getStringExtra("order_id");
            }
            if (getIntent() != null && getIntent().hasExtra("orderNumber")) {
                orderNumber = getIntent().getStringExtra("orderNumber");
            }
            if (getIntent() != null && getIntent().hasExtra("rewardLongDescription")) {
                rewardLongDescription = getIntent().getStringExtra("rewardLongDescription");
            }
            if (getIntent() != null && getIntent().hasExtra("socialShareText")) {
                socialShareText = getIntent().getStringExtra("socialShareText");
            }
            if (getIntent() != null && getIntent().hasExtra("expiryTime")) {
                expiryTime = getIntent().getStringExtra("expiryTime");
            }
            if (getIntent() != null && getIntent().hasExtra("transactionType")) {
                transactionType = getIntent().getStringExtra("transactionType");
            }

            // Must come after the extras above, since init reads the fields they fill.
            init();
            try {
                AppUtils appUtils = new AppUtils();
                // Asks for the rate with no value passed in. A non-null return is stored at once;
                // otherwise ratesUSD keeps whatever onConversionRateReceived stores.
                Double usd = appUtils.requestConversionRate(null, OrderPlacedActivity.this);
                if (usd != null) {
                    ratesUSD = usd;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Refreshes the user config in its own try, so a failure there is only printed and
                // does not reach the outer catch.
                UserConfigManager instance = UserConfigManager.getInstance();
                instance.fetchUserConfigSilently();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds every view first, because the visibility checks, texts and listeners below all
     * dereference those fields. Then it fills the order summary from the fields and extras, wires
     * the clicks, and creates both recycler adapters. The adapters must exist before any top picks
     * response calls notifyDataSetChanged on them.
     */
    public void init() {
        try {
            constraintOtherPicks = findViewById(R.id.constraintOtherPicks);
            recyclerTopPickup = findViewById(R.id.recyclerTopPickup);
            txvShowMoreOrderPlaced = findViewById(R.id.txvShowMoreOrderPlaced);
            stackViewMarketOrderPlaced = findViewById(R.id.stackViewMarketOrderPlaced);
            send_invite = findViewById(R.id.send_invite);
            txvTitle = findViewById(R.id.txvTitle);
            txvContentTitle = findViewById(R.id.txvContentTitle);
            txvOrderIdValue = findViewById(R.id.txvOrderIdValue);
            txvSharesValue = findViewById(R.id.txvSharesValue);
            txnGoToDashboard = findViewById(R.id.txnGoToDashboard);
            txvFees = findViewById(R.id.txvFees);
            topProPicksLoading = findViewById(R.id.topProPicksLoading);
            imgStockLogo = findViewById(R.id.imgStockLogo);
            txvItemOrderPlaced = findViewById(R.id.txvItemOrderPlaced);
            viewOrder = findViewById(R.id.materialCardViewHistory);
            labelTopPicksFor = findViewById(R.id.labelTopPicksFor);
            massageCard = findViewById(R.id.massageCard);
            txvOrderNumberValue = findViewById(R.id.txvOrderNumberValue);
            recyclerStackImage = findViewById(R.id.recyclerStackImage);

            // The message card shows only when socialShareText and rewardLongDescription are both
            // non-null and tracker_uuid is non-empty. For example, with both texts present but no
            // "tracker_uuid" extra, tracker_uuid stays "" and the card is GONE.
            if (socialShareText != null && rewardLongDescription != null && !tracker_uuid.equals("")) {
                massageCard.setVisibility(View.VISIBLE);
            } else {
                massageCard.setVisibility(View.GONE);
            }

            // quantity, selectedStockPrice and fees are read only under a non-null "status" extra.
            // If "fees" is missing or not numeric, parseDouble throws, the rest of init is
            // skipped, and no listeners or recyclers are set up.
            if (getIntent() != null && getIntent().getStringExtra("status") != null) {
                status = getIntent().getStringExtra("status");
                quantity = getIntent().getStringExtra("quantity");
                selectedStockPrice = getIntent().getDoubleExtra("selectedStockPrice", 0.0);
                fees = Double.parseDouble(getIntent().getStringExtra("fees"));
            }

            // Opens ProCommonBuyTradeActivity with the trade details. Optional extras are copied
            // only when present, and string prices and quantities are parsed to doubles. fees is
            // always passed, as 0.0 when it was never read.
            viewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent moveToDetails = new Intent(OrderPlacedActivity.this, ProCommonBuyTradeActivity.class);

                    moveToDetails.putExtra("order_id", orderId);
                    if (getIntent() != null) {
                        if (getIntent().hasExtra("stockName")) {
                            moveToDetails.putExtra("tradeTitle", getIntent().getStringExtra("stockName"));
                        }
                    }
                    moveToDetails.putExtra("tradeType", status.toUpperCase());
                    if (getIntent() != null) {
                        if (getIntent().hasExtra("stockPrice")) {
                            // "stockPrice" arrives as a string and is passed on as a double, so a
                            // non-numeric value throws inside the click handler.
                            moveToDetails.putExtra("tradePrice", Double.parseDouble(getIntent().getStringExtra("stockPrice")));
                        }
                    }
                    if (quantity != null) {
                        moveToDetails.putExtra("tradeQuantity", Double.parseDouble(quantity));
                    }
                    // invitesRec and tracker_uuid travel together. Both are taken from the
                    // launching Intent, not from the tracker_uuid field.
                    if (getIntent().getStringExtra("invitesRec") != null) {
                        moveToDetails.putExtra("invitesRec", getIntent().getStringExtra("invitesRec"));
                        moveToDetails.putExtra("tracker_uuid", getIntent().getStringExtra("tracker_uuid"));
                    }
                    moveToDetails.putExtra("fees", fees);


                    startActivity(moveToDetails);
                }
            });

            // Opens an informational bottom sheet. The viewType, texts, icon, colours and the
            // "bottom" flag go into one Bundle set as the sheet's arguments right after show.
            labelTopPicksFor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bottomSheetFragment.isAdded()) {
                        return;
                    }
                    bottomSheetFragment.setCancelable(true);

                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

                    Bundle bottomSheetToppicks = new Bundle();

                    bottomSheetToppicks.putString("viewType", "display_message");
                    bottomSheetToppicks.putString("header", getResources().getString(R.string.top_picks_for_you));
                    bottomSheetToppicks.putString("content", getResources().getString(R.string.lorem_ipsum));
                    bottomSheetToppicks.putInt("icon", R.drawable.ic_loudspeaker_large);
                    bottomSheetToppicks.putString("button_text", getResources().getString(R.string.okay));
                    bottomSheetToppicks.putBoolean("bottom", false);
                    bottomSheetToppicks.putInt("headerColor", R.color.text_181636);
                    bottomSheetToppicks.putInt("contentColor", R.color.text_55555A);

                    bottomSheetFragment.setArguments(bottomSheetToppicks);
                }
            });

            // getStringExtra returns null for absent keys. Glide then gets a null model and shows
            // the placeholder, and the string concatenation below prints the text "null".
            stockImage = getIntent().getStringExtra("stockImage");
            // The sentence joins transactionType, "stockDescription" and "stockName" from the
            // Intent, with the name in parentheses.
            txvItemOrderPlaced.setText("Your order to " + transactionType + " " + getIntent().getStringExtra("stockDescription") + "(" + getIntent().getStringExtra("stockName") + ") has been placed");
            Glide.with(this).load(stockImage).placeholder(ContextCompat.getDrawable(this, R.mipmap.ic_launcher1)).into(imgStockLogo);


            // The quantity string goes into the view named for the order id, and the order number
            // goes into its own view. The price and fees are formatted by NumberFormatUtils after
            // the rupee symbol.
            txvOrderIdValue.setText(quantity);
            txvOrderNumberValue.setText(orderNumber);
            txvSharesValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(selectedStockPrice));
            txvFees.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(fees));
            // The two branches differ only in the title string. In both, the "{{expiry_time}}"
            // placeholder is replaced and the text is set only when rewardLongDescription and
            // expiryTime are both non-null. Otherwise txvContentTitle keeps its layout text.
            if (status.equals("buy")) {
                txvTitle.setText(getResources().getString(R.string.get_cashback));
                if (rewardLongDescription != null) {
                    if (expiryTime != null) {
                        // String.replace swaps every occurrence of the placeholder, and the result
                        // is stored back into the field.
                        rewardLongDescription = rewardLongDescription.replace("{{expiry_time}}", expiryTime);
                        txvContentTitle.setText(rewardLongDescription);
                    }
                }
            } else {
                txvTitle.setText(getResources().getString(R.string.share_with_friends));
                if (rewardLongDescription != null) {
                    if (expiryTime != null) {
                        rewardLongDescription = rewardLongDescription.replace("{{expiry_time}}", expiryTime);
                        txvContentTitle.setText(rewardLongDescription);
                    }
                }
            }
            txvShowMoreOrderPlaced.setOnClickListener(new OrderPlacedClickListener());

            txnGoToDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToDashboard();
                }
            });
            // Shares with the tracker_uuid and socialShareText read in onCreate. These are the
            // same values that decide whether the message card is visible.
            send_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.shareFractionLink(tracker_uuid, socialShareText, OrderPlacedActivity.this);

                }
            });


            // Both adapters are created here over lists that are still empty. They are filled
            // later, when the top picks response arrives.
            setupTopPicksRecycler();
            setupStackView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on request code 2 with RESULT_OK, opening InviteSendActivity with the trade extras
     * plus expiryTime. Unlike the view-order click, stockPrice and quantity are parsed with no
     * presence check. A missing value throws, gets printed, and no screen opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 2 && resultCode == RESULT_OK) {

                Intent moveToDetails = new Intent(OrderPlacedActivity.this, InviteSendActivity.class);

                moveToDetails.putExtra("order_id", orderId);
                moveToDetails.putExtra("tradeTitle", getIntent().getStringExtra("stockName"));
                moveToDetails.putExtra("tradeType", status.toUpperCase());
                moveToDetails.putExtra("tradePrice", Double.parseDouble(getIntent().getStringExtra("stockPrice")));
                moveToDetails.putExtra("tradeQuantity", Double.parseDouble(quantity));
                if (getIntent().getStringExtra("invitesRec") != null) {
                    moveToDetails.putExtra("invitesRec", getIntent().getStringExtra("invitesRec"));
                    moveToDetails.putExtra("tracker_uuid", getIntent().getStringExtra("tracker_uuid"));
                }
                moveToDetails.putExtra("expiryTime",expiryTime);

                startActivity(moveToDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back never returns to the previous screen; it always goes through goToDashboard, which
     * clears the task.
     */
    @Override
    public void onBackPressed() {
        goToDashboard();
    }

    /**
     * Dispatches on the apiCall string, and each branch ignores a null response. A response of the
     * wrong type throws ClassCastException, which the outer catch only prints.
     */
    @Override
    public void onError2(Object response, String apiCall) {
        try {
            switch (apiCall) {
                case "v3/top_picks/":
                    if (response != null) {
                        // The loading label is hidden and the list shown as soon as a non-null
                        // response arrives, before any card exists. If the config fetch then
                        // fails, the list stays visible and empty.
                        topProPicksLoading.setVisibility(View.GONE);
                        recyclerTopPickup.setVisibility(View.VISIBLE);

                        // Kept in a field because later card taps and watchlist requests look up
                        // entries by position in this response.
                        topProPicksResponse2 = (InstrumentListResponse) response;
                        InstrumentListResponse instrumentResponse = (InstrumentListResponse) response;


                        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
                        // All card building waits for the feature flags. onFailure2 does nothing,
                        // so on a config failure no cards or stack images are built for this
                        // response.
                        remoteConfig.fetchFeatureFlags(new RemoteConfigCallback<>() {
                            @Override
                            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> configData) {
                                try {
                                    // Each bracket amount comes from its own config key. If a key
                                    // is absent, get returns null and asString throws, which the
                                    // catch prints, and then no cards are built.
                                    String priceUnderFiveHundred = configData.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                                    String priceFiveHundredTOThousand = configData.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                                    String priceAboveThousand = configData.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                                    // Fills the stacked images from picks past the third before
                                    // the cards are built, from the same response.
                                    updateStackItems(instrumentResponse);
                                    // Only the first three picks are shown as cards
                                    if (instrumentResponse.getData() != null) {
                                        // Takes every pick when there are fewer than three,
                                        // otherwise exactly the first three. For example, 2 picks
                                        // give 2 cards and no images, while 5 picks give cards for
                                        // indexes 0 to 2 and images for 3 and 4.
                                        if (instrumentResponse.getData().size() < 3) {
                                            for (int i = 0; i < instrumentResponse.getData().size(); i++) {
                                                // Gets the display price and percentage change from
                                                // the market status, streaming RIC, ratesUSD and the
                                                // pick's values.
                                                PriceChange priceChange = AppUtils.computeChangeForSymbol(instrumentResponse.getData().get(i).getValues().getMarketStatus(), instrumentResponse.getData().get(i).getStreamingRic(), ratesUSD, instrumentResponse.getData().get(i).getValues());
                                                String formattedPricePercentage = priceChange.getPricePercentage();
                                                double stockDisplayPrice = priceChange.getStockPrice();
                                                // Starts with the filled favourite icon when the
                                                // pick's internal id counts as a portfolio symbol,
                                                // and the outline icon otherwise.
                                                int favResourceId = AppUtils.isPortfolioSymbol(instrumentResponse.getData().get(i).getInternalId()) ? R.drawable.ic_watchlist_favourite : R.drawable.ic_shape_favourite;


                                                String amount;

                                                // Bracket tests use stockDisplayPrice before it is
                                                // multiplied by ratesUSD, while the card shows the
                                                // multiplied value. 500 falls in the middle bracket
                                                // and 1000 in the top one. A
                                                // remote config amount is used as is, already in
                                                // rupees. The fallback multiplies the suggested buy
                                                // by ratesUSD, e.g. 12.5 × 83 = 1037.5, shown with
                                                // two decimals.
                                                if (stockDisplayPrice < 500) {
                                                    // A null or empty config string falls back to the
                                                    // suggested unit price times ratesUSD. A value that
                                                    // is not numeric throws in parseDouble and stops the
                                                    // whole loop.
                                                    if (priceUnderFiveHundred != null && !priceUnderFiveHundred.equalsIgnoreCase("")) {
                                                        amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceUnderFiveHundred));
                                                    } else {
                                                        amount = AppUtils.formatTwoDecimals(instrumentResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                                                    }

                                                } else if (stockDisplayPrice >= 500 && stockDisplayPrice < 1000) {
                                                    if (priceFiveHundredTOThousand != null && !priceFiveHundredTOThousand.equalsIgnoreCase("")) {
                                                        amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceFiveHundredTOThousand));
                                                    } else {
                                                        amount = AppUtils.formatTwoDecimals(instrumentResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                                                    }

                                                } else if (stockDisplayPrice >= 1000) {
                                                    if (priceAboveThousand != null && !priceAboveThousand.equalsIgnoreCase("")) {
                                                        amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceAboveThousand));
                                                    } else {
                                                        amount = AppUtils.formatTwoDecimals(instrumentResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                                                    }

                                                } else {
                                                    amount = AppUtils.formatTwoDecimals(instrumentResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);

                                                }


                                                // The card gets "₹" plus the bracket amount as its
                                                // suggested buy and "₹" plus the display price times
                                                // ratesUSD as its price. The symbol is passed twice,
                                                // once as the title and once as the last argument.
                                                arrayListOtherPicks.add(new StockCard(instrumentResponse.getData().get(i).getImage(),
                                                        favResourceId, instrumentResponse.getData().get(i).getSymbol(), instrumentResponse.getData().get(i).getName(),
                                                        "₹" + amount,
                                                        "₹" + ((NumberFormatUtils.formatAmount(stockDisplayPrice * ratesUSD))),
                                                        formattedPricePercentage,
                                                        instrumentResponse.getData().get(i).getValues().getMarketStatus(),
                                                        instrumentResponse.getData().get(i).getSymbol()));
                                            }
                                        } else {
                                            // Same calculation as the branch above, with the loop
                                            // fixed at three. It relies on the else branch only
                                            // running when the data holds three or more entries.
                                            for (int i = 0; i < 3; i++) {
                                                PriceChange priceChange = AppUtils.computeChangeForSymbol(instrumentResponse.getData().get(i).getValues().getMarketStatus(), instrumentResponse.getData().get(i).getStreamingRic(), ratesUSD, instrumentResponse.getData().get(i).getValues());
                                                String formattedPricePercentage = priceChange.getPricePercentage();
                                                double stockDisplayPrice = priceChange.getStockPrice();
                                                int favResourceId = AppUtils.isPortfolioSymbol(instrumentResponse.getData().get(i).getInternalId()) ? R.drawable.ic_watchlist_favourite : R.drawable.ic_shape_favourite;


                                                String amount;

                                                if (stockDisplayPrice < 500) {
                                                    if (priceUnderFiveHundred != null && !priceUnderFiveHundred.equalsIgnoreCase("")) {
                                                        amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceUnderFiveHundred));
                                                    } else {
                                                        amount = AppUtils.formatTwoDecimals(instrumentResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                                                    }

                                                } else if (stockDisplayPrice >= 500 && stockDisplayPrice < 1000) {
                                                    if (priceFiveHundredTOThousand != null && !priceFiveHundredTOThousand.equalsIgnoreCase("")) {
                                                        amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceFiveHundredTOThousand));
                                                    } else {
                                                        amount = AppUtils.formatTwoDecimals(instrumentResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                                                    }

                                                } else if (stockDisplayPrice >= 1000) {
                                                    if (priceAboveThousand != null && !priceAboveThousand.equalsIgnoreCase("")) {
                                                        amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceAboveThousand));
                                                    } else {
                                                        amount = AppUtils.formatTwoDecimals(instrumentResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                                                    }

                                                } else {
                                                    amount = AppUtils.formatTwoDecimals(instrumentResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);

                                                }

                                                arrayListOtherPicks.add(new StockCard(instrumentResponse.getData().get(i).getImage(),
                                                        favResourceId, instrumentResponse.getData().get(i).getSymbol(), instrumentResponse.getData().get(i).getName(),
                                                        "₹" + amount,
                                                        "₹" + ((NumberFormatUtils.formatAmount(stockDisplayPrice * ratesUSD))),
                                                        formattedPricePercentage,
                                                        instrumentResponse.getData().get(i).getValues().getMarketStatus(),
                                                        instrumentResponse.getData().get(i).getSymbol()));
                                            }
                                        }
                                        // One refresh after all rows are added, so the adapter
                                        // redraws the whole list once.
                                        recommendedScreenTopCardAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure2(String error) {
                            }
                        });

                    }
                    break;
                // Flips the favourite icon of the row recorded in addRemovePosition. If the tap
                // reported the filled icon, the row becomes the outline icon, and the other way
                // round. The server message is then shown as a toast and the list redrawn.
                case "v1/watchlist/addremove/":
                    if (response != null) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        if (imageFav == R.drawable.ic_watchlist_favourite) {
                            arrayListOtherPicks.get(addRemovePosition).setFav(R.drawable.ic_shape_favourite);
                        } else {
                            arrayListOtherPicks.get(addRemovePosition).setFav(R.drawable.ic_watchlist_favourite);
                        }
                        Toast.makeText(this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        recommendedScreenTopCardAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the card adapter over arrayListOtherPicks with this activity as its listener. The
     * list is vertical with nested scrolling turned off.
     */
    public void setupTopPicksRecycler() {
        try {
            recommendedScreenTopCardAdapter = new RecommendedCardAdapter(arrayListOtherPicks, this, 2, OrderPlacedActivity.this);
            // The local variable holds the same view as the field; it only shortens the calls
            // below.
            androidx.recyclerview.widget.RecyclerView recyclerTopPickup = this.recyclerTopPickup;
            try {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerTopPickup.setLayoutManager(layoutManager);
                recyclerTopPickup.setNestedScrollingEnabled(false);
                recyclerTopPickup.setItemAnimator(new DefaultItemAnimator());
                recyclerTopPickup.setAdapter(recommendedScreenTopCardAdapter);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * NEW_TASK together with CLEAR_TASK starts the dashboard in a fresh task and removes this
     * screen's task, so back cannot return here. The launching Intent travels along as
     * "component_name".
     */
    public void goToDashboard() {
        try {
            Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
            intent.putExtra("route", "home_dashboard");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("component_name", getIntent());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs when a card is tapped. After the flags arrive, it builds a StockDetailsBottomSheet from
     * the entry at position in topProPicksResponse2 and logs an instrument-details click. On a
     * config failure nothing is shown.
     */
    @Override
    public void onIntEvent(int position) {
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        remoteConfig.fetchFeatureFlags(new RemoteConfigCallback<>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> configData) {

                try {
                    String priceUnderFiveHundred = configData.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                    String priceFiveHundredTOThousand = configData.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                    String priceAboveThousand = configData.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                    StockDetailsBottomSheet stockDetailsBottomSheet = new StockDetailsBottomSheet(OrderPlacedActivity.this);
                    Bundle bundle = new Bundle();
                    if (topProPicksResponse2.getData().get(position).getSymbol() != null)
                        bundle.putString("stockName", topProPicksResponse2.getData().get(position).getSymbol());
                    if (topProPicksResponse2.getData().get(position).getName() != null)
                        bundle.putString("stockDescription", topProPicksResponse2.getData().get(position).getName());
                    double currentStockPrice;

                    // Only the exact "market_open" status uses the last price; every other status
                    // uses the close price.
                    if (topProPicksResponse2.getData().get(position).getValues().getMarketStatus().equals("market_open")) {
                        currentStockPrice = topProPicksResponse2.getData().get(position).getValues().getCFLAST();
                    } else {
                        currentStockPrice = topProPicksResponse2.getData().get(position).getValues().getCFCLOSE();
                    }

                    // Suggested amount per price bracket, else the suggested buy converted to rupees
                    String amount;

                    // Same bracket rule as the top picks cards, but the price tested is the last
                    // price while the market is open and the close price otherwise.
                    if (currentStockPrice < 500) {
                        if (priceUnderFiveHundred != null && !priceUnderFiveHundred.equalsIgnoreCase("")) {
                            amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceUnderFiveHundred));
                        } else {
                            amount = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                        }

                    } else if (currentStockPrice >= 500 && currentStockPrice < 1000) {
                        if (priceFiveHundredTOThousand != null && !priceFiveHundredTOThousand.equalsIgnoreCase("")) {
                            amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceFiveHundredTOThousand));
                        } else {
                            amount = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                        }

                    } else if (currentStockPrice >= 1000) {
                        if (priceAboveThousand != null && !priceAboveThousand.equalsIgnoreCase("")) {
                            amount = AppUtils.formatTwoDecimals(Double.parseDouble(priceAboveThousand));
                        } else {
                            amount = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                        }

                    } else {
                        amount = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);

                    }


                    // The formatted amount is parsed back into a double for "stockPrice". An empty
                    // amount falls back to the unformatted suggested unit price times ratesUSD.
                    if (!amount.isEmpty()) {
                        bundle.putDouble("stockPrice", Double.parseDouble(amount));
                    } else {
                        bundle.putDouble("stockPrice", topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                    }

                    // The risk label, change, image and internal id are put only when non-null, so
                    // the sheet finds those keys absent rather than holding null.
                    if (topProPicksResponse2.getData().get(position).getPublicTags() != null) {
                        bundle.putString("stockPerformer", AppUtils.getRiskLabel(topProPicksResponse2.getData().get(position).getPublicTags()));
                    }
                    if (topProPicksResponse2.getData().get(position).getPriceChange() != null) {
                        bundle.putString("stockPercentage", topProPicksResponse2.getData().get(position).getPriceChange());
                    }
                    if (topProPicksResponse2.getData().get(position).getImage() != null) {
                        bundle.putString("stockImage", topProPicksResponse2.getData().get(position).getImage());
                    }
                    if (topProPicksResponse2.getData().get(position).getInternalId() != null) {
                        bundle.putString("appreciateID", topProPicksResponse2.getData().get(position).getInternalId());
                    }

                    if (topProPicksResponse2.getData().get(position).getSupportedRicList() != null) {
                        // A non-null list supplies its first entry. A null list gives an empty
                        // string here.
                        bundle.putString("ric", topProPicksResponse2.getData().get(position).getSupportedRicList().get(0));
                    } else {
                        bundle.putString("ric", "");
                    }
                    // fractionEnabled, symbol and type are always put, whatever the other fields
                    // hold.
                    bundle.putBoolean("fractionEnabled", topProPicksResponse2.getData().get(position).isFractionEnabled());
                    // ricSymbol reads index 1 when the RIC list is non-null with at least two
                    // entries, else it is an empty string.
                    if (topProPicksResponse2.getData().get(position).getSupportedRicList() != null && topProPicksResponse2.getData().get(position).getSupportedRicList().size() > 1) {
                        bundle.putString("ricSymbol", topProPicksResponse2.getData().get(position).getSupportedRicList().get(1));
                    } else {
                        bundle.putString("ricSymbol", "");
                    }
                    bundle.putString("symbol", topProPicksResponse2.getData().get(position).getSymbol());
                    bundle.putString("type", topProPicksResponse2.getData().get(position).getType());


                    stockDetailsBottomSheet.setArguments(bundle);
                    stockDetailsBottomSheet.show(getSupportFragmentManager(), "");
                    // The analytics event is logged even when the symbol is null; only the bundle
                    // entry is left out.
                    Bundle analyticsBundle = new Bundle();
                    if (topProPicksResponse2.getData().get(position).getSymbol() != null) {
                        analyticsBundle.putString(AnalyticsKeys.SYMBOL_NAME, topProPicksResponse2.getData().get(position).getSymbol());

                    }
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INSTRUMENT_DETAILS, analyticsBundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure2(String error) {
            }
        });


    }

    /**
     * Waits for the feature flags, reads the three bracket amounts, then runs
     * AppUtils.checkOnboardingComplete only when the stored user config response has data. On a
     * config failure nothing runs.
     */
    @Override
    public void onIntChanged(int image) {
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        remoteConfig.fetchFeatureFlags(new RemoteConfigCallback<>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> configData) {

                try {
                    String priceUnderFiveHundred = configData.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                    String priceFiveHundredTOThousand = configData.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                    String priceAboveThousand = configData.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                    if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                        AppUtils.checkOnboardingComplete(OrderPlacedActivity.this);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure2(String error) {
            }
        });


    }

    /**
     * Shows only the title as a short toast; text is not displayed.
     */
    @Override
    public void onComplete(String title, String text) {
        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
    }

    /**
     * When the row already shows the filled favourite icon, removal waits for a yes in the
     * confirmation dialog. Otherwise the add request goes out at once, after Mixpanel and
     * analytics events. The position and icon are recorded before each request so the reply
     * handler can find the row.
     */
    @Override
    public void onIntPairChanged(final int position, final int image) {
        try {
            if (arrayListOtherPicks.get(position).getFav() == R.drawable.ic_watchlist_favourite) {
                String message = getString(R.string.remove_watchlist_dialog) + " " + arrayListOtherPicks.get(position).getSymbol() + " " + getString(R.string.from_watchlist);
                AppUtils.showConfirmationDialog(OrderPlacedActivity.this, getString(R.string.app_name), message, getString(R.string.yes), getString(R.string.no), new DialogListener() {
                    @Override
                    public void onDialogPositive(DialogInterface dialog) {
                        addRemovePosition = position;
                        imageFav = image;
                        repository.addRemoveWatchlist(OrderPlacedActivity.this, buildWatchlistRequest(addRemovePosition));

                    }

                    @Override
                    public void onDialogNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            } else {
                MixpanelEvents.trackAssetAction(this, "add to wishlist", "OrderPlacedActivity", arrayListOtherPicks.get(position).getSymbol());
                AnalyticsTracker.sendAssetStatusEvent(this, "add to wishlist", "OrderPlacedActivity", true, "", arrayListOtherPicks.get(position).getSymbol());
                addRemovePosition = position;
                imageFav = image;
                repository.addRemoveWatchlist(OrderPlacedActivity.this, buildWatchlistRequest(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the internal id of the pick at the given position in topProPicksResponse2 into an
     * InstrumentRequest and converts it with Gson to a JsonObject. Any exception is printed and
     * null is returned.
     */
    public JsonObject buildWatchlistRequest(int addRemovePosition) {
        JsonObject json = null;
        try {
            InstrumentRequest instrumentRequest = new InstrumentRequest();
            instrumentRequest.setInstrument(topProPicksResponse2.getData().get(addRemovePosition).getInternalId());
            json = (JsonObject) new Gson().toJsonTree(instrumentRequest);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return json;
    }

    /**
     * Builds a horizontal list of the stacked images with SpaceItemDecoration spacing, over
     * arrayListStackItem.
     */
    public void setupStackView() {
        try {
            newStackViewAdapter = new StackImageAdapter(this, arrayListStackItem);
            recyclerStackImage.setHasFixedSize(false);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
            recyclerStackImage.addItemDecoration(itemDecoration);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerStackImage.setLayoutManager(layoutManager);
            recyclerStackImage.setAdapter(newStackViewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the stacked images from picks at index 3 and above, then either shows the image
     * list or moves the "show more" label. A null data list throws, and the catch prints it before
     * the adapter is refreshed.
     */
    public void updateStackItems(InstrumentListResponse instrumentResponse) {
        try {
            if (arrayListStackItem != null && arrayListStackItem.size() > 0) {
                arrayListStackItem.clear();
            }

            // Picks beyond the first three are shown as stacked images
            for (int i = 0; i < instrumentResponse.getData().size(); i++) {
                // Indexes 0 to 2 are skipped because those picks are shown as cards.
                if (i > 2) {
                    arrayListStackItem.add(new StatusImageInfo(instrumentResponse.getData().get(i).getImage()));
                }
            }

            // The list is only ever made visible here and never hidden again. With no extra
            // images, the label's constraints are connected to guideline1.
            if (arrayListStackItem.size() > 0) {
                recyclerStackImage.setVisibility(View.VISIBLE);
            } else {
                // Center the "show more" label on the guideline when there are no extra images
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintOtherPicks);
                constraintSet.connect(R.id.txvShowMoreOrderPlaced, 6, R.id.guideline1, 6, 0);
                constraintSet.connect(R.id.txvShowMoreOrderPlaced, 7, R.id.guideline1, 7, 0);
                constraintSet.applyTo(constraintOtherPicks);
            }

            // Refreshes the image adapter in both cases, so clearing the list also empties what is
            // shown.
            newStackViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
