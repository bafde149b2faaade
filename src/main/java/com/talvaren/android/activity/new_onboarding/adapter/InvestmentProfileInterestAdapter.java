/*
 * Shows investment-interest choices as image cards in a RecyclerView, one card per model in the
 * given list. Each bind loads the model's image with Glide, sets its title and colours from its
 * selected flag, and attaches an InvestmentInterestClickListener holding this adapter, the model
 * and the holder. Holder views are looked up by hand. toggleSelection keeps a separate items list
 * in step with a model's flag: the model is appended when selected and removed through
 * InterestModelPredicate otherwise.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callback4.InterestListener;
import app.binding.CardImageBinding;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.InvestmentProfileInterestModel;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InvestmentProfileInterestAdapter extends RecyclerView.Adapter<InvestmentProfileInterestAdapter.InvestmentProfileViewHolder> {

    /**
     * The list that is shown. The constructor replaces this empty default with the caller's list.
     */
    List<InvestmentProfileInterestModel> investmentProfileInterestModelList = new ArrayList<>();
    /**
     * Models collected by toggleSelection; this list is separate from the one shown.
     */
    ArrayList<InvestmentProfileInterestModel> items = new ArrayList<>();
    InterestListener dtInterface;
    Context context;
    String viewType;


    private InvestmentProfileListener listener;

    public interface InvestmentProfileListener {
    }

    /**
     * Keeps the caller's list by reference, so changes the caller makes show after a notify call.
     */
    public InvestmentProfileInterestAdapter(List<InvestmentProfileInterestModel> investmentProfileInterestModelList, Context context, InterestListener dtInterface, String viewType) {
        this.investmentProfileInterestModelList = investmentProfileInterestModelList;
        this.context = context;
        this.dtInterface = dtInterface;
        this.viewType = viewType;
    }

    @NonNull
    @Override
    public InvestmentProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem;
        viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.investment_profile_interest_list_item_new, parent, false);
        // Bind the item views by hand; the id of the first missing view is reported
        int missingId = R.id.cardMain;
        MaterialCardView cardMain = ViewBindings.findChildViewById(viewItem, R.id.cardMain);
        if (cardMain != null) {
            missingId = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(viewItem, R.id.image);
            if (image != null) {
                missingId = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(viewItem, R.id.tvTitle);
                if (tvTitle != null) {
                    // The root view is cast to ConstraintLayout, so the layout's root must be one,
                    // or this throws ClassCastException.
                    CardImageBinding investmentProfileInterestListItemNewBinding = new CardImageBinding((ConstraintLayout) viewItem, cardMain, image, tvTitle);
                    return new InvestmentProfileViewHolder(investmentProfileInterestListItemNewBinding);
                }
            }
        }
        // Reached when cardMain, image or tvTitle is absent, checked in that order.
        // getResourceName turns the id into its full resource name for the message.
        String resourceName = viewItem.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(InvestmentProfileViewHolder holder, int position) {
        // Any exception while binding is printed, and the card keeps whatever had been applied
        // before the failure.
        try {
            InvestmentProfileInterestModel investmentProfileInterestModel = investmentProfileInterestModelList.get(position);

            // The image is loaded only when both the model and its image are present. Otherwise the
            // card is cleared and shows the placeholder.
            if (investmentProfileInterestModel != null && investmentProfileInterestModel.getImage() != null) {
                Glide.with(context)
                        .load(investmentProfileInterestModel.getImage())
                        .error(R.drawable.ic_place_holder_risk_assessment_stock)
                        .into(holder.investmentProfileInterestListItemNewBinding.image);
            } else {
                // Clearing cancels any Glide request still pending for this recycled ImageView.
                // Without it, an image from the holder's previous position could land on the card
                // after the placeholder is set.
                Glide.with(context).clear(holder.investmentProfileInterestListItemNewBinding.image);
                holder.investmentProfileInterestListItemNewBinding.image.setImageResource(R.drawable.ic_place_holder_risk_assessment_stock);
            }
            holder.investmentProfileInterestListItemNewBinding.tvTitle.setText(investmentProfileInterestModel.getTitle());

            if (investmentProfileInterestModel.getIsSelected()) {
                holder.investmentProfileInterestListItemNewBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.bg_0461E5));
                holder.investmentProfileInterestListItemNewBinding.cardMain.setStrokeColor(ContextCompat.getColor(context, R.color.bg_0461E5));
                holder.investmentProfileInterestListItemNewBinding.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.border_E1ECFC));
            } else {
                holder.investmentProfileInterestListItemNewBinding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_181636));
                holder.investmentProfileInterestListItemNewBinding.cardMain.setStrokeColor(ContextCompat.getColor(context, R.color.border_E1ECFC));
                holder.investmentProfileInterestListItemNewBinding.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_FFFFFF));
            }
            // A new listener is attached on every bind, so it refers to the model now at this
            // position and not one from the holder's earlier use.
            holder.investmentProfileInterestListItemNewBinding.cardMain.setOnClickListener(new InvestmentInterestClickListener(this, investmentProfileInterestModel, holder));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // There is no cap: every model in the list gets a card, unlike the capped counts in the
        // other onboarding adapters here.
        return investmentProfileInterestModelList.size();
    }

    public static final class InvestmentProfileViewHolder extends RecyclerView.ViewHolder {
        private CardImageBinding investmentProfileInterestListItemNewBinding;
        // The same binding under the name InvestmentInterestClickListener reads.
        final CardImageBinding binding;

        public InvestmentProfileViewHolder(CardImageBinding investmentProfileInterestListItemNewBinding) {
            super(investmentProfileInterestListItemNewBinding.getRootView());
            this.investmentProfileInterestListItemNewBinding = investmentProfileInterestListItemNewBinding;
            this.binding = investmentProfileInterestListItemNewBinding;
        }

        /**
         * Static access to the private binding for code outside the holder.
         */
        public static CardImageBinding getBinding(InvestmentProfileViewHolder holder) {
            return holder.investmentProfileInterestListItemNewBinding;
        }
    }

    /**
     * Call this after the model's flag has changed. A selected model is appended to items;
     * otherwise every entry that InterestModelPredicate matches for it is removed. Exceptions are
     * printed.
     */
    public final void toggleSelection(InvestmentProfileInterestModel holder) {
        try {
            if (holder.getIsSelected()) {
                items.add(holder);
            } else {
                items.removeIf(new InterestModelPredicate(holder));
            }
            Objects.toString(items);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
