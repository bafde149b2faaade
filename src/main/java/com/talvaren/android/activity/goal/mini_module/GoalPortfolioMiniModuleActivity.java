/*
 * Shows a goal portfolio screen with holdings, deposits and withdrawals tabs backed by a
 * ViewPager2 and GoalPagerAdapter. onCreate reads the starting tab and a notification flag from
 * the intent, then calls init. init wires the back button, tab listener, pager, mediator and
 * custom tab views, then selects the starting tab. updateTabColors relies on init having given
 * every tab a custom view containing R.id.textView. Opening, closing and tab picks are passed to
 * b_2 with a portfolio key.
 */
package com.talvaren.android.activity.goal.mini_module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.data_controls.goal.GoalPagerAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.HoldingsSectionAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import compat.ColorUtils;

public class GoalPortfolioMiniModuleActivity extends BaseActivity {
    /**
     * Starting tab from the "tabPosition" extra; only 1 and 2 move the pager, and any other value
     * leaves the first page.
     */
    int tabPosition = 0;
    /**
     * Read from the "from_notification" extra and defaults to false.
     */
    boolean fromNotification;
    private AppCompatImageView ivBack;
    private PieChart chart;
    private RecyclerView recyclerPortfolios;
    private TabLayout tabLayout;

    private ViewPager2 viewpager;
    private HoldingsSectionAdapter adapter;
    private String[] tabTitle;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_portfolio_mini_module);
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.GoalPortfolio");
        // Any exception while reading the intent or in init is printed and swallowed, so the
        // screen stays open with whatever was wired before the failure.
        try {
            if (getIntent() != null) {
                tabPosition = getIntent().getIntExtra("tabPosition", 0);
                fromNotification = getIntent().getBooleanExtra("from_notification", false);
            }
            String.valueOf(tabPosition);
            String.valueOf(fromNotification);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("Goals.GoalPortfolio");
    }

    public final void init() {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> finish());

        tabLayout = findViewById(R.id.tabLayout);
        // Selecting a tab only passes its name to b_2; text colours are recomputed in the unselect
        // and reselect callbacks.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalsPortfolio", "Holdings");
                }
                if (tab.getPosition() == 1) {
                    androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalsPortfolio", "Deposits");
                }
                if (tab.getPosition() == 2) {
                    androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalsPortfolio", "Withdraw");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabColors();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabColors();
            }
        });
        viewpager = findViewById(R.id.viewpager);

        viewpager.setAdapter(new GoalPagerAdapter(this));
        // Titles are indexed by page position both in the mediator and in the loop below, so their
        // order must match the adapter's pages; a fourth page would index past the array.
        tabTitle = new String[]{
                getResources().getString(R.string.holdings),
                getResources().getString(R.string.deposits),
                getResources().getString(R.string.withdrawals)
        };

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewpager, (tab, position) -> {
            tab.setText(tabTitle[position]);
        });
        // attach builds the tabs from the adapter, and the custom-view loop below needs those tabs
        // to exist.
        mediator.attach();

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                // Each custom view repeats the title in R.id.textView, which updateTabColors later
                // looks up to recolour.
                View customTabView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                TextView textView = customTabView.findViewById(R.id.textView);
                textView.setText(tabTitle[i]);

                tab.setCustomView(customTabView);
            }
        }

        tabLayout.setTabIndicatorFullWidth(false);

        // The first colouring has to run after every tab has its custom view.
        updateTabColors();

        // Page 0 is the pager's default, so only tabs 1 and 2 need an explicit move.
        if (tabPosition == 1) {
            viewpager.setCurrentItem(tabPosition);
        } else if (tabPosition == 2) {
            viewpager.setCurrentItem(tabPosition);
        }

    }

    /**
     * Gives the selected tab's text the dark colour and every other tab the light one, comparing
     * each index with getSelectedTabPosition. An exception is printed and ends the loop, so tabs
     * after the failing one keep their old colour.
     */
    public final void updateTabColors() {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {

                    View customView = tab.getCustomView();
                    TextView tabText = customView.findViewById(R.id.textView);
                    if (tabLayout.getSelectedTabPosition() == i) {
                        tabText.setTextColor(ColorUtils.getColor(this, R.color.text_181636)); // Selected text color
                    } else {
                        tabText.setTextColor(ColorUtils.getColor(this, R.color.text_A3A2AF)); // Normal text color
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
