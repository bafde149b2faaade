package com.talvaren.android.activity.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.byo.SmallInvestmentAdapter;
import com.talvaren.android.data_controls.dashboard.InvestedModulesAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import app.callback4.CodeTextListener;
import app.callback4.CountListener;
import app.callback4.IntListener;
import app.callback4.RefreshListener;

import app.category.CategoryResponse;

import compat.ColorUtils;

import app.callback2.Lifecycle;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class DashboardFragment extends Fragment implements ApiCallback, IntListener, CountListener, CommonOnBoardingActivity.OnBoardingItemListener, RefreshListener, CodeTextListener, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener, TopPicksManager.TopPicksListener, Lifecycle {
    Context context;
    View mRoot;
    io.reactivex.observers.DisposableObserver<Integer> observer;
    io.reactivex.observers.DisposableObserver<Boolean> dashboardObserver, simBindingObserver;
    io.reactivex.observers.DisposableObserver<String> watchListObserverAdd, watchListObserver;
    ArrayList<String> streamingRic = new ArrayList<String>();
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    RestRepository repository;
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    private PahoMqttClient pahoMqttClient;
    private String researchPerspectiveId;
    private String whyFractionId;
    private String smallInvestmentId;
    /**
     * Each of the three lists starts at page 1, and all three share a page size of 10.
     */
    private int pageNumberResearch = 1, pageNumberWhyFraction = 1, pageNumberSmallInvestment = 1, pageSize = 10;
    private InvestedModulesAdapter investedModulesAdapter;
    private static DashboardFragment instance;
    private boolean hasModuleListApiCalled = false;

    ScrollingPagerIndicator smallInvetsIndicator;
    SmallInvestmentAdapter smallInvestmentAdapter;
    /**
     * The launcher is created as a field so that it is registered while the fragment is being
     * constructed, which the AndroidX result API requires.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new androidx.biometric.g_2(this, 9));

    public DashboardFragment(CommonOnBoardingActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_dash_board, container, false);
        androidx.datastore.preferences.b_2.h0("Dashboard");
        // The static reference always points to the fragment whose view was created most recently.
        instance = this;
        // Resets the flag on every view creation, so the module list can be requested again for
        // the new view.
        hasModuleListApiCalled = false;

        UserConfigManager.getInstance().checkUserConfigAndTerms(this);


        bindViews();

        // Each group of subscriptions has its own try, so a failure in one group does not stop the
        // later ones. Within this block, a failure on the first stream also skips the second.
        try {
            io.reactivex.Observable dataStream = DataStreamHolder.getInstance().getDataStream();
            observer = new TopPicksCountObserver(this);
            dataStream.b(observer);
            // Every observer is added to compositeDisposable so that one dispose call in the
            // teardown releases them all together.
            compositeDisposable.b(observer);

            io.reactivex.Observable simBindingStream = DataStreamHolder.getInstance().getSimBindingStatusStream();
            simBindingObserver = new DashboardActionObserver(this);
            simBindingStream.b(simBindingObserver);
            compositeDisposable.b(simBindingObserver);
        } catch (Exception ex) {
            ex.toString();
        }

        try {
            io.reactivex.Observable updateDashboardStream = DataStreamHolder.getInstance().getUpdateDashboardStream();
            dashboardObserver = new HoldingsRefreshObserver(this);
            updateDashboardStream.b(dashboardObserver);
            compositeDisposable.b(dashboardObserver);
        } catch (Exception ex) {
            ex.toString();
        }


        try {
            io.reactivex.Observable removeWatchListStream = DataStreamHolder.getInstance().getRemoveWatchListStream();
            watchListObserver = new FavouriteTopPickObserver(this);
            removeWatchListStream.b(watchListObserver);
            compositeDisposable.b(watchListObserver);
        } catch (Exception ex) {
            ex.toString();
        }

        try {
            io.reactivex.Observable addWatchListStream = DataStreamHolder.getInstance().getAddWatchListStream();
            watchListObserverAdd = new WatchlistTopPickObserver(this);
            addWatchListStream.b(watchListObserverAdd);
            compositeDisposable.b(watchListObserverAdd);
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.toString();
        }

        return mRoot;
    }



    public void setupInvestedModulesRecycler(RecyclerView recyclerView) {
        try {
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(b2(), RecyclerView.HORIZONTAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            // Clears any fling listener already on the list before the helper below is attached to
            // it.
            recyclerView.setOnFlingListener(null);

            androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();

            snapHelper.a(recyclerView);
            recyclerView.setAdapter(investedModulesAdapter);
            ScrollingPagerIndicator scrollingPagerIndicator = mRoot.findViewById(R.id.newsIndicator);
            scrollingPagerIndicator.setVisibility(View.VISIBLE);
            scrollingPagerIndicator.attachToRecyclerView(recyclerView);
            scrollingPagerIndicator.setDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_inactive));
            scrollingPagerIndicator.setSelectedDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_active));
            scrollingPagerIndicator.setPadding(1, 0, 0, 0);
            // At most three dots are shown, however many items the list holds.
            scrollingPagerIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    public void setupSmallInvestmentRecycler(RecyclerView recyclerView) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(b2(), RecyclerView.HORIZONTAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(smallInvestmentAdapter);
            // This depends on smallInvetsIndicator already being set. Any exception here is only
            // printed, and the remaining indicator setup is skipped.
            smallInvetsIndicator.attachToRecyclerView(recyclerView);
            smallInvetsIndicator.setDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_inactive));
            smallInvetsIndicator.setSelectedDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_active));
            smallInvetsIndicator.setPadding(1, 0, 0, 0);
            smallInvetsIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void z1() {
        super.z1();
        androidx.datastore.preferences.b_2.g0("Dashboard");
        // Disposes all stream observers first, so none of them runs on this fragment after
        // teardown begins.
        compositeDisposable.d();

        // Stop streaming the subscribed instruments
        try {
            // The unsubscribe is attempted only when a client exists. It covers every instrument
            // listed in streamingRic.
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribe(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }

        // All three receivers are unregistered together, using the same broadcast manager.
        LocalBroadcastManager.getInstance(b2())
                .unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(b2())
                .unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(b2())
                .unregisterReceiver(broadcastUpdateQTY);

    }


    public void handleModuleList(CategoryResponse response) {
        try {
            // Every entry is checked against all three rules, with no else. One entry can start
            // more than one fetch. A repeated match fetches again and the later id replaces the
            // earlier one. Any exception ends the loop, so the remaining entries are skipped.
            for (int i = 0; i < response.getData().size(); i++) {

                // Names are matched case-insensitively against fixed titles. A renamed category
                // stops matching and is not fetched.
                if (response.getData().get(i).getName().equalsIgnoreCase("Research & Perspectives")) {
                    researchPerspectiveId = response.getData().get(i).getId();
                    repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "BYO");
                }

                if (response.getData().get(i).getName().equalsIgnoreCase("How to guide")) {
                    whyFractionId = response.getData().get(i).getId();
                    repository.postCmsEntry(pageNumberWhyFraction, pageSize, this, whyFractionId, "BYO");
                }


                // This one matches on the slug rather than the name, and its fetch passes "" where
                // the other two pass "BYO".
                if (response.getData().get(i).getSlug().equalsIgnoreCase("small_investment_large_returns")) {
                    smallInvestmentId = response.getData().get(i).getId();
                    repository.postCmsEntry(pageNumberSmallInvestment, pageSize, this, smallInvestmentId, "");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final class DateComparator implements Comparator<String> {
        @Override
        public int compare(String date1, String date2) {
            String striki = date1;
            String qtyi = date2;
            Date date3 = AppUtils.parseIstDate(striki);
            Date date4 = AppUtils.parseIstDate(qtyi);
            // Sorts in ascending time order: the earlier date gives -1, the later gives 1, and
            // equal instants give 0.
            return date3.equals(date4) ? 0 : date3.after(date4) ? 1 : -1;
        }
    }

}
