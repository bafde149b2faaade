/*
 * Hosts the portfolio screen: a header whose logo and title depend on the "viewPortfolio" extra,
 * and a tab strip tied to a ViewPager2 whose pages come from ProPortfolioPagerAdapter. onCreate
 * reads the launch extras and gets the ProPortfolioViewModel, then builds the header and the tabs
 * in that order, because initTabs uses the strViewPortfolio and tabPosition values read first. On
 * restart the pager gets a fresh adapter but keeps its current page. On destroy, and on a
 * back-arrow press, the view model is handed to DataStreamHolder. Back navigation goes to a
 * dashboard or onboarding screen when the activity was opened from a notification, and otherwise
 * just finishes.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.protradeAdapter.ProPortfolioPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class ActivityProPortfolio extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    private TabLayout tabLayoutPortFolio;
    private ViewPager2 viewPagerPortFolio;
    int defaultValue = 0;
    private TextView completeLater;
    private ImageView backButton;
    private TextView headerTitle;
    private ImageView circleLogo;
    private TextView subTitle;
   private ImageView image_logo;
    /**
     * Tab to open at launch, taken from the "tabPosition" extra and 0 when that extra is absent;
     * initTabs uses it only as the fallback for "selectOpenTrades".
     */
    int tabPosition = 0;
    /**
     * Raw "viewPortfolio" extra. "pro" or "fraction" (any case) selects the header variant, and
     * the value is passed to every pager adapter this activity creates.
     */
    private String strViewPortfolio;
    /**
     * True only when the launch intent set "from_notification"; it decides where back navigation
     * leads.
     */
    boolean fromNotification;
    /**
     * Activity-scoped view model. It stays null if onCreate fails before obtaining it, which is
     * why every hand-off to DataStreamHolder checks for null first.
     */
    ProPortfolioViewModel holdingsViewModel;

    /**
     * Does not call super, so the screen closes only through the explicit finish() calls. When
     * opened from a notification, the remote-config flag picks between the mini-module entry
     * activity on the "home_dashboard" route and the onboarding activity, and the current launch
     * intent travels along as "component_name". An exception thrown before finish() is printed and
     * the activity stays open.
     */
    @Override
    public final void onBackPressed() {
        try {
            String.valueOf(fromNotification);
            if(fromNotification){
                boolean isEnabled = RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);

                if(isEnabled){
                    startActivity(new Intent(this, FlutterSdkEntryMiniModuleActivity.class)
                            .putExtra("route", "home_dashboard")
                            .putExtra("component_name", getIntent()));
                    finish();

                }else {
                    Intent intent = new Intent(this, CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", getIntent());
                    startActivity(intent);
                    finish();
                }
            }else{
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_pro_portfolio);
          // Paired with the logScreenExit call in onDestroy using the same screen name; keep the two names
          // identical.
          androidx.datastore.preferences.b_2.logScreenOpen("Trade.TradePortfolio");
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            // Without an intent the defaults stay in place: no header variant, tab 0, and not from
            // a notification.
            if (getIntent() != null) {
                strViewPortfolio = getIntent().getStringExtra("viewPortfolio");
                tabPosition=getIntent().getIntExtra("tabPosition",0);
                fromNotification = getIntent().getBooleanExtra("from_notification",false);

            }
            String.valueOf(tabPosition);
            String.valueOf(fromNotification);
            holdingsViewModel = new ViewModelProvider(this).get(ProPortfolioViewModel.class);

            // Header first, then tabs; initTabs relies on strViewPortfolio and tabPosition having
            // been read above.
            initHeader();
            initTabs();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /** Back from an order's details (cancelled there) or a sale: the tabs load their trades and cash anew. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The current index is captured before the adapter is replaced. Each tab is then recreated
        // from a new adapter and the same tab is shown again without a page-change animation.
        int tab = viewPagerPortFolio.getCurrentItem();
        viewPagerPortFolio.setAdapter(new ProPortfolioPagerAdapter(this, strViewPortfolio));
        viewPagerPortFolio.setCurrentItem(tab, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Publishes the view model to the shared DataStreamHolder so the holder keeps it after
        // this activity ends; this is skipped when onCreate never created it.
        if(holdingsViewModel!=null){
            DataStreamHolder.getInstance().setHoldingsData(holdingsViewModel);
        }
        androidx.datastore.preferences.b_2.logScreenExit("Trade.TradePortfolio");
    }

    public final void initHeader() {
        try {
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            image_logo = findViewById(R.id.image_logo);

            // Navigation text, subtitle and step icon of the shared header layout are hidden on
            // this screen.
            completeLater.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);
            circleLogo.setVisibility(View.GONE);

            // A null "viewPortfolio" matches neither value and keeps the layout defaults.
            if("pro".equalsIgnoreCase(strViewPortfolio)){
                // Both variants make the logo visible; only the drawable and the title string
                // differ.
                image_logo.setVisibility(View.VISIBLE);
                image_logo.setImageResource(R.drawable.ic_buy_order_top);
                headerTitle.setText(getString(R.string.portfolio));
            }else if("fraction".equalsIgnoreCase(strViewPortfolio)){
                image_logo.setVisibility(View.VISIBLE);
                image_logo.setImageResource(R.drawable.ic_fractions_portfolio);
                headerTitle.setText(getString(R.string.fractions_portfolio));
            }

            backButton.getVisibility();
            // The back arrow hands the view model to DataStreamHolder before running the same
            // routing as the system back press, the same two steps releaseAndGoBack performs.
            backButton.setOnClickListener(v -> {
                if (holdingsViewModel != null) {
                    DataStreamHolder.getInstance().setHoldingsData(holdingsViewModel);
                }
                onBackPressed();

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initTabs() {
        try {
            tabLayoutPortFolio = findViewById(R.id.tab_layout_pro_portfolio);
            viewPagerPortFolio = findViewById(R.id.view_pager_pro_portfolio);

            // Selection only logs an analytics tab click for positions 0, 1 or 2. A higher
            // position logs nothing, and reselect or unselect events are ignored.
            tabLayoutPortFolio.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                   // Tracks which portfolio tab was chosen
                   if(tab.getPosition()==0){
                       androidx.datastore.preferences.b_2.logTabSelectionClick("Trade.TradePortfolio","Holding");
                   } else if(tab.getPosition()==1){
                       androidx.datastore.preferences.b_2.logTabSelectionClick("Trade.TradePortfolio","Trades");

                   }else if(tab.getPosition()==2){
                       androidx.datastore.preferences.b_2.logTabSelectionClick("Trade.TradePortfolio","Cash");

                   }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });

            viewPagerPortFolio.setAdapter(new ProPortfolioPagerAdapter(this,strViewPortfolio));

            // attach() links the tab strip to the pager so tab titles come from the given strategy
            // and selections stay in sync; it throws if the pager has no adapter, so it must
            // follow setAdapter.
            new TabLayoutMediator(tabLayoutPortFolio, viewPagerPortFolio, new androidx.biometric.h_2(this, 19)).attach();

             // A "selectOpenTrades" extra overrides the launch tab. Without it tabPosition is
             // used, so tabPosition 2 with no override opens tab 2.
             int selectedTabIndex = getIntent().getIntExtra("selectOpenTrades",tabPosition);

            viewPagerPortFolio.setCurrentItem(selectedTabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static entry point for code holding the activity: performs the same view-model hand-off as
     * the back arrow, then runs onBackPressed's routing.
     */
    public static void releaseAndGoBack(ActivityProPortfolio activity) {
        if (activity.holdingsViewModel != null) {
            DataStreamHolder.getInstance().setHoldingsData(activity.holdingsViewModel);
        }
        activity.onBackPressed();
    }

}
