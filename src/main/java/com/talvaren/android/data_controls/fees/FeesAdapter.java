/*
 * Shows a list of fee items. Each row has a label, a discounted fee, an optional struck-through
 * original fee, an info icon, and a cover view for items not visible to the user. onBindViewHolder
 * first restores the row's saved constraints, then sets text and visibility from the item, and
 * when both fees are zero it re-pins the original-fee view to the parent's top and end. Tapping
 * the info icon goes through FeeInfoClickListener back to showDisplayMessage, which opens an
 * InfoBottomSheetFragment with the item's text and note. The currency prefix comes from the caller
 * or, when it is null, is read from resources on the first bind.
 */
package com.talvaren.android.data_controls.fees;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;

import java.util.ArrayList;

import app.remit.fee.FeeItem;

public final class FeesAdapter extends RecyclerView.Adapter {
    private FragmentActivity context;
    private ArrayList<FeeItem> feesItems;
    /**
     * The prefix placed before every fee amount; once it is filled, it is kept for all later rows.
     */
    private String symbolConversion;

    public FeesAdapter(FragmentActivity activity, ArrayList<FeeItem> feesItems,String symbolConversion) {
        this.context = activity;
        this.feesItems = feesItems;
        this.symbolConversion = symbolConversion;
    }
    /**
     * This constructor leaves symbolConversion null, so the first bind fills it with the
     * rupee_symbol string.
     */
    public FeesAdapter(AppCompatActivity activity, ArrayList<FeeItem> feesItems) {
        this.context = activity;
        this.feesItems = feesItems;
    }
    /** Redraws the fee rows after the list they share with the screen was refilled. */
    public void refreshFees() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.feesItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only FeesViewHolder rows.
        FeesAdapter.FeesViewHolder viewHolder = (FeesAdapter.FeesViewHolder) holder;

        try {
            FeeItem model = this.feesItems.get(position);
            if (model != null) {

                if(symbolConversion == null)
                    symbolConversion = viewHolder.txvDiscountedFeesValue.getContext().getString(R.string.rupee_symbol);

                // Restoring the snapshot taken when the holder was built undoes any re-pin left by
                // an earlier item bound to this recycled row.
                viewHolder.defaultConstraints.applyTo(viewHolder.constraintFeesMain);

                // The info icon needs both a user-visible item and a non-empty note. A hidden item
                // shows the cover view in place of its label and value.
                viewHolder.imgInfo.setVisibility(model.isUserVisible() &&
                        model.getNote() != null &&
                        !model.getNote().equalsIgnoreCase("")
                        ? View.VISIBLE : View.GONE);
                viewHolder.labelFees.setVisibility(model.isUserVisible() ? View.VISIBLE:View.GONE);
                viewHolder.txvDiscountedFeesValue.setVisibility(model.isUserVisible() ? View.VISIBLE:View.GONE);
                viewHolder.viewTransparant.setVisibility(!model.isUserVisible() ? View.VISIBLE:View.GONE);


                if(model.getDisplayText() != null)
                    viewHolder.labelFees.setText(model.getDisplayText());
                // The double is turned to text with String.valueOf before formatting, so 49.5 is
                // passed as "49.5". This runs for every item, even one with a zero fee.
                viewHolder.txvDiscountedFeesValue.setText(symbolConversion.concat(AppUtils.formatCurrencyWithDecimals(
                        String.valueOf(model.getDiscountedFeeValue()))));
                // A non-zero original fee is shown struck through; a zero one clears the text and the flag.
                if(model.getOriginalFeeValue() != 0.0)
                {
                    viewHolder.txvOriginalFeesValue.setText(symbolConversion.concat(AppUtils.formatCurrencyWithDecimals(
                            String.valueOf(model.getOriginalFeeValue()))));
                    viewHolder.txvOriginalFeesValue.setPaintFlags
                            (viewHolder.txvOriginalFeesValue.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                }
                else
                {
                    viewHolder.txvOriginalFeesValue.setText("");
                    // Clearing with a mask keeps the view's other paint flags. This matters
                    // because a recycled row may still carry the strike from an earlier item.
                    viewHolder.txvOriginalFeesValue.setPaintFlags
                            (viewHolder.txvOriginalFeesValue.getPaintFlags() & ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                }


                // With both fees non-zero, the original shows only when the two differ. An
                // original of 100 with a discounted 80 shows a struck 100 beside 80, while 50 and
                // 50 hides it. Parsing String.valueOf gives back the same double, so this is a
                // plain inequality test.
                if(model.getOriginalFeeValue() != 0.0 && model.getDiscountedFeeValue() != 0.0)
                {
                    viewHolder.txvOriginalFeesValue.setVisibility(model.isUserVisible() &&
                            Double.parseDouble(String.valueOf(model.getOriginalFeeValue())) != Double.parseDouble(String.valueOf(model.getDiscountedFeeValue())) ? View.VISIBLE : View.GONE);

                    if(position == 2)
                    {

                        if(model.getOriginalFeeValue() != model.getDiscountedFeeValue())
                        {
                            viewHolder.txvDiscountedFeesValue.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            viewHolder.txvDiscountedFeesValue.setVisibility(View.VISIBLE);
                        }

                    }
                }
                else
                {
                    // With either fee zero, the original view follows user visibility alone. An
                    // original of 0 with a discounted 25 gives an empty original and a visible 25;
                    // an original of 30 with a discounted 0 shows a struck 30 and the zero fee.
                    viewHolder.txvOriginalFeesValue.setVisibility(model.isUserVisible() ? View.VISIBLE : View.GONE);
                    if(model.getOriginalFeeValue() != model.getDiscountedFeeValue())
                    {
                        viewHolder.txvDiscountedFeesValue.setVisibility(View.VISIBLE);
                    }else
                    {
                        // Pin the original fee to the parent's top and end, and hide the discounted value
                        ConstraintSet constraintSet = new ConstraintSet();
                        // Cloning the live layout keeps every other constraint, so only the two
                        // connections below change.
                        constraintSet.clone(viewHolder.constraintFeesMain);
                        // 3 and 7 are ConstraintSet.TOP and END, and 0 is PARENT_ID. The layout's
                        // default constraints are restored at the start of every bind.
                        constraintSet.connect(viewHolder.txvOriginalFeesValue.getId(),
                                3,0,3,0);
                        constraintSet.connect(viewHolder.txvOriginalFeesValue.getId(),
                                7,0,7,0);
                        constraintSet.applyTo(viewHolder.constraintFeesMain);
                        // This is reached only when both fees are zero, so the row ends with the
                        // empty original view pinned top-end and no fee value shown.
                        viewHolder.txvDiscountedFeesValue.setVisibility(View.GONE);
                    }
                }


                // A fresh listener on each bind ties the icon to this row's current item.
                viewHolder.imgInfo.setOnClickListener(new FeeInfoClickListener(this, model));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses layout_item_fees; viewType is ignored because there is only one row type.
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.layout_item_fees, parent, false);
        return (androidx.recyclerview.widget.RecyclerView.ViewHolder) (new FeesAdapter.FeesViewHolder(itemView));
    }

    public static final class FeesViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public AppCompatTextView labelFees;
        public AppCompatTextView txvOriginalFeesValue;
        public AppCompatTextView txvDiscountedFeesValue;
        public View viewTransparant;
        public ImageView imgInfo;
        public ConstraintLayout constraintFeesMain;
        /**
         * A snapshot of the row's constraints as inflated, taken once in the constructor and
         * applied at the start of every bind.
         */
        public ConstraintSet defaultConstraints = new ConstraintSet();

        public FeesViewHolder(@NonNull View view) {
            super(view);

            try {
               labelFees = view.findViewById(R.id.labelFees);
               txvOriginalFeesValue = view.findViewById(R.id.txvOriginalFeesValue);
               txvDiscountedFeesValue = view.findViewById(R.id.txvDiscountedFeesValue);
               viewTransparant = view.findViewById(R.id.viewTransparant);
               imgInfo = view.findViewById(R.id.imgInfo);
               constraintFeesMain = view.findViewById(R.id.constraint_fees_main);
               // The snapshot has to follow the lookup of constraintFeesMain, because it clones
               // that layout.
               defaultConstraints.clone(constraintFeesMain);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens a cancelable InfoBottomSheetFragment on the activity's support fragment manager. It
     * passes header and text under the header and content keys, along with a fixed viewType, icon,
     * header and content colours, and the okay string as the button label.
     */
    public void showDisplayMessage(String header, String text) {
        try {

            InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
            if (!infoBottomSheetFragment.isAlreadyShown()) {
                infoBottomSheetFragment.setCancelable(true);
                infoBottomSheetFragment.show(context.getSupportFragmentManager(), infoBottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "display_message");
                bundle.putString("header", header);
                bundle.putString("content", text);
                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", context.getString(R.string.okay));
                infoBottomSheetFragment.setArguments(bundle);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
