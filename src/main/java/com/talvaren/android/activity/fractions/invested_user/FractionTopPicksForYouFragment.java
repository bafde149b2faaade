/*
 * Shows up to three top-pick instruments as cards in a vertical list, each with a fractional quote
 * price and a watchlist toggle. Each resume runs applyConversionRate, which gets a USD rate and
 * asks TopPicksManager for picks; the result reaches onTopPicksLoaded, or onError2 under the
 * top-picks path, which stores the response and starts a remote config fetch with
 * InvestedUserQuoteCallback. populateOtherPicks turns the response and the three quote strings
 * into cards. Card positions double as indices into topProPicksResponse2 data, so taps
 * (onIntEvent) and favourite toggles (onIntPairChanged, answered in onError2) depend on both lists
 * keeping the same order.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.data_controls.risk_assessment.RecommendedCardAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback4.DialogListener;
import app.callback4.IntListener;
import app.callback4.ViewMoreListener;
import app.pojo.toppicks.InstrumentListResponse;

import java.util.ArrayList;
import java.util.Map;

public class FractionTopPicksForYouFragment  extends Fragment implements ApiCallback, IntListener, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {
    private RecyclerView recyclerFractionTopPickForYou;
    /**
     * Wraps arrayListOtherPicks by reference, so code that mutates that list must call
     * notifyDataSetChanged on this adapter afterwards; it is null until onCreateView runs with an
     * activity attached.
     */
    RecommendedCardAdapter recommendedScreenTopCardAdapter;
    /**
     * Cleared and refilled in place rather than replaced, so the adapter keeps seeing the same
     * list; it is filled from data index 0 upward, so a card's position equals its index in
     * topProPicksResponse2 data.
     */
    ArrayList<StockCard> arrayListOtherPicks = new ArrayList<>();
    /**
     * Multiplier used for fallback quote prices and for the change values on the cards; it stays
     * 0.0 until applyConversionRate gets a non-null rate.
     */
    private double ratesUSD;
    RestRepository repository;
    /**
     * Last top-picks response; onIntEvent and buildInstrumentRequest index its data with adapter
     * positions, so it must be set before any card can be tapped.
     */
    InstrumentListResponse topProPicksResponse2;
    /**
     * Card index waiting for an add/remove answer; -1 until the first toggle, then set before the
     * request goes out so the response branch in onError2 knows which card to flip.
     */
    int addRemovePosition = -1;
    /**
     * Drawable the card showed when its toggle was tapped; the add/remove response flips the card
     * to the other drawable based on this value.
     */
    int imageFav;
    private FrameLayout progressBarFractionTopPicks;
    private View rootView;
    private AppCompatTextView txvWatchListNoDataAvailable;
    /**
     * Told whether a "view more" action applies; it is passed true only when the card list holds
     * at least three entries.
     */
    private ViewMoreListener onViewMoreListener;

    public FractionTopPicksForYouFragment() {
        // Required empty public constructor
    }

    /**
     * Asynchronous route for the rate: the value goes back through applyConversionRate, which
     * hands it to requestConversionRate again before using it.
     */
    @Override
    public void onConversionRateReceived(Double ratesUsd) {
        applyConversionRate(ratesUsd);
    }

    /**
     * The top-picks branch of onError2 calls onViewMoreListener without a null check. Use this
     * constructor when that callback can fire; the no-arg one leaves the listener null.
     */
    public FractionTopPicksForYouFragment(ViewMoreListener onViewMoreListener) {
        this.onViewMoreListener = onViewMoreListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passing null asks for the rate with no known value; each resume therefore restarts the
        // whole load, showing the progress overlay again.
        applyConversionRate(null);
    }

    @Override
    public void onTopPicksLoaded(InstrumentListResponse response) {
        // A null response leaves the views as applyConversionRate set them, with the overlay still
        // showing and the list hidden.
        if (response != null) {
            topProPicksResponse2 = response;
            RemoteConfigManager.getInstance().fetchFeatureFlags(
                    new InvestedUserQuoteCallback(this, response));

            // Reads the card list as it stands when this runs. Since populateOtherPicks caps it at
            // three, the listener gets true only for exactly three cards, e.g. 3 cards give true
            // and 2 give false.
            if (arrayListOtherPicks.size() > 0) {
                if (onViewMoreListener != null) {
                    onViewMoreListener.onViewMore(arrayListOtherPicks.size() >= 3, response);
                }
                txvWatchListNoDataAvailable.setVisibility(View.GONE);
                recyclerFractionTopPickForYou.setVisibility(View.VISIBLE);
            } else {
                if (onViewMoreListener != null) {
                    onViewMoreListener.onViewMore(false, response);
                }
                txvWatchListNoDataAvailable.setVisibility(View.VISIBLE);
                recyclerFractionTopPickForYou.setVisibility(View.GONE);
            }
            progressBarFractionTopPicks.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopPicksEmpty() { }

    @Override
    public void onIntEvent(int adapterPosition) {
        // The adapter position is used directly as an index into topProPicksResponse2 data, which
        // holds only while cards are built in data order.
        final int finalPosition = adapterPosition;
        // The bottom sheet opens only after the config fetch succeeds; onFailure2 is empty, so on
        // failure the tap has no visible effect.
        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> configs) {
                // Each key must be present in the returned map, because asString is called on the
                // result of get without a check.
                String priceLessThan500 = configs.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                String price500To1000 = configs.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                String priceMore1000 = configs.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
                StockDetailsBottomSheet stockDetailsBottomSheet = new StockDetailsBottomSheet(requireActivity());
                Bundle stockInfo = new Bundle();
                if ((topProPicksResponse2.getData().get(finalPosition).getSymbol()) != null) {
                    stockInfo.putString("stockName", (topProPicksResponse2.getData().get(finalPosition).getSymbol()));
                }

                if ((topProPicksResponse2.getData().get(finalPosition).getName()) != null) {
                    stockInfo.putString("stockDescription", (topProPicksResponse2.getData().get(finalPosition).getName()));
                }
                stockInfo.putString("product", "fraction");
                double price = 0;
                // An open market prices the band choice with the last price (CFLAST), any other
                // status with the close (CFCLOSE); this raw price only picks the band and is never
                // shown.
                if (topProPicksResponse2.getData().get(finalPosition).getValues().getMarketStatus().equals("market_open")) {
                    price = topProPicksResponse2.getData().get(finalPosition).getValues().getCFLAST();
                } else {
                    price = topProPicksResponse2.getData().get(finalPosition).getValues().getCFCLOSE();
                }

                // Three bands: below 500, from 500 to below 1000, and from 1000 up. NaN matches
                // none of them and takes the final fallback. A non-empty remote config value
                // replaces the computed quote as-is, with no rate conversion. The fallback is
                // suggested buy price times ratesUSD,
                // e.g. 2.5 × 83.0 gives "207.50".
                String stockPrice = "";
                if (price < 500) {
                    if (priceLessThan500 != null && !priceLessThan500.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(priceLessThan500));
                    } else {
                        double price2 = topProPicksResponse2.getData().get(finalPosition).getSuggestedBuy().getSuggestedUnitPrice();
                        stockPrice = AppUtils.formatTwoDecimals(price2 * ratesUSD);
                    }
                } else if (price >= 500 && price < 1000) {
                    if (price500To1000 != null && !price500To1000.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(price500To1000));
                    } else {
                        double price2 = topProPicksResponse2.getData().get(finalPosition).getSuggestedBuy().getSuggestedUnitPrice();
                        stockPrice = AppUtils.formatTwoDecimals(price2 * ratesUSD);
                    }
                } else if (price >= 1000) {
                    if (priceMore1000 != null && !priceMore1000.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(priceMore1000));
                    } else {
                        double price2 = topProPicksResponse2.getData().get(finalPosition).getSuggestedBuy().getSuggestedUnitPrice();
                        stockPrice = AppUtils.formatTwoDecimals(price2 * ratesUSD);
                    }
                } else {
                    double price2 = topProPicksResponse2.getData().get(finalPosition).getSuggestedBuy().getSuggestedUnitPrice();
                    stockPrice = AppUtils.formatTwoDecimals(price2 * ratesUSD);
                }

                // The formatted text is parsed back to a double for the sheet; the else path
                // stores the unformatted product when formatting yields an empty string.
                if (!stockPrice.isEmpty()) {
                    stockInfo.putDouble("stockPrice", Double.parseDouble(stockPrice));
                } else {
                    double price2 = topProPicksResponse2.getData().get(finalPosition).getSuggestedBuy().getSuggestedUnitPrice();
                    stockInfo.putDouble("stockPrice", price2 * ratesUSD);
                }

                // The risk label is derived from the public tags through AppUtils.getRiskLabel and
                // is omitted when the tags are null.
                if (topProPicksResponse2.getData().get(finalPosition).getPublicTags() != null) {
                    stockInfo.putString("stockPerformer", AppUtils.getRiskLabel(topProPicksResponse2.getData().get(finalPosition).getPublicTags()));
                }

                if ((topProPicksResponse2.getData().get(finalPosition).getPriceChange()) != null)
                    stockInfo.putString("stockPercentage", (topProPicksResponse2.getData().get(finalPosition).getPriceChange()));

                if ((topProPicksResponse2.getData().get(finalPosition).getImage()) != null)
                    stockInfo.putString("stockImage", (topProPicksResponse2.getData().get(finalPosition).getImage()));

                if (topProPicksResponse2.getData().get(finalPosition).getInternalId() != null)
                    stockInfo.putString("appreciateID", (topProPicksResponse2.getData().get(finalPosition).getInternalId()));

                // A non-null RIC list is read at index 0 here and at index 1 below, so it must
                // hold at least two entries; a null list puts empty strings under both keys.
                if (topProPicksResponse2.getData().get(finalPosition).getSupportedRicList() != null) {
                    stockInfo.putString("ric", (topProPicksResponse2.getData().get(finalPosition).getSupportedRicList().get(0)));
                } else {
                    stockInfo.putString("ric", "");
                }

                // The fraction flag is always written, unlike the optional keys above, which are
                // skipped when their source is null.
                stockInfo.putBoolean("fractionEnabled", topProPicksResponse2.getData().get(finalPosition).isFractionEnabled());
                if (topProPicksResponse2.getData().get(finalPosition).getSupportedRicList() != null) {
                    stockInfo.putString("ricSymbol", (topProPicksResponse2.getData().get(finalPosition).getSupportedRicList().get(1)));
                } else {
                    stockInfo.putString("ricSymbol", "");
                }
                stockInfo.putString("symbol", topProPicksResponse2.getData().get(finalPosition).getSymbol());
                stockInfo.putString("type", topProPicksResponse2.getData().get(finalPosition).getType());
                stockDetailsBottomSheet.setArguments(stockInfo);
                // The sheet reads every value from this bundle, so all keys are added before show
                // is called.
                stockDetailsBottomSheet.show(requireActivity().getSupportFragmentManager(), "");

                // ⭐ FIREBASE ANALYTICS: Log EVENT_INSTRUMENT_DETAILS
                Bundle analyticsBundle = new Bundle();
                if (topProPicksResponse2.getData().get(finalPosition).getSymbol() != null) {
                    analyticsBundle.putString(AnalyticsKeys.SYMBOL_NAME, topProPicksResponse2.getData().get(finalPosition).getSymbol());
                }
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INSTRUMENT_DETAILS, analyticsBundle);
            }
            @Override
            public void onFailure2(String error) {
            }
        });
    }

    @Override
    public void onIntChanged(int adapterPosition) {
        // The three quote values are read but not used below; the map still needs all three keys,
        // because asString is called on each lookup.
        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> configs) {
                String priceLessThan500 = configs.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                String price500To1000 = configs.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                String priceMore1000 = configs.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
                // Requires ApplicationData.instance to hold a user config response, because
                // getData is called on it directly.
                if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (AppUtils.checkOnboardingComplete(requireActivity())) {
                        getActivity();
                    }
                }
            }
            @Override
            public void onFailure2(String error) { }
        });
    }

    @Override
    public void onIntPairChanged(int adapterPosition, int imageFav) {
        // The card's current drawable picks the direction: a favourite card leads to a removal
        // after a yes/no dialog, any other card is added at once and logged to Mixpanel and the
        // analytics tracker.
        if (arrayListOtherPicks.get(adapterPosition).getFav() == R.drawable.ic_watchlist_favourite) {
            String messageWatchList = getString(R.string.remove_watchlist_dialog) + " " + arrayListOtherPicks.get(adapterPosition).getTitle() + " " + getString(R.string.from_watchlist);
            AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name),
                    messageWatchList, getString(R.string.yes), getString(R.string.no),
                    new DialogListener() {
                        @Override
                        public void onDialogPositive(DialogInterface dialogInterface) {
                            // Position and drawable are stored before the request so that the
                            // response branch in onError2 flips the right card; "no" only
                            // dismisses the dialog and sends nothing.
                            addRemovePosition = adapterPosition;
                            FractionTopPicksForYouFragment.this.imageFav = imageFav;
                            // The same repository call serves both adding and removing; the
                            // request carries only the instrument's internal id from
                            // topProPicksResponse2 at this position.
                            repository.addRemoveWatchlist(FractionTopPicksForYouFragment.this, buildInstrumentRequest(adapterPosition));
                        }

                        @Override
                        public void onDialogNegative(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });
        } else {
            // Only the add path sends tracking events; the removal path sends none.
            MixpanelEvents.trackAssetAction(requireActivity(), "add to wishlist", "FractionTopPicksForYouFragment", arrayListOtherPicks.get(adapterPosition).getTitle());
            AnalyticsTracker.sendAssetStatusEvent(requireActivity(), "add to wishlist", "FractionTopPicksForYouFragment", true, "", arrayListOtherPicks.get(adapterPosition).getTitle());
            addRemovePosition = adapterPosition;
            this.imageFav = imageFav;
            repository.addRemoveWatchlist(FractionTopPicksForYouFragment.this, buildInstrumentRequest(adapterPosition));
        }
    }

    @Override
    public void onComplete(String object, String apiType) {
        // Only the watchlist path is handled; any other apiType is ignored. The no-data label
        // follows the card count, and the list's own visibility is left unchanged here.
        if (apiType.equalsIgnoreCase("v2/watchlist/")) {
            if (arrayListOtherPicks.size() > 0) {
                txvWatchListNoDataAvailable.setVisibility(View.GONE);
            } else {
                txvWatchListNoDataAvailable.setVisibility(View.VISIBLE);
            }

            progressBarFractionTopPicks.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError2(Object object, String apiType) {
        // Receives parsed response objects and picks the branch by the endpoint path in apiType;
        // an unknown path matches no case and does nothing.
        switch (apiType) {
            case "v3/top_picks/":
                // Repeats onTopPicksLoaded for this path, except that onViewMoreListener is called
                // with no null check.
                if (object != null) {
                    topProPicksResponse2 = (InstrumentListResponse) object;
                    RemoteConfigManager.getInstance().fetchFeatureFlags(
                            new InvestedUserQuoteCallback(this, topProPicksResponse2));

                    if (arrayListOtherPicks.size() > 0) {
                        onViewMoreListener.onViewMore(arrayListOtherPicks.size() >= 3, topProPicksResponse2);
                        txvWatchListNoDataAvailable.setVisibility(View.GONE);
                        recyclerFractionTopPickForYou.setVisibility(View.VISIBLE);
                    } else {
                        onViewMoreListener.onViewMore(false, topProPicksResponse2);
                        txvWatchListNoDataAvailable.setVisibility(View.VISIBLE);
                        recyclerFractionTopPickForYou.setVisibility(View.GONE);
                    }
                    progressBarFractionTopPicks.setVisibility(View.GONE);
                }
                break;
            case "v2/watchlist/":
                // The parsed watchlist goes into the shared ApplicationData only when its status
                // is true; a null or failed response is dropped.
                InstrumentListResponse resFav = (InstrumentListResponse) object;
                if (resFav != null) {
                    if (resFav.isStatus()) {
                        ApplicationData.instance.setWatchListProResponse(resFav);
                    }
                }
                break;
            case "v1/watchlist/addremove/":
                if (object != null) {
                    ApiResponse messageResponse = (ApiResponse) object;
                    // The flip uses the drawable stored in onIntPairChanged, not the server
                    // message: a card that showed ic_watchlist_favourite becomes
                    // ic_shape_favourite, and any other card becomes ic_watchlist_favourite.
                    if (imageFav == R.drawable.ic_watchlist_favourite) {
                        arrayListOtherPicks.get(addRemovePosition).setFav(R.drawable.ic_shape_favourite);
                    } else {
                        arrayListOtherPicks.get(addRemovePosition).setFav(R.drawable.ic_watchlist_favourite);
                    }
                    // Redraws every card, then shows the server message only while an activity is
                    // attached, so a detached fragment skips the toast.
                    recommendedScreenTopCardAdapter.notifyDataSetChanged();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), messageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    
                    // Refresh the shared watchlist
                    WatchListManager.getInstance().refreshWatchListSilently();
                }
                break;
        }
    }

    /**
     * Builds the add/remove body from the internal id of topProPicksResponse2 at this position;
     * Gson serializes the request object to a JSON object tree, which is why the cast is made.
     */
    public JsonObject buildInstrumentRequest(int position) {
        InstrumentRequest instrumentRequest = new InstrumentRequest();
        instrumentRequest.setInstrument(topProPicksResponse2.getData().get(position).getInternalId());
        return (JsonObject) new Gson().toJsonTree(instrumentRequest);
    }

    /**
     * Static builder that reads the rate and fills the list and adapter of the given screen; the
     * adapter must exist, so onCreateView must already have run. The quote strings usually come
     * from remote config, and an empty or null string means no override for that band.
     */
    public static void populateOtherPicks(FractionTopPicksForYouFragment screen, InstrumentListResponse picksResponse, String priceLessThan500, String price500To1000, String priceMore1000) {
        if (screen.arrayListOtherPicks != null && screen.arrayListOtherPicks.size() > 0) {
            screen.arrayListOtherPicks.clear();
        }

        // Fewer than three items are all shown; three or more show only the first three, so the
        // list never holds more than three cards.
        if (picksResponse.getData().size() < 3) {
            for (int i = 0; i < picksResponse.getData().size(); i++) {
                // computeChangeForSymbol returns both the percentage text and the price used for
                // banding and for the change value on the card.
                PriceChange changeResult = AppUtils.computeChangeForSymbol(picksResponse.getData().get(i).getValues().getMarketStatus(), picksResponse.getData().get(i).getStreamingRic(), screen.ratesUSD, picksResponse.getData().get(i).getValues());
                String percentChange = changeResult.getPricePercentage();
                double findSpecificChange = changeResult.getStockPrice();

                // Cards start with the non-favourite drawable and switch to ic_watchlist_favourite
                // when AppUtils.isPortfolioSymbol matches the internal id.
                int imageDrawable = R.drawable.ic_shape_favourite;

                if (AppUtils.isPortfolioSymbol(picksResponse.getData().get(i).getInternalId())) {
                    imageDrawable = R.drawable.ic_watchlist_favourite;
                }
                String stockPrice = "";
                // For example, a price of 750 falls in the middle band, so a config value "100"
                // gives "₹100.00" if formatTwoDecimals yields two decimals; an empty value instead
                // uses suggested unit price times ratesUSD.
                if (findSpecificChange < 500) {
                    if (priceLessThan500 != null && !priceLessThan500.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(priceLessThan500));
                    } else {
                        stockPrice = AppUtils.formatTwoDecimals(picksResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * screen.ratesUSD);
                    }
                } else if (findSpecificChange >= 500 && findSpecificChange < 1000) {
                    if (price500To1000 != null && !price500To1000.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(price500To1000));
                    } else {
                        stockPrice = AppUtils.formatTwoDecimals(picksResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * screen.ratesUSD);
                    }
                } else if (findSpecificChange >= 1000) {
                    if (priceMore1000 != null && !priceMore1000.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(priceMore1000));
                    } else {
                        stockPrice = AppUtils.formatTwoDecimals(picksResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * screen.ratesUSD);
                    }
                } else {
                    stockPrice = AppUtils.formatTwoDecimals(picksResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * screen.ratesUSD);
                }

                // In this short-list branch the change value is the raw double joined to the rupee
                // sign, e.g. 1234.5 × 83.0 gives "₹102463.5", with no NumberFormatUtils
                // formatting.
                screen.arrayListOtherPicks
                        .add(new StockCard(picksResponse.getData().get(i).getImage(),
                                imageDrawable,
                                picksResponse.getData().get(i).getSymbol(),
                                picksResponse.getData().get(i).getName(),
                                "₹" + stockPrice,
                                "₹" + findSpecificChange * screen.ratesUSD,
                                percentChange,
                                picksResponse.getData().get(i).getValues().getMarketStatus(),
                                picksResponse.getData().get(i).getSymbol()));
            }
        } else {

            // Reads indices 0 to 2 only, which is safe because this branch runs only when the data
            // holds at least three items.
            for (int i = 0; i < 3; i++) {
                PriceChange changeResult = AppUtils.computeChangeForSymbol(picksResponse.getData().get(i).getValues().getMarketStatus(), picksResponse.getData().get(i).getStreamingRic(), screen.ratesUSD, picksResponse.getData().get(i).getValues());
                String percentChange = changeResult.getPricePercentage();
                double findSpecificChange = changeResult.getStockPrice();

                int imageDrawable = R.drawable.ic_shape_favourite;

                if (AppUtils.isPortfolioSymbol(picksResponse.getData().get(i).getInternalId())) {
                    imageDrawable = R.drawable.ic_watchlist_favourite;
                }

                String stockPrice = "";
                if (findSpecificChange < 500) {
                    if (priceLessThan500 != null && !priceLessThan500.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(priceLessThan500));
                    } else {
                        stockPrice = AppUtils.formatTwoDecimals(picksResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * screen.ratesUSD);
                    }
                } else if (findSpecificChange >= 500 && findSpecificChange < 1000) {
                    if (price500To1000 != null && !price500To1000.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(price500To1000));
                    } else {
                        stockPrice = AppUtils.formatTwoDecimals(picksResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * screen.ratesUSD);
                    }
                } else if (findSpecificChange >= 1000) {
                    if (priceMore1000 != null && !priceMore1000.equalsIgnoreCase("")) {
                        stockPrice = AppUtils.formatTwoDecimals(Double.parseDouble(priceMore1000));
                    } else {
                        stockPrice = AppUtils.formatTwoDecimals(picksResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * screen.ratesUSD);
                    }
                } else {
                    stockPrice = AppUtils.formatTwoDecimals(picksResponse.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * screen.ratesUSD);
                }

                // In this branch the change value goes through NumberFormatUtils.formatAmount
                // before the rupee sign is added, so it can look different from the short-list
                // output.
                screen.arrayListOtherPicks.add(new StockCard(picksResponse.getData().get(i).getImage(),
                        imageDrawable, picksResponse.getData().get(i).getSymbol(),
                        picksResponse.getData().get(i).getName(),
                        "₹" + stockPrice,
                        "₹" + NumberFormatUtils.formatAmount(findSpecificChange * screen.ratesUSD),
                        percentChange,
                        picksResponse.getData().get(i).getValues().getMarketStatus(),
                        picksResponse.getData().get(i).getSymbol()));
            }
        }

        // A single notify after the full rebuild redraws all cards, including the case where the
        // list ends up empty.
        screen.recommendedScreenTopCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        repository = RestRepository.getInstance();
        rootView = inflater.inflate(R.layout.fragment_fraction_top_picks_for_you, container, false);
        progressBarFractionTopPicks = rootView.findViewById(R.id.progress_overlay);


        recyclerFractionTopPickForYou = rootView.findViewById(R.id.recyclerFractionTopPickForYou);
        txvWatchListNoDataAvailable = rootView.findViewById(R.id.txv_watchlist_no_data_available);

        // With no activity attached, no adapter is made and the recycler gets none;
        // populateOtherPicks and the add/remove branch rely on this adapter being present.
        if (getActivity() != null) {
            recommendedScreenTopCardAdapter = new RecommendedCardAdapter(arrayListOtherPicks, getActivity(), 0,this);
            setRecyclerView(recyclerFractionTopPickForYou, recommendedScreenTopCardAdapter);
        }

        return rootView;
    }

    /**
     * Set recycle view with LinearLayoutManager
     */
    private void setRecyclerView(RecyclerView recyclerWatchList, RecommendedCardAdapter recommendedScreenTopCardAdapter) {
        if (getActivity() != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerWatchList.setLayoutManager(mLayoutManager);
            recyclerWatchList.setNestedScrollingEnabled(false);
            recyclerWatchList.setItemAnimator(new DefaultItemAnimator());
            recyclerWatchList.setAdapter(recommendedScreenTopCardAdapter);
        }
    }

    /**
     * Touches views, so it must run after onCreateView. Passing this fragment as the callback lets
     * onConversionRateReceived return here once a rate is known.
     */
    public void applyConversionRate(Double rate) {
        Double cachedRate = new AppUtils().requestConversionRate(rate, this);
        // A null cached rate means no rate is known yet, so the load waits, leaving ratesUSD and
        // the views as they were.
        if (cachedRate == null) {
            return;
        }
        ratesUSD = cachedRate;
        progressBarFractionTopPicks.setVisibility(View.VISIBLE);
        recyclerFractionTopPickForYou.setVisibility(View.GONE);
        // The result comes back through onTopPicksLoaded or onTopPicksEmpty, which is what hides
        // the overlay shown just above.
        TopPicksManager.getInstance().loadTopPicks(this);
    }


}
