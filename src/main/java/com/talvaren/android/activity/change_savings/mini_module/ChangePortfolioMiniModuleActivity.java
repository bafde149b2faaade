/*
 * Hosts the change-savings portfolio screen as pager tabs with custom title views, opening on the
 * tab named by the view extra. onCreate checks for user config, reads that extra into pos and runs
 * init. init wires the back and next buttons, binds ChangePortfolioPagerAdapter to the ViewPager,
 * links the TabLayout to it, gives each tab a custom view and selects pos. The tab listener and
 * init share updateTabTextColors, so only the selected title takes the selected colour.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.datastore.preferences.b_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.viewpagerAdapter.ChangePortfolioPagerAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import compat.ColorUtils;

public class ChangePortfolioMiniModuleActivity extends BaseActivity {


    private PieChart chart;
    private AppCompatImageView ivBack;
    private MaterialButton con_nxt;
    private RecyclerView recyclerPortfolios;
    private TabLayout tabLayout;
    /**
     * Titles for the custom tab views, indexed by tab position.
     */
    private String[] tabTitle;
    private ViewPager viewpager;

    public static String CHANGE_SAVED="change_accumulated";
    public static String CHANGE_INVESTMENT="change_transfer";
    /**
     * Tab index selected at the end of init; it is 0 unless the view extra supplies another value.
     */
    int pos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_portfolio_mini_module);
        b_2.logScreenOpen("ChangeSavingsPortfolio");
        // When no user config is loaded, the app is restarted through AppUtils.restartApp.
        if(ApplicationData.instance.getUserConfigResponse()==null){
           AppUtils.restartApp(this);
        }
        if(getIntent()!=null && getIntent().hasExtra("view")){
            pos = getIntent().getIntExtra("view", 0);
        }
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("ChangeSavingsPortfolio");
    }

    /**
     * Every step runs inside one try block, so an exception part way through, such as a missing
     * view or tab, is printed and the rest of the setup is skipped.
     */
    public void init(){
        try {
            con_nxt = findViewById(R.id.con_nxt);
            con_nxt.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Toast.makeText(ChangePortfolioMiniModuleActivity.this, "WIP", Toast.LENGTH_SHORT).show();
                }
            });

            ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });


            tabLayout = findViewById(R.id.tabLayout);
            // Each callback re-runs updateTabTextColors so the title colours follow the selection;
            // every branch sets con_nxt to GONE.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Positions 0 and 1 log Holdings and Saved, and any other position logs
                    // Investments, in the same order as tabTitle.
                    if (tab.getPosition() == 0) {
                        b_2.logTabSelectionClick("ChangeSavingsPortfolio", "Holdings");
                        con_nxt.setVisibility(View.GONE);
                    } else if (tab.getPosition() == 1) {
                        b_2.logTabSelectionClick("ChangeSavingsPortfolio", "Saved");
                        con_nxt.setVisibility(View.GONE);
                    } else  {
                        b_2.logTabSelectionClick("ChangeSavingsPortfolio", "Investments");
                        con_nxt.setVisibility(View.GONE);
                    }

                    updateTabTextColors();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        con_nxt.setVisibility(View.GONE);
                    } else {
                        con_nxt.setVisibility(View.GONE);
                    }
                    updateTabTextColors();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        con_nxt.setVisibility(View.GONE);
                    } else {
                        con_nxt.setVisibility(View.GONE);
                    }

                    updateTabTextColors();
                }
            });

            viewpager = findViewById(R.id.viewpager);
            ChangePortfolioPagerAdapter adapter = new ChangePortfolioPagerAdapter(getSupportFragmentManager());
            viewpager.setAdapter(adapter); // Set the adapter
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below are
            // attached only after this call.
            tabLayout.setupWithViewPager(viewpager);
            // Keeps one page on each side of the current page attached.
            viewpager.setOffscreenPageLimit(1);

            tabTitle = new String[]{getResources().getString(R.string.holdings),getResources().getString(R.string.saved),getResources().getString(R.string.investment),};

            // Tab i gets tabTitle[i], so titles are used in order: holdings at 0, saved at 1,
            // investment at 2.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {

                TabLayout.Tab tab = tabLayout.getTabAt(i);
                final View viewCustom = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                TextView tv = (TextView) viewCustom.findViewById(R.id.textView);
                if(tabTitle.length>0) {
                    tv.setText(tabTitle[i]);
                }

                tab.setCustomView(viewCustom);
            }
            tabLayout.setTabIndicatorFullWidth(false);


            // Colours the titles for whichever tab is selected at this point, before pos is
            // applied.
            updateTabTextColors();

            // Selecting pos fires onTabSelected, or onTabReselected when pos is already the
            // selected tab, and both refresh the colours. A pos outside the tab range gives a null
            // tab, and the resulting exception is caught below.
            TabLayout.Tab tab = tabLayout.getTabAt(pos);
            tab.select();


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Walks every tab and colours its textView with text_181636 when it is at the selected
     * position and with text_A3A2AF otherwise. It relies on init having already set the custom_tab
     * view on each tab.
     */
    public void updateTabTextColors() {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View tabView = tab.getCustomView();
                TextView tabTextView = tabView.findViewById(R.id.textView);

                if (tabLayout.getSelectedTabPosition() == i) {
                    tabTextView.setTextColor(ColorUtils.getColor(ChangePortfolioMiniModuleActivity.this, R.color.text_181636));
                } else {
                    tabTextView.setTextColor(ColorUtils.getColor(ChangePortfolioMiniModuleActivity.this, R.color.text_A3A2AF));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
