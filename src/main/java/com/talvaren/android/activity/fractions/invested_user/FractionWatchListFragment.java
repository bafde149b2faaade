/*
 * Shows the user's fractional-share watchlist as a vertical list of stock cards, and lets the user
 * open a stock's details or remove the stock from the watchlist. A refresh first gets the USD
 * conversion rate, clears the cards and asks WatchListManager to load the list. The loaded
 * response is kept in topProPicksResponse2 and passed with the fragment to a remote-config
 * listener, and populateOtherPicks turns each response item into a card priced by remote-config
 * quote bands. Card i and response item i must stay aligned, because the details sheet, add/remove
 * requests and removals all index both by the same position. Network results arrive through
 * onComplete and onError2, keyed by endpoint.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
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

public class FractionWatchListFragment extends Fragment implements ApiCallback,
        IntListener, AppUtils.ConversionRateCallback, WatchListManager.WatchListListener {
    private View rootView;
    private int previousTotalWatchList = 0;
    private boolean loading = true;
    private int pageNumberWatchList = 1;
    private int pageSize = 5;
    private RecyclerView recyclerFractionWatchList;
    private FrameLayout progressBarFractionWatchlist;
    private LinearLayout linearNoWatchlistData;
    private AppCompatButton btnExploreStocks;
    private AppCompatTextView txvWatchListNoDataAvailable;
    /**
     * Built in onCreateView only when an activity is attached. It shares arrayListOtherPicks, so
     * changes to that list appear after notifyDataSetChanged.
     */
    RecommendedCardAdapter recommendedScreenTopCardAdapter;
    RestRepository repository;
    /**
     * Cards behind the adapter: populateOtherPicks appends to this list, and refreshWatchList
     * clears it before each load.
     */
    ArrayList<StockCard> arrayListOtherPicks = new ArrayList<>();
    private ViewMoreListener onViewMoreListener;
    /**
     * USD conversion rate set by refreshWatchList; it stays 0 until a rate arrives, so converted
     * prices come out as 0 until then.
     */
    private double ratesUSD;
    /**
     * Index of the card whose watchlist toggle is in flight; the addremove result removes this
     * index from both the cards and the response data.
     */
    int addRemovePosition = -1;
    int imageFav;
    /**
     * Last watchlist response, null until the first load; its item i describes card i.
     */
    InstrumentListResponse topProPicksResponse2;
    /**
     * populateOtherPicks writes this for each item, so after a full pass it holds the last item's
     * suggested price.
     */
    String suggestedPrice = "";

    /**
     * The listener receives view-more updates; the no-argument constructor leaves it null.
     */
    public FractionWatchListFragment(ViewMoreListener listener) {
        this.onViewMoreListener = listener;
    }

    public FractionWatchListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fraction_watch_list, container, false);
        // Repository used for watchlist add/remove requests, with this fragment as the callback.
        repository = RestRepository.getInstance();

        progressBarFractionWatchlist = rootView.findViewById(R.id.progress_overlay);
        recyclerFractionWatchList = rootView.findViewById(R.id.recyclerFractionWatchList);
        linearNoWatchlistData = rootView.findViewById(R.id.linear_no_watchlist_data_fraction_dashboard);
        txvWatchListNoDataAvailable = rootView.findViewById(R.id.txv_watchlist_no_data_available);
        btnExploreStocks = rootView.findViewById(R.id.btn_explore_stocks);

        btnExploreStocks.setOnClickListener(new SearchClickListener(this));

        if (getActivity() != null) {
            // The adapter is given the shared card list and this fragment as its listener; the
            // fragment implements IntListener, whose methods take card positions.
            recommendedScreenTopCardAdapter = new RecommendedCardAdapter(arrayListOtherPicks, getActivity(), this);
            if (getActivity() != null) {
                recyclerFractionWatchList.setLayoutManager(
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerFractionWatchList.setNestedScrollingEnabled(false);
                recyclerFractionWatchList.setItemAnimator(new DefaultItemAnimator());
                recyclerFractionWatchList.setAdapter(recommendedScreenTopCardAdapter);
            }
        }
        return rootView;
    }

    /**
     * Resolves the USD conversion rate and, once known, reloads the watchlist.
     *
     * @param rateUSD rate delivered by the conversion callback, or null to request it
     */
    public void refreshWatchList(Double rateUSD) {
        // requestConversionRate receives this fragment as its callback. A null result leaves the
        // screen unchanged, and a rate delivered later through onConversionRateReceived re-enters
        // this method with that rate.
        Double conversionRate = new AppUtils().requestConversionRate(rateUSD, this);
        if (conversionRate != null) {
            ratesUSD = conversionRate;
            // Clearing before the load stops cards from doubling, because populateOtherPicks
            // appends; the page number resets only when there were cards to clear.
            if (arrayListOtherPicks != null && arrayListOtherPicks.size() > 0) {
                arrayListOtherPicks.clear();
                pageNumberWatchList = 1;
            }
            // The empty-state view and the list stay hidden behind the progress overlay until a
            // load result or an endpoint callback hides the overlay again.
            linearNoWatchlistData.setVisibility(View.GONE);
            recyclerFractionWatchList.setVisibility(View.GONE);
            progressBarFractionWatchlist.setVisibility(View.VISIBLE);
            WatchListManager.getInstance().loadWatchList(this);
        }
    }

    @Override
    public void onConversionRateReceived(Double rateUSD) {
        refreshWatchList(rateUSD);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null makes every resume ask for the rate again and reload the watchlist.
        refreshWatchList(null);
    }

    @Override
    public void onIntEvent(final int position) {
        // Remote-config flags are fetched first so the three quote-band overrides are current; if
        // the fetch fails nothing is shown, because onFailure2 does nothing.
        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> remoteFetchedMap) {
                // Each band value is read as a string, and a blank string means that band has no
                // override.
                String quotePriceLess500 = remoteFetchedMap.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                String quotePrice500To1000 = remoteFetchedMap.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                String quotePriceMore1000 = remoteFetchedMap.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                StockDetailsBottomSheet stockDetailsBottomSheet = new StockDetailsBottomSheet(requireActivity());
                Bundle bundles = new Bundle();
                bundles.putString("stockName", topProPicksResponse2.getData().get(position).getSymbol());
                bundles.putString("stockDescription", topProPicksResponse2.getData().get(position).getName());
                bundles.putString("product", "fraction");

                double price = 0;
                // When the market is open the live price is used, and for any other status the
                // close price; this raw price only picks the band and is not converted.
                if (topProPicksResponse2.getData().get(position).getValues().getMarketStatus()
                        .equals("market_open")) {
                    price = topProPicksResponse2.getData().get(position).getValues().getLivePrice();
                } else {
                    price = topProPicksResponse2.getData().get(position).getValues().getCFCLOSE();
                }

                // Remote config may override the suggested quote per price band
                String suggestedPrice = "";
                // There are three bands: under 500, 500 up to 1000, and 1000 or more. Each uses
                // its remote override when that is not blank, otherwise suggestedUnitPrice times
                // the USD rate. Example: price 750 with a blank 500-1000 value, unit price 2.5 and
                // rate 80 gives 200 before formatTwoDecimals.
                if (price < 500) {
                    if (quotePriceLess500 != null && !quotePriceLess500.equalsIgnoreCase("")) {
                        suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(quotePriceLess500));
                    } else {
                        suggestedPrice = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * getRatesUSD(FractionWatchListFragment.this));
                    }
                } else if (price >= 500 && price < 1000) {
                    if (quotePrice500To1000 != null && !quotePrice500To1000.equalsIgnoreCase("")) {
                        suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(quotePrice500To1000));
                    } else {
                        suggestedPrice = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * getRatesUSD(FractionWatchListFragment.this));
                    }
                } else if (price >= 1000) {
                    if (quotePriceMore1000 != null && !quotePriceMore1000.equalsIgnoreCase("")) {
                        suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(quotePriceMore1000));
                    } else {
                        suggestedPrice = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * getRatesUSD(FractionWatchListFragment.this));
                    }
                } else {
                    suggestedPrice = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * getRatesUSD(FractionWatchListFragment.this));
                }

                // The formatted string is parsed back to a double, so the sheet receives the
                // two-decimal value; the unformatted product is used only if formatting gives an
                // empty string.
                if (!suggestedPrice.isEmpty()) bundles.putDouble("stockPrice", Double.parseDouble(suggestedPrice));
                else bundles.putDouble("stockPrice", topProPicksResponse2.getData().get(position).getSuggestedBuy().getSuggestedUnitPrice() * getRatesUSD(FractionWatchListFragment.this));

                if (topProPicksResponse2.getData().get(position).getPublicTags() != null)
                    bundles.putString("stockPerformer", AppUtils.getRiskLabel(
                            topProPicksResponse2.getData().get(position).getPublicTags()));
                if (topProPicksResponse2.getData().get(position).getPriceChange() != null)
                    bundles.putString("stockPercentage", topProPicksResponse2.getData().get(position).getPriceChange());
                if (topProPicksResponse2.getData().get(position).getImage() != null)
                    bundles.putString("stockImage", topProPicksResponse2.getData().get(position).getImage());
                if (topProPicksResponse2.getData().get(position).getInternalId() != null)
                    bundles.putString("appreciateID", topProPicksResponse2.getData().get(position).getInternalId());
                // ric takes the first supported RIC, and ricSymbol takes the second when there are
                // at least two; a missing value becomes an empty string.
                if (topProPicksResponse2.getData().get(position).getSupportedRicList() != null)
                    bundles.putString("ric", topProPicksResponse2.getData().get(position).getSupportedRicList().get(0));
                else
                    bundles.putString("ric", "");

                if (topProPicksResponse2.getData().get(position).getSupportedRicList() != null
                        && topProPicksResponse2.getData().get(position).getSupportedRicList().size() > 1)
                    bundles.putString("ricSymbol", topProPicksResponse2.getData().get(position).getSupportedRicList().get(1));
                else
                    bundles.putString("ricSymbol", "");
                bundles.putBoolean("fractionEnabled", topProPicksResponse2.getData().get(position).isFractionEnabled());
                bundles.putString("symbol", topProPicksResponse2.getData().get(position).getSymbol());
                bundles.putString("type", topProPicksResponse2.getData().get(position).getType());

                stockDetailsBottomSheet.setArguments(bundles);
                // requireActivity throws if the fragment has detached by the time the config
                // callback runs.
                stockDetailsBottomSheet.show(requireActivity().getSupportFragmentManager(), "");
            }

            @Override
            public void onFailure2(String error) {
            }
        });
    }

    /**
     * Checks the user's configuration and onboarding state when a stock is clicked.
     *
     * @param position stocks clicked position
     */
    @Override
    public void onIntChanged(int position) {
        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> remoteFetchedMap) {
                remoteFetchedMap.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                remoteFetchedMap.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                remoteFetchedMap.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                // The onboarding check runs only when both the user config response and its config
                // data are loaded.
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getConfigData() != null) {
                    if (AppUtils.checkOnboardingComplete(requireActivity())) {
                        getActivity();
                    }
                }
            }

            @Override
            public void onFailure2(String error) {

            }
        });
    }

    @Override
    public void onIntPairChanged(int position, int image) {
        // A card drawn with the favourite icon counts as already watched, so removing it needs
        // confirmation; every card built by populateOtherPicks carries that icon.
        if (arrayListOtherPicks.get(position).getFav() == R.drawable.ic_watchlist_favourite) {
            String msg = getString(R.string.remove_watchlist_dialog) + " "
                    + arrayListOtherPicks.get(position).getTitle() + " " + getString(R.string.from_watchlist);
            AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name), msg, getString(R.string.yes), getString(R.string.no), new DialogListener() {
                @Override
                public void onDialogPositive(DialogInterface dialog) {
                    // Position and image are saved before the request because the result callback,
                    // onError2, uses addRemovePosition to remove the card.
                    addRemovePosition = position;
                    imageFav = image;
                    repository.addRemoveWatchlist(FractionWatchListFragment.this, buildWatchListRequest(position));
                }

                @Override
                public void onDialogNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            // Adding skips the confirmation step and records the action with two analytics calls
            // before sending the same toggle request.
            MixpanelEvents.trackAssetAction(requireActivity(), "add to wishlist", "FractionWatchListFragment", arrayListOtherPicks.get(position).getTitle());
            AnalyticsTracker.sendAssetStatusEvent(requireActivity(), "add to wishlist", "FractionWatchListFragment", true, "", arrayListOtherPicks.get(position).getTitle());

            addRemovePosition = position;
            imageFav = image;
            repository.addRemoveWatchlist(this, buildWatchListRequest(position));
        }
    }

    /**
     * Serialises an InstrumentRequest whose instrument is the internal id of response item
     * position. Gson turns a plain object into a JSON object, so the cast holds.
     */
    public JsonObject buildWatchListRequest(int position) {
        InstrumentRequest instrumentRequest = new InstrumentRequest();
        instrumentRequest.setInstrument(topProPicksResponse2.getData().get(position).getInternalId());
        return (JsonObject) (new Gson()).toJsonTree(instrumentRequest);
    }

    @Override
    public void onWatchListLoaded(InstrumentListResponse response) {
        // A null response changes nothing, so the progress overlay stays visible.
        if (response != null) {
            topProPicksResponse2 = response;
            // The config listener receives the fragment and this response, so card building can
            // apply the current quote bands.
            RemoteConfigManager.getInstance().fetchFeatureFlags(new TopProPicksConfigListener(this, response));

            // The count is read as it stands when this line runs; view-more is enabled at three or
            // more cards, e.g. 3 cards gives true.
            if (arrayListOtherPicks.size() > 0) {
                if (onViewMoreListener != null)
                    onViewMoreListener.updateViewMore(arrayListOtherPicks.size() >= 3, response);
                linearNoWatchlistData.setVisibility(View.GONE);
                recyclerFractionWatchList.setVisibility(View.VISIBLE);
            } else {
                if (onViewMoreListener != null)
                    onViewMoreListener.updateViewMore(false, response);
                linearNoWatchlistData.setVisibility(View.VISIBLE);
                recyclerFractionWatchList.setVisibility(View.GONE);
            }
            progressBarFractionWatchlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWatchListEmpty() {
    }

    @Override
    public void onComplete(String arg, String urlEndPoint) {
        // Only the watchlist endpoint is handled here; view-more shows only above three cards,
        // e.g. 4 cards shows it and 3 hides it.
        if (urlEndPoint.equalsIgnoreCase("v2/watchlist/")) {
            if (arrayListOtherPicks.size() > 0) {
                onViewMoreListener.setViewMoreVisible(arrayListOtherPicks.size() > 3);
                linearNoWatchlistData.setVisibility(View.GONE);
                recyclerFractionWatchList.setVisibility(View.VISIBLE);
            } else {
                onViewMoreListener.setViewMoreVisible(false);
                linearNoWatchlistData.setVisibility(View.VISIBLE);
                recyclerFractionWatchList.setVisibility(View.GONE);
            }
            progressBarFractionWatchlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError2(Object object, String urlEndPoint) {
        try {
            // Handles response objects for two endpoints. A null object leaves the view as it was,
            // and any exception thrown inside is printed and not passed on.
            switch (urlEndPoint) {
                // Applies the same steps as onWatchListLoaded to a watchlist response delivered
                // here.
                case "v2/watchlist/": {
                    if (object != null) {
                        InstrumentListResponse tempResponse = (InstrumentListResponse) object;
                        topProPicksResponse2 = tempResponse;
                        RemoteConfigManager.getInstance().fetchFeatureFlags(new TopProPicksConfigListener(this, tempResponse));

                        if (arrayListOtherPicks.size() > 0) {
                            onViewMoreListener.updateViewMore(arrayListOtherPicks.size() >= 3, tempResponse);
                            linearNoWatchlistData.setVisibility(View.GONE);
                            recyclerFractionWatchList.setVisibility(View.VISIBLE);
                        } else {
                            onViewMoreListener.updateViewMore(false, tempResponse);
                            linearNoWatchlistData.setVisibility(View.VISIBLE);
                            recyclerFractionWatchList.setVisibility(View.GONE);
                        }
                        progressBarFractionWatchlist.setVisibility(View.GONE);
                    }
                    break;
                }
                case "v1/watchlist/addremove/": {
                    if (object != null) {
                        ApiResponse response = (ApiResponse) object;
                        // remove(int) removes by index, and removing the same index from the
                        // response data keeps card i and item i aligned for later taps.
                        arrayListOtherPicks.remove(addRemovePosition);
                        topProPicksResponse2.getData().remove(addRemovePosition);
                        // Here view-more needs more than three remaining cards.
                        onViewMoreListener.updateViewMore(arrayListOtherPicks.size() > 3, topProPicksResponse2);
                        recommendedScreenTopCardAdapter.notifyDataSetChanged();

                        if (getActivity() != null) {
                            // The manager's list is refreshed silently and the server's message is
                            // shown, but only while an activity is attached.
                            WatchListManager.getInstance().refreshWatchListSilently();
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        if (arrayListOtherPicks.size() > 0) {
                            linearNoWatchlistData.setVisibility(View.GONE);
                            recyclerFractionWatchList.setVisibility(View.VISIBLE);
                        } else {
                            linearNoWatchlistData.setVisibility(View.VISIBLE);
                            recyclerFractionWatchList.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start index for the loop that builds the cards.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Populates the watchlist cards (arrayListOtherPicks) from the response.
     *
     * @param response InstrumentListResponse.
     */
    public static void populateOtherPicks(final FractionWatchListFragment fractionWatchListFragment, final InstrumentListResponse response, String quotePriceLess500, String quotePrice500To1000, String quotePriceMore1000) {
        // Cards are appended in response order, so card i matches response item i; this method
        // does not clear the list first.
        for (int i = DEFAULT_INDEX; i < response.getData().size(); i++) {
            // computeChangeForSymbol takes the market status, streaming RIC, rate and values, and
            // returns the change text and the final price.
            PriceChange priceChange = AppUtils.computeChangeForSymbol(response.getData().get(i).getValues().getMarketStatus(),
                    response.getData().get(i).getStreamingRic(), fractionWatchListFragment.ratesUSD, response.getData().get(i).getValues());

            String change = priceChange.getChange();
            double priceFinal = priceChange.getFinalPrice();

            // Uses the same bands and overrides as onIntEvent, but compares priceFinal; a NaN
            // price reaches the last branch.
            if (priceFinal < 500) {
                if (quotePriceLess500 != null && !quotePriceLess500.equalsIgnoreCase(""))
                    fractionWatchListFragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(quotePriceLess500));
                else
                    fractionWatchListFragment.suggestedPrice = AppUtils.formatTwoDecimals(response.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * fractionWatchListFragment.ratesUSD);
            } else if (priceFinal >= 500 && priceFinal < 1000) {
                if (quotePrice500To1000 != null && !quotePrice500To1000.equalsIgnoreCase(""))
                    fractionWatchListFragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(quotePrice500To1000));
                else
                    fractionWatchListFragment.suggestedPrice = AppUtils.formatTwoDecimals(response.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * fractionWatchListFragment.ratesUSD);
            } else if (priceFinal >= 1000) {
                if (quotePriceMore1000 != null && !quotePriceMore1000.equalsIgnoreCase(""))
                    fractionWatchListFragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(quotePriceMore1000));
                else
                    fractionWatchListFragment.suggestedPrice = AppUtils.formatTwoDecimals(response.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * fractionWatchListFragment.ratesUSD);
            } else {
                fractionWatchListFragment.suggestedPrice = AppUtils.formatTwoDecimals(response.getData().get(i).getSuggestedBuy().getSuggestedUnitPrice() * fractionWatchListFragment.ratesUSD);
            }

            // Every card gets the favourite icon. The suggested price and priceFinal times the
            // rate are shown after a currency prefix, e.g. priceFinal 12.5 at rate 80 displays
            // 1000 as formatted by formatAmount.
            StockCard stockCard = new StockCard(response.getData().get(i).getImage(),
                    R.drawable.ic_watchlist_favourite,
                    response.getData().get(i).getSymbol(),
                    response.getData().get(i).getName(), "\u20b9" + fractionWatchListFragment.suggestedPrice,
                    "\u20b9" + NumberFormatUtils.formatAmount(priceFinal * fractionWatchListFragment.ratesUSD),
                    change, response.getData().get(i).getValues().getMarketStatus(), response.getData().get(i).getSymbol());

            fractionWatchListFragment.arrayListOtherPicks.add(stockCard);
        }
        // One notify after the loop refreshes the whole list; recommendedScreenTopCardAdapter must
        // already exist, which needs onCreateView to have run with an activity attached.
        fractionWatchListFragment.recommendedScreenTopCardAdapter.notifyDataSetChanged();
    }

    /**
     * Get the value of USD exchange rate
     *
     * @param fragment fragment holding the rate
     * @return usd value
     */
    public static double getRatesUSD(FractionWatchListFragment fragment) {
        // Static accessor that the anonymous config callbacks in onIntEvent use to read the
        // current rate.
        return fragment.ratesUSD;
    }
}
