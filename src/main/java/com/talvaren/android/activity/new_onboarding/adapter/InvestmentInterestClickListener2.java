/*
 * Toggles the selection of one interest card in the multi-choice mode of
 * InvestmentProfileInterestAdapter2. It flips the bound model's flag and recolours the card in
 * place to match. It then has the adapter add or drop the model in its running items list and
 * passes that list to the adapter's InterestListener. The adapter builds a new instance on every
 * bind, so each click acts on the model and holder of that bind.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;

import compat.ColorUtils;

public final class InvestmentInterestClickListener2 extends DebouncedClickListener {
    final InvestmentProfileInterestAdapter2 adapter;
    final InvestmentProfileInterestModel investmentProfileInterestModel;
    final InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder holder;

    public InvestmentInterestClickListener2(InvestmentProfileInterestAdapter2 adapter, InvestmentProfileInterestModel investmentProfileInterestModel, InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder holder) {
        this.adapter = adapter;
        this.investmentProfileInterestModel = investmentProfileInterestModel;
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The flip comes first because both the colour branch and updateSelectedItems read the new
        // flag. For example, an unselected card becomes selected, is painted blue and is appended
        // to adapter.items.
        investmentProfileInterestModel.setIsSelected(!investmentProfileInterestModel.getIsSelected());
        if (investmentProfileInterestModel.getIsSelected()) {
            // The row is recoloured directly rather than rebound, using the same colour set that
            // onBindViewHolder applies, so a later rebind leaves the card looking the same.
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
    }
}
