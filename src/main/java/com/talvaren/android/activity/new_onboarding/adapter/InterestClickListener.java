/*
 * Handles a tap on one card of RiskInterestAdapter. It flips the tapped model's selected flag and
 * applies the adapter's selection rules to the shared model list. It then recolours the tapped
 * card straight away and reports changes through the adapter's PairListener. It reads and writes
 * the adapter's package-private list, flag, context and callback directly. Those models are the
 * state that onBindViewHolder paints from when notifyDataSetChanged rebinds the other cards.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;

public final class InterestClickListener extends DebouncedClickListener {
    final RiskInterestAdapter riskInterestAdapter;
    final InvestmentProfileInterestModel investmentProfileInterestModel;
    /**
     * Adapter position captured when the card was bound; it indexes the shared list for the
     * callbacks and for the final flag write.
     */
    final int position;
    final RiskInterestAdapter.RiskInterestViewHolder holder;

    public InterestClickListener(RiskInterestAdapter riskInterestAdapter, InvestmentProfileInterestModel investmentProfileInterestModel, int position, RiskInterestAdapter.RiskInterestViewHolder holder) {
        this.riskInterestAdapter = riskInterestAdapter;
        this.investmentProfileInterestModel = investmentProfileInterestModel;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // In single-selection mode every model is cleared first, so the toggle below always ends
        // on selected. For example, tapping an already selected item clears it here, and the
        // toggle sets it back to true, so a second tap never deselects.
        if (riskInterestAdapter.singleSelection) {

            for (int j = 0; j < riskInterestAdapter.investmentProfileInterestModelList.size(); j++) {
                riskInterestAdapter.investmentProfileInterestModelList.get(j).setIsSelected(false);
            }
        }


        investmentProfileInterestModel.setIsSelected(!investmentProfileInterestModel.getIsSelected());
        if (investmentProfileInterestModel.getIsSelected()) {

            // A "no experience" answer clears every item; any other answer clears only the "no experience" items
            if (investmentProfileInterestModel.getTitle().trim().equalsIgnoreCase("Never Invested/ No Idea")
                    || investmentProfileInterestModel.getTitle().trim().equalsIgnoreCase("I Dont Know")) {
                // Every model, including the tapped one, is reported through onPairSelected before
                // its flag is dropped. The tapped item is marked selected again after this branch.
                for (int j = 0; j < riskInterestAdapter.investmentProfileInterestModelList.size(); j++) {

                    riskInterestAdapter.investIn.onPairSelected(j, riskInterestAdapter.investmentProfileInterestModelList.get(j).getTitle());
                    riskInterestAdapter.investmentProfileInterestModelList.get(j).setIsSelected(false);

                }
                // The rebind runs on a later layout pass. By then the tapped model has been set
                // back to selected, so the full refresh still shows it highlighted.
                riskInterestAdapter.notifyDataSetChanged();
            } else {
                for (int j = 0; j < riskInterestAdapter.investmentProfileInterestModelList.size(); j++) {
                    if (riskInterestAdapter.investmentProfileInterestModelList.get(j).getTitle().trim().equalsIgnoreCase("Never Invested/ No Idea")
                            || riskInterestAdapter.investmentProfileInterestModelList.get(j).getTitle().trim().equalsIgnoreCase("I Dont Know")) {

                        riskInterestAdapter.investIn.onPairSelected(j, riskInterestAdapter.investmentProfileInterestModelList.get(j).getTitle());
                        riskInterestAdapter.investmentProfileInterestModelList.get(j).setIsSelected(false);

                    }
                }

                riskInterestAdapter.notifyDataSetChanged();
            }

            // The tapped card is recoloured at once through its holder rather than waiting for the
            // rebind.
            RiskInterestAdapter.RiskInterestViewHolder.getBinding(holder).tvTitle.setTextColor(ContextCompat.getColor(riskInterestAdapter.mContext, R.color.bg_0461E5));
            RiskInterestAdapter.RiskInterestViewHolder.getBinding(holder).cardMain.setStrokeColor(ContextCompat.getColor(riskInterestAdapter.mContext, R.color.bg_0461E5));
            RiskInterestAdapter.RiskInterestViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ContextCompat.getColor(riskInterestAdapter.mContext, R.color.bg_E1ECFC));
            // The newly selected item is reported through onPairChanged, while every cleared item
            // went through onPairSelected.
            riskInterestAdapter.investIn.onPairChanged(position, riskInterestAdapter.investmentProfileInterestModelList.get(position).getTitle());
            riskInterestAdapter.investmentProfileInterestModelList.get(position).setIsSelected(true);
        } else {
            // Deselect path. Any exception here is only printed, and the model keeps the false
            // flag already set by the toggle above.
            try {
                RiskInterestAdapter.RiskInterestViewHolder.getBinding(holder).tvTitle.setTextColor(ContextCompat.getColor(riskInterestAdapter.mContext, R.color.text_181636));
                RiskInterestAdapter.RiskInterestViewHolder.getBinding(holder).cardMain.setStrokeColor(ContextCompat.getColor(riskInterestAdapter.mContext, R.color.border_E1ECFC));
                RiskInterestAdapter.RiskInterestViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ContextCompat.getColor(riskInterestAdapter.mContext, R.color.bg_FFFFFF));
                riskInterestAdapter.investIn.onPairSelected(position, riskInterestAdapter.investmentProfileInterestModelList.get(position).getTitle());
                riskInterestAdapter.investmentProfileInterestModelList.get(position).setIsSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
