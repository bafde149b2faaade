/*
 * Binds interest models to selectable cards in a RecyclerView, in one of two modes chosen by
 * whether an OnInterestSelectedListener is supplied. With one, images are drawable resource ids,
 * rows get InvestmentInterestSelectListener and a single item is selected at a time. Without one,
 * images load through Glide, rows get InvestmentInterestClickListener2 and items toggle
 * independently. Both listeners read the package-private fields context, items, dtInterface and
 * investmentProfileInterestModelList directly. Both call updateSelectedItems to keep items in step
 * with the models' flags.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callback4.InterestListener;
import compat.ColorUtils;
import app.binding.CardItemBinding;

public final class InvestmentProfileInterestAdapter2 extends RecyclerView.Adapter<InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder> {
    /**
     * Holds the models the user has selected. updateSelectedItems maintains it, and it is passed
     * to dtInterface.onInterestsLoaded after each click. It starts empty whatever flags the
     * supplied models carry.
     */
    ArrayList<InvestmentProfileInterestModel> items = new ArrayList<>();
    Context context;
    /**
     * The constructor replaces this with the caller's list, and the click listeners change flags
     * on its elements in place.
     */
    List<InvestmentProfileInterestModel> investmentProfileInterestModelList = new ArrayList<>();
    InterestListener dtInterface;
    String viewType;
    /**
     * A null value puts onBindViewHolder in multi-choice mode; a non-null value puts it in
     * single-choice mode.
     */
    private OnInterestSelectedListener listener;


    public InvestmentProfileInterestAdapter2(List<InvestmentProfileInterestModel> investmentProfileInterestModelList, Context context, InterestListener dtInterface, String viewType, OnInterestSelectedListener selectListener) {
        this.investmentProfileInterestModelList = investmentProfileInterestModelList;
        this.context = context;
        this.dtInterface = dtInterface;
        this.viewType = viewType;
        this.listener = selectListener;

    }

    /**
     * Static accessor that lets InvestmentInterestSelectListener reach the private listener.
     */
    public static OnInterestSelectedListener getListener(InvestmentProfileInterestAdapter2 adapter) {
        return adapter.listener;
    }

    /**
     * Appends the model when its flag is set, and otherwise removes every entry equal to it. For
     * example, toggling model A on and then off leaves items without A. Any exception, including
     * one from a null argument, is printed and swallowed, and items is left as it was.
     */
    public void updateSelectedItems(InvestmentProfileInterestModel selectedItem) {
        try {
            if (selectedItem.getIsSelected()) {
                items.add(selectedItem);
            } else {
                items.removeIf(item -> item.equals(selectedItem));
            }

            Objects.toString(items);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return investmentProfileInterestModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder holder, final int position) {

        try {
            InvestmentProfileInterestModel riskProfileInterestModel = investmentProfileInterestModelList.get(position);
            // With a listener the image is a drawable resource id; otherwise it is loaded with Glide.
            if (listener != null) {
                if (riskProfileInterestModel.getIsSelected()) {
                    InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).image.setColorFilter(ColorUtils.getColor(context, R.color.blue));
                } else {
                    InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).image.setColorFilter(ColorUtils.getColor(context, R.color.icon_color));
                }
                // The image field is parsed as an integer resource id. A non-numeric value throws
                // NumberFormatException, which the outer catch prints, so this row's title,
                // colours and click listener are not bound.
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).image.setImageResource(Integer.parseInt(riskProfileInterestModel.getImage()));
            } else {
                // With a null model or image, loading is skipped, and the recycled view's previous
                // image is cleared.
                if (riskProfileInterestModel != null && riskProfileInterestModel.getImage() != null)
                    Glide.with(context).load(riskProfileInterestModel.getImage()).error(R.drawable.logo).into(InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).image);
                else {
                    Glide.with(context).clear(InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).image);
                    InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).image.setImageDrawable(null);
                }
            }

            // A null model gets through the Glide branch but throws here, so the catch skips the
            // rest of this bind.
            InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).tvTitle.setText(riskProfileInterestModel.getTitle());

            // Colours are set in both branches because recycled holders may still carry another
            // row's colours.
            if (riskProfileInterestModel.getIsSelected()) {
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.blue));
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.blue));
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.color_E1ECFC));

            } else {
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.indigo));
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.color_E1ECFC));
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.white));

            }
            // A new listener is made on every bind so that it holds this row's current model,
            // position and holder.
            if (listener == null) {
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setOnClickListener(new InvestmentInterestClickListener2(this, riskProfileInterestModel, holder));
            } else {
                InvestmentInterestViewHolder.getRiskInvestmentProfileBinding(holder).cardMain.setOnClickListener(new InvestmentInterestSelectListener(this, position, riskProfileInterestModel, holder));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = androidx.activity.b_2.inflate(viewGroup, R.layout.risk_investment_profile, viewGroup, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int missingId = R.id.cardMain;
        // The views are looked up in nesting order, and missingId is advanced before each lookup,
        // so it always names the view that failed. For example, if cvImage is absent, the
        // exception reports cvImage's resource name.
        MaterialCardView cardMain = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cardMain);
        if (cardMain != null) {
            missingId = R.id.cvImage;
            CardView cvImage = (CardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cvImage);
            if (cvImage != null) {
                missingId = R.id.image;
                ImageView image = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.image);
                if (image != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvTitle);
                    if (tvTitle != null) {
                        // All four views were found, so they are wrapped together with the root,
                        // cast to ConstraintLayout, in the row binding.
                        CardItemBinding riskInvestmentProfileBinding = new CardItemBinding((ConstraintLayout) view, cardMain, cvImage, image, tvTitle);
                        return new InvestmentProfileInterestAdapter2.InvestmentInterestViewHolder(riskInvestmentProfileBinding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // This is reached only when a lookup returned null. No holder can be built, so the failure
        // is thrown instead.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Callback for single-choice mode that receives the clicked row's layout position.
     */
    public interface OnInterestSelectedListener {
        void onItemClick(int position);
    }

    /**
     * Wraps the row binding; the static getter is how the adapter and both listeners reach the
     * card's views.
     */
    public static final class InvestmentInterestViewHolder extends RecyclerView.ViewHolder {
        private CardItemBinding riskInvestmentProfileBinding;

        public InvestmentInterestViewHolder(CardItemBinding riskInvestmentProfileBinding) {
            super(riskInvestmentProfileBinding.getRootView());
            this.riskInvestmentProfileBinding = riskInvestmentProfileBinding;
        }

        public static CardItemBinding getRiskInvestmentProfileBinding(InvestmentInterestViewHolder holder) {
            return holder.riskInvestmentProfileBinding;
        }
    }
}
