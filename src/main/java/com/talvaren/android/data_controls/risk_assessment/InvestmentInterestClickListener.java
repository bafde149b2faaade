/*
 * Handles a tap on one interest tile. It flips the model's selected flag and restyles the tile's
 * views for the new state, the same way InvestmentProfileInterestAdapter.onBindViewHolder draws
 * them, then informs the adapter and its listener. The adapter, the model and the holder are fixed
 * when onBindViewHolder creates it.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;

public final class InvestmentInterestClickListener implements View.OnClickListener
{
    final InvestmentProfileInterestAdapter adapter;

    final InvestmentProfileInterestModel investmentProfileInterestModel;

    final InvestmentProfileInterestAdapter.InvestmentProfileViewHolder holder;

    public InvestmentInterestClickListener(InvestmentProfileInterestAdapter adapter, InvestmentProfileInterestModel investmentProfileInterestModel, InvestmentProfileInterestAdapter.InvestmentProfileViewHolder holder)
    {
        this.adapter = adapter;
        this.investmentProfileInterestModel = investmentProfileInterestModel;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The flag is flipped first because the branches below and updateSelectedItems all read
        // the new value.
        investmentProfileInterestModel.setIsSelected(!(investmentProfileInterestModel.getIsSelected()));
        if (investmentProfileInterestModel.getIsSelected())
        {
            InvestmentProfileInterestAdapter.InvestmentProfileViewHolder.getViewSelected(holder).setVisibility(View.VISIBLE);
            InvestmentProfileInterestAdapter.InvestmentProfileViewHolder.getIvBlueTick(holder).setVisibility(View.VISIBLE);
            this.holder.constraintLayout.setBackgroundResource(R.drawable.ic_rectangle_select);

            // The "profile_company_name" mode uses the small tick and hides the logo beneath it;
            // every other mode keeps the logo visible.
            if (adapter.viewType != null && adapter.viewType.equals("profile_company_name"))
            {
                InvestmentProfileInterestAdapter.InvestmentProfileViewHolder.getIvBlueTick(holder).setImageResource(R.drawable.ic_blue_tick_small);
                this.holder.image.setVisibility(View.INVISIBLE);
            }
            else
            {
                InvestmentProfileInterestAdapter.InvestmentProfileViewHolder.getIvBlueTick(holder).setImageResource(R.drawable.ic_blue_tick);
                holder.image.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            InvestmentProfileInterestAdapter.InvestmentProfileViewHolder.getViewSelected(holder).setVisibility(View.GONE);
            InvestmentProfileInterestAdapter.InvestmentProfileViewHolder.getIvBlueTick(holder).setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            this.holder.constraintLayout.setBackgroundResource(R.color.grid_card_background);
        }
        // The order matters: items is updated before the whole list goes to onInterestsLoaded, so
        // the listener sees this tap included.
        adapter.updateSelectedItems(investmentProfileInterestModel);
        adapter.dtInterface.onInterestsLoaded(adapter.items);
    }
}
