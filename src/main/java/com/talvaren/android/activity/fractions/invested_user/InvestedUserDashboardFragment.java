/*
 * Runs a dashboard screen showing cash balances scaled by a conversion rate, counts of invites
 * received and sent, a watchlist and top-picks pager with a horizontal image strip, three paged
 * content carousels and the linked social accounts. onCreateView binds the views, wires listeners
 * and tabs, then starts loading through loadDashboardData. Replies come back through the
 * ApiCallback methods: onError2 routes parsed objects by request tag, and onComplete handles
 * replies given as strings. Some replies start the next request, and flags such as mine and
 * isTwitterSend carry state from a request to its reply. The instance and several views are kept
 * in static fields.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.StackView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.FractionDashboardFragment;
import com.talvaren.android.activity.fractions.SocialActivityPagerAdapter;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackItemAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackInvitesResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallet.BalanceResponse;
import app.category.CategoryResponse;
import app.content.model.ContentListResponse;
import app.pojo.toppicks.InstrumentListResponse;
import app.callback4.ViewMoreListener;
import app.portfolio2.PortfolioResponse;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import socialaccount.SocialAccountResponse;
import socialaccount.ApiStatusResponse;
import twitteraccount.TwitterAccountResponse;
import app.model.ApiResponse;

/**
 * Acts as the REST callback for every request it starts, since it passes itself to the repository,
 * and as the receiver of the asynchronous conversion rate. Views are looked up once in
 * onCreateView and kept in fields. Most handlers catch and print any exception, so a missing view
 * or a malformed reply leaves the screen partly filled instead of crashing it.
 */
public class InvestedUserDashboardFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * VERTICAL is 1. HORIZONTAL has no initializer, so it starts at 0, and it is the value both
     * invite fragments are built with in setupTabLayout.
     */
    public static int VERTICAL = 1;
    public static int HORIZONTAL;
    private StackView stackViewWatchList;
    String Tracker_Id;
    private RecyclerView recyclerMonthWise;
    private RecyclerView recyclerNews;
    private RecyclerView recyclerWhyComponent;
    private RecyclerView recyclerResearchPerspectives;
    private AppCompatTextView txvWhyComponent;
    /**
     * Static so that static helpers and outside listener objects can reach the sort-by link. Each
     * onCreateView overwrites it with the newest view.
     */
    public static AppCompatTextView txvViewMore;

    private AppCompatTextView txvOneDayPerformance;

    private TabLayout tabLayoutBottomSheet;
    private TabLayout tabLayout;
    AppCompatTextView tvCountSend, tvCountReceived;
    private WrappingViewPagerDashboard viewPagerBottomSheet;
    /**
     * Static like txvViewMore. Within this class, its visibility and that of
     * recyclerStackViewWatchList are always set together, from the view-all flag of the selected
     * watchlist tab.
     */
    public static AppCompatTextView txvViewMoreWatchList;

    private AppCompatTextView txvViewAll;
    private AppCompatTextView txvViewAllResearch;
    ImageView three_dot, imgShare;
    private ConstraintLayout constraintChartShare;
    Button btnAddCash;
    private AppCompatTextView txvView;
    ImageView infoCashInHand, infoCashInTransit;
    CardView cardSocial;
    public  ImageView imgFacebook,imgTwitter;
    public LoginButton loginButton;
    View socialTobLayout;
    private AppCompatTextView txvManage;

    private NewsAdapter adapterNews;
    private NewsAdapter adapterResearch;
    private int selectedPosition = 0;
    /**
     * Assigned in onCreateView and read through getInstance by the social-link reply cases in
     * onError2. It stays null until the first view is created.
     */
    private static InvestedUserDashboardFragment instance;
    Context context;
    private FragmentManager childFragmentManager;
    private static final String TAG = "com.talvaren.android.activity.fractions.invested_user.m";

    //news for the app
    ArrayList<com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem> arrayListResearchAndPerspective = new ArrayList<>();
    /**
     * Backing list for the how-to-guide carousel. fractionNewsAdapter is built over this same list
     * object, so the class fills and clears it in place rather than replacing it.
     */
    ArrayList<com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem> arrayListWhyFraction = new ArrayList<>();
    ArrayList<com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem> arrayListNews = new ArrayList<>();

    /**
     * Category ids taken from the category reply. They are sent with the content requests whose
     * replies are handled by handlePosts.
     */
    private String researchPerspectiveId;
    private String whyFractionId;
    /**
     * Page numbers and page size sent with each content request. The class only reads the page
     * numbers, so each request asks for page 1 with 10 items.
     */
    private int pageNumberResearch = 1;
    private int pageNumberWhyFraction = 1;
    private int pageSize = 10;
    private AppCompatTextView txvResearchLoading;
    private AppCompatTextView txvNewsLoading;
    private AppCompatTextView txvWhyLoading;
    private AppCompatTextView txvTimeAt;
    ImageView imgResearchInfo;
    RestRepository repository;
    AppCompatTextView txvCashInHandValue, txvCashInTransitValue;
    /**
     * Tells apart the two replies that share the invite-tracker tag. When false, the next reply is
     * the received list; when true, it is the sent list. onError2 flips the flag on each reply.
     */
    boolean mine = false;
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    private TabLayout tabLayoutWatchList;
    private WrappingViewPagerDashboard containerLayoutWatchList;
    private StackItemAdapter stackViewAdapter;

    /**
     * Created in onCreate and shared with newStackViewAdapter, which setupStackView builds over
     * this list. updateStackItems therefore only clears and refills it.
     */
    private ArrayList<StatusImageInfo> arrayListStackItem;
    StackImageAdapter newStackViewAdapter;
    /**
     * A separate sheet instance for each info or sort popup, so that each isAdded check guards
     * only its own popup.
     */
    com.talvaren.android.common_for_app.FilterBottomSheet bottomSheetFragment = new com.talvaren.android.common_for_app.FilterBottomSheet();
    com.talvaren.android.common_for_app.FilterBottomSheet bottomSheetFragmentSecond = new com.talvaren.android.common_for_app.FilterBottomSheet();
    com.talvaren.android.common_for_app.FilterBottomSheet bottomSheetFragmentThird = new com.talvaren.android.common_for_app.FilterBottomSheet();
    com.talvaren.android.common_for_app.FilterBottomSheet bottomSheetFragmentFourth = new com.talvaren.android.common_for_app.FilterBottomSheet();
    com.talvaren.android.common_for_app.FilterBottomSheet bottomSheetFragmentRemove = new com.talvaren.android.common_for_app.FilterBottomSheet();
    private View rootView;
    double cashAvailableForTrade;
    double cashAvailableForWithdrawal;
    /**
     * Multiplier applied to the balance strings before they are displayed. It stays zero until
     * loadDashboardData receives a non-null rate, so a balance reply arriving before then shows
     * zero amounts.
     */
    private double ratesUSD = 0;
    private Context contextFrag;
    boolean isTwitter = false;
    /**
     * Set just before a social-account request. The shared "v1/user-social-accounts/" reply is
     * then read as a Twitter reply when true and as a Facebook reply when false, and onError2
     * clears the flag after use.
     */
    boolean isTwitterSend = false;
    /**
     * Which networks count as connected. updateSocialLoginState recomputes them from app flags, a
     * successful link reply sets them, and they are passed on to setupBottomSheetTabs.
     */
    boolean isTwitterLogin = false,isFacebookLogin=false;

    private com.facebook.CallbackManager callbackManager;

    ConstraintLayout openGraph;
    String from_date = "", to_date = "";
    boolean apiCalled = false;
    String initHoldingDate = "";
    String latestHoldingDate = "";

    private java.util.List<com.talvaren.android.response_pojoUtility.PeriodOption> periodList;
    ConstraintLayout layout_news, layout_research, layout_who;
    AppCompatImageView divider5, divider6;
    /**
     * Next-page marker from the headlines reply metadata, exposed through the static
     * getNewsNextPage.
     */
    private String newsNextPage = "";
    private AppCompatTextView tvFractionPortfolio;
    ConstraintLayout constraintViewInvestment;
    Button btnBuyStockBasket;
    private com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter periodAdapter;

    private NewsAdapter fractionNewsAdapter;
    MaterialCardView cvRefer;
    AppCompatTextView txvUpPrice;
    AppCompatImageView imgUpArrow;
    public static RecyclerView recyclerStackViewWatchList;
    ArrayList<Entry> chartValues = new ArrayList<>();
    String user_id = "", oauth_token = "", oauth_token_secret = "";
    String id;

    int colorGraph = R.color.graph_green;

    /**
     * Returns the fragment that last ran onCreateView, or null if none has.
     */
    public static InvestedUserDashboardFragment getInstance() {
        return instance;
    }

    LineChart portfolioLineChart;
    private ArrayList<InterDayResponse.DataItem> chartList = new ArrayList<>();
    int kycStep = 0;
    int backKycStep = 0;
    boolean isWatchlistViewAllShow = false, isTopPicksViewAllShow = false;
    PortfolioResponse performanceChartResponse;

    /**
     * Receives the rate requested in loadDashboardData and calls loadDashboardData again with it.
     * This is how the load resumes once the rate arrives.
     */
    @Override
    public final void onConversionRateReceived(Double usd) {
        try {
            loadDashboardData(usd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the cash balance and invite counts only after a conversion rate is known. It passes
     * its argument and this fragment, as callback, to AppUtils.requestConversionRate. When that
     * call returns null the method stops, and onConversionRateReceived later re-enters here with
     * the value. The cash request and the invite request sit in separate try blocks, so a failure
     * in one still lets the other run.
     */
    public final void loadDashboardData(Double balance) {
        try {
            AppUtils appUtils = new AppUtils();
            Double rate = appUtils.requestConversionRate(balance, this);
            if (rate == null) {
                return;
            }
            // Stored for the cash-balance reply, which multiplies both amounts by this rate.
            ratesUSD = rate;

            try {
                // The reply arrives either in onError2 under "v3/get-cash-balance/" or in
                // onComplete with the same tag; the onComplete path shows zero amounts.
                repository.getCashBalance(this, "fraction");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                from_date = AppUtils.getDateOneWeekAgo();
                to_date = AppUtils.getTodayDate();

                // Starts the two-step invite count. Because mine is still false, this reply fills
                // the received count, and its handler then asks for the sent list. The follow-up
                // request in onError2 passes false where this call passes true.
                repository.getCashbackInvites(this, mine, true, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new adapter for the social bottom-sheet pager on each call, based on which networks
     * are connected, and links the tab strip so the tabs come from the adapter's pages. Tab 0 gets
     * the friend icon and tab 1 the own-social icon, each tinted with a different colour. It is
     * called from updateSocialLoginState and from the social-link reply, each time with the
     * current pair of flags.
     */
    public final void setupBottomSheetTabs(boolean isTwitterEnabled, boolean isFbEnabled) {
        try {
            // Keeps up to two pages on each side of the current one alive, so switching tabs does
            // not recreate the page fragments.
            viewPagerBottomSheet.setOffscreenPageLimit(2);
            // Stops before building the adapter when the fragment is not attached to an activity.
            if (!isAdded())
                return;
            SocialActivityPagerAdapter socialActivityPagerAdapter = new SocialActivityPagerAdapter(childFragmentManager, isTwitterEnabled, isFbEnabled);
            this.viewPagerBottomSheet.setAdapter(socialActivityPagerAdapter);

            // setupWithViewPager recreates the tabs from the adapter's pages, so the icons must be
            // set after this line. The use of indexes 0 and 1 needs the adapter to supply at least
            // two pages.
            this.tabLayoutBottomSheet.setupWithViewPager(viewPagerBottomSheet);


            // set tab icon
            if (getActivity() != null) {
                int inActiveColor = compat.ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
                int activeColor = compat.ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {

                    tabLayoutBottomSheet.getTabAt(0).setIcon(R.drawable.ic_friend_social);
                    tabLayoutBottomSheet.getTabAt(0).getIcon().setColorFilter(inActiveColor, PorterDuff.Mode.SRC_IN);

                    tabLayoutBottomSheet.getTabAt(1).setIcon(R.drawable.ic_your_social);
                    tabLayoutBottomSheet.getTabAt(1).getIcon().setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);

                }
            }

            tabLayoutBottomSheet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (getActivity() != null) {
                        int inActiveColor = compat.ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
                        if (tab.getIcon() != null) {
                            tab.getIcon().setColorFilter(inActiveColor, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (getActivity() != null) {
                        int activeColor = compat.ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                        if (tab.getIcon() != null) {
                            tab.getIcon().setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the two-tab pager for the watchlist (tab 0) and top picks (tab 1). The pager adapter
     * reports back through a ViewMoreListener: each load refills the shared image strip and
     * records whether that tab has a view-all option. The link and strip change only when the
     * reporting tab is selected, and the tab listener reapplies the stored flag on a switch.
     * Example: top picks loads with isShow true while tab 0 is selected, so only
     * isTopPicksViewAllShow changes. Selecting tab 1 later then shows both views.
     */
    public final void setupWatchListPager() {
        try {
            this.containerLayoutWatchList.setOffscreenPageLimit(2);
            // The child fragment manager makes the page fragments children of this fragment, so
            // they follow its lifecycle.
            com.talvaren.android.data_controls.fraction_adapter.DashboardPagerAdapter pagerAdapterWatchList = new com.talvaren.android.data_controls.fraction_adapter.DashboardPagerAdapter(getChildFragmentManager(), new ViewMoreListener() {
                @Override
                public void onTopPicksLoaded(boolean isShow, InstrumentListResponse response) {

                    // Both load callbacks write into the same strip. Whichever list loaded last is
                    // what the strip shows, whatever tab is selected.
                    updateStackItems(InvestedUserDashboardFragment.this, response);
                    isTopPicksViewAllShow = isShow;
                    // Position 1 is the top-picks tab; the watchlist callbacks below test position
                    // 0.
                    if (getTabLayoutWatchList(InvestedUserDashboardFragment.this).getSelectedTabPosition() == 1) {
                        txvViewMoreWatchList.setVisibility(isShow ? View.VISIBLE : View.GONE);

                        recyclerStackViewWatchList.setVisibility(!isShow ? View.GONE : View.VISIBLE);
                    }

                }


                // Updates only the watchlist flag and, if tab 0 is showing, the two views. The
                // strip contents are left as they are.
                @Override
                public void onWatchlistViewAllChanged(boolean isShowViewAll) {


                    isWatchlistViewAllShow = isShowViewAll;
                    if (getTabLayoutWatchList(InvestedUserDashboardFragment.this).getSelectedTabPosition() == 0) {
                        txvViewMoreWatchList.setVisibility(isShowViewAll ? View.VISIBLE : View.GONE);
                        recyclerStackViewWatchList.setVisibility(!isShowViewAll ? View.GONE : View.VISIBLE);
                    }

                }

                @Override
                public void onWatchlistLoaded(boolean isShowViewAll, InstrumentListResponse response) {

                    updateStackItems(InvestedUserDashboardFragment.this, response);

                    isWatchlistViewAllShow = isShowViewAll;
                    if (getTabLayoutWatchList(InvestedUserDashboardFragment.this).getSelectedTabPosition() == 0) {
                        txvViewMoreWatchList.setVisibility(isShowViewAll ? View.VISIBLE : View.GONE);
                        recyclerStackViewWatchList.setVisibility(!isShowViewAll ? View.GONE : View.VISIBLE);
                    }
                }
            });
            // The next call generates the tabs from this adapter's pages.
            this.containerLayoutWatchList.setAdapter(pagerAdapterWatchList);
            this.tabLayoutWatchList.setupWithViewPager(containerLayoutWatchList);
            this.tabLayoutWatchList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Reapplies the flag stored by the last callback for the chosen tab. A tab
                    // whose data has not loaded yet keeps both views hidden, because its flag
                    // starts false.
                    if (tab.getPosition() == 0) {
                        txvViewMoreWatchList.setVisibility(isWatchlistViewAllShow ? View.VISIBLE : View.GONE);
                        recyclerStackViewWatchList.setVisibility(!isWatchlistViewAllShow ? View.GONE : View.VISIBLE);

                    } else if (tab.getPosition() == 1) {
                        txvViewMoreWatchList.setVisibility(isTopPicksViewAllShow ? View.VISIBLE : View.GONE);
                        recyclerStackViewWatchList.setVisibility(!isTopPicksViewAllShow ? View.GONE : View.VISIBLE);
                    }

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static so code outside an instance can refresh the strip for a given fragment. It clears the
     * current images, adds one StatusImageInfo per instrument image from the fourth item on, and
     * then notifies the adapter. A response without data throws inside the try, and the exception
     * is only printed.
     */
    public static void updateStackItems(InvestedUserDashboardFragment fragment, InstrumentListResponse response) {
        try {
            if (fragment.arrayListStackItem != null && fragment.arrayListStackItem.size() > 0)
                fragment.arrayListStackItem.clear();
            // The first three items are left out of the stack
            for (int i = 0; i < response.getData().size(); i++) {
                // Example: a list of five instruments adds indexes 3 and 4, so the strip shows two
                // images. A list of three or fewer leaves the strip empty.
                if (i > 2) {
                    fragment.arrayListStackItem.add(new StatusImageInfo(response.getData().get(i).getImage()));
                }
            }
            // Needs the newStackViewAdapter created by setupStackView. Before that exists, this
            // line throws and the exception is only printed.
            fragment.newStackViewAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that give code holding a fragment reference read access to its private
     * fields.
     */
    public static TabLayout getTabLayout(InvestedUserDashboardFragment instance) {
        return instance.tabLayout;
    }

    public static TabLayout getTabLayoutWatchList(InvestedUserDashboardFragment instance) {
        return instance.tabLayoutWatchList;
    }

    public static String getNewsNextPage(InvestedUserDashboardFragment instance) {
        return instance.newsNextPage;
    }

    /**
     * Lays out the image strip as a horizontal list with item spacing and binds it to an adapter
     * over arrayListStackItem. It must therefore run after onCreate has created that list.
     * setHasFixedSize(false) tells RecyclerView that content changes may change its size.
     */
    public final void setupStackView() {
        try {
            newStackViewAdapter = new StackImageAdapter(context, arrayListStackItem);
            recyclerStackViewWatchList.setHasFixedSize(false);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
            recyclerStackViewWatchList.addItemDecoration(itemDecoration);
            recyclerStackViewWatchList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
            recyclerStackViewWatchList.setAdapter(newStackViewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one view-type-0 item per headline to arrayListNews, which adapterNews shares. It
     * then hides the loading text and shows or hides the news section and divider5 depending on
     * whether the list ends up empty. Items are appended rather than replaced, so a second reply
     * adds to what is already shown. A headline missing its nested content throws, which stops the
     * loop and skips the visibility update for that reply.
     */
    public final void populateNews(NewsResponse data) {
        try {
            for (int i = 0; i < data.getData().getItems().size(); i++) {
                com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem newsItem = new com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem();
                newsItem.setViewType(0);
                newsItem.setNewsTitle(data.getData().getItems().get(i).getNewsItem().getContent().getTitle());
                newsItem.setNewsDescription(data.getData().getItems().get(i).getNewsItem().getContent().getDescription());
                newsItem.setImageUrl(data.getData().getItems().get(i).getNewsItem().getContent().getImageUrl());
                newsItem.setPostId(data.getData().getItems().get(i).getStoryId());
                arrayListNews.add(newsItem);
            }
            txvNewsLoading.setVisibility(View.GONE);
            if (arrayListNews.size() == 0) {
                layout_news.setVisibility(View.GONE);
                divider5.setVisibility(View.GONE);
            } else {
                layout_news.setVisibility(View.VISIBLE);
                divider5.setVisibility(View.VISIBLE);
                if (adapterNews != null) {
                    adapterNews.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans the category list for two names, compared ignoring case. For each match it stores the
     * id and requests the first page of posts in that category, and those replies come back as
     * "v1/post/" to handlePosts. If a name appears twice, each match sends its own request and the
     * later id is kept. With no match no request is sent, and those carousels keep their loading
     * text.
     */
    public final void handleCategories(CategoryResponse categoryResponse) {
        try {
            for (int i = 0; i < categoryResponse.getData().size(); i++) {
                if (categoryResponse.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                    researchPerspectiveId = categoryResponse.getData().get(i).getId();
                    repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "fraction");

                }
                if (categoryResponse.getData().get(i).getCategoryName().equalsIgnoreCase("How to guide")) {
                    whyFractionId = categoryResponse.getData().get(i).getId();
                    repository.postCmsEntry(pageNumberWhyFraction, pageSize, this, whyFractionId, "fraction");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts each post into a carousel by its category name. Research posts get the eight-argument
     * item with header, image, date, content type, post id, link, description and view type 0.
     * How-to-guide posts get the four-argument item with header, author, image and author
     * designation. Replies for both categories share one tag, so any reply may fill either list,
     * and both loading texts are hidden after any reply. An empty list hides its section, and an
     * empty research list also hides divider6.
     */
    public final void handlePosts(ContentListResponse contentListResponse) {
        try {
            for (int i = 0; i < contentListResponse.getData().size(); i++) {
                if (contentListResponse.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
                    arrayListResearchAndPerspective.add(new com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem(
                            contentListResponse.getData().get(i).getHeaderText(),
                            contentListResponse.getData().get(i).getImage(),
                            contentListResponse.getData().get(i).getUpdatedDate(),
                            contentListResponse.getData().get(i).getContentType(),
                            contentListResponse.getData().get(i).getPostId(),
                            contentListResponse.getData().get(i).getExternalLink(),
                            contentListResponse.getData().get(i).getShortDescription(),
                            0

                    ));


                }
                if (contentListResponse.getData().get(i).getCategory().equalsIgnoreCase("How to guide")) {
                    arrayListWhyFraction.add(new com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem(
                            contentListResponse.getData().get(i).getHeaderText(),
                            contentListResponse.getData().get(i).getAuthor(),
                            contentListResponse.getData().get(i).getImage(),
                            contentListResponse.getData().get(i).getAuthorDesignation()
                    ));

                }


            }
            txvResearchLoading.setVisibility(View.GONE);
            txvWhyLoading.setVisibility(View.GONE);
            if (arrayListResearchAndPerspective.size() == 0) {
                layout_research.setVisibility(View.GONE);
                divider6.setVisibility(View.GONE);
            } else {
                layout_research.setVisibility(View.VISIBLE);
                divider6.setVisibility(View.VISIBLE);
                if (adapterResearch != null) {
                    adapterResearch.notifyDataSetChanged();
                }
            }
            if (arrayListWhyFraction.size() == 0) {
                layout_who.setVisibility(View.GONE);
            } else {
                layout_who.setVisibility(View.VISIBLE);
                if (fractionNewsAdapter != null) {
                    fractionNewsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives each parsed reply along with the request tag that produced it and dispatches on the
     * tag. Several cases start the next request, forming chains: headlines lead to categories and
     * then to posts, and the first invite reply leads to the second. The casts assume the
     * repository passes the response type that matches each tag. A mismatch raises
     * ClassCastException, which the outer catch only prints.
     */
    @Override
    public final void onError2(Object response, String requestTag) {
        try {
            switch (requestTag) {
                case "v2/news/get_headlines/":
                    if (response != null) {
                        NewsResponse newsResponse = (NewsResponse) response;
                        // Reads the next-page marker from the reply metadata. The categories
                        // request below is sent only after the headlines are handled, and it is
                        // what starts loading the research and how-to carousels.
                        newsNextPage = newsResponse.getData().getMeta().getNext();
                        populateNews(newsResponse);
                        repository.getCategories(this);
                    }

                    break;
                case "v3/get-cash-balance/":
                    if (response != null){
                        BalanceResponse balanceResponse = (BalanceResponse) response;
                        // Both values are parsed from strings, scaled by ratesUSD and compacted.
                        // Example: an available-for-trade value of "12.5" with ratesUSD 80 passes
                        // 1000.0 to formatCompactAmount, and the result is prefixed with the rupee
                        // symbol. A non-numeric string, or a null activity once detached, throws;
                        // the outer catch prints it and the remaining amount is not set.
                        txvCashInHandValue.setText(getActivity().getString(R.string.rupee_symbol) + "" + NumberFormatUtils.formatCompactAmount(Double.parseDouble(balanceResponse.getData().getAvailableForTrade())*ratesUSD));
                        txvCashInTransitValue.setText( getActivity().getString(R.string.rupee_symbol) + "" + NumberFormatUtils.formatCompactAmount(Double.parseDouble(balanceResponse.getData().getTotalCashInTransit())*ratesUSD));
                    }
                    break;

                case "v1/category/":
                    if (response != null) {
                        CategoryResponse categoryResponse = (CategoryResponse) response;
                        handleCategories(categoryResponse);
                    }
                    break;
                case "v1/post/":
                    if (response != null) {
                        ContentListResponse contentListResponse = (ContentListResponse) response;
                        handlePosts(contentListResponse);
                    }
                    break;
                // Facebook and Twitter link replies are handled the same way. On success the
                // message is toasted and the user config is fetched again, and the
                // "v2/get_user_config/" case then rebuilds the social layout.
                // FractionDashboardFragment is asked only when this class's own instance is null.
                case "v1/user-social-accounts/mine/channel-provider/facebook/":
                    if (response != null) {
                        ApiStatusResponse apiStatusResponse = (ApiStatusResponse) response;
                        if (apiStatusResponse.isSuccess()) {
                            Toast toast = Toast.makeText(requireActivity(), apiStatusResponse.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                            if (InvestedUserDashboardFragment.getInstance() != null) {
                                InvestedUserDashboardFragment.getInstance().refreshUserConfig();

                            } else if (FractionDashboardFragment.getInstance() != null) {
                                FractionDashboardFragment.getInstance().fetchUserConfig();
                            }

                        }
                    }
                    break;
                case "v1/user-social-accounts/mine/channel-provider/twitter/":
                    if (response != null) {
                        ApiStatusResponse apiStatusResponse = (ApiStatusResponse) response;
                        if (apiStatusResponse.isSuccess()) {
                            Toast toast = Toast.makeText(requireActivity(), apiStatusResponse.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                            if (InvestedUserDashboardFragment.getInstance() != null) {
                                InvestedUserDashboardFragment.getInstance().refreshUserConfig();

                            } else if (FractionDashboardFragment.getInstance() != null) {
                                FractionDashboardFragment.getInstance().fetchUserConfig();
                            }

                        }
                    }
                    break;

                // Stores the config in the shared ApplicationData and then rebuilds the social
                // section. updateSocialLoginState runs even when the reply is null.
                case "v2/get_user_config/":
                    if (response != null) {
                        ApiResponse userConfigResponse = (ApiResponse) response;
                        ApplicationData.instance.setUserConfigResponse(userConfigResponse);
                        if (ApplicationData.instance.getUserConfigResponse() != null) {
                            ApplicationData.instance.getUserConfigResponse();
                        }
                    }
                    updateSocialLoginState();
                    break;

                // Reply to linking a social account, told apart only by isTwitterSend. Either
                // branch hides the connect card, shows the connected layout and the options icon,
                // and marks that network as connected. It then rebuilds the bottom-sheet tabs
                // using the other network's current flag.
                case "v1/user-social-accounts/":
                    if (isTwitterSend) {
                        isTwitterSend = false;
                        TwitterAccountResponse twitterAccountResponse = (TwitterAccountResponse) response;
                        cardSocial.setVisibility(View.GONE);
                        socialTobLayout.setVisibility(View.VISIBLE);
                        three_dot.setVisibility(View.VISIBLE);
                        txvManage.setVisibility(View.GONE);
                        isTwitterLogin = true;
                        setupBottomSheetTabs(true, isFacebookLogin);

                    } else {
                        SocialAccountResponse socialAccountResponse = (SocialAccountResponse) response;
                        cardSocial.setVisibility(View.GONE);
                        socialTobLayout.setVisibility(View.VISIBLE);
                        three_dot.setVisibility(View.VISIBLE);
                        txvManage.setVisibility(View.GONE);
                        isFacebookLogin=true;
                        setupBottomSheetTabs(isTwitterLogin, true);

                    }
                    break;
                // Both invite requests reply under this tag, and mine tells them apart. The sent
                // list is requested from inside the received branch, so the two replies arrive in
                // that order as long as only one sequence runs at a time.
                case "user-social-invite/v2/user-invite-trackers/":
                    if (response != null) {
                        // Sent branch. It resets mine to false, so the next sequence starts with
                        // the received list again. It shows getCount() on the sent tab and stores
                        // in Tracker_Id the tracker of the last data item that has an instrument
                        // with both a name and a URL.
                        if (mine) {
                            mine = false;
                            CashbackInvitesResponse cashbackInvitesResponse = (CashbackInvitesResponse) response;
                            for (int i = 0; i < cashbackInvitesResponse.getData().size(); i++) {
                                for (int j = 0; j < cashbackInvitesResponse.getData().get(i).getInstruments().size(); j++) {
                                    if (cashbackInvitesResponse.getData().get(i).getInstruments().get(j).getName() != null) {
                                        if (cashbackInvitesResponse.getData().get(i).getInstruments().get(j).getUrl() != null) {
                                            Tracker_Id = cashbackInvitesResponse.getData().get(i).getTrackerUuid();
                                        }
                                    }
                                }
                            }
                            tvCountSend.setText(cashbackInvitesResponse.getCount());
                        } else {
                            // Received branch. After the loops, j equals the number of data items,
                            // because it is set to i + 1 at the end of each outer pass. For
                            // example, three items give j = 3, and no items leave it at 0. The
                            // count is shown on the received tab, and then the sent list is
                            // requested with mine now true.
                            mine = true;
                            int j = 0;
                            CashbackInvitesResponse cashbackInvitesResponse = (CashbackInvitesResponse) response;
                            for (int i = 0; i < cashbackInvitesResponse.getData().size(); i++) {
                                for (j = 0; j < cashbackInvitesResponse.getData().get(i).getInstruments().size(); j++) {
                                    cashbackInvitesResponse.getData().get(i).getInstruments().get(j).getName();
                                }
                                j = i + 1;
                            }
                            tvCountReceived.setText("" + j);
                            repository.getCashbackInvites(this, mine, false, 3);
                        }
                    }
                    break;
                default:
                    break;
            }


        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Receives replies given as plain strings. For the cash-balance tag both amounts are set to
     * ₹0.00. For any other tag the string itself is toasted, but only when a context is attached.
     */
    @Override
    public final void onComplete(String response, String requestTag) {
        try {
            if (requestTag.equals("v3/get-cash-balance/")) {
                txvCashInHandValue.setText("₹0.00");
                txvCashInTransitValue.setText("₹0.00");
            } else if (context != null) {
                Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Logs a screen-view analytics event and creates arrayListStackItem here, before onCreateView,
     * because setupStackView and updateStackItems need the list to exist.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger.logEvent(com.talvaren.android.common_for_app
                            .firebase_analytics.AnalyticsEventType.SCREEN_VIEW,
                    com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents.EVENT_FRACTION_INVESTED_USER_DASHBOARD);
            arrayListStackItem = new ArrayList<>();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards every result to the Facebook callback manager first and then handles two request
     * codes. DAHBOARD_NAVIGATION returning RESULT_CANCELED reloads the user config, which ends in
     * updateSocialLoginState. Request code 101 with RESULT_OK sends the OAuth token, secret and
     * user id, with isTwitterSend set. Request code 101 with RESULT_CANCELED toasts any "message"
     * extra.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION && resultCode == Activity.RESULT_CANCELED) {

                if (repository != null) {
                    repository.getByUrl("v2/get_user_config/", this);

                }
            } else if (requestCode == 101 && resultCode
                    == Activity.RESULT_OK) {
                // Each extra is read only if present, so a missing one keeps the value from an
                // earlier result or the empty-string default.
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
                String secret = oauth_token_secret;
                try {
                    // Set before the request so that the "v1/user-social-accounts/" reply in
                    // onError2 takes the Twitter branch.
                    isTwitterSend = true;
                    repository.getSocialAccountsByProvider(this, token, userId, secret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 101 && resultCode
                    == Activity.RESULT_CANCELED) {
                if (data != null && data.hasExtra("message")) {
                    Toast.makeText(getActivity(), data.getStringExtra("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the attached context in two fields. onComplete checks context for null before
     * toasting.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
        contextFrag = context;
    }

    /**
     * Called through getInstance() by the social-link reply cases. The reply is handled by the
     * "v2/get_user_config/" case in onError2.
     */
    public final void refreshUserConfig() {
        repository.getByUrl("v2/get_user_config/", this);
    }

    /**
     * Creates the view and wires the whole screen in a fixed order. The repository comes first
     * because listeners and loaders use it. Then come the view lookups, click listeners, invite
     * tabs, watchlist pager and image strip, then the three carousel adapters before their
     * recyclers, and finally the social state. All of this runs inside one try, so an exception in
     * any step skips everything after it. loadDashboardData(null) sits outside that try and starts
     * the load in any case.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        repository = RestRepository.getInstance();
        rootView =
                layoutInflater.inflate(R.layout.fragment_fractions_invested_user_dashboard,
                        viewGroup, false);
        // Published before setup so that getInstance() works for the earliest replies.
        instance = this;

        childFragmentManager = getChildFragmentManager();
        // Initialises the Facebook SDK before the LoginButton and callback manager below are used.
        com.facebook.FacebookSdk.sdkInitialize(com.facebook.FacebookSdk.getApplicationContext());
        try {

            stackViewWatchList = rootView.findViewById(R.id.stackViewWatchList);
            recyclerMonthWise = rootView.findViewById(R.id.recyclerMonthWise);
            recyclerNews = rootView.findViewById(R.id.recyclerNews);
            recyclerResearchPerspectives = rootView.findViewById(R.id.recyclerResearchPerspectives);
            recyclerWhyComponent = rootView.findViewById(R.id.recyclerWhyComponent);
            txvWhyComponent = rootView.findViewById(R.id.txvWhyComponent);
            txvViewMore = rootView.findViewById(R.id.txvViewMore);
            txvViewMoreWatchList = rootView.findViewById(R.id.txvViewMoreWatchList);
            portfolioLineChart = rootView.findViewById(R.id.portfolioLineChart);
            // Text the chart shows while it has no data.
            portfolioLineChart.setNoDataText(getResources().getString(R.string.no_data_available));
            txvOneDayPerformance = rootView.findViewById(R.id.txvOneDayPerformance);

            tabLayoutBottomSheet = rootView.findViewById(R.id.tabLayoutBottomSheet);
            viewPagerBottomSheet = rootView.findViewById(R.id.viewPagerBottomSheet);
            txvViewAll = rootView.findViewById(R.id.txvViewAllNews);
            txvViewAllResearch = rootView.findViewById(R.id.txvViewAllResearch);
            three_dot = rootView.findViewById(R.id.three_dot);
            imgShare = rootView.findViewById(R.id.imgShare);
            btnAddCash = rootView.findViewById(R.id.btnAddCash);
            txvView = rootView.findViewById(R.id.txvView);
            infoCashInHand = rootView.findViewById(R.id.infoCashInHand);
            infoCashInTransit = rootView.findViewById(R.id.infoCashInTransit);
            cardSocial = rootView.findViewById(R.id.cardSocial);
            imgFacebook = rootView.findViewById(R.id.imgFacebook);
            imgTwitter = rootView.findViewById(R.id.imgTwitter);
            loginButton = (LoginButton) rootView.findViewById(R.id.login_button);
            socialTobLayout = rootView.findViewById(R.id.socialTobLayout2);
            txvManage = rootView.findViewById(R.id.txvManage);
            tvFractionPortfolio = rootView.findViewById(R.id.tvFractionPortfolio);
            btnBuyStockBasket = rootView.findViewById(R.id.btnBuyStock);
            txvUpPrice = rootView.findViewById(R.id.txvUpPrice);
            imgUpArrow = rootView.findViewById(R.id.imgUpArrow);
            openGraph = (ConstraintLayout) rootView.findViewById(R.id.openGraph);
            imgResearchInfo = rootView.findViewById(R.id.img_research_info);
            // This manager receives the activity results forwarded in onActivityResult.
            callbackManager = new com.facebook.internal.CallbackManagerImpl();
            cvRefer = rootView.findViewById(R.id.cvRefer);
            recyclerStackViewWatchList = rootView.findViewById(R.id.recyclerStackViewWatchList);
            constraintViewInvestment = rootView.findViewById(R.id.constraintViewInvestment);
            containerLayoutWatchList = rootView.findViewById(R.id.containerLayoutWatchList);
            tabLayoutWatchList = rootView.findViewById(R.id.tabLayoutWatchList);

            txvNewsLoading = rootView.findViewById(R.id.txv_news_loading);
            txvResearchLoading = rootView.findViewById(R.id.txv_research_loading);
            txvWhyLoading = rootView.findViewById(R.id.txv_why_pro_loading);

            layout_news = rootView.findViewById(R.id.layout_news);
            divider5 = rootView.findViewById(R.id.divider5);
            layout_research = rootView.findViewById(R.id.layout_research);
            divider6 = rootView.findViewById(R.id.divider6);
            layout_who = rootView.findViewById(R.id.layout_who);
            txvCashInHandValue = rootView.findViewById(R.id.txvCashInHandValue);
            txvCashInTransitValue = rootView.findViewById(R.id.txvCashInTransitValue);

            txvTimeAt = rootView.findViewById(R.id.txvTimeAt);
            imgResearchInfo.setVisibility(View.VISIBLE);
            imgResearchInfo.setOnClickListener(view -> {
                showResearchPerspectivesInfo(InvestedUserDashboardFragment.this);
            });

            // These listener objects receive this fragment and act on it from outside; the lambdas
            // below work directly on its fields.
            cvRefer.setOnClickListener(new MiniModuleOpenListener(this));

            constraintViewInvestment.setOnClickListener(new PortfolioClickListener(this));
            txvManage.setOnClickListener(new ManageSettingClickListener(this));
            btnBuyStockBasket.setOnClickListener(new AccountCheckClickListener(this));
            // Only sets isTwitter; no request is made here.
            imgTwitter.setOnClickListener(v -> {
                isTwitter = true;
            });
            imgFacebook.setOnClickListener(v -> {
                try {
                    setupFacebookLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            infoCashInHand.setOnClickListener(v -> {
                try {
                    // The isAdded check stops a second tap from showing the same sheet twice. Each
                    // cash info icon has its own sheet instance, built from string resources.
                    if (!bottomSheetFragmentThird.isAdded()) {
                        bottomSheetFragmentThird.setCancelable(true);
                        bottomSheetFragmentThird.show(getActivity().getSupportFragmentManager(),
                                bottomSheetFragmentThird.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "display_message");
                        bundle.putString("header", getResources().getString(R.string.cash_in_hand));
                        bundle.putString("content", getResources().getString(R.string.cashInHandInfo));
                        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                        bundle.putInt("headerColor", R.color.adhar_text);
                        bundle.putInt("contentColor", R.color.text_55555A);
                        bundle.putString("button_text", getResources().getString(R.string.okay));
                        bottomSheetFragmentThird.setArguments(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            infoCashInTransit.setOnClickListener(v -> {
                try {
                    if (!bottomSheetFragmentRemove.isAdded()) {
                        bottomSheetFragmentRemove.setCancelable(true);
                        bottomSheetFragmentRemove.show(getActivity().getSupportFragmentManager(),
                                bottomSheetFragmentRemove.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "display_message");
                        bundle.putString("header", getResources().getString(R.string.cash_in_transit));
                        bundle.putString("content", getResources().getString(R.string.cashInTransitInfo));
                        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                        bundle.putInt("headerColor", R.color.adhar_text);
                        bundle.putInt("contentColor", R.color.text_55555A);
                        bundle.putString("button_text", getResources().getString(R.string.okay));
                        bottomSheetFragmentRemove.setArguments(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            txvViewAll.setOnClickListener(new NewsViewAllClickListener(this));

            txvView.setOnClickListener(new UnderDevelopmentClickListener(this));

            constraintChartShare = rootView.findViewById(R.id.constraint_chart_share);
            imgShare.setOnClickListener(v -> {
            });
            // Reloads the cash balance and invite counts directly, without asking for a new
            // conversion rate, so the amounts use the rate already held in ratesUSD.
            btnAddCash.setOnClickListener(v -> {
                try {
                    repository.getCashBalance(this, "fraction");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    from_date = AppUtils.getDateOneWeekAgo();
                    to_date = AppUtils.getTodayDate();
                    repository.getCashbackInvites(this, mine, true, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            txvViewAllResearch.setOnClickListener(new ResearchViewAllClickListener(this));
            three_dot.setOnClickListener(new DisconnectFacebookClickListener(this));

            txvViewMoreWatchList.setOnClickListener(new ViewAllTabsClickListener(this));
            // Opens the sort sheet with a preselected option taken from ApplicationData. When
            // tabLayout is at position 0 it uses the news option; at any other position it uses
            // the research-and-perspectives option.
            txvViewMore.setOnClickListener(v -> {
                try {
                    if (!bottomSheetFragment.isAdded()) {
                        bottomSheetFragment.setCancelable(true);
                        bottomSheetFragment.show(getActivity().getSupportFragmentManager(),
                                bottomSheetFragment.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "sortBy");
                        bundle.putString("title", getResources().getString(R.string.sort_by));
                        if (getTabLayout(this).getSelectedTabPosition() == 0) {
                            bundle.putInt("selected_position",
                                    ApplicationData.instance.getNewsSortByOption());
                        } else {
                            bundle.putInt("selected_position",
                                    ApplicationData.instance.getResearchPerspectivesSortByOption());
                        }
                        bottomSheetFragment.setArguments(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


            // setupStackView creates newStackViewAdapter, which updateStackItems notifies whenever
            // the watchlist pager's pages report their lists.
            setupTabLayout();
            setupWatchListPager();
            setupStackView();

            // Each adapter is created before its setup method, which reads the adapter field. Each
            // pair has its own try, so one failing carousel does not stop the others.
            try {
                adapterNews =
                        new NewsAdapter(getActivity(), arrayListNews);
                setupNewsRecycler(recyclerNews);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                adapterResearch =
                        new NewsAdapter(getActivity(), arrayListResearchAndPerspective);
                setupResearchRecycler(recyclerResearchPerspectives);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                txvWhyComponent.setText(getString(R.string.why_fraction));

                // Clears the how-to list so that a recreated view does not show items kept in the
                // field from the previous view.
                arrayListWhyFraction.clear();
                fractionNewsAdapter =
                        new NewsAdapter(getActivity(), arrayListWhyFraction);
                setupWhyRecycler(recyclerWhyComponent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Registers the login button callback, then shows either the connect card or the
            // connected layout from the stored flags.
            setupFacebookLogin();
            updateSocialLoginState();

        } catch (Exception e) {
            e.printStackTrace();
        }
        loadDashboardData(null);
        return rootView;
    }

    /**
     * Sets the requested permissions on the login button and registers its callback on
     * CommonOnBoardingActivity's callback manager. On success it sends an asynchronous Graph "me"
     * request for profile fields, whose reply goes to a FacebookGraphCallback wrapping a
     * FacebookProfileLoader for this fragment. It also sends a social-account request with the
     * access token, whose reply onError2 handles. It runs from onCreateView and again on each
     * Facebook icon tap.
     */
    public final void setupFacebookLogin() {
        try {
            List<String> permissionNeeds = Arrays.asList("public_profile", "email", "user_friends","user_photos");
            loginButton.setPermissions(permissionNeeds);
            loginButton.registerCallback(CommonOnBoardingActivity.callbackManager, new com.facebook.FacebookCallback() {
                @Override
                public void onCancel() {
                    System.out.println("onCancel");
                }

                @Override
                public void onError(com.facebook.FacebookException error) {
                    System.out.println("onError");
                    error.getCause().toString();
                }

                @Override
                public void onSuccess(Object result) {
                    com.facebook.login.LoginResult loginResult = (com.facebook.login.LoginResult) result;
                    System.out.println("onSuccess");
                    String accessToken = loginResult.getAccessToken().getToken();
                    AccessToken token = loginResult.getAccessToken();
                    FacebookGraphCallback meRequestCallback = new FacebookGraphCallback(new FacebookProfileLoader(InvestedUserDashboardFragment.this));
                    GraphRequest.Callback graphCallback = response -> meRequestCallback.onCompleted(response.getJSONObject(), response);
                    GraphRequest request = new GraphRequest(token, "me", null, null, graphCallback);
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,email,gender, birthday");
                    request.setParameters(parameters);
                    request.executeAsync();
                    try {
                        // Cleared so that the reply to this request takes the Facebook branch of
                        // the "v1/user-social-accounts/" case.
                        isTwitterSend = false;
                        repository.getSocialAccounts(InvestedUserDashboardFragment.this, accessToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both connection flags and recomputes them from AppUtils flags, where a true app flag
     * gives a false connection value. With neither network connected, the connect card shows and
     * the options icon and social layout are hidden. Otherwise the reverse applies, and the
     * bottom-sheet tabs are rebuilt. Example: "twitter" false and "facebook" true give
     * isTwitterLogin true and isFacebookLogin false.
     */
    public final void updateSocialLoginState() {
        try {
            isTwitterLogin = false;
            isFacebookLogin = false;

            boolean twitterFlag = AppUtils.getFlagValue("twitter");
            isTwitterLogin = !twitterFlag;
            isFacebookLogin = !AppUtils.getFlagValue("facebook");
            if (!isFacebookLogin && !isTwitterLogin) {
                cardSocial.setVisibility(View.VISIBLE);
                three_dot.setVisibility(View.GONE);
                socialTobLayout.setVisibility(View.GONE);
            } else {
                cardSocial.setVisibility(View.GONE);
                three_dot.setVisibility(View.VISIBLE);
                socialTobLayout.setVisibility(View.VISIBLE);
                setupBottomSheetTabs(isTwitterLogin, isFacebookLogin);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the two invite tabs by hand. Each tab gets the counter layout as its custom view: tab
     * 0 is titled received and tab 1 sent. The received fragment is placed in containerLayout
     * first. Selecting a tab recolours the titles and icons and replaces the container with a new
     * fragment for that tab. The method reads rootView, so it must run in onCreateView after
     * inflation.
     */
    public final void setupTabLayout() {


        try {
            TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            this.tabLayout = tabLayout;
            // Initialize TabLayouts
            tabLayout.addTab(tabLayout.newTab());
            this.tabLayout.addTab(this.tabLayout.newTab());


            this.tabLayout.getTabAt(0).setCustomView(R.layout.layout_custom_tab_counter);
            this.tabLayout.getTabAt(1).setCustomView(R.layout.layout_custom_tab_counter);


            // Set custom text for each tab
            AppCompatTextView tab1Tab1 = (AppCompatTextView)
                    this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvTabTitle);
            tab1Tab1.setText(getString(R.string.invites_you_received));
            AppCompatTextView tab1Tab2 =
                    (AppCompatTextView) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvTabTitle);
            tab1Tab2.setText(getString(R.string.invites_you_sent));
            // Tab 1 holds the sent count and tab 0 the received count; the invite replies in
            // onError2 write to these views.
            tvCountSend = (AppCompatTextView) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvCount);
            tvCountReceived =
                    (AppCompatTextView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvCount);
            tvCountSend.setText("0");


            // Find the ImageViews and TextViews for each tab within the layouts
            AppCompatImageView tabIcon =
                    (AppCompatImageView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ivTabIcon);
            AppCompatImageView tabIcon2 =
                    (AppCompatImageView) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.ivTabIcon);


            // Show the received invites first
            ReceivedInvitesFragment receivedInvitesFragment = new ReceivedInvitesFragment(HORIZONTAL);


            // The initial fragment is committed directly rather than through the selection
            // listener. That listener is added afterwards, so it does not fire for tab 0 at
            // startup.
            FragmentManager fragmentManager1 = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager1.beginTransaction();
            transaction.replace(R.id.containerLayout,
                    receivedInvitesFragment);
            transaction.setReorderingAllowed(true);
            transaction.commit();


            // The colours are resolved once and captured by the tab listener below.
            int activeColor = compat.ColorUtils.getColor(
                    requireActivity(),
                    R.color.text_181636);
            int inActiveColor = compat.ColorUtils.getColor(
                    requireActivity(),
                    R.color.text_A3A2AF);
            compat.ColorUtils.getColor(
                    requireActivity(),
                    R.color.bg_0461E5);
            tab1Tab1.setTextColor(activeColor);
            tabIcon.setImageResource(R.drawable.ic_invites_received_selected);


            tab1Tab2.setTextColor(inActiveColor);
            tabIcon2.setImageResource(R.drawable.ic_invites_sent_unselected);


            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        tab1Tab1.setTextColor(activeColor);
                        tabIcon.setImageResource(R.drawable.ic_invites_received_selected);
                        tab1Tab2.setTextColor(inActiveColor);
                        tabIcon2.setImageResource(R.drawable.ic_invites_sent_unselected);
                    } else {
                        tab1Tab1.setTextColor(inActiveColor);
                        tabIcon.setImageResource(R.drawable.ic_invites_received);
                        tab1Tab2.setTextColor(activeColor);
                        tabIcon2.setImageResource(R.drawable.ic_invites_sent);

                    }
                    // Each selection builds a new fragment, and replace discards the one shown for
                    // the previous tab.
                    Fragment fragment = null;
                    switch (tab.getPosition()) {
                        case 0:
                            // Load the first fragment
                            fragment = new ReceivedInvitesFragment(HORIZONTAL);
                            break;

                        case 1:
                            // Load the second fragment
                            fragment = new InvitesSentFragment(HORIZONTAL);
                            break;
                    }

                    // Replace the fragment in the container
                    FragmentManager fragmentManager1 = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager1.beginTransaction();
                    transaction.replace(R.id.containerLayout,
                            fragment);
                    transaction.setReorderingAllowed(true);
                    transaction.commit();

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        tab1Tab1.setTextColor(activeColor);
                        tabIcon.setImageResource(R.drawable.ic_invites_received_selected);
                        tab1Tab2.setTextColor(inActiveColor);
                        tabIcon2.setImageResource(R.drawable.ic_invites_sent_unselected);
                    } else {
                        tab1Tab1.setTextColor(inActiveColor);
                        tabIcon.setImageResource(R.drawable.ic_invites_received);
                        tab1Tab2.setTextColor(activeColor);
                        tabIcon2.setImageResource(R.drawable.ic_invites_sent);

                    }

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                tabIcon.setImageResource(R.drawable.ic_invites_received_selected);
                tabIcon2.setImageResource(R.drawable.ic_invites_sent_unselected);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lays out a carousel horizontally, snaps to one card per swipe with PagerSnapHelper, and
     * attaches a dot indicator showing at most three dots at a time. The adapter field must
     * already be set before the call.
     */
    public final void setupNewsRecycler(androidx.recyclerview.widget.RecyclerView recyclerView) {
        try {
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,
                    false));
            androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(adapterNews);
            // The indicator is looked up in rootView, so this method needs the inflated view.
            ScrollingPagerIndicator pagerIndicator = rootView.findViewById(R.id.newsIndicator);


            pagerIndicator.attachToRecyclerView(recyclerView); // Attach the RecyclerView to the indicator

// Configure the properties of the indicator
            pagerIndicator.setDotColor(compat.ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            pagerIndicator.setSelectedDotColor(compat.ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            pagerIndicator.setPadding(1, 0, 0, 0);
            pagerIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout, snapping and indicator as the news carousel, using adapterResearch and
     * researchIndicator.
     */
    public final void setupResearchRecycler(androidx.recyclerview.widget.RecyclerView recyclerView) {
        try {
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,
                    false));
            androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(adapterResearch);
            ScrollingPagerIndicator pagerIndicator = rootView.findViewById(R.id.researchIndicator);


            pagerIndicator.attachToRecyclerView(recyclerView); // Attach the RecyclerView to the indicator

// Configure the properties of the indicator
            pagerIndicator.setDotColor(compat.ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            pagerIndicator.setSelectedDotColor(compat.ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            pagerIndicator.setPadding(1, 0, 0, 0);
            pagerIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same again for the how-to carousel, using fractionNewsAdapter and whyComponentIndicator.
     */
    public final void setupWhyRecycler(androidx.recyclerview.widget.RecyclerView recyclerView) {
        try {
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,
                    false));
            androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(fractionNewsAdapter);
            ScrollingPagerIndicator pagerIndicator = rootView.findViewById(R.id.whyComponentIndicator);


            pagerIndicator.attachToRecyclerView(recyclerView); // Attach the RecyclerView to the indicator

// Configure the properties of the indicator
            pagerIndicator.setDotColor(compat.ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            pagerIndicator.setSelectedDotColor(compat.ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            pagerIndicator.setPadding(1, 0, 0, 0);
            pagerIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the click lambda, and any caller holding a fragment, can show the research info
     * sheet. It uses bottomSheetFragmentFourth and, like the cash info sheets, does nothing when
     * that sheet is already added.
     */
    public static void showResearchPerspectivesInfo(InvestedUserDashboardFragment m) {
        try {
            if (!m.bottomSheetFragmentFourth.isAdded()) {
                m.bottomSheetFragmentFourth.setCancelable(true);
                m.bottomSheetFragmentFourth.show(m.getActivity().getSupportFragmentManager(),
                        m.bottomSheetFragmentFourth.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "display_message");
                bundle.putString("header", m.getResources().getString(R.string.research_perspectives));
                bundle.putString("content", m.getResources().getString(R.string.research_perspectives_info));
                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", m.getResources().getString(R.string.okay));
                m.bottomSheetFragmentFourth.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static read of the research page number, which stays at 1 because this class never changes
     * it.
     */
    public static int getPageNumberResearch(InvestedUserDashboardFragment m) {
        return m.pageNumberResearch;
    }

}
