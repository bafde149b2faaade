/*
 * Shows a list of selectable interest tiles whose layout and styling depend on the mode string
 * viewType given to the constructor. onCreateViewHolder picks the layout from that mode,
 * InvestmentProfileViewHolder looks up the tile's views, and onBindViewHolder draws the title, the
 * image and the selection state and attaches an InvestmentInterestClickListener. Taps come back
 * through updateSelectedItems, which maintains the items list of selected models, and then go to
 * dtInterface. The selected flag lives on each model, so this adapter and the click listener must
 * draw both states the same way.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.InterestListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.ItemMatchPredicate;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InvestmentProfileInterestAdapter extends RecyclerView.Adapter
{
    /**
     * Holds the caller's list by reference and must not be null, since getItemCount reads its
     * size.
     */
    List<InvestmentProfileInterestModel> investmentProfileInterestModelList;
    Context context;
    InterestListener dtInterface;
    /**
     * The mode is compared with "profile_company_name", "profile_industry", "understand" and
     * "companyName". Null or any other value gives the plain layout and default styling.
     */
    String viewType;

    /**
     * Tracks only selections changed by taps. A model that arrives already selected is not added
     * until it is tapped off and on again.
     */
    ArrayList<InvestmentProfileInterestModel> items = new ArrayList<>();

    public InvestmentProfileInterestAdapter(List<InvestmentProfileInterestModel> investmentProfileInterest, Context context, InterestListener dtInterface, String viewType)
    {
        investmentProfileInterestModelList = new ArrayList<>();
        this.investmentProfileInterestModelList = investmentProfileInterest;
        this.context = context;
        this.dtInterface = dtInterface;
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount()
    {
        return investmentProfileInterestModelList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        InvestmentProfileViewHolder orgHolder;
        orgHolder = (InvestmentProfileViewHolder) holder;
        try
        {
            InvestmentProfileInterestModel data = investmentProfileInterestModelList.get(position);
            if (viewType != null && viewType.equals("profile_company_name"))
            {
                // In company mode the tile and icons get fixed sizes, which LayoutParams treats as
                // pixels, and the title is kept to one line. requestLayout asks for a new layout
                // pass so the sizes apply.
                orgHolder.constraintLayout.getLayoutParams().height = 110;
                orgHolder.image.getLayoutParams().height = 40;
                orgHolder.image.getLayoutParams().width = 40;
                InvestmentProfileViewHolder.getIvBlueTick(orgHolder).getLayoutParams().width = 40;
                InvestmentProfileViewHolder.getIvBlueTick(orgHolder).getLayoutParams().height = 40;
                orgHolder.title.setSingleLine();
                orgHolder.image.requestLayout();
            }

            // Company and industry modes show the static tick and disable the row. These are the
            // only modes in which the holder looks up ivTick, so getIvTick returns null in any
            // other mode.
            if (viewType != null && viewType.equals("profile_company_name") || viewType != null && viewType.equals("profile_industry"))
            {
                orgHolder.itemView.setClickable(false);
                orgHolder.itemView.setEnabled(false);
                InvestmentProfileViewHolder.getIvTick(orgHolder).setVisibility(View.VISIBLE);
            }

            orgHolder.title.setText(data.getTitle());
            // Glide loads the image asynchronously and shows R.drawable.logo if loading fails.
            Glide.with(context).load(data.getImage()).error(R.drawable.logo).into(orgHolder.image);
            // Holders are reused, so both branches set every view they touch; otherwise a row
            // would keep the styling of whatever it showed before.
            if (data.getIsSelected())
            {
                InvestmentProfileViewHolder.getViewSelected(orgHolder).setVisibility(View.VISIBLE);
                InvestmentProfileViewHolder.getIvBlueTick(orgHolder).setVisibility(View.VISIBLE);
                orgHolder.constraintLayout.setBackgroundResource(R.drawable.ic_rectangle_select);

                if (viewType != null && viewType.equals("profile_company_name"))
                {
                    InvestmentProfileViewHolder.getIvBlueTick(orgHolder).setImageResource(R.drawable.ic_blue_tick_small);
                    orgHolder.image.setVisibility(View.INVISIBLE);
                }
                else
                {
                    InvestmentProfileViewHolder.getIvBlueTick(orgHolder).setImageResource(R.drawable.ic_blue_tick);
                    orgHolder.image.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                InvestmentProfileViewHolder.getViewSelected(orgHolder).setVisibility(View.GONE);
                InvestmentProfileViewHolder.getIvBlueTick(orgHolder).setVisibility(View.GONE);
                orgHolder.constraintLayout.setBackgroundResource(R.color.grid_card_background);
                orgHolder.image.setVisibility(View.VISIBLE);
            }

            // A new listener on each bind ties the tap to this row's current model and holder.
            orgHolder.itemView.setOnClickListener(new InvestmentInterestClickListener(this, data, orgHolder));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view;
        // The layout is chosen from the adapter's mode, not from RecyclerView's viewType argument;
        // four modes share the tick layout.
        if (this.viewType != null && this.viewType.equals("profile_company_name"))
        {
            view = androidx.activity.b_2.inflate(parent, R.layout.investment_profile_interest_list_item_tick, parent, false);
        }
        else if (this.viewType != null && this.viewType.equals("profile_industry"))
        {
            view = androidx.activity.b_2.inflate(parent, R.layout.investment_profile_interest_list_item_tick, parent, false);
        }
        else if (this.viewType != null && this.viewType.equals("understand"))
        {
            view = androidx.activity.b_2.inflate(parent, R.layout.investment_profile_interest_list_item_tick, parent, false);
        }
        else if (this.viewType != null && this.viewType.equals("companyName"))
        {
            view = androidx.activity.b_2.inflate(parent, R.layout.investment_profile_interest_list_item_tick, parent, false);
        }
        else
        {
            view = androidx.activity.b_2.inflate(parent, R.layout.investment_profile_interest_list_item, parent, false);
        }
        // The mode is passed on so the holder knows whether to look up ivTick.
        return new InvestmentProfileViewHolder(view, this.viewType);
    }

    public final void updateSelectedItems(InvestmentProfileInterestModel investmentProfileInterestModel)
    {
        try
        {
            // Runs after the model's flag is flipped. A selected model is appended, and an
            // unselected one is removed through an ItemMatchPredicate built from it.
            if (investmentProfileInterestModel.getIsSelected())
            {
                items.add(investmentProfileInterestModel);
            }
            else
            {
                items.removeIf(new ItemMatchPredicate(investmentProfileInterestModel, 1));
            }
            Objects.toString(items);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Holds one tile's views. The tick and selection views are private and are reached through the
     * static getters, which the click listener also uses.
     */
    public static final class InvestmentProfileViewHolder extends RecyclerView.ViewHolder
    {
        public final View mView;
        ConstraintLayout constraintLayout;
        public ImageView image;
        public TextView title;
        private ImageView iv_blue_tick;
        private ImageView ivTick;
        private View view_selected;


        public InvestmentProfileViewHolder(@NonNull View itemView, String viewType)
        {
            super(itemView);
            this.mView = itemView;
            // A view of the wrong type stops the lookups there and leaves later fields null; the
            // failure is only printed.
            try
            {
                this.constraintLayout = (ConstraintLayout) mView.findViewById(R.id.root);
                this.image = (ImageView) mView.findViewById(R.id.image);
                this.title = (TextView) mView.findViewById(R.id.title);
                this.view_selected = mView.findViewById(R.id.view_selected);
                this.iv_blue_tick = (ImageView) mView.findViewById(R.id.iv_blue_tick);
                if (viewType != null && viewType.equals("profile_company_name") || viewType != null && viewType.equals("profile_industry"))
                {
                    this.ivTick = (ImageView) mView.findViewById(R.id.ivTick);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        public static ImageView getIvTick(InvestmentProfileViewHolder investmentProfileViewHolder)
        {
            return investmentProfileViewHolder.ivTick;
        }

        public static ImageView getIvBlueTick(InvestmentProfileViewHolder investmentProfileViewHolder)
        {
            return investmentProfileViewHolder.iv_blue_tick;
        }

        public static View getViewSelected(InvestmentProfileViewHolder investmentProfileViewHolder)
        {
            return investmentProfileViewHolder.view_selected;
        }
    }
}
