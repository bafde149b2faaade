package com.talvaren.android.activity.dashboard;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.byo.EasyWayItem;
import com.talvaren.android.data_controls.goal.ItemCallback;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.callback2.Lifecycle;
import app.callback4.CountListener;
import app.callback4.IntListener;
import app.callback4.RefreshListener;
import listeners.ReloadClickListener;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;

import java.util.ArrayList;
import java.util.Map;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class DashboardFragment extends Fragment implements ApiCallback, IntListener, CountListener, CommonOnBoardingActivity.FragmentCallback, RefreshListener, ReloadClickListener, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener, TopPicksManager.TopPicksListener, Lifecycle {

    public static final int DEFAULT_INDEX;
    private ConstraintLayout constraintLayoutNoDataNullTopPicks; // Top picks no data layout
    private AppCompatTextView txvTopProPicksLoading; // Top picks loading text
    ScrollingPagerIndicator whyProIndicator; // Page indicator for the why-invites list
    private AppCompatTextView txvNetChange; // Net change value
    private LinearLayout llPricePercentage; // change amount/percentage
    private RelativeLayout dashBg; // Dashboard background
    private View shimmerDashboardView; // Shimmer view for dashboard
    private View shimmerTopPicks; // Shimmer view for top picks
    private RecyclerView recyclerDashboardTopPicks; // Top picks recycler view
    private View layoutDashboardView; // Dashboard layout
    private ConstraintLayout constraintTopPicksLayout; // Top picks layout
    RestRepository repository;
    ArrayList<StockCard> arrayListTopPicks = new ArrayList<>(); // Top picks list
    InstrumentListResponse topProPicksResponse2;
    private static DashboardFragment instance;
    ItemCallback navigationInterface ; // Page navigation to GoalsScreen/TradeScreen
    String from_date = "", to_date = "";
    private ArrayList<EasyWayItem> easyList = new ArrayList<>();
    private int selectedPosition = 0;
    private NewsAdapter proTradeNewsAdapter;
    double ratesUSD; // USD conversion rate
    private RecyclerView recyclerWhyInvites;

    private ArrayList<java.lang.String> arrayAllProducts = new ArrayList<>();
    private boolean isPlotStarted = false;

    public final void setupRecyclerView(RecyclerView recyclerView) {
        try {
            b2();
            // Set the layout manager for the RecyclerView
            LinearLayoutManager layoutManager = new LinearLayoutManager(0, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setOnFlingListener(null);
            // Add SnapHelper to snap to the nearest item during scrolling
            new androidx.recyclerview.widget.PagerSnapHelper().a(recyclerView);
            recyclerView.setAdapter(proTradeNewsAdapter);
            // Attach the page indicator to the RecyclerView
            whyProIndicator.d(recyclerView);
            whyProIndicator.setDotColor(compat.ColorUtils.getColor(b2(), R.color.three_dot_indicator_inactive));
            whyProIndicator.setSelectedDotColor(compat.ColorUtils.getColor(b2(), R.color.three_dot_indicator_active));
            whyProIndicator.setPadding(1, 0, 0, 0);
            // At most three dots show at a time, however many pages there are.
            whyProIndicator.setVisibleDotCount(3);

            // Load the next page once the last item is reached
            recyclerWhyInvites.m(new RecyclerView.OnScrollListener() {
                @Override
                public final void a(int newState, RecyclerView recyclerView) {
                    int itemCount = layoutManager.G(); // Number of items in the RecyclerView
                    int lastVisibleItem = layoutManager.g1(); // Position of the last visible item
                    // With zero or one item no paging happens at all.
                    if (itemCount > 1) {
                        // The loading flag clears only once the item count grows past the last
                        // recorded total, so a page that adds no items leaves it set and no
                        // further page is requested.
                        if (isLoading(DashboardFragment.this) && itemCount > getPreviousTotalWhyFraction(DashboardFragment.this)) {
                            setLoading(DashboardFragment.this, false);
                            setPreviousTotalWhyFraction(DashboardFragment.this, itemCount);
                        }
                        // Requests the next page when the last visible position reaches the final
                        // index; with 10 items, last visible 9 moves the page number up by one.
                        if (!isLoading(DashboardFragment.this) && lastVisibleItem >= itemCount - 1) {
                            setPageNumberWhyFraction(DashboardFragment.this, getPageNumberWhyFraction(DashboardFragment.this) + 1);
                            loadWhyFractionPage(DashboardFragment.this);
                            // Set after the request so later scroll events with the same count do
                            // not request the same page again.
                            setLoading(DashboardFragment.this, true);
                        }
                    }
                }

                @Override
                public final void b(RecyclerView recyclerView, int dx, int dy) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void G1() {
        super.G1();

        // Register a BroadcastReceiver to listen for 'mqttData' broadcasts
        LocalBroadcastManager
                .getInstance(b2())
                .registerReceiver(dataReceiver, new IntentFilter("mqttData"));

        // Register a BroadcastReceiver to listen for 'mqttconnection' broadcasts
        LocalBroadcastManager
                .getInstance(b2())
                .registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));

        // All three receivers are local broadcasts, so only senders inside this app process reach
        // them.
        LocalBroadcastManager.getInstance(b2()).registerReceiver(broadcastUpdateQTY, new IntentFilter(InstrumentQuantityManager.BROADCAST_UPDATE_QTY)); // For: Instrument quantity update

        isPlotStarted = false;

    }

    @Override
    public final void onUserConfigError() {
    }

    private final ActivityResultLauncher<String[]> requestPermissionLauncher;

    /**
     * Checks required permissions and sequentially requests them if not already granted.
     */
    public final void checkAndRequestPermissions() {
        // hasAnyPermission passes when any one permission of a group is granted; the sheet shows
        // when either the phone-state or the SMS group has none.
        if (!PermissionUtil.hasAnyPermission(
                b2(), PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.hasAnyPermission(
                b2(), PermissionUtil.getInstance().getSendSmsPermissions())) {

            // Show default bottom sheet if any permission are not granted
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public final void onPermissionGranted() {
                    // After some permission granted, check again
                    checkAndRequestPermissions();
                }

                @Override
                public final void onCloseRequested() {

                }
            });

            permissionBottomSheet.setPhonePermissionDisplay(); // Enable phone permission
            permissionBottomSheet.setSMSPermissionDisplay(); // Enable SMS permission
            permissionBottomSheet.D2(B0(), "");
            return;
        }

        // If the user has granted the permission
        if (PermissionUtil.hasAnyPermission(b2(), PermissionUtil.getInstance().getSendSmsPermissions()) && PermissionUtil.hasAnyPermission(b2(), PermissionUtil.getInstance().getPhoneStatePermissions()) && !PermissionUtil.hasAnyPermission(u0(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            // The result comes back through requestPermissionLauncher.
            PermissionUtil.getInstance().requestPermissionsWithLauncher(b2(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);

        } else if (PermissionUtil.hasAnyPermission(u0(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            SimBinding.SimBindingScreens.showSimBindingSheetForFragment(this, null, true);
        }

    }

    @Override
    public final void J1() {
        super.J1();


    }


    @Override
    public final void hideTopPicksShimmer() {
        ViewUtils.toggleViewPair(shimmerTopPicks, constraintTopPicksLayout, false);
    }

    @Override
    public final void onIntEvent(int position) {

        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        remoteConfigManager.fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public final void onSuccess2(Map<String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> remoteConfigs) {

                try {
                    // Whether or not the three flags are present, the screen is still opened
                    // below.
                    if (remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500) != null && remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_500_1000) != null
                            && remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000) != null) {

                        remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).e();

                        remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).e();

                        remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).e();

                    }

                    // The screen opens only from the success callback; on failure nothing happens.
                    Intent intent = new Intent(u0(), StockDetailsActivity.class);

                    // position indexes both topProPicksResponse2 and arrayListTopPicks, so both
                    // must hold the same items in the same order; a null response or an index out
                    // of range is caught and nothing opens.
                    intent.putExtra("stockName", topProPicksResponse2.getData().get(position).getSymbol());
                    intent.putExtra("stockDesc", topProPicksResponse2.getData().get(position).getName());

                    Instrument instrument = topProPicksResponse2.getData().get(position);


                    PriceChange priceChange = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(), instrument.getStreamingRic(), ratesUSD, instrument.getValues());

                    java.lang.String stockValue = priceChange.getPricePercentage();

                    // The price is multiplied by ratesUSD before sending; a price of 10.0 at a
                    // rate of 83.0 is sent as 830.0.
                    intent.putExtra("stockPrice", priceChange.getStockPrice() * ratesUSD);
                    // Send the value to the Stock Details Screen


                    intent.putExtra("stockValue", stockValue);
                    intent.putExtra("stockImage", topProPicksResponse2.getData().get(position).getImage());
                    intent.putExtra("stockFav", arrayListTopPicks.get(position).getFav());
                    intent.putExtra("stockMarketStatus", topProPicksResponse2.getData().get(position).getValues().getMarketStatus());
                    intent.putExtra("stockType", topProPicksResponse2.getData().get(position).getType());
                    intent.putExtra("symbol", topProPicksResponse2.getData().get(position).getSymbol());
                    intent.putExtra("appreciateId", topProPicksResponse2.getData().get(position).getAppreciateId());

                    //Risk Label
                    intent.putExtra("stockPerformer", AppUtils.getRiskLabel(topProPicksResponse2.getData().get(position).getPublicTags()));

                    // A non-null list must hold at least two entries: the first is sent as ric,
                    // the second as ricSymbol. A shorter list throws and nothing opens. A null
                    // list sends empty strings.
                    if (topProPicksResponse2.getData().get(position).getSupportedRicList() != null) {
                        intent.putExtra("ric", topProPicksResponse2.getData().get(position).getSupportedRicList().get(0));
                        intent.putExtra("ricSymbol", topProPicksResponse2.getData().get(position).getSupportedRicList().get(1));
                    } else {
                        intent.putExtra("ric", "");
                        intent.putExtra("ricSymbol", "");
                    }

                    intent.putExtra("streamingRic", topProPicksResponse2.getData().get(position).getStreamingRic());

                    intent.putExtra("instrument_status", topProPicksResponse2.getData().get(position).getInstrumentStatus());

                    n2(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public final void onFailure2(java.lang.String error) {

            }
        });


    }

    @Override
    public final void onCount(int position) {
        try {
            java.lang.String title = easyList.get(position).getTitle();

            // Matching is by title text against string resources, so easyList titles must come
            // from those same resources. The basket title and any unmatched title do nothing.
            if (S0(R.string.save_and_achieve).equals(title)) {

                navigationInterface.onSelect(1, "goals");


            } else if (S0(R.string.trade_us_stock).equals(title)) {
                navigationInterface.onSelect(2, "trade");


            } else if (S0(R.string.save_more_everything).equals(title)) {

                navigationInterface.onSelect(3, "change");

            } else if (S0(R.string.invest_in_basket).equals(title)) {
                // No navigation for baskets
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart2() {
        // For: To check if the permissions are granted and if not, then ask for them
        try {
            // Exceptions are only printed so that a permission check failure does not stop this
            // callback.
            checkAndRequestPermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTopPicksLoaded(InstrumentListResponse topPicksResponse) {
        // Check if we have top picks data
        try {
            // A null response shows the no-data layout and keeps the previous
            // topProPicksResponse2.
            if (topPicksResponse != null) {
                // Success: We have data - show it
                txvTopProPicksLoading.setVisibility(View.GONE);
                ViewUtils.toggleViewPair(shimmerTopPicks, constraintTopPicksLayout, false);
                recyclerDashboardTopPicks.setVisibility(View.VISIBLE);
                // Stored before the list is updated, so taps index the same response that is
                // rendered.
                topProPicksResponse2 = topPicksResponse;
                try {
                    // An MQTT failure here is only printed; the views have already switched from
                    // loading to content.
                    updateTopPicks(topPicksResponse);
                } catch (org.eclipse.paho.client.mqttv3.MqttException mqttException) {
                    mqttException.printStackTrace();
                }
            } else {
                // No top picks available: Hide recycler + Shows no data mgs.
                ViewUtils.hideRecyclerAndTextShowLayout(
                        recyclerDashboardTopPicks,
                        constraintLayoutNoDataNullTopPicks,
                        txvTopProPicksLoading
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads dashboard data.
     */
    public final void loadDashboardData() {
        try {

            // For: To show the top picks
            TopPicksManager.getInstance().loadTopPicks(this);


            // Holdings are fetched only when a profile exists and at least one of goals, trade or
            // change is active; otherwise the zero state is shown.
            if (ApplicationData.instance != null && ApplicationData.instance.getUserProfile() != null && ApplicationData.instance.getUserProfile().getProductStatus() != null && (ApplicationData.instance.getUserProfile().getProductStatus().isGoalsActive() || ApplicationData.instance.getUserProfile().getProductStatus().isTradeActive() || ApplicationData.instance.getUserProfile().getProductStatus().isChangeActive())) {
                repository.getHoldings(this, arrayAllProducts); // This will get all holdings data to show


                // The range covers the last week up to today, and the selection resets to the
                // first entry.
                from_date = AppUtils.getDateOneWeekAgo();

                to_date = AppUtils.getTodayDate();


                selectedPosition = 0;
            } else {
                llPricePercentage.setVisibility(View.GONE);

                txvNetChange.setTextColor(compat.ColorUtils.getColor(c2(), R.color.text_0461E5));

                // Zero state shows the rupee symbol followed by "0.00".
                txvNetChange.setText(L0().getString(R.string.rupee_symbol) + "0.00");


                dashBg.setBackground(compat.ColorUtils.getDrawable(c2(), R.drawable.dashboard_bg_grey));

                java.lang.String ACTIVITY_NAME = ActivityRouter.COMMON_ONBOARDING_ACTIVITY;

                // The banner and shimmer toggle apply only while the new home dashboard flag is
                // off; the dashboard layout is hidden in both cases.
                if (!RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    ((CommonOnBoardingActivity) b2()).updateBuyingPowerBanner(true);
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);
                }

                layoutDashboardView.setVisibility(View.GONE);

            }

            // Runs in both branches, but any exception earlier in this method skips it.
            repository.getCashBalance(this, "pro"); // This will get the balance data

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the user's config and terms.
     */
    @Override
    public final void onStop2() {
        try {
            UserConfigManager.getInstance().checkUserConfigAndTerms(this);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
