/*
 * Shows the screen that follows a placed fractional order: the expiry text, buttons back to the
 * dashboard and to the order's history, and a list of top picks the user can open, buy or add to a
 * watchlist. onCreate copies the order extras into fields and calls init, which finds the views,
 * wires the click handlers and builds both recyclers. It then calls loadRates, and once a rate is
 * known it asks TopPicksManager for picks. The loaded list arrives in onTopPicksLoaded, or in the
 * "v3/top_picks/" branch of onError2. Both store it in topProPicksResponse2 and fetch remote
 * config through InviteSendQuoteCallback, and populateOtherPicks splits the instruments into up to
 * three cards plus stack images. Card taps come back by position as onIntEvent (details sheet),
 * onIntChanged (buy screen) and onIntPairChanged (watchlist toggle), and all three index into
 * topProPicksResponse2.
 */
package com.talvaren.android.activity.fractions.buy_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.proPortfolio.ProCommonBuyTradeActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AppUtils.ConversionRateCallback;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager.TopPicksListener;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackItemAdapter;
import com.talvaren.android.data_controls.risk_assessment.RecommendedCardAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import app.callback4.IntListener;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;

/**
 * Each implemented interface is a callback entry point: ApiCallback for repository replies,
 * IntListener for card taps from the adapters, ConversionRateCallback for the rate, and
 * TopPicksListener for the top-picks load.
 */
public class InviteSendActivity extends BaseActivity implements ApiCallback, IntListener, ConversionRateCallback, TopPicksListener {
    /**
     * Passed as the orientation argument to LinearLayoutManager in setupStackView, where 0 is the
     * value of the horizontal orientation constant.
     */
    public static final int HORIZONTAL = 0;
    /**
     * Set in onCreate and used only to send the watchlist add or remove request in
     * onIntPairChanged.
     */
    private RestRepository repository;
    private StackItemAdapter stackViewAdapter;
    private StackView stackViewMarketOrderPlaced;
    /**
     * txvItemOrderPlaced shows the expiry text, and txvShowMoreOrderPlaced is shown only when more
     * than three picks arrive.
     */
    private AppCompatTextView txvItemOrderPlaced, txvShowMoreOrderPlaced;
    TextView goToDashboard;
    TextView labelTopPicksFor;
    MaterialCardView viewHistory;
    RecyclerView recyclerTopPickup;
    RecyclerView recyclerStackImage;
    RecommendedCardAdapter recommendedScreenTopCardAdapter;
    /**
     * The same list object is handed to recommendedScreenTopCardAdapter in setupTopPicksRecycler,
     * so rows appended here appear once notifyDataSetChanged is called; populateOtherPicks appends
     * to it.
     */
    ArrayList<StockCard> arrayListOtherPicks = new ArrayList<>();
    /**
     * Set by onIntPairChanged before the watchlist request is sent and read by the watchlist
     * branch of onError2 to find the card whose icon flips; -1 until the first toggle.
     */
    int addRemovePosition = -1;
    /**
     * Latest top-picks response, null until a load finishes; every tap handler indexes into it,
     * and a tap before it is set throws inside their try blocks and is dropped.
     */
    InstrumentListResponse topProPicksResponse2;
    /**
     * Icon reported with the last watchlist tap; the reply handler uses it to decide which icon
     * the card switches to.
     */
    int imageFav;
    /**
     * Multiplier set by loadRates and applied to prices and suggested unit prices; it stays 0
     * until a non-null rate arrives, and in that case no top picks are requested.
     */
    private double ratesUSD;
    /**
     * Images for the picks after the first three, which populateOtherPicks shows as cards;
     * refilled by updateStackItems and shown through newStackViewAdapter.
     */
    ArrayList<StatusImageInfo> arrayListStackItem = new ArrayList<>();
    StackImageAdapter newStackViewAdapter;
    /**
     * One sheet instance is reused for every tap on labelTopPicksFor, which is why that handler
     * checks isAdded first.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    String viewOderDetails = "";
    boolean isCompanyHide = false;
    /**
     * These order fields come from the launching intent and are passed on unchanged to the history
     * screen in the viewHistory handler.
     */
    String orderId, tradeTitle, tradeOrderType;
    double tradeCurrentPrice, tradeQuantity;
    /**
     * Read from the "expiryTime" extra; when the extra is absent it stays null, and the string
     * concatenation in init then renders "null  to go!".
     */
    private String expiryTime;
    String status = "buy";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass must run first, before the content view is set and before any view
        // lookups.
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so a failure here leaves the screen
        // partly built instead of crashing it.
        try {
            setContentView(R.layout.activity_invite_send);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
            repository = RestRepository.getInstance();

            // Each extra is guarded by hasExtra, so missing ones leave the field defaults: null
            // strings, 0 for the doubles, "" for viewOderDetails and false for isCompanyHide.
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("order_id")) {
                    orderId = intent.getStringExtra("order_id");
                }
                if (intent.hasExtra("tradeTitle")) {
                    tradeTitle = intent.getStringExtra("tradeTitle");
                }
                if (intent.hasExtra("tradeType")) {
                    tradeOrderType = intent.getStringExtra("tradeType");
                }
                if (intent.hasExtra("tradePrice")) {
                    tradeCurrentPrice = intent.getDoubleExtra("tradePrice", 0);
                }
                if (intent.hasExtra("tradeQuantity")) {
                    tradeQuantity = intent.getDoubleExtra("tradeQuantity", 0);
                }
                if (intent.hasExtra("viewOrderDetails")) {
                    viewOderDetails = intent.getStringExtra("viewOrderDetails");
                }
                if (intent.hasExtra("isCompanyHide")) {
                    isCompanyHide = getIntent().getBooleanExtra("isCompanyHide", false);
                }
                if (intent.hasExtra("expiryTime")) {
                    expiryTime = getIntent().getStringExtra("expiryTime");
                }
            }
            // init must come before loadRates, because the top-picks callbacks that loadRates can
            // trigger use the views and adapters that init creates.
            init();
            // Null means no rate is known yet; if requestConversionRate returns null, nothing
            // loads here, and onConversionRateReceived can later call loadRates again with the
            // rate.
            loadRates(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; this screen reads its API results in onError2, which switches on the request
     * url.
     */
    @Override
    public void onComplete(String urlApi, String response) {

    }

    /**
     * Feeds the received rate back into loadRates, which stores it and starts the top-picks load
     * when the rate is non-null.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        loadRates(rate);
    }

    /**
     * Finds the views, writes the expiry text and wires the handlers for show-more, dashboard, the
     * top-picks label and history, then builds both recyclers; an exception at any step skips the
     * rest of the setup.
     */
    public void init() {
        try {
            recyclerTopPickup = findViewById(R.id.recyclerTopPickup);
            txvShowMoreOrderPlaced = findViewById(R.id.txvShowMoreOrderPlaced);
            stackViewMarketOrderPlaced = findViewById(R.id.stackViewMarketOrderPlaced);
            goToDashboard = findViewById(R.id.goToDashboard);
            labelTopPicksFor = findViewById(R.id.labelTopPicksFor);
            viewHistory = findViewById(R.id.materialCardViewHistory);
            txvItemOrderPlaced = findViewById(R.id.txvItemOrderPlaced);
            // Example: expiryTime "2h" gives "2h  to go!", with two spaces, because a " " is
            // joined before " to go!".
            String ordersStatus=this.expiryTime+" "+ " to go!";
            txvItemOrderPlaced.setText(ordersStatus);
            recyclerStackImage = findViewById(R.id.recyclerStackImage);

            // Setup click listeners
            txvShowMoreOrderPlaced.setOnClickListener(new ClickDispatcher(this, 4));
            // A remote feature flag picks the destination: the Flutter entry activity with route
            // "home_dashboard" when the new home dashboard is enabled, else
            // CommonOnBoardingActivity; both branches pass the same component_name and UI extras.
            goToDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        Intent intent = new Intent(InviteSendActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        // The extra carries this screen's own launching intent as a Parcelable.
                        intent.putExtra("component_name", getIntent());
                        intent.putExtra("UI", "Fraction");
                        // CLEAR_TOP with NEW_TASK, followed by finish, removes this screen so Back
                        // does not return to the finished order screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        InviteSendActivity.this.startActivity(intent);
                        InviteSendActivity.this.finish();
                    } else {
                        Intent intent = new Intent(InviteSendActivity.this, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getIntent());
                        intent.putExtra("UI", "Fraction");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        InviteSendActivity.this.startActivity(intent);
                        InviteSendActivity.this.finish();
                    }
                }
            });
            // Shows the shared FilterBottomSheet as a display message, with the header, content,
            // icon, button text and color resource ids put in the bundle below.
            labelTopPicksFor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns at once while the sheet is already attached, because showing the
                    // same fragment instance twice would fail.
                    if (bottomSheetFragment.isAdded()) return;
                    bottomSheetFragment.setCancelable(true);
                    FilterBottomSheet filterBottomSheet = bottomSheetFragment;
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    Bundle args = l_2.showSheetAndNewArgs(bottomSheetFragment, filterBottomSheet, supportFragmentManager, "viewType", "display_message");
                    Bundle displayBundle2 = new Bundle();
                    displayBundle2.putString("header", getResources().getString(R.string.top_picks_for_you));
                    displayBundle2.putString("content", getResources().getString(R.string.lorem_ipsum));
                    displayBundle2.putInt("icon", R.drawable.ic_loudspeaker_large);
                    displayBundle2.putString("button_text", getResources().getString(R.string.okay));
                    displayBundle2.putBoolean("bottom", false);
                    // Color resource ids are passed, not resolved color values, so the sheet has
                    // to resolve them itself.
                    displayBundle2.putInt("headerColor", R.color.text_181636);
                    displayBundle2.putInt("contentColor", R.color.text_55555A);
                    // The display extras are merged into the bundle returned by l_2.showSheetAndNewArgs before it is
                    // set on the sheet with f2.
                    args.putAll(displayBundle2);
                    bottomSheetFragment.setArguments(args);
                }

            });
            // Opens ProCommonBuyTradeActivity for this order, using the fields copied from the
            // launching intent.
            viewHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(InviteSendActivity.this, ProCommonBuyTradeActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("tradeTitle", tradeTitle);
                    intent.putExtra("tradeType", tradeOrderType);
                    intent.putExtra("tradePrice", tradeCurrentPrice);
                    intent.putExtra("tradeQuantity", tradeQuantity);
                    // Always sends "fraction" here, whatever viewOrderDetails value this screen
                    // itself was started with.
                    intent.putExtra("viewOrderDetails", "fraction");
                    // invitesRec and tracker_uuid are forwarded only when invitesRec is present;
                    // tracker_uuid is copied as-is and may be null.
                    if (getIntent().getStringExtra("invitesRec") != null) {
                        intent.putExtra("invitesRec", getIntent().getStringExtra("invitesRec"));
                        intent.putExtra("tracker_uuid", getIntent().getStringExtra("tracker_uuid"));
                    }

                    InviteSendActivity.this.startActivity(intent);
                }
            });
            // Setup top picks recycler
            setupTopPicksRecycler();
            // Setup stack view
            setupStackView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Card tap that opens StockDetailsBottomSheet. It first fetches the remote flags, because the
     * sheet's stockPrice depends on the price-band quotes, and it builds the sheet arguments from
     * the instrument at position in topProPicksResponse2.
     */
    @Override
    public void onIntEvent(int position) {
        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> value) {
                try {
                    // If any of the three band keys is missing from the map, the asString call
                    // throws and the catch drops the tap with no sheet shown.
                    FirebaseRemoteConfigValue priceLess500Remote = value.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500);
                    priceLess500Remote.asString();
                    FirebaseRemoteConfigValue priceFrom500To1000Remote = value.get(RemoteConfigManager.FRACTION_QUOTE_500_1000);
                    priceFrom500To1000Remote.asString();
                    FirebaseRemoteConfigValue priceAbove1000Remote = value.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000);
                    priceAbove1000Remote.asString();
                    StockDetailsBottomSheet stockDetailsBottomSheet = new StockDetailsBottomSheet(InviteSendActivity.this);
                    Bundle bundleSheet = new Bundle();
                    if (topProPicksResponse2.getData().get(position).getSymbol() != null) {
                        bundleSheet.putString("stockName", topProPicksResponse2.getData().get(position).getSymbol());
                    }
                    if (topProPicksResponse2.getData().get(position).getName() != null) {
                        bundleSheet.putString("stockDescription", topProPicksResponse2.getData().get(position).getName());
                    }
                    bundleSheet.putString("product", "fraction");
                    if (topProPicksResponse2.getData().get(position).getValues().getMarketStatus().equals("market_open")) {
                        topProPicksResponse2.getData().get(position).getValues();
                    } else {
                        topProPicksResponse2.getData().get(position).getValues();
                    }
                    Instrument instrument = topProPicksResponse2.getData().get(position);
                    // Supplies the current price whose band chooses the quote below, computed from
                    // the market status, streaming RIC, ratesUSD and the instrument's values.
                    PriceChange priceResult = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(), instrument.getStreamingRic(), ratesUSD, instrument.getValues());
                    // The suggested amount in rupees by price band, as on the card: the remote
                    // quote when set, else the fraction quote times ratesUSD.
                    String quote = (priceResult.getCurrentPrice() < 500 ? priceLess500Remote : priceResult.getCurrentPrice() < 1000 ? priceFrom500To1000Remote : priceAbove1000Remote).asString();
                    // Example: a current price of 620 picks the 500 to 1000 value; "250" gives
                    // 250.0, and an empty string gives the suggested unit price times ratesUSD, so
                    // 3.5 × 80 = 280.0. A non-numeric value throws and the sheet is not shown.
                    bundleSheet.putDouble("stockPrice", !quote.isEmpty() ? Double.parseDouble(quote) : instrument.getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                    if (topProPicksResponse2.getData().get(position).getPublicTags() != null) {
                        bundleSheet.putString("stockPerformer", AppUtils.getRiskLabel(topProPicksResponse2.getData().get(position).getPublicTags()));
                    }
                    if (topProPicksResponse2.getData().get(position).getPriceChange() != null) {
                        bundleSheet.putString("stockPercentage", topProPicksResponse2.getData().get(position).getPriceChange());
                    }
                    if (topProPicksResponse2.getData().get(position).getImage() != null) {
                        bundleSheet.putString("stockImage", topProPicksResponse2.getData().get(position).getImage());
                    }
                    if (topProPicksResponse2.getData().get(position).getInternalId() != null) {
                        bundleSheet.putString("appreciateID", topProPicksResponse2.getData().get(position).getInternalId());
                    }
                    if (topProPicksResponse2.getData().get(position).getSupportedRicList() != null) {
                        // The first supported RIC goes in as "ric", or an empty string when the
                        // list is null.
                        bundleSheet.putString("ric", topProPicksResponse2.getData().get(position).getSupportedRicList().get(0));
                    } else {
                        bundleSheet.putString("ric", "");
                    }
                    bundleSheet.putBoolean("fractionEnabled", topProPicksResponse2.getData().get(position).isFractionEnabled());
                    // Reads the second RIC with no null or size check; with a null or one-element
                    // list this throws before show, so no sheet appears.
                    bundleSheet.putString("ricSymbol", topProPicksResponse2.getData().get(position).getSupportedRicList().get(1));
                    bundleSheet.putString("symbol", topProPicksResponse2.getData().get(position).getSymbol());
                    bundleSheet.putString("type", topProPicksResponse2.getData().get(position).getType());
                    stockDetailsBottomSheet.setArguments(bundleSheet);
                    // The sheet is shown before the analytics event is logged, so a failure while
                    // building the event bundle cannot stop the sheet.
                    stockDetailsBottomSheet.show(getSupportFragmentManager(), "");

                    Bundle bundle_1 = new Bundle();
                    // Only the symbol goes into the analytics bundle, and only when it is
                    // non-null; the click event is still logged without it.
                    if (topProPicksResponse2.getData().get(position).getSymbol() != null)
                        bundle_1.putString(AnalyticsKeys.SYMBOL_NAME, topProPicksResponse2.getData().get(position).getSymbol());
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INSTRUMENT_DETAILS, bundle_1);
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
     * Card tap that opens the buy screen. It acts only when the user config response has data and
     * onboarding is complete, and otherwise does nothing; the remote-config fetch comes first, so
     * a missing band key throws and ends the tap.
     */
    @Override
    public void onIntChanged(int position) {
        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> value) {
                try {
                    FirebaseRemoteConfigValue priceLess500Remote = value.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500);
                    priceLess500Remote.asString();
                    FirebaseRemoteConfigValue priceFrom500To1000Remote = value.get(RemoteConfigManager.FRACTION_QUOTE_500_1000);
                    priceFrom500To1000Remote.asString();
                    FirebaseRemoteConfigValue priceAbove1000Remote = value.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000);
                    priceAbove1000Remote.asString();

                    // Stays empty when the instrument has no public tags, and an empty label is
                    // passed to the buy screen.
                    String riskLabel = "";
                    if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(InviteSendActivity.this)) {
                            if (topProPicksResponse2.getData().get(position).getPublicTags() != null) {
                                riskLabel = AppUtils.getRiskLabel(topProPicksResponse2.getData().get(position).getPublicTags());
                            }
                            Instrument instrument = topProPicksResponse2.getData().get(position);
                            PriceChange priceResult = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(), instrument.getStreamingRic(), ratesUSD, instrument.getValues());
                            String percentValue = priceResult.getChangePercent();
                            double currentPrice = priceResult.getCurrentPrice();
                            // The price passed is the current price from computeChangeForSymbol,
                            // not multiplied by ratesUSD, along with supported RICs 0 and 1, the
                            // streaming RIC and the type; a list shorter than two entries throws
                            // and the buy screen is not opened.
                            ProOrderLauncher.openBuyActivity(InviteSendActivity.this, topProPicksResponse2.getData().get(position).getSymbol(),
                                    topProPicksResponse2.getData().get(position).getName(), currentPrice, riskLabel,
                                    percentValue, topProPicksResponse2.getData().get(position).getImage(), topProPicksResponse2.getData().get(position).getSupportedRicList().get(0), topProPicksResponse2.getData().get(position).getInternalId(),
                                    topProPicksResponse2.getData().get(position).getValues().getMarketStatus(), topProPicksResponse2.getData().get(position).getSupportedRicList().get(1),
                                    topProPicksResponse2.getData().get(position).getStreamingRic(), topProPicksResponse2.getData().get(position).getType());
                        }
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
     * Watchlist toggle from a card: logs a status event to two analytics trackers, records which
     * card and which icon were tapped, and sends the add or remove request; the reply is handled
     * in the "v1/watchlist/addremove/" branch of onError2.
     */
    @Override
    public void onIntPairChanged(int data, int imageFav) {
        try {
            boolean statusTrack = true;
            MixpanelEvents.trackSectionStatus(InviteSendActivity.this, "add to wishlist", InviteSendActivity.class.getSimpleName(), statusTrack);
            AnalyticsTracker.sendStatusEvent(InviteSendActivity.this, "add to wishlist", InviteSendActivity.class.getSimpleName(), statusTrack, "");
            // Both fields must be set before the request is sent, because the reply handler reads
            // them to find and update the card.
            this.addRemovePosition = data;
            this.imageFav = imageFav;
            // data is used as an index into topProPicksResponse2, so it must match the order the
            // cards were built from.
            repository.addRemoveWatchlist(this, buildAddRemoveRequest(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles parsed replies by url; urls other than the two cases are ignored, and a null url
     * makes the String switch throw, which the catch absorbs.
     */
    @Override
    public void onError2(Object response, String url) {
        try {
            switch (url) {
                case "v3/top_picks/":
                    if (response != null) {
                        recyclerTopPickup.setVisibility(View.VISIBLE);
                        // Mirrors onTopPicksLoaded: it stores the list for the tap handlers before
                        // the remote-config fetch that builds the cards.
                        topProPicksResponse2 = (InstrumentListResponse) response;
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) response;
                        if (instrumentListResponse.getData() != null) {
                            // More than three picks shows the show-more label and the stack strip;
                            // for example, 5 picks shows both, while 3 or fewer hides both, since
                            // those all fit as cards.
                            txvShowMoreOrderPlaced.setVisibility(instrumentListResponse.getData().size() > 3 ? View.VISIBLE : View.GONE);
                            recyclerStackImage.setVisibility(instrumentListResponse.getData().size() > 3 ? View.VISIBLE : View.GONE);
                        }
                        // Fetch Remote Config values
                        RemoteConfigManager.getInstance().fetchFeatureFlags(
                                new InviteSendQuoteCallback(this, instrumentListResponse)
                        );
                    }
                    break;
                case "v1/watchlist/addremove/":
                    if (response != null) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        // Flips the icon that was tapped: ic_watchlist_favourite becomes
                        // ic_shape_favourite, and any other icon becomes ic_watchlist_favourite,
                        // and the card at addRemovePosition is then redrawn.
                        if (imageFav == R.drawable.ic_watchlist_favourite) {
                            arrayListOtherPicks.get(addRemovePosition).setFav(R.drawable.ic_shape_favourite);
                        } else {
                            arrayListOtherPicks.get(addRemovePosition).setFav(R.drawable.ic_watchlist_favourite);
                        }
                        recommendedScreenTopCardAdapter.notifyDataSetChanged();
                        // Shows the message text from the reply, whether the call added or removed
                        // the instrument.
                        Toast.makeText(this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the vertical top-picks list over arrayListOtherPicks; it must run before any
     * populateOtherPicks call, which notifies the adapter created here.
     */
    public void setupTopPicksRecycler() {
        try {
            recommendedScreenTopCardAdapter = new RecommendedCardAdapter(arrayListOtherPicks, this, 2, this);
            try {
                final RecyclerView recommendedScreenRecyclerView = recyclerTopPickup;
                // The layout manager is built with the application context instead of the
                // activity.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                recommendedScreenRecyclerView.setLayoutManager(layoutManager);
                // Nested scrolling is turned off so the list scrolls with its parent and not on
                // its own.
                recommendedScreenRecyclerView.setNestedScrollingEnabled(false);
                recommendedScreenRecyclerView.setItemAnimator(new DefaultItemAnimator());
                recommendedScreenRecyclerView.setAdapter(recommendedScreenTopCardAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the rate and starts the top-picks load only when requestConversionRate returns a
     * non-null value; otherwise ratesUSD keeps its old value and nothing is requested.
     */
    public void loadRates(Double val) {
        try {
            Double rate = new AppUtils().requestConversionRate(val, this);
            if (rate != null) {
                ratesUSD = rate;
                // This is the only place in this class that requests top picks, so every load
                // starts with a known rate.
                TopPicksManager.getInstance().loadTopPicks(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null responses are ignored; otherwise it does the same work as the top-picks branch of
     * onError2.
     */
    @Override
    public void onTopPicksLoaded(InstrumentListResponse instrumentListResponse) {
        if (instrumentListResponse != null) {
            try {
                recyclerTopPickup.setVisibility(View.VISIBLE);
                topProPicksResponse2 = instrumentListResponse;
                // With null data the visibility of the show-more label and stack strip is left
                // unchanged, but the remote-config fetch below still runs.
                if (instrumentListResponse.getData() != null) {
                    txvShowMoreOrderPlaced.setVisibility(instrumentListResponse.getData().size() > 3 ? View.VISIBLE : View.GONE);
                    recyclerStackImage.setVisibility(instrumentListResponse.getData().size() > 3 ? View.VISIBLE : View.GONE);
                }
                RemoteConfigManager.getInstance().fetchFeatureFlags(
                        new InviteSendQuoteCallback(this, instrumentListResponse)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty, so an empty load changes nothing on screen.
     */
    @Override
    public void onTopPicksEmpty() {

    }

    /**
     * The three strings are the remote-config quotes for each price band; a null or empty one
     * falls back to the suggested unit price times ratesUSD. An unparsable value throws, and the
     * catch then skips the remaining cards and the adapter notify.
     */
    public void populateOtherPicks(InstrumentListResponse instrumentListResponse, String priceLess500, String priceFrom500To1000, String priceAbove1000) {
        try {
            // The stack images are refreshed first, in their own try block, so a failure there
            // does not stop the cards from being built.
            updateStackItems(instrumentListResponse);
            if (instrumentListResponse.getData() != null) {
                // Fewer than three picks makes every pick a card; otherwise only indices 0 to 2
                // become cards. For example, 2 picks give 2 cards and no stack images, and 5 picks
                // give 3 cards and 2 stack images.
                if (instrumentListResponse.getData().size() < 3) {
                    for (int i = 0; i < instrumentListResponse.getData().size(); i++) {
                        Instrument instrument = instrumentListResponse.getData().get(i);
                        PriceChange priceResult = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(), instrument.getStreamingRic(), ratesUSD, instrument.getValues());
                        String dayChangePercentage = priceResult.getChangePercent();
                        double currentPrice = priceResult.getCurrentPrice();
                        boolean isCurrentInPortfolio = AppUtils.isPortfolioSymbol(instrumentListResponse.getData().get(i).getInternalId());
                        // Instruments already in the portfolio start with the
                        // ic_watchlist_favourite icon, which the watchlist reply handler later
                        // flips.
                        int imageFav = isCurrentInPortfolio ? R.drawable.ic_watchlist_favourite : R.drawable.ic_shape_favourite;
                        String quoteValue;
                        // Remote config sets the quote by price band. Below 500 uses priceLess500,
                        // from 500 to below 1000 uses priceFrom500To1000, and from 1000 up uses
                        // priceAbove1000.
                        if (currentPrice < 500) {
                            quoteValue = priceLess500 != null && !priceLess500.equalsIgnoreCase("") ? AppUtils.formatTwoDecimals(Double.parseDouble(priceLess500)) : AppUtils.formatTwoDecimals(instrumentListResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                        } else if (currentPrice >= 500 && currentPrice < 1000) {
                            quoteValue = priceFrom500To1000 != null && !priceFrom500To1000.equalsIgnoreCase("") ? AppUtils.formatTwoDecimals(Double.parseDouble(priceFrom500To1000)) : AppUtils.formatTwoDecimals(instrumentListResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                        } else if (currentPrice >= 1000) {
                            quoteValue = priceAbove1000 != null && !priceAbove1000.equalsIgnoreCase("") ? AppUtils.formatTwoDecimals(Double.parseDouble(priceAbove1000)) : AppUtils.formatTwoDecimals(instrumentListResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                        } else {
                            quoteValue = AppUtils.formatTwoDecimals(instrumentListResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                        }
                        // The card shows "₹" with the quote and "₹" with the current price times
                        // ratesUSD; for example, a price of 12.5 at a rate of 80 is formatted from
                        // 1000.0. The symbol is passed both as the third and as the last argument.
                        arrayListOtherPicks.add(new StockCard(instrumentListResponse.getData().get(i).getImage(), imageFav, instrumentListResponse.getData().get(i).getSymbol(), instrumentListResponse.getData().get(i).getName(), "₹" + quoteValue, "₹" + NumberFormatUtils.formatAmount(currentPrice * ratesUSD), dayChangePercentage, instrumentListResponse.getData().get(i).getValues().getMarketStatus(), instrumentListResponse.getData().get(i).getSymbol()));
                    }
                } else {
                    // The size is at least three here, so the fixed bound cannot run past the
                    // list.
                    for (int i = 0; i < 3; i++) {
                        Instrument instrument = instrumentListResponse.getData().get(i);
                        PriceChange priceResult = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(), instrument.getStreamingRic(), ratesUSD, instrument.getValues());
                        String dayChangePercentage = priceResult.getChangePercent();
                        double currentPrice = priceResult.getCurrentPrice();
                        boolean isCurrentInPortfolio = AppUtils.isPortfolioSymbol(instrumentListResponse.getData().get(i).getInternalId());
                        int imageFav = isCurrentInPortfolio ? R.drawable.ic_watchlist_favourite : R.drawable.ic_shape_favourite;
                        String quoteValue;
                        if (currentPrice < 500) {
                            quoteValue = priceLess500 != null && !priceLess500.equalsIgnoreCase("") ? AppUtils.formatTwoDecimals(Double.parseDouble(priceLess500)) : AppUtils.formatTwoDecimals(instrumentListResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice()*ratesUSD);
                        } else if (currentPrice >= 500 && currentPrice < 1000) {
                            quoteValue = priceFrom500To1000 != null && !priceFrom500To1000.equalsIgnoreCase("") ? AppUtils.formatTwoDecimals(Double.parseDouble(priceFrom500To1000)) : AppUtils.formatTwoDecimals(instrumentListResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice()*ratesUSD);
                        } else if (currentPrice >= 1000) {
                            quoteValue = priceAbove1000 != null && !priceAbove1000.equalsIgnoreCase("") ? AppUtils.formatTwoDecimals(Double.parseDouble(priceAbove1000)) : AppUtils.formatTwoDecimals(instrumentListResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice()*ratesUSD);
                        } else {
                            quoteValue = AppUtils.formatTwoDecimals(instrumentListResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice()*ratesUSD);
                        }
                        arrayListOtherPicks.add(new StockCard(instrumentListResponse.getData().get(i).getImage(), imageFav, instrumentListResponse.getData().get(i).getSymbol(), instrumentListResponse.getData().get(i).getName(), "₹" + quoteValue, "₹" + NumberFormatUtils.formatAmount(currentPrice * ratesUSD), dayChangePercentage, instrumentListResponse.getData().get(i).getValues().getMarketStatus(), instrumentListResponse.getData().get(i).getSymbol()));
                    }
                }
                // A single notify after all appends redraws the new cards at once.
                recommendedScreenTopCardAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds the horizontal strip of extra-pick images over arrayListStackItem, with
     * SpaceItemDecoration adding spacing between items.
     */
    public void setupStackView() {
        try {
            newStackViewAdapter = new StackImageAdapter(this, arrayListStackItem);
            // Not fixed size, because the strip's content changes with each load.
            recyclerStackImage.setHasFixedSize(false);
            recyclerStackImage.addItemDecoration(new SpaceItemDecoration());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(InviteSendActivity.this, HORIZONTAL, false);
            recyclerStackImage.setLayoutManager(layoutManager);
            recyclerStackImage.setAdapter(newStackViewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stack images with the images of picks at index 3 and up, the ones that get no
     * card; for example, 5 picks give the images at indices 3 and 4. With null data the loop
     * throws before the notify, and the catch leaves the list cleared.
     */
    public void updateStackItems(InstrumentListResponse instrumentListResponse) {
        try {
            // The size check only skips clearing an already empty list, so the result is the same
            // as an unconditional clear.
            if (arrayListStackItem != null && arrayListStackItem.size() > 0) {
                arrayListStackItem.clear();
            }
            for (int i = 0; i < instrumentListResponse.getData().size(); i++) {
                if (i > 2) {
                    arrayListStackItem.add(new StatusImageInfo(instrumentListResponse.getData().get(i).getImage()));
                }
            }
            newStackViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the appreciateId of the pick at dataPosition. Any exception here, such as no data
     * loaded yet or an index out of range, goes to b_2.printStackTraceAndNewJson instead of propagating.
     */
    public JsonObject buildAddRemoveRequest(int dataPosition) {
        try {
            InstrumentRequest saveRequest = new InstrumentRequest();
            // The request carries the instrument's internal id, looked up at dataPosition in the
            // stored response.
            saveRequest.setInstrument(topProPicksResponse2.getData().get(dataPosition).getInternalId());
            // Gson turns a plain object into a JSON object tree, so the cast to JsonObject holds
            // for this request type.
            return (JsonObject) new Gson().toJsonTree(saveRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }
}
