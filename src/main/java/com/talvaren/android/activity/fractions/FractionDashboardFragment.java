/*
 * Runs a dashboard screen for the fraction product with stock picks, news, research and guide
 * carousels, and a section for social accounts. onCreateView binds the views and click listeners,
 * builds five RecyclerViews over list fields, and starts requests for the conversion rate, user
 * config, news headlines and categories. Replies come back through onError2, which switches on the
 * endpoint string, appends to the backing lists and notifies the adapters. Top picks need a stored
 * rate before TopPicksManager is asked, and each loaded response is then passed with a
 * remote-config fetch to RemoteConfigFetchCallback. Static helpers take the fragment and read or
 * change its private paging, loading and request state.
 */
package com.talvaren.android.activity.fractions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.StackView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ClickDispatcher;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackItemAdapter;
import com.talvaren.android.data_controls.risk_assessment.RecommendedCardAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback4.DialogListener;
import app.callback4.IntListener;
import app.category.CategoryResponse;
import compat.ColorUtils;
import app.content.model.ContentListResponse;
import social.SocialAccountsResponse;
import socialaccount.SocialAccountResponse;
import socialaccount.ApiStatusResponse;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;
import twitteraccount.TwitterAccountResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Fraction dashboard for users who have not invested yet: top picks, news,
 * research and "how to" guides, plus the Facebook / Twitter social section.
 */
public class FractionDashboardFragment extends Fragment implements IntListener, com.talvaren.android.rest_utility.util.ApiCallback,
        AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {

    private static final String TAG = "com.talvaren.android.activity.fractions.b";
    ImageView three_dot;
    private FrameLayout progressBar;
    private View rootView;
    /**
     * Facebook callback manager created in onCreateView; onActivityResult passes every result to
     * it before its own checks.
     */
    private CallbackManager callbackManager;
    private TabLayout tabLayoutBottomSheet;
    private WrappingViewPagerDashboard viewPagerBottomSheet;
    public ImageView imgFacebook;
    public ImageView imgTwitter;
    private AppCompatTextView txvShowMore;
    private RecyclerView recyclerOtherPicks, recyclerFractionNews;
    AppCompatTextView topProPicksLoading, txvNewsLoading, txvResLoading, txvWhyFractionLoading;
    private StackView stackViewProTrade;
    /**
     * Multiplier applied to USD prices before they are shown after the rupee sign. It stays 0.0
     * until requestConversionRate returns a non-null value.
     */
    private double ratesUSD;
    private StackItemAdapter stackViewAdapter;
    View socialTobLayout;
    CardView cardSocial;
    private AppCompatTextView txvManage;
    private AppCompatTextView txvViewAll;
    private RestRepository repository;
    /**
     * Set to this fragment in onCreateView, so it points at whichever instance last built its
     * view. It is null before that, and getInstance hands it to the social-channel reply cases.
     */
    private static FractionDashboardFragment instance;
    LoginButton loginButton;
    private AppCompatTextView txvViewAllResearch;
    ImageView topPickInfo;
    ImageView researchPersInfo;
    RecyclerView recyclerStackImage;
    private NewsAdapter fractionNewsAdapter;
    /**
     * Image list behind newStackViewAdapter. It is created in onCreate so it exists before
     * onCreateView builds the adapter over it, and populateTopPicks clears and refills it in
     * place.
     */
    private ArrayList<StatusImageInfo> arrayListStackItem;
    StackImageAdapter newStackViewAdapter;
    private RecyclerView recyclerResearchPerspectives, recyclerWhyFraction;
    private NewsAdapter proTradeNewsAdapter, proTradeResearchAdapter;
    /**
     * Scratch value overwritten for each pick inside populateTopPicks. After a call it holds the
     * price of the last pick handled.
     */
    private double instrumentPriceUSD;
    /**
     * Research and guide paging start at page 1 with 10 posts per request. loadResearchPage and
     * loadWhyFractionPage send whatever page number is stored here, and only the static setters
     * change it.
     */
    private int pageNumberResearch = 1, pageNumberWhyFraction = 1, pageSize = 10;
    /**
     * Starts true and is read or written only through isLoading and setLoading; nothing else in
     * this class touches it.
     */
    private boolean loading = true;
    /**
     * Item counts kept for the two paging carousels, starting at 0 and changed only through their
     * static setters.
     */
    private int previousTotalWhyFraction = 0, previousTotalResearch = 0;
    /**
     * Each adapter is built over one of these list objects. They are appended to or cleared in
     * place and followed by notifyDataSetChanged, and are never reassigned.
     */
    ArrayList<com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem> arrayListResearchAndPerspective = new ArrayList<>();
    ArrayList<com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem> arrayListWhyFraction = new ArrayList<>();
    ArrayList<com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem> arrayListNews = new ArrayList<>();
    ArrayList<com.talvaren.android.response_pojoUtility.StockCard> arrayListOtherPicks = new ArrayList<>();
    /**
     * addRemovePosition is the card index of the pending watchlist toggle and stays -1 until one
     * starts. imageFav records the icon the card had at that moment, and the watchlist reply uses
     * it to decide which way to flip the card.
     */
    int addRemovePosition = -1, imageFav;
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * newsNextPage comes from the headline reply metadata. The two ids come from the category
     * reply and stay null until a category with the matching name arrives.
     */
    private String newsNextPage = "", researchPerspectiveId, whyFractionId;
    RecommendedCardAdapter recommendedScreenTopCardAdapter;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentRemove = new FilterBottomSheet();
    /**
     * Scratch text of the suggested price for the card being built in populateTopPicks.
     */
    String suggestedPrice = "";
    /**
     * isTwitterSend tells the v1/user-social-accounts/ handler which response type to expect.
     * isTwitter marks the second step of the two-step v1/user-social-accounts/mine/ check. The two
     * login flags record which providers count as connected and are passed to setupBottomSheet.
     */
    boolean isTwitter = false, isTwitterSend = false, isTwitterLogin = false, isFacebookLogin = false;
    Context context;
    ConstraintLayout constraintNews, constraintResearch, constraintWhyProTrade;
    AppCompatImageView imgLineFour, imgLineFive;
    int kycStep = 0, backKycStep = 0;
    Button btnBuyStockBasket, viewAll;
    /**
     * Latest top-picks response. It starts as an empty response in onCreateView and is replaced
     * when picks load; onIntEvent and buildAddRemoveBody index its data by card position.
     */
    InstrumentListResponse topProPicksResponse2;
    /**
     * The three OAuth values are filled from the extras of the request-101 result. Each keeps its
     * previous value, initially empty, when its extra is missing.
     */
    String user_id = "", oauth_token_secret = "", oauth_token = "", birthday, id, name, email, gender;

    /**
     * Fetches remote config on every call and reads the three price flags. When user config data
     * exists and onboarding is complete, it formats a zero amount and prefixes 0 whenever the text
     * is not plain digits with an optional decimal part; for example ".00" becomes "0.00". A
     * failed fetch does nothing.
     */
    @Override
    public void onIntChanged(int pos) {
        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> flags) {
                // Each flag is dereferenced with asString without a null check, so all three keys
                // must be present in the fetched map.
                String qtyPriceFL500 = flags.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                String qtyPrice500_1000 = flags.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                String qtyPriceG1000 = flags.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                if (ApplicationData.instance.getUserConfigResponse().getData() != null &&
                        AppUtils.checkOnboardingComplete(requireActivity())) {
                    String f = NumberFormatUtils.formatAmount(0d);
                    if (f.startsWith("\\.")) f = "0" + f;
                    if (!f.matches("\\d+(?:\\.\\d+)?")) f = "0" + f;
                }
            }

            @Override
            public void onFailure2(String error) {
            }
        });
    }

    /**
     * Passes the received rate back through requestConversionRate with this fragment as callback.
     * Only a non-null result is stored and starts the top-picks load, whose listener methods are
     * onTopPicksLoaded and onTopPicksEmpty.
     */
    @Override
    public void onConversionRateReceived(Double ratesUSD) {
        Double rate = new AppUtils().requestConversionRate(ratesUSD, this);
        if (rate != null) {
            this.ratesUSD = rate;
            TopPicksManager.getInstance().loadTopPicks(this);
        }
    }

    /**
     * Requests the user config. The reply is handled in the v2/get_user_config/ case of onError2,
     * which rebuilds the social section; the channel-provider reply cases also reach this method
     * through getInstance.
     */
    public void fetchUserConfig() {
        repository.getByUrl("v2/get_user_config/", this);
    }

    /**
     * Builds the watchlist request body from the internal id of the pick at pos, serialised
     * through Gson into a JsonObject. pos indexes the data of topProPicksResponse2, and cards are
     * added in data order from index 0, so a card position selects the matching pick.
     */
    public JsonObject buildAddRemoveBody(int pos) {
        InstrumentRequest instrumentRequest = new InstrumentRequest();
        instrumentRequest.setInstrument(topProPicksResponse2.getData().get(pos).getInternalId());
        return (JsonObject) new Gson().toJsonTree(instrumentRequest);
    }

    /**
     * Null data is ignored. Otherwise the loading label is hidden, the list shown and the response
     * stored before remote config is fetched, so RemoteConfigFetchCallback receives both this
     * fragment and the same data object.
     */
    @Override
    public void onTopPicksLoaded(InstrumentListResponse data) {
        if (data == null) return;
        topProPicksLoading.setVisibility(View.GONE);
        recyclerOtherPicks.setVisibility(View.VISIBLE);
        this.topProPicksResponse2 = data;

        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigFetchCallback(this, data));
    }

    /**
     * An empty result leaves the section as it is.
     */
    @Override
    public void onTopPicksEmpty() {
    }

    /**
     * Turns a top-picks response plus three config price strings into UI rows. Picks after the
     * third become stack images, and up to the first three become cards priced through three
     * bands. For example, five picks give cards for indices 0, 1 and 2 and stack images for 3 and
     * 4, while two picks give two cards and no images.
     */
    public static void populateTopPicks(FractionDashboardFragment fragment, InstrumentListResponse data, String qtyPriceFL500, String qtyPrice500_1000, String qtyPriceG1000) {
        // Clear the stack items left from a previous call.
        if (fragment.arrayListStackItem != null && fragment.arrayListStackItem.size() > 0) {
            fragment.arrayListStackItem.clear();
        }
        // Only indices above 2 reach the stack, so a response of three or fewer picks leaves it
        // empty after the clear above.
        for (int i = 0; i < data.getData().size(); i++) {
            if (i > 2) {
                fragment.arrayListStackItem.add(new StatusImageInfo(data.getData().get(i).getImage()));
            }
        }
        fragment.newStackViewAdapter.notifyDataSetChanged();

        if (data.getData() != null) {
            // With fewer than three picks every pick becomes a card; otherwise the else branch
            // takes exactly the first three.
            if (data.getData().size() < 3) {
                for (int j = 0; j < data.getData().size(); j++) {
                    Instrument tpInstrument = data.getData().get(j);
                    // computeChangeForSymbol takes the market status, streaming RIC, rate and
                    // value block. It returns both the price used for banding and the change
                    // percentage shown on the card.
                    PriceChange tp = AppUtils.computeChangeForSymbol(
                            tpInstrument.getValues().getMarketStatus(),
                            tpInstrument.getStreamingRic(),
                            fragment.ratesUSD,
                            tpInstrument.getValues());
                    String percentage = tp.getPricePercentage();
                    fragment.instrumentPriceUSD = tp.getStockPrice();
                    // A pick already in the portfolio gets ic_watchlist_favourite and any other
                    // gets ic_shape_favourite; onIntPairChanged later reads this icon to choose
                    // between removal and addition.
                    int imagePortFolio = AppUtils.isPortfolioSymbol(data.getData().get(j).getInternalId()) ? R.drawable.ic_watchlist_favourite : R.drawable.ic_shape_favourite;

                    // Price bands use the USD stock price before conversion: below 500, from 500
                    // to below 1000, and from 1000 up.
                    if ((fragment.instrumentPriceUSD) < 500) {
                        if ((qtyPriceFL500 == null) || (qtyPriceFL500.equalsIgnoreCase(""))) {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(data.getData().get(j).getSuggestedBuy().getSuggestedUnitPrice() * fragment.ratesUSD);
                        } else {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPriceFL500));
                        }
                    } else if ((fragment.instrumentPriceUSD) >= 500 && (fragment.instrumentPriceUSD) < 1000) {
                        if ((qtyPrice500_1000 == null) || (qtyPrice500_1000.equalsIgnoreCase(""))) {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(data.getData().get(j).getSuggestedBuy().getSuggestedUnitPrice() * fragment.ratesUSD);
                        } else {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPrice500_1000));
                        }
                    } else if ((fragment.instrumentPriceUSD) >= 1000) {
                        if ((qtyPriceG1000 == null) || (qtyPriceG1000.equalsIgnoreCase(""))) {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(data.getData().get(j).getSuggestedBuy().getSuggestedUnitPrice() * fragment.ratesUSD);
                        } else {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPriceG1000));
                        }
                    } else {
                        fragment.suggestedPrice = AppUtils.formatTwoDecimals(data.getData().get(j).getSuggestedBuy().getSuggestedUnitPrice() * fragment.ratesUSD);
                    }

                    // Card fields in order: image, favourite icon, symbol, name, suggested price
                    // and converted current price (both after the rupee sign), percentage, market
                    // status, and the symbol again.
                    fragment.arrayListOtherPicks.add(new StockCard(data.getData().get(j).getImage(), imagePortFolio, data.getData().get(j).getSymbol(),
                            data.getData().get(j).getName(), "\u20B9" + fragment.suggestedPrice, "\u20B9" + fragment.instrumentPriceUSD * fragment.ratesUSD, percentage, data.getData().get(j).getValues().getMarketStatus(), data.getData().get(j).getSymbol()));
                }
            } else {
                // Only the first three picks become cards; the rest went to the stack above.
                for (int j = 0; j < 3; j++) {
                    Instrument tpInstrument = data.getData().get(j);
                    PriceChange tp = AppUtils.computeChangeForSymbol(
                            tpInstrument.getValues().getMarketStatus(),
                            tpInstrument.getStreamingRic(),
                            fragment.ratesUSD,
                            tpInstrument.getValues());
                    String percentage = tp.getPricePercentage();
                    fragment.instrumentPriceUSD = tp.getStockPrice();
                    int imagePortFolio = AppUtils.isPortfolioSymbol(data.getData().get(j).getInternalId()) ? R.drawable.ic_watchlist_favourite : R.drawable.ic_shape_favourite;

                    // Same three bands and fallbacks as the branch for fewer than three picks.
                    if ((fragment.instrumentPriceUSD) < 500) {
                        if ((qtyPriceFL500 == null) || (qtyPriceFL500.equalsIgnoreCase(""))) {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(data.getData().get(j).getSuggestedBuy().getSuggestedUnitPrice() * fragment.ratesUSD);
                        } else {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPriceFL500));
                        }
                    } else if ((fragment.instrumentPriceUSD) >= 500 && (fragment.instrumentPriceUSD) < 1000) {
                        if ((qtyPrice500_1000 == null) || (qtyPrice500_1000.equalsIgnoreCase(""))) {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(data.getData().get(j).getSuggestedBuy().getSuggestedUnitPrice() * fragment.ratesUSD);
                        } else {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPrice500_1000));
                        }
                    } else if ((fragment.instrumentPriceUSD) >= 1000) {
                        if ((qtyPriceG1000 == null) || (qtyPriceG1000.equalsIgnoreCase(""))) {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(data.getData().get(j).getSuggestedBuy().getSuggestedUnitPrice() * fragment.ratesUSD);
                        } else {
                            fragment.suggestedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPriceG1000));
                        }
                    } else {
                        fragment.suggestedPrice = AppUtils.formatTwoDecimals(data.getData().get(j).getSuggestedBuy().getSuggestedUnitPrice() * fragment.ratesUSD);
                    }

                    // In this branch the converted current price goes through
                    // NumberFormatUtils.formatAmount before the rupee sign is added.
                    fragment.arrayListOtherPicks.add(new StockCard(data.getData().get(j).getImage(), imagePortFolio, data.getData().get(j).getSymbol(),
                            data.getData().get(j).getName(), "\u20B9" + fragment.suggestedPrice, "\u20B9" + NumberFormatUtils.formatAmount(fragment.instrumentPriceUSD * fragment.ratesUSD), percentage, data.getData().get(j).getValues().getMarketStatus(), data.getData().get(j).getSymbol()));

                }
            }
        }
        // A single notify after all cards are added, whichever branch ran.
        fragment.recommendedScreenTopCardAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the fragment that last ran onCreateView, or null before any has.
     */
    public static FractionDashboardFragment getInstance() {
        return instance;
    }

    /**
     * Rebuilds the social tabs with a fresh pager adapter built from the two login flags. Two
     * pages are kept offscreen so both stay alive while switching.
     */
    public void setupBottomSheet(boolean isTwitterLogin, boolean isFacebookLogin) {
        viewPagerBottomSheet.setOffscreenPageLimit(2);
        viewPagerBottomSheet.setAdapter(new SocialActivityPagerAdapter(getChildFragmentManager(), isTwitterLogin, isFacebookLogin));
        tabLayoutBottomSheet.setupWithViewPager(viewPagerBottomSheet);

        if (getActivity() != null) {
            int bg_0461E5 = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
            int colorDark = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);

            // Tabs 0 and 1 are set directly on each pass, so the adapter must produce at least two
            // pages. Tab 0 starts with the highlight colour and tab 1 with the default one,
            // matching the first tab being selected.
            for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {
                tabLayoutBottomSheet.getTabAt(0).setIcon(R.drawable.ic_friend_social);
                tabLayoutBottomSheet.getTabAt(0).getIcon().setColorFilter(bg_0461E5, PorterDuff.Mode.SRC_IN);
                tabLayoutBottomSheet.getTabAt(1).setIcon(R.drawable.ic_your_social);
                tabLayoutBottomSheet.getTabAt(1).getIcon().setColorFilter(colorDark, PorterDuff.Mode.SRC_IN);

            }
        }

        // Selecting a tab repaints it with the highlight colour and repaints the tab left behind
        // with the default colour; reselecting changes nothing.
        tabLayoutBottomSheet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tint the icon of this tab with the highlight colour
                if (getActivity() != null) {
                    int bg_0461E5 = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);

                    if (tab != null && tab.getIcon() != null) {
                        tab.getIcon().setColorFilter(bg_0461E5, PorterDuff.Mode.SRC_IN);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Tint the icon of this tab with the default colour
                if (getActivity() != null) {
                    int colorDark = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                    tab.getIcon().setColorFilter(colorDark, PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }
        });
    }

    /**
     * Once remote config arrives, opens the stock detail sheet for the pick at pos. The sheet gets
     * symbol, name, a suggested price banded as in populateTopPicks, risk label, image, ids and
     * RIC values as arguments, and an instrument-details event is then logged with the symbol. A
     * failed config fetch opens nothing.
     */
    @Override
    public void onIntEvent(int pos) {
        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public void onSuccess2(Map<String, FirebaseRemoteConfigValue> flags) {
                String qtyPriceFL500 = flags.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                String qtyPrice500_1000 = flags.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                String qtyPriceG1000 = flags.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                // Zero amount text padded with a leading 0 when it is not plain digits with an
                // optional decimal part, for example ".00" to "0.00"; it is used in the percentage
                // argument below.
                String percentagePrice = NumberFormatUtils.formatAmount(0d);
                if (percentagePrice.startsWith("\\.")) {
                    percentagePrice = "0" + percentagePrice;
                }
                if (!percentagePrice.matches("\\d+(?:\\.\\d+)?")) {
                    percentagePrice = "0" + percentagePrice;
                }

                StockDetailsBottomSheet stockDetailsBottomSheet2 = new StockDetailsBottomSheet(requireActivity());
                Bundle param = new Bundle();
                param.putString("stockName", topProPicksResponse2.getData().get(pos).getSymbol());
                param.putString("stockDescription", topProPicksResponse2.getData().get(pos).getName());
                param.putString("product", "fraction");
                // The banding price is CFOPEN while the market status is market_open and CFCLOSE
                // otherwise, both before conversion. For example, a closed market with CFCLOSE
                // 1200 and a top-band flag of "250" gives a price of 250.
                double closePrice;
                if (topProPicksResponse2.getData().get(pos).getValues().getMarketStatus().equals("market_open")) {
                    closePrice = topProPicksResponse2.getData().get(pos).getValues().getCFOPEN();
                } else closePrice = topProPicksResponse2.getData().get(pos).getValues().getCFCLOSE();
                String formattedPrice;
                param.putBoolean("fractionEnabled", true);

                // These are the same three bands as in populateTopPicks. The config override is
                // used unconverted and the fallback is multiplied by ratesUSD.
                if ((closePrice) < 500) {
                    if ((qtyPriceFL500 == null) || (qtyPriceFL500.equalsIgnoreCase(""))) {
                        formattedPrice = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(pos).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                    } else {
                        formattedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPriceFL500));
                    }
                } else if ((closePrice) >= 500 && (closePrice) < 1000) {
                    if ((qtyPrice500_1000 == null) || (qtyPrice500_1000.equalsIgnoreCase(""))) {
                        formattedPrice = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(pos).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                    } else {
                        formattedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPrice500_1000));
                    }
                } else if ((closePrice) >= 1000) {
                    if ((qtyPriceG1000 == null) || (qtyPriceG1000.equalsIgnoreCase(""))) {
                        formattedPrice = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(pos).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                    } else {
                        formattedPrice = AppUtils.formatTwoDecimals(Double.parseDouble(qtyPriceG1000));
                    }
                } else {
                    formattedPrice = AppUtils.formatTwoDecimals(topProPicksResponse2.getData().get(pos).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                }

                // Use the unformatted suggested price when formatting gave nothing
                if (!formattedPrice.isEmpty()) {
                    param.putDouble("stockPrice", Double.parseDouble(formattedPrice));
                } else {
                    param.putDouble("stockPrice", topProPicksResponse2.getData().get(pos).getSuggestedBuy().getSuggestedUnitPrice() * ratesUSD);
                }

                if (topProPicksResponse2.getData().get(pos).getPublicTags() != null) {
                    // The risk label is derived from the public tags and sent only when tags
                    // exist.
                    param.putString("stockPerformer", AppUtils.getRiskLabel(topProPicksResponse2.getData().get(pos).getPublicTags()));
                }
                // The percentage argument is the formatted zero amount followed by the padded zero
                // text, in parentheses with a percent sign.
                param.putString("stockPercentage", NumberFormatUtils.formatAmount(0d * ratesUSD) + "(" + percentagePrice + "% )");
                if (topProPicksResponse2.getData().get(pos).getImage() != null) {
                    param.putString("stockImage", topProPicksResponse2.getData().get(pos).getImage());
                }
                if (topProPicksResponse2.getData().get(pos).getInternalId() != null) {
                    param.putString("appreciateID", topProPicksResponse2.getData().get(pos).getInternalId());
                }
                // A non-null RIC list supplies entries 0 and 1, so it needs at least two entries.
                // Without a list, both arguments are empty strings.
                if (topProPicksResponse2.getData().get(pos).getSupportedRicList() != null) {
                    param.putString("ric", topProPicksResponse2.getData().get(pos).getSupportedRicList().get(0));
                    param.putString("ricSymbol", topProPicksResponse2.getData().get(pos).getSupportedRicList().get(1));
                } else {
                    param.putString("ric", "");
                    param.putString("ricSymbol", "");
                }
                param.putString("symbol", topProPicksResponse2.getData().get(pos).getSymbol());
                param.putString("type", topProPicksResponse2.getData().get(pos).getType());
                stockDetailsBottomSheet2.setArguments(param);
                // Shown on the activity's fragment manager with an empty tag, not on this
                // fragment's child manager.
                stockDetailsBottomSheet2.show(requireActivity().getSupportFragmentManager(), "");
                // Firebase: Stock Details
                Bundle d = new Bundle();
                d.putString(AnalyticsKeys.SYMBOL_NAME, topProPicksResponse2.getData().get(pos).getSymbol());
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_INSTRUMENT_DETAILS, d);
            }

            @Override
            public void onFailure2(String error) {
            }
        });
    }

    /**
     * Builds the horizontal news carousel over arrayListNews. PagerSnapHelper stops on one card at
     * a time, and the dot indicator, attached after setAdapter, shows three dots. Without an
     * attached activity, no adapter or layout is set.
     */
    public void setupNewsRecycler() {
        if (getActivity() != null) fractionNewsAdapter = new NewsAdapter(getActivity(), arrayListNews);
        RecyclerView handlingFeeRecyclerView = recyclerFractionNews;
        if (getActivity() != null) {
            handlingFeeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerFractionNews);

            handlingFeeRecyclerView.setAdapter(fractionNewsAdapter);
            ScrollingPagerIndicator indicator = rootView.findViewById(R.id.newsIndicatorPro);
            indicator.attachToRecyclerView(recyclerFractionNews);
            indicator.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            indicator.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            indicator.setPadding(1, 0, 0, 0);
            indicator.setVisibleDotCount(3);
        }
    }

    /**
     * Builds the vertical card list over arrayListOtherPicks; the adapter gets this fragment,
     * which implements IntListener, and the constant 2. Nested scrolling is disabled so the list
     * moves with the enclosing page rather than scrolling on its own.
     */
    public void setupOtherPicksRecycler() {
        recommendedScreenTopCardAdapter = new RecommendedCardAdapter(arrayListOtherPicks, context, 2, this);
        RecyclerView handlingFeeRecyclerView = recyclerOtherPicks;
        if (getActivity() != null) {
            handlingFeeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

            handlingFeeRecyclerView.setNestedScrollingEnabled(false);
            handlingFeeRecyclerView.setItemAnimator(new DefaultItemAnimator());
            handlingFeeRecyclerView.setAdapter(recommendedScreenTopCardAdapter);
        }
    }

    /**
     * Same carousel setup as news but over the research list, with NewsPagingScrollListener
     * holding the layout manager for paging. The adapter is created even without an activity, but
     * the layout, indicator and listener are not.
     */
    public void setupResearchRecycler() {
        proTradeResearchAdapter = new NewsAdapter(getActivity(), arrayListResearchAndPerspective);
        RecyclerView handlingFeeRecyclerView = recyclerResearchPerspectives;
        if (getActivity() != null) {
            LinearLayoutManager researchLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            handlingFeeRecyclerView.setLayoutManager(researchLayoutManager);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerResearchPerspectives);

            handlingFeeRecyclerView.setAdapter(proTradeResearchAdapter);
            ScrollingPagerIndicator indicator = rootView.findViewById(R.id.researchIndicatorPro);
            indicator.attachToRecyclerView(recyclerResearchPerspectives);
            indicator.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            indicator.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            indicator.setPadding(1, 0, 0, 0);
            indicator.setVisibleDotCount(3);

            this.recyclerResearchPerspectives.addOnScrollListener(new NewsPagingScrollListener(this, researchLayoutManager));
        }
    }

    /**
     * Horizontal list over the stack images. It relies on context set in onCreateView and on the
     * list created in onCreate, and runs without an activity check.
     */
    public void setupStackImageRecycler() {
        newStackViewAdapter = new StackImageAdapter(context, arrayListStackItem);
        recyclerStackImage.setHasFixedSize(false);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
        recyclerStackImage.addItemDecoration(itemDecoration);

        RecyclerView handlingFeeRecyclerView = recyclerStackImage;
        handlingFeeRecyclerView.setLayoutManager(new LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false));
        handlingFeeRecyclerView.setAdapter(newStackViewAdapter);
    }

    /**
     * Guide carousel over arrayListWhyFraction, with ProPicksPagingScrollListener for paging. As
     * with news, nothing is set up without an activity.
     */
    public void setupWhyFractionRecycler() {
        if (getActivity() != null) proTradeNewsAdapter = new NewsAdapter(getActivity(), arrayListWhyFraction);
        RecyclerView handlingFeeRecyclerView = recyclerWhyFraction;
        if (getActivity() != null) {
            LinearLayoutManager whyFractionLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            handlingFeeRecyclerView.setLayoutManager(whyFractionLayoutManager);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerWhyFraction);

            handlingFeeRecyclerView.setAdapter(proTradeNewsAdapter);
            ScrollingPagerIndicator indicator = rootView.findViewById(R.id.whyProIndicator);
            indicator.attachToRecyclerView(recyclerWhyFraction);
            indicator.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            indicator.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            indicator.setPadding(1, 0, 0, 0);
            indicator.setVisibleDotCount(3);
            this.recyclerWhyFraction.addOnScrollListener(new ProPicksPagingScrollListener(this, whyFractionLayoutManager));
        }
    }

    /**
     * Opens the view-all sheet with the product string Fraction on the child fragment manager.
     */
    public static void openViewAll(FractionDashboardFragment fragment) {
        new ViewAllBottomSheet(fragment.context, "Fraction").show(fragment.getChildFragmentManager(), "");
    }

    /**
     * The static getters and setters below read and write the fragment's private paging, loading
     * and rate fields for code outside the instance. They check nothing, so any value, including a
     * page below 1, is stored as given.
     */
    public static boolean isLoading(FractionDashboardFragment fragment) {
        return fragment.loading;
    }

    public static String getNewsNextPage(FractionDashboardFragment fragment) {
        return fragment.newsNextPage;
    }

    public static int getPageNumberResearch(FractionDashboardFragment fragment) {
        return fragment.pageNumberResearch;
    }

    public static int getPageNumberWhyFraction(FractionDashboardFragment fragment) {
        return fragment.pageNumberWhyFraction;
    }

    public static int getPreviousTotalResearch(FractionDashboardFragment fragment) {
        return fragment.previousTotalResearch;
    }

    public static int getPreviousTotalWhyFraction(FractionDashboardFragment fragment) {
        return fragment.previousTotalWhyFraction;
    }

    public static double getRatesUSD(FractionDashboardFragment fragment) {
        return fragment.ratesUSD;
    }

    public static void setLoading(FractionDashboardFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static void setPageNumberResearch(FractionDashboardFragment fragment, int pageNumberResearch) {
        fragment.pageNumberResearch = pageNumberResearch;
    }

    public static void setPageNumberWhyFraction(FractionDashboardFragment fragment, int pageNumberWhyFraction) {
        fragment.pageNumberWhyFraction = pageNumberWhyFraction;
    }

    public static void setPreviousTotalResearch(FractionDashboardFragment fragment, int previousTotalResearch) {
        fragment.previousTotalResearch = previousTotalResearch;
    }

    public static void setPreviousTotalWhyFraction(FractionDashboardFragment fragment, int previousTotalWhyFraction) {
        fragment.previousTotalWhyFraction = previousTotalWhyFraction;
    }

    /**
     * Requests one page of posts for the research category, and the reply lands in the v1/post/
     * case, which appends. The page number is not advanced here; it changes only through
     * setPageNumberResearch, and the category id must already have come from the category reply.
     */
    public static void loadResearchPage(FractionDashboardFragment fragment) {
        fragment.repository.postCmsEntry(fragment.pageNumberResearch, fragment.pageSize, fragment, fragment.researchPerspectiveId, "fraction");
    }

    /**
     * Same request for the guide category, using its own page number and id.
     */
    public static void loadWhyFractionPage(FractionDashboardFragment fragment) {
        fragment.repository.postCmsEntry(fragment.pageNumberWhyFraction, fragment.pageSize, fragment, fragment.whyFractionId, "fraction");
    }

    /**
     * Sends the watchlist toggle for addRemovePosition, so that field must be set before the call,
     * as onIntPairChanged does.
     */
    public static void addRemoveWatchlist(FractionDashboardFragment fragment) {
        fragment.repository.addRemoveWatchlist(fragment, fragment.buildAddRemoveBody(fragment.addRemovePosition));
    }

    /**
     * Requests the Facebook channels with this fragment as callback.
     */
    public static void refreshOtherPicks(FractionDashboardFragment fragment) {
        fragment.repository.getFacebookChannels(fragment);
    }

    /**
     * Shows the response text as a short toast for every endpoint except
     * v1/user-social-accounts/mine/, which is handled silently here.
     */
    @Override
    public void onComplete(String response, String s) {
        if (s.equals("v1/user-social-accounts/mine/")) {
        } else
            Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing isTwitterSend makes the v1/user-social-accounts/ reply take the Facebook branch,
     * reading a SocialAccountResponse and marking Facebook as connected.
     */
    public static void connectFacebookAccount(FractionDashboardFragment fragment, String accessToken) {
        fragment.isTwitterSend = false;
        fragment.repository.getSocialAccounts(fragment, accessToken);
    }

    /**
     * Toggles a card's watchlist state. A card showing ic_watchlist_favourite asks for
     * confirmation before removal, and any other card is added at once after analytics. Both paths
     * store pos and the icon first so the addremove reply can flip the right card; for example,
     * ic_watchlist_favourite becomes ic_shape_favourite. Answering no only dismisses the dialog.
     */
    @Override
    public void onIntPairChanged(int pos, int image) {
        if (arrayListOtherPicks.get(pos).getFav() == R.drawable.ic_watchlist_favourite) {
            String message = getString(R.string.remove_watchlist_dialog) + " " + arrayListOtherPicks.get(pos).getTitle() + " " +
                    getString(R.string.from_watchlist);
            AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name), message, getString(R.string.yes),
                    getString(R.string.no), new DialogListener() {
                        @Override
                        public void onDialogPositive(DialogInterface dialog) {
                            addRemovePosition = pos;
                            imageFav = image;
                            addRemoveWatchlist(FractionDashboardFragment.this);
                        }

                        @Override
                        public void onDialogNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
        } else {
            // Mixpanel: Add To Wishlist
            MixpanelEvents.trackAssetAction(requireActivity(), "add to wishlist", "FractionDashBoardFragment", arrayListOtherPicks.get(pos).getTitle());
            AnalyticsTracker.sendAssetStatusEvent(requireActivity(), "add to wishlist", "FractionDashBoardFragment", true, "", arrayListOtherPicks.get(pos).getTitle());
            addRemovePosition = pos;
            imageFav = image;
            repository.addRemoveWatchlist(this, buildAddRemoveBody(pos));
        }
    }

    /**
     * A cancelled dashboard navigation reloads the user config. Request 101 carries the Twitter
     * OAuth values on success and an optional message on cancel; other results only reach the
     * Facebook callback manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppUtils.DAHBOARD_NAVIGATION && resultCode == Activity.RESULT_CANCELED) {
            if (repository != null)
                repository.getByUrl("v2/get_user_config/", this);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("oauth_token")) {
                oauth_token = data.getStringExtra("oauth_token");
            }
            if (data != null && data.hasExtra("oauth_token_secret")) {
                oauth_token_secret = data.getStringExtra("oauth_token_secret");
            }
            if (data != null && data.hasExtra("user_id")) {
                user_id = data.getStringExtra("user_id");
            }

            String token = oauth_token;
            String userId = user_id;
            String tokenSecret = oauth_token_secret;

            // Marking the send as Twitter makes the v1/user-social-accounts/ reply take the
            // Twitter branch.
            isTwitterSend = true;
            repository.getSocialAccountsByProvider(this, token, userId, tokenSecret);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
            if (getActivity() != null && data != null && data.hasExtra("message")) {
                Toast.makeText(getActivity(), data.getStringExtra("message"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs the screen view and creates the stack-image list before the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase: Dashboard Screen View
        AnalyticsLogger.logEvent(AnalyticsEventType.SCREEN_VIEW, AnalyticsEvents.EVENT_FRACTION_NON_INVESTED_USER_DASHBOARD);
        arrayListStackItem = new ArrayList<>();
    }

    /**
     * Builds the view in a fixed order: first the view and the shared references, then view
     * lookups, click listeners and the five lists, and then the requests whose replies fill them.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fractions_dashboard, container, false);
        repository = RestRepository.getInstance();
        context = getActivity();
        // Published before any request starts, so replies handled through getInstance can reach
        // this fragment.
        instance = this;

        // Empty placeholder, so code reading the response before top picks load finds an object
        // rather than null.
        topProPicksResponse2 = new InstrumentListResponse();

        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        // An exception from any lookup or setup step skips the rest of this block and prints a
        // stack trace; the requests after the block still run.
        try {
            recyclerOtherPicks = rootView.findViewById(R.id.recyclerOtherPicks);
            stackViewProTrade = rootView.findViewById(R.id.stackViewProTrade);
            recyclerFractionNews = rootView.findViewById(R.id.recyclerFractionNews);
            recyclerResearchPerspectives = rootView.findViewById(R.id.recyclerResearchPerspectives);
            recyclerWhyFraction = rootView.findViewById(R.id.recyclerWhyFraction);
            imgFacebook = rootView.findViewById(R.id.imgFacebook);
            txvViewAll = rootView.findViewById(R.id.txvViewAll);
            txvViewAllResearch = rootView.findViewById(R.id.txvViewAllResearch);
            researchPersInfo = rootView.findViewById(R.id.researchPersInfo);
            three_dot = rootView.findViewById(R.id.three_dot);
            loginButton = rootView.findViewById(R.id.login_button);
            txvShowMore = rootView.findViewById(R.id.txvShowMoreFractions);
            tabLayoutBottomSheet = rootView.findViewById(R.id.tabLayoutBottomSheet);
            viewPagerBottomSheet = rootView.findViewById(R.id.viewPagerBottomSheet);
            socialTobLayout = rootView.findViewById(R.id.socialTobLayout);
            cardSocial = rootView.findViewById(R.id.cardSocial);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            txvManage = rootView.findViewById(R.id.txvManage);
            topProPicksLoading = rootView.findViewById(R.id.txv_top_pro_picks_loading);
            txvNewsLoading = rootView.findViewById(R.id.txv_news_loading);
            txvResLoading = rootView.findViewById(R.id.txv_res_loading);
            txvWhyFractionLoading = rootView.findViewById(R.id.txv_why_fraction_loading);
            topPickInfo = rootView.findViewById(R.id.imgInfo);
            cvRefer = rootView.findViewById(R.id.cvRefer);
            viewAll = rootView.findViewById(R.id.viewAll);
            btnBuyStockBasket = rootView.findViewById(R.id.btnBuyStock);
            constraintNews = rootView.findViewById(R.id.constraintNews);
            imgLineFour = rootView.findViewById(R.id.imgLineFour);
            constraintResearch = rootView.findViewById(R.id.constraintResearch);
            imgLineFive = rootView.findViewById(R.id.imgLineFive);
            constraintWhyProTrade = rootView.findViewById(R.id.constraintWhyProTrade);
            imgTwitter = rootView.findViewById(R.id.imgTwitter);
            callbackManager = new CallbackManagerImpl();
            cvRefer.setOnClickListener(new MiniModuleClickListener(this));
            btnBuyStockBasket.setOnClickListener(new ProAccessClickListener(this));
            imgFacebook.setOnClickListener(new LoginButtonProxyClickListener(this));
            imgTwitter.setOnClickListener(new NoOpClickListener(this));
            txvViewAll.setOnClickListener(new NewsViewAllClickListener(this));
            txvShowMore.setOnClickListener(new ClickDispatcher(this, 2));
            txvManage.setOnClickListener(new ManageSettingsClickListener(this));
            three_dot.setOnClickListener(new DisconnectFacebookClickListener(this));
            txvViewAllResearch.setOnClickListener(new ViewAllResearchListener(this));
            topPickInfo.setOnClickListener(new TopPicksClickListener(this));
            researchPersInfo.setOnClickListener(new ResearchInfoClickListener(this));
            recyclerStackImage = rootView.findViewById(R.id.recyclerStackImage);
            // The lists are set up only after every view is found and context is set, since each
            // setup reads them.
            setupOtherPicksRecycler();
            setupStackImageRecycler();
            setupNewsRecycler();
            setupResearchRecycler();
            setupWhyFractionRecycler();
            // Facebook login permissions, plus the callback that receives the login result,
            // registered on the callback manager of CommonOnBoardingActivity.
            List<String> permissionNeeds = Arrays.asList("public_profile", "email", "user_friends", "user_photos");
            loginButton.setPermissions(permissionNeeds);

            loginButton.registerCallback(CommonOnBoardingActivity.callbackManager, new FacebookLoginCallback(FractionDashboardFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Use the cached conversion rate if there is one
        Double instantRate = new AppUtils().requestConversionRate(null, this);
        // A null result skips starting top picks here.
        if (instantRate != null) {
            this.ratesUSD = instantRate;
            TopPicksManager.getInstance().loadTopPicks(this);
        }

        fetchUserConfig();

        // The headline request passes the single tag pro. The category request comes next, and its
        // reply starts the research and guide post requests.
        ArrayList<String> as = new ArrayList<>();
        as.add("pro");
        repository.getNewsHeadlines(this, null, as, null, null);
        repository.getCategories(this);
        return rootView;
    }

    /**
     * Handles every reply, keyed by its endpoint string s, and casts o to the response type of
     * that endpoint. An endpoint not listed does nothing.
     */
    @Override
    public void onError2(Object o, String s) {
        switch (s) {
            case "v2/get_user_config/":
                // A non-null reply is stored globally before the provider flags are read.
                if (o != null) {
                    app.model.ApiResponse userConfigResponse = (app.model.ApiResponse) o;
                    ApplicationData.instance.setUserConfigResponse(userConfigResponse);
                }

                try {
                    isTwitterLogin = isFacebookLogin = false;

                    // A provider counts as connected when its flag is false. For example,
                    // getFlagValue("twitter") returning false sets isTwitterLogin, which shows the
                    // tabs and hides the connect card.
                    isTwitterLogin = !AppUtils.getFlagValue("twitter");
                    isFacebookLogin = !AppUtils.getFlagValue("facebook");

                    if (isFacebookLogin || isTwitterLogin) {
                        cardSocial.setVisibility(View.GONE);
                        socialTobLayout.setVisibility(View.VISIBLE);
                        three_dot.setVisibility(View.VISIBLE);
                        setupBottomSheet(isTwitterLogin, isFacebookLogin);
                    } else {
                        cardSocial.setVisibility(View.VISIBLE);
                        socialTobLayout.setVisibility(View.GONE);
                        three_dot.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "v3/top_picks/":
                // Same handling as onTopPicksLoaded, for picks delivered through the repository.
                if (o != null) {
                    topProPicksLoading.setVisibility(View.GONE);
                    recyclerOtherPicks.setVisibility(View.VISIBLE);
                    topProPicksResponse2 = (InstrumentListResponse) o;
                    RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigFetchCallback(this, topProPicksResponse2));
                }

                break;
            case "v1/watchlist/addremove/":
                if (o != null) {
                    ApiResponse apiResponse = (ApiResponse) o;
                    // The icon stored when the toggle started decides the new one. A card that was
                    // on the watchlist goes to ic_shape_favourite, and any other goes to
                    // ic_watchlist_favourite.
                    if (imageFav == R.drawable.ic_watchlist_favourite) {
                        arrayListOtherPicks.get(addRemovePosition).setFav(R.drawable.ic_shape_favourite);
                    } else {
                        arrayListOtherPicks.get(addRemovePosition).setFav(R.drawable.ic_watchlist_favourite);
                    }

                    recommendedScreenTopCardAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "v1/category/":
                if (o != null) {
                    CategoryResponse y = (CategoryResponse) o;
                    if (y.getData() != null) {
                        // Category names are matched ignoring case. Each match stores its id and
                        // requests the stored page at once, so a duplicated name sends a request
                        // per match and keeps the last id.
                        for (int i = 0; i < y.getData().size(); i++) {
                            if (y.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                                researchPerspectiveId = y.getData().get(i).getId();
                                loadResearchPage(this);
                            }
                            if (y.getData().get(i).getCategoryName().equalsIgnoreCase("How to guide")) {
                                whyFractionId = y.getData().get(i).getId();
                                loadWhyFractionPage(this);
                            }
                        }
                    }
                }
                break;
            case "v1/post/":
                if (o != null) {
                    // Both loading labels are hidden and both lists shown for any post reply,
                    // whichever category it carried.
                    txvResLoading.setVisibility(View.GONE);
                    txvWhyFractionLoading.setVisibility(View.GONE);
                    recyclerResearchPerspectives.setVisibility(View.VISIBLE);
                    recyclerWhyFraction.setVisibility(View.VISIBLE);
                    ContentListResponse y = (ContentListResponse) o;
                    try {
                        // Posts are routed by category name, and other categories are dropped.
                        // Research items keep header, image, date, type, id, link and short
                        // description with view type 0; guide items keep header, author, image and
                        // designation.
                        for (int i = 0; i < y.getData().size(); i++) {
                            if (y.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
                                arrayListResearchAndPerspective.add(new com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem(y.getData().get(i).getHeaderText(), y.getData().get(i).getImage(),
                                        y.getData().get(i).getUpdatedDate(), y.getData().get(i).getContentType(), y.getData().get(i).getPostId(),
                                        y.getData().get(i).getExternalLink(), y.getData().get(i).getShortDescription(), 0));
                            }
                            if (y.getData().get(i).getCategory().equalsIgnoreCase("How to guide")) {
                                arrayListWhyFraction.add(new com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem(y.getData().get(i).getHeaderText(), y.getData().get(i).getAuthor(),
                                        y.getData().get(i).getImage(), y.getData().get(i).getAuthorDesignation()));

                            }
                        }
                        // An empty list hides the section and its divider, and a non-empty one
                        // shows them and refreshes the adapter. Since items are appended, later
                        // pages add to earlier ones.
                        if (arrayListResearchAndPerspective.size() == 0)

                        {
                            constraintResearch.setVisibility(View.GONE);
                            imgLineFive.setVisibility(View.GONE);
                        } else {
                            constraintResearch.setVisibility(View.VISIBLE);
                            imgLineFive.setVisibility(View.VISIBLE);
                            proTradeResearchAdapter.notifyDataSetChanged();
                        }

                        if (arrayListWhyFraction.size() == 0) {
                            constraintWhyProTrade.setVisibility(View.GONE);

                        } else {
                            constraintWhyProTrade.setVisibility(View.VISIBLE);

                            if (proTradeNewsAdapter != null) {
                                proTradeNewsAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;

            case "v1/user-social-accounts/": {

                // isTwitterSend decides which provider this reply belongs to. Either branch marks
                // that provider connected, hides the connect card and Manage link, and rebuilds
                // the tabs with both flags.
                if (isTwitterSend) {
                    isTwitter = false;
                    TwitterAccountResponse twitterAccountResponse = (TwitterAccountResponse) o;
                    cardSocial.setVisibility(View.GONE);
                    socialTobLayout.setVisibility(View.VISIBLE);
                    three_dot.setVisibility(View.VISIBLE);
                    txvManage.setVisibility(View.GONE);
                    isTwitterLogin = true;
                    setupBottomSheet(isTwitterLogin, isFacebookLogin);
                } else {
                    SocialAccountResponse socialAccountResponse = (SocialAccountResponse) o;
                    cardSocial.setVisibility(View.GONE);
                    socialTobLayout.setVisibility(View.VISIBLE);
                    three_dot.setVisibility(View.VISIBLE);
                    txvManage.setVisibility(View.GONE);
                    isFacebookLogin = true;
                    setupBottomSheet(isTwitterLogin, isFacebookLogin);
                }
            }

            break;

            case "v2/news/get_headlines/":
                if (o != null) {
                    txvNewsLoading.setVisibility(View.GONE);
                    recyclerFractionNews.setVisibility(View.VISIBLE);
                    NewsResponse y = (NewsResponse) o;
                    // The next-page value is kept from the metadata, and the headline items are
                    // appended to arrayListNews.
                    newsNextPage = y.getData().getMeta().getNext();

                    for (int i = 0; i < y.getData().getItems().size(); i++) {
                        // Each headline keeps only its non-null title, description, image and
                        // story id, with view type 0.
                        NewsItem newsItem = new NewsItem();
                        newsItem.setViewType(0);

                        if (y.getData().getItems().get(i).getNewsItem().getContent().getTitle() != null) {
                            newsItem.setNewsTitle(y.getData().getItems().get(i).getNewsItem().getContent().getTitle());
                        }
                        if (y.getData().getItems().get(i).getNewsItem().getContent().getDescription() != null) {
                            newsItem.setNewsDescription(y.getData().getItems().get(i).getNewsItem().getContent().getDescription());
                        }
                        if (y.getData().getItems().get(i).getNewsItem().getContent().getImageUrl() != null) {
                            newsItem.setImageUrl(y.getData().getItems().get(i).getNewsItem().getContent().getImageUrl());
                        }
                        if (y.getData().getItems().get(i).getStoryId() != null) {
                            newsItem.setPostId(y.getData().getItems().get(i).getStoryId());
                        }
                        arrayListNews.add(newsItem);

                    }

                    if (arrayListNews.size() == 0) {
                        constraintNews.setVisibility(View.GONE);
                        imgLineFour.setVisibility(View.GONE);
                    } else {
                        constraintNews.setVisibility(View.VISIBLE);
                        imgLineFour.setVisibility(View.VISIBLE);

                        if (fractionNewsAdapter != null) {
                            fractionNewsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case "v1/user-social-accounts/mine/channel-provider/facebook/":
                // A null reply returns from the whole handler. On a true status the message is
                // shown and the user config is reloaded on the invested dashboard if one exists,
                // otherwise on this class's current instance, which rebuilds the social section.
                if (o == null) return;
                ApiStatusResponse facebookResponse = (ApiStatusResponse) o;
                if (facebookResponse.isStatus()) {
                    Toast.makeText(requireActivity(), facebookResponse.getMessage(), Toast.LENGTH_LONG).show();
                    if (InvestedUserDashboardFragment.getInstance() != null) {
                        InvestedUserDashboardFragment.getInstance().refreshUserConfig();
                    } else if (FractionDashboardFragment.getInstance() != null) {
                        FractionDashboardFragment.getInstance().fetchUserConfig();
                    }
                }
                break;

            case "v1/user-social-accounts/mine/channel-provider/twitter/":
                // Same handling for the Twitter channel reply.
                if (o == null) return;
                ApiStatusResponse twitterResponses = (ApiStatusResponse) o;
                if (twitterResponses.isStatus()) {
                    Toast.makeText(requireActivity(), twitterResponses.getMessage(), Toast.LENGTH_LONG).show();
                    if (InvestedUserDashboardFragment.getInstance() != null) {
                        InvestedUserDashboardFragment.getInstance().refreshUserConfig();
                    } else if (FractionDashboardFragment.getInstance() != null) {
                        FractionDashboardFragment.getInstance().fetchUserConfig();
                    }

                }

                break;

            case "v1/user-social-accounts/mine/": {

                // A two-step check. The first reply, with isTwitter false, is read as Facebook
                // accounts and sends the same request again with isTwitter set; the second is read
                // as Twitter accounts and clears the flag. A non-empty list marks that provider
                // connected, rebuilds the tabs and logs out of the Facebook LoginManager session.
                if (isTwitter) {
                    isTwitter = false;
                    SocialAccountsResponse twitterAccounts = (SocialAccountsResponse) o;
                    if (twitterAccounts.getData() != null && twitterAccounts.getData().size() > 0) {
                        cardSocial.setVisibility(View.GONE);
                        socialTobLayout.setVisibility(View.VISIBLE);
                        three_dot.setVisibility(View.VISIBLE);
                        txvManage.setVisibility(View.GONE);
                        isTwitterLogin = true;
                        setupBottomSheet(isTwitterLogin, isFacebookLogin);
                        LoginManager.getInstance().logOut();
                    } else {
                        isTwitterLogin = false;
                        cardSocial.setVisibility(View.VISIBLE);
                        socialTobLayout.setVisibility(View.GONE);
                        three_dot.setVisibility(View.VISIBLE);
                        txvManage.setVisibility(View.GONE);
                    }
                } else {
                    isTwitter = true;
                    // Requests page 1 with 10 entries and true, using the stored access token, for
                    // the second step.
                    repository.executeRequest("v1/user-social-accounts/mine/", this,
                            repository.apiInterfaceSocial.getMySocialAccounts(1, 10, true, ApplicationData.instance.getAccessToken()));

                    SocialAccountsResponse facebookAccounts = (SocialAccountsResponse) o;
                    if (facebookAccounts.getData() != null && facebookAccounts.getData().size() > 0) {
                        cardSocial.setVisibility(View.GONE);
                        socialTobLayout.setVisibility(View.VISIBLE);
                        three_dot.setVisibility(View.VISIBLE);
                        txvManage.setVisibility(View.GONE);
                        isFacebookLogin = true;
                        setupBottomSheet(isTwitterLogin, isFacebookLogin);
                        LoginManager.getInstance().logOut();
                    } else {
                        isFacebookLogin = false;
                        cardSocial.setVisibility(View.VISIBLE);
                        socialTobLayout.setVisibility(View.GONE);
                        three_dot.setVisibility(View.VISIBLE);
                        txvManage.setVisibility(View.GONE);
                    }
                }

            }


            break;
        }


    }

    /**
     * Found in onCreateView and given a MiniModuleClickListener.
     */
    MaterialCardView cvRefer;

}
