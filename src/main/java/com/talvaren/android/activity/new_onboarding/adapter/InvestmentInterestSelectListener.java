/*
 * Handles a click on an interest card when the adapter has an OnInterestSelectedListener, and
 * keeps the choice single. It clears the flag on every model in the adapter's list, sets the model
 * at the bound position and recolours the clicked card. It then updates the adapter's selected
 * items and reports them to the InterestListener. Next it rebinds all rows and passes the holder's
 * layout position to the OnInterestSelectedListener.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;

import compat.ColorUtils;

public final class InvestmentInterestSelectListener extends DebouncedClickListener {
    final InvestmentProfileInterestAdapter2 adapter;
    final int position;
    final InvestmentProfileInterestModel investmentProfileInterestModel;
    final InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder holder;

    public InvestmentInterestSelectListener(InvestmentProfileInterestAdapter2 adapter, int position, InvestmentProfileInterestModel investmentProfileInterestModel, InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.investmentProfileInterestModel = investmentProfileInterestModel;
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Single choice: clear every item, then select the clicked one.
        for (int i = 0; i < adapter.investmentProfileInterestModelList.size(); i++) {
            adapter.investmentProfileInterestModelList.get(i).setIsSelected(Boolean.FALSE);
        }
        // The model is chosen by the position captured at bind time. The colour branch below tests
        // the captured model, so the card shows as selected when that model is the one stored at
        // this position.
        adapter.investmentProfileInterestModelList.get(position).setIsSelected(Boolean.TRUE);
        if (investmentProfileInterestModel.getIsSelected()) {
            InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(adapter.context, R.color.blue));
            InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(adapter.context, R.color.blue));
            InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(adapter.context, R.color.color_E1ECFC));

        } else {
            InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(adapter.context, R.color.indigo));
            InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(adapter.context, R.color.color_E1ECFC));
            InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(adapter.context, R.color.white));

        }


        adapter.updateSelectedItems(investmentProfileInterestModel);
        adapter.dtInterface.onInterestsLoaded(adapter.items);
        // Only the flags of the other models were cleared, so without this rebind the previously
        // selected card would keep its highlight.
        adapter.notifyDataSetChanged();
        // This passes getLayoutPosition, where the row sits in the current layout, rather than the
        // captured bind-time position.
        InvestmentProfileInterestAdapter2.getListener(adapter).onItemClick(holder.getLayoutPosition());
    }
}
