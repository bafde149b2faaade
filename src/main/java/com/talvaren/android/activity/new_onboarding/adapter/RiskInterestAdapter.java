/*
 * Shows up to seven risk-interest titles as tappable cards, each bound to an
 * InvestmentProfileInterestModel whose selected flag sets its colours. Taps go to
 * InterestClickListener, which works on this adapter's package-private list, context, PairListener
 * and singleSelection flag, then calls notifyDataSetChanged to rebind. The constructor with the
 * extra int turns single selection on; the other leaves it off.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callback4.PairListener;
import app.binding.TitleCardBinding;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public final class RiskInterestAdapter extends RecyclerView.Adapter<RiskInterestAdapter.RiskInterestViewHolder> {

    /**
     * Shared with InterestClickListener, which flips the flags on these models; onBindViewHolder
     * only reads them.
     */
    List<InvestmentProfileInterestModel> investmentProfileInterestModelList = new ArrayList<>();
    ArrayList<InvestmentProfileInterestModel> items = new ArrayList<>();
    Context mContext;
    String from;
    PairListener investIn;

    /**
     * When true, InterestClickListener clears every model before toggling the tapped one.
     */
    boolean singleSelection = false;

    public RiskInterestAdapter(List<InvestmentProfileInterestModel> investmentProfileInterestModelList, FragmentActivity mContext, PairListener investIn, String from) {
        this.investmentProfileInterestModelList = investmentProfileInterestModelList;
        this.mContext = mContext;
        this.investIn = investIn;
        this.from = from;
    }

    @Override
    public RiskInterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem;
        viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_layout_item, parent, false);
        // Bind the item views by hand; the id of the first missing view is reported
        int missingId = R.id.cardMain;
        MaterialCardView cardMain = ViewBindings.findChildViewById(viewItem, R.id.cardMain);
        if (cardMain != null) {
            missingId = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(viewItem, R.id.tvTitle);
            if (tvTitle != null) {
                // The root view is cast to ConstraintLayout, so a layout with any other root type
                // throws ClassCastException here.
                TitleCardBinding investmentProfileInterestListItemNewBinding = new TitleCardBinding((ConstraintLayout) viewItem, cardMain, tvTitle);
                return new RiskInterestViewHolder(investmentProfileInterestListItemNewBinding);
            }
        }
        // Reached when cardMain or tvTitle is absent, checked in that order.
        String resourceName = viewItem.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RiskInterestViewHolder holder, int position) {
        // This lookup sits outside the try, so an out-of-range position throws from here instead
        // of being printed.
        InvestmentProfileInterestModel investmentProfileInterestModel = investmentProfileInterestModelList.get(position);
        try {
            holder.binding.tvTitle.setText(investmentProfileInterestModel.getTitle());
            holder.binding.tvTitle.setVisibility(View.VISIBLE);

            if (investmentProfileInterestModel.getIsSelected()) {
                holder.binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.bg_0461E5));
                holder.binding.cardMain.setStrokeColor(ContextCompat.getColor(mContext, R.color.bg_0461E5));
                holder.binding.cardMain.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_E1ECFC));
            } else {
                holder.binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_181636));
                holder.binding.cardMain.setStrokeColor(ContextCompat.getColor(mContext, R.color.border_E1ECFC));
                holder.binding.cardMain.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_FFFFFF));
            }
            // The holder is passed so the listener can recolour this card directly on tap. A new
            // listener per bind keeps model, position and holder matched.
            holder.binding.cardMain.setOnClickListener(new InterestClickListener(this, investmentProfileInterestModel, position, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Caps cards at seven: a list of 10 shows items 0 to 6, and no card is turned into a
        // view-more entry.
        return Math.min(investmentProfileInterestModelList.size(), 7);
    }

    public static final class RiskInterestViewHolder extends RecyclerView.ViewHolder {
        private TitleCardBinding binding;

        public RiskInterestViewHolder(TitleCardBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static TitleCardBinding getBinding(RiskInterestViewHolder holder) {
            return holder.binding;
        }
    }

    /**
     * The int's value is never read, so passing any value turns single selection on. As in the
     * other constructor, the list is kept by reference, here as a raw List.
     */
    public RiskInterestAdapter(List investmentProfileInterestModelList, FragmentActivity mContext, PairListener investIn, String from, int singleSelection) {
        this.investmentProfileInterestModelList = investmentProfileInterestModelList;
        this.mContext = mContext;
        this.investIn = investIn;
        this.from = from;
        this.singleSelection = true;
    }
}
