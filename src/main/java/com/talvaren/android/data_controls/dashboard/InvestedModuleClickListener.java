/*
 * Handles a tap on an invested-module row. It first passes the module name captured at bind time
 * to the adapter's listener as a menu selection. It then calls b_2.logBuyNowClick with the label
 * "Invested Modules" and the name found at that position in the adapter's list.
 */
package com.talvaren.android.data_controls.dashboard;

import android.view.View;

import com.talvaren.android.activity.dashboard.PortfolioMenuSelectListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.callback2.ModuleClickListener;
import models.DashboardItem;

public final class InvestedModuleClickListener
    extends DebouncedClickListener {


final InvestedModulesAdapter adapter;
    final DashboardItem investedModuleModel;
    final int position;

    public InvestedModuleClickListener(InvestedModulesAdapter adapter, int position, DashboardItem investedModuleModel) {
        this.adapter = adapter;
        this.position = position;
        this.investedModuleModel = investedModuleModel;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The menu callback gets the module captured at bind time, while the b_2.logBuyNowClick call below
        // re-reads the name from the adapter's list at position.
        ModuleClickListener onModuleClickListener = InvestedModulesAdapter.getOnModuleClickListener(adapter);
        // Taken from the model captured at bind time, so a later change to the adapter's list does
        // not affect the name sent to the menu.
        String moduleName = investedModuleModel.getModuleName();
        ((PortfolioMenuSelectListener) onModuleClickListener).onMenuItemSelected(moduleName);
        // Runs only after the menu call returns; the listener must also be a
        // PortfolioMenuSelectListener, or the cast above throws and this call is skipped.
        androidx.datastore.preferences.b_2.logBuyNowClick("Invested Modules", ((DashboardItem) InvestedModulesAdapter.getInvestedList(adapter).get(position)).getModuleName());
    }
}
