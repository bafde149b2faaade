/*
 * Toggles one investment interest when its card is tapped, then reports the whole list back. A
 * click flips the model's selected flag and restyles the captured holder directly, without a
 * rebind. It then calls the adapter's toggleSelection with the model and finally passes the
 * adapter's items to dtInterface.onInterestsLoaded.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;

import compat.ColorUtils;

public final class InvestmentInterestClickListener extends DebouncedClickListener {
    final InvestmentProfileInterestAdapter adapter;
    /**
     * The holder captured when the listener was made. Styling goes straight to its binding.
     */
    final InvestmentProfileInterestAdapter.InvestmentProfileViewHolder holder;
    final InvestmentProfileInterestModel investmentProfileInterestModel;

    public InvestmentInterestClickListener(InvestmentProfileInterestAdapter investmentProfileInterestAdapter, InvestmentProfileInterestModel investmentProfileInterestModel, InvestmentProfileInterestAdapter.InvestmentProfileViewHolder investmentProfileViewHolder) {
        this.adapter = investmentProfileInterestAdapter;
        this.investmentProfileInterestModel = investmentProfileInterestModel;
        this.holder = investmentProfileViewHolder;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The flag is flipped first, so the styling branch, toggleSelection and the callback all
        // see the new state. For example, a selected model becomes unselected and gets the
        // text_181636 / bg_FFFFFF look.
        this.investmentProfileInterestModel.setIsSelected(!this.investmentProfileInterestModel.getIsSelected());
        if (this.investmentProfileInterestModel.getIsSelected()) {
            // Colours are resolved through the adapter's context. Selected cards get a bg_0461E5
            // text and stroke on a border_E1ECFC background.
            this.holder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.adapter.context, R.color.bg_0461E5));
            this.holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.adapter.context, R.color.bg_0461E5));
            this.holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.adapter.context, R.color.border_E1ECFC));
        } else {
            this.holder.binding.tvTitle.setTextColor(ColorUtils.getColor(this.adapter.context, R.color.text_181636));
            this.holder.binding.cardMain.setStrokeColor(ColorUtils.getColor(this.adapter.context, R.color.border_E1ECFC));
            this.holder.binding.cardMain.setCardBackgroundColor(ColorUtils.getColor(this.adapter.context, R.color.bg_FFFFFF));
        }
        // Runs after the visual update and receives the model, whose flag already holds its new
        // value.
        this.adapter.toggleSelection(this.investmentProfileInterestModel);
        InvestmentProfileInterestAdapter investmentProfileInterestAdapter = this.adapter;
        // Called last, so the receiver gets the items only after the flag flip and toggleSelection
        // have both run.
        investmentProfileInterestAdapter.dtInterface.onInterestsLoaded(investmentProfileInterestAdapter.items);
    }
}
