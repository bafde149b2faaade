/*
 * Shows a portfolio screen with three tabs, a list of holdings grouped by asset class, a pie chart
 * and a button that moves on to InvestmentMixActivity. onCreate sets the layout and calls init,
 * which wires the tabs and the button, fills the list from the static createPortfolios data, then
 * calls setupPieChart. The list groups and the pie slices are built separately, so the chart does
 * not read the list data. The activity is itself the chart's selection listener, so slice taps
 * arrive at onValueSelected and onNothingSelected.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.HoldingsSectionAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.HoldingsChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnChartValueSelectedListener so the activity can be passed straight to the chart in
 * setupPieChart.
 */
public class ChangeSavingsPortfolioActivity extends BaseActivity implements OnChartValueSelectedListener {

    private TabLayout tabLayout;
    private MaterialButton con_nxt;
    private RecyclerView recyclerPortfolios;
    /**
     * Created once in init from the three groups that createPortfolios returns.
     */
    private HoldingsSectionAdapter adapter;
    private PieChart chart;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because every findViewById in init looks up views in
        // it and would return null otherwise.
        setContentView(R.layout.activity_change_savings_portfolio);
        init();
    }

    public final void onDataReady() {

    }

    public final void init() {
        try {
            tabLayout = findViewById(R.id.tabLayout);
            // Tabs are appended in order, so positions 0, 1 and 2 are holdings, transfer and
            // accumulated; only labels are set and no tab listener is attached here.
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(R.string.holdings);
            tabLayout.addTab(tab);
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setText(R.string.change_transfer);
            tabLayout.addTab(tab1);
            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setText(R.string.change_accumulated);
            tabLayout.addTab(tab2);

            con_nxt = findViewById(R.id.con_nxt);
            con_nxt.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {
                    // Starts the next screen without finishing this one, so back returns here.
                    Intent intent = new Intent(ChangeSavingsPortfolioActivity.this, InvestmentMixActivity.class);
                    startActivity(intent);
                }
            });

            // Own try block so a failure while building the list is logged and init still goes on
            // to set up the pie chart.
            try {
                recyclerPortfolios = findViewById(R.id.recyclerPortfolios);
                recyclerPortfolios.setLayoutManager(new LinearLayoutManager(this));
                // createPortfolios returns a raw list of HoldingsChart groups in the order bonds,
                // stocks, gold.
                adapter = new HoldingsSectionAdapter(this, "portfolio", createPortfolios());
                recyclerPortfolios.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setupPieChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the fixed sample holdings shown in the portfolio list
    public static ArrayList createPortfolios() {

        // Raw list. Every element added is a HoldingsChart.
        ArrayList model = new ArrayList();

        // The index picks the group: 0 builds bonds with one item, 1 builds stocks with two items,
        // and any other value, here only 2, builds gold with one item, four items in total.
        for (int i = 0; i < 3; i++) {
            try {
                ArrayList<HoldingsChart.HoldingItem> holdingItems;
                HoldingsChart portfolio = new HoldingsChart();
                if (i == 0) {
                    portfolio.setHoldingsTitle("Bonds (08%)");
                    // Passes the color resource id, not a resolved color value, to the group.
                    portfolio.setLineColor(R.color.portfolio_chart_bonds);
                    holdingItems = new ArrayList<>();

                    HoldingsChart.HoldingItem holdingItem = new HoldingsChart.HoldingItem();
                    holdingItem.setAmount("₹13,220.00");
                    holdingItem.setName("SPY");
                    holdingItem.setPercentage("+ 10.63%");
                    holdingItem.setQty("3 Qty");
                    holdingItems.add(holdingItem);

                    portfolio.setHoldingsItems(holdingItems);
                } else if (i == 1) {
                    portfolio.setHoldingsTitle("Stocks (48%)");
                    portfolio.setLineColor(R.color.portfolio_chart_stocks);
                    holdingItems = new ArrayList<>();
                    // The inner loop only chooses which of two items to add: j of 0 gives MSFT and
                    // 1 gives BPYU.
                    for (int j = 0; j < 2; j++) {

                        if (j == 0) {
                            HoldingsChart.HoldingItem holdingItem = new HoldingsChart.HoldingItem();
                            holdingItem.setAmount("₹13,220.00");
                            holdingItem.setName("MSFT");
                            holdingItem.setPercentage("+ 10.63%");
                            holdingItem.setQty("3 Qty");
                            holdingItems.add(holdingItem);
                        } else if (j == 1) {
                            HoldingsChart.HoldingItem holdingItem = new HoldingsChart.HoldingItem();
                            holdingItem.setAmount("₹13,220.00");
                            holdingItem.setName("BPYU");
                            holdingItem.setPercentage("+ 10.63%");
                            holdingItem.setQty("3 Qty");
                            holdingItems.add(holdingItem);
                        }
                    }
                    portfolio.setHoldingsItems(holdingItems);
                } else {

                    portfolio.setHoldingsTitle("Gold (44%)");
                    portfolio.setLineColor(R.color.portfolio_chart_rpfs);
                    holdingItems = new ArrayList<>();
                    HoldingsChart.HoldingItem holdingItem = new HoldingsChart.HoldingItem();
                    holdingItem.setAmount("₹13,220.00");
                    holdingItem.setName("US GOLD");
                    holdingItem.setPercentage("+ 10.63%");
                    holdingItem.setQty("3 Qty");
                    holdingItems.add(holdingItem);
                    portfolio.setHoldingsItems(holdingItems);
                }

                // Reached only when the branch above finished without throwing, so a group is
                // never added half-built.
                model.add(portfolio);
            } catch (Exception e) {
                e.printStackTrace();
                // On a failure the loop stops, so later groups are left out; a failure at i of 1
                // returns only the bonds group.
                break;
            }
        }

        return model;
    }

    @Override
    public final void onValueSelected(Entry e, Highlight highlight) {

    }

    @Override
    public final void onNothingSelected() {
    }

    public final void setupPieChart() {
        try {
            chart = findViewById(R.id.chartPie);
            // Registers this activity so slice selections call the two listener methods above.
            chart.setOnChartValueSelectedListener(this);

            ArrayList<PieEntry> entries = new ArrayList<>();

            // Slice sizes are random placeholder values
            for (int i = 0; i < 3; i++) {
                switch (i) {
                    case 0:
                        // Math.random() is in [0, 1), so each slice value is in [0, 3); a draw of
                        // 0.5 gives 1.5, and each slice's share of the pie depends on its value
                        // relative to the sum of all three.
                        entries.add(new PieEntry((float) ((Math.random() * 3) + 0), "Bonds"));
                        break;
                    case 1:
                        entries.add(new PieEntry((float) ((Math.random() * 3) + 0), "Stocks"));
                        break;
                    case 2:
                        entries.add(new PieEntry((float) ((Math.random() * 3) + 0), "Gold"));
                        break;
                }
            }

            // Colors are gathered in template order, VORDIPLOM first, with one extra rgb color
            // appended at the very end.
            ArrayList<Integer> colors = new ArrayList<Integer>();

            for (int c : ColorTemplate.VORDIPLOM_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.JOYFUL_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.COLORFUL_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.LIBERTY_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.PASTEL_COLORS)
                colors.add(c);

            colors.add(Color.rgb(51, 181, 229));
            // All chart data, the three entries, the color list and 3.0f, goes to the shared
            // helper in one call.
            ChartHelper.setupPieChart(chart, entries, colors, 3.0f);
        } catch (Exception e) {
            // Failures are only logged, so the screen still opens with its list when the chart
            // cannot be set up.
            e.printStackTrace();
        }
    }

}
