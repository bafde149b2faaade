/*
 * Shows repayment orders in one of two modes fixed at construction. With isFromActive set, each
 * row takes the suggested repayment date, status and amount. Otherwise it takes the updated date,
 * status, amount and order number, and colours the status badge. Rows use the
 * item_scheduled_transaction layout, and RepaymentViewHolder looks up its views once, including
 * the order-number and status-frame views that only the second mode uses.
 */
package com.talvaren.android.data_controls.rg_repayment;

import android.content.res.ColorStateList;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentListResponse;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public final class RgViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity context;
    /**
     * Each instance holds its own list, set by its constructor.
     */
    public List<RepaymentListResponse.RepaymentOrder> dataList = new ArrayList<>();
    double rateUSD;
    /**
     * Only isFromHistory has an initializer; isFromActive starts at Java's default false until the
     * constructor sets it.
     */
    boolean isFromActive, isFromHistory = false;

    private RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * Takes a raw List, so element types are not checked here; it must hold
     * RepaymentListResponse.RepaymentOrder items, because each get(position) in onBindViewHolder
     * casts to that type, and it must not be null since getItemCount calls size() on it.
     */
    public RgViewAllAdapter(double rateUSD, FragmentActivity context, List dataList, boolean isFromActive) {
        this.context = context;
        this.dataList = dataList;
        this.rateUSD = rateUSD;
        this.isFromActive = isFromActive;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * In both modes a field is written only when present, so a null text or zero amount leaves
     * that view as the layout set it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Keeps this holder on one position, since skipped fields, visibility and unmatched
            // status colours would otherwise carry over from a previous row.
            holder.setIsRecyclable(false);
            System.out.println("isFromActive = " + isFromActive);
            // Active mode reads the suggested-repayment fields and leaves the order-number views
            // at their layout visibility.
            if (isFromActive) {
                if(dataList.get(position).getSuggestedRepaymentDate() != null)
                    ((RepaymentViewHolder) holder).txvRecentActivityDate.setText(AppUtils.convertDateFormat(dataList.get(position).getSuggestedRepaymentDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                if(dataList.get(position).getRepaymentStatus() != null)
                    ((RepaymentViewHolder) holder).txv_status_type.setText(dataList.get(position).getRepaymentStatus());
                if(dataList.get(position).getSuggestedRepaymentAmount() != 0)
                    ((RepaymentViewHolder) holder).txv_order_type_item.setText(String.format("%s%s", context.getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(dataList.get(position).getSuggestedRepaymentAmount())));


            } else {
                // The updated-at value is parsed with the same year-month-day input pattern as the
                // active mode, so it is expected in that form.
                if(dataList.get(position).getUpdatedAt() != null)
                    ((RepaymentViewHolder) holder).txvRecentActivityDate.setText(AppUtils.convertDateFormat(dataList.get(position).getUpdatedAt(), "yyyy-MM-dd", "dd MMM, yyyy"));
                if(dataList.get(position).getStatus() != null)
                    ((RepaymentViewHolder) holder).txv_status_type.setText(dataList.get(position).getStatus());
                if(dataList.get(position).getAmount() != 0)
                    ((RepaymentViewHolder) holder).txv_order_type_item.setText(String.format("%s%s", context.getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(dataList.get(position).getAmount())));
                // The order-number label and value are made visible even when the number is null;
                // the value view then keeps its layout text.
                if(dataList.get(position).getOrderNumber() != null)
                    ((RepaymentViewHolder) holder).txv_order_no_value.setText(dataList.get(position).getOrderNumber());
                ((RepaymentViewHolder) holder).txv_order_no.setVisibility(View.VISIBLE);
                ((RepaymentViewHolder) holder).txv_order_no_value.setVisibility(View.VISIBLE);

                // Matching ignores case, so MISSED and Missed both take the first branch. Both
                // matched statuses tint the frame with the same colour resource and differ only in
                // text colour. Any other status keeps the layout's colours.
                if (dataList.get(position).getStatus() != null) {
                    if (dataList.get(position).getStatus().equalsIgnoreCase("missed")) {
                        ((RepaymentViewHolder) holder).txv_status_type.setTextColor(ContextCompat.getColor(context, R.color.text_FFE3E3));
                        ((RepaymentViewHolder) holder).frame_status_type.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.text_181636)));
                    } else if (dataList.get(position).getStatus().equalsIgnoreCase("partially paid")) {
                        ((RepaymentViewHolder) holder).txv_status_type.setTextColor(ContextCompat.getColor(context,R.color.bg_F6F6F9));
                        ((RepaymentViewHolder) holder).frame_status_type.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.text_181636)));

                    }
                }
            }
        } catch (Exception ex) {
            // Any exception during binding, including a ClassCastException from a wrongly typed
            // element or holder, is printed and the remaining steps for this row are skipped.
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scheduled_transaction, parent, false);
        return new RepaymentViewHolder(view);
    }


    /**
     * Holds each child view found by id when the row is created; an id absent from the layout
     * leaves its field null.
     */
    public final class RepaymentViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivActiveRound;
        AppCompatImageView ivActiveIcon;
        AppCompatTextView txvActiveTitle;
        AppCompatTextView txvCurrentValueTitle;
        AppCompatTextView tvTargetTitle;
        AppCompatTextView tvTransactionStatus;
        AppCompatTextView tvPercentage;
        AppCompatTextView tvEndsIn;
        AppCompatTextView tvCurrentValue;
        AppCompatTextView tvTargetValue;
        AppCompatTextView txv_order_no, txv_order_no_value;
        FrameLayout frame_status_type;
        ProgressBar ivProgress;
        AppCompatTextView tvSeeDetails;
        CardView cvDetails;
        AppCompatTextView txvRecentActivityDate;
        AppCompatTextView txv_status_type, txv_order_type_item;

        public RepaymentViewHolder(View view) {
            super(view);
            ivActiveRound = view.findViewById(R.id.ivActiveRound);
            ivActiveIcon = view.findViewById(R.id.ivActiveIcon);
            txvActiveTitle = view.findViewById(R.id.txvActiveTitle);
            txvCurrentValueTitle = view.findViewById(R.id.tvCurrentValueTitle);
            tvTargetTitle = view.findViewById(R.id.tvTargetTitle);
            tvTransactionStatus = view.findViewById(R.id.tvTransactionStatus);
            tvPercentage = view.findViewById(R.id.tvPercentage);
            tvEndsIn = view.findViewById(R.id.tvEndsIn);
            tvCurrentValue = view.findViewById(R.id.tvCurrentValue);
            tvTargetValue = view.findViewById(R.id.tvTargetValue);
            ivProgress = view.findViewById(R.id.ivProgress);
            tvSeeDetails = view.findViewById(R.id.tvSeeDetails);
            cvDetails = view.findViewById(R.id.cardView);
            txvRecentActivityDate = view.findViewById(R.id.tvRecentActivityDate);
            txv_status_type = view.findViewById(R.id.txv_status_type);
            txv_order_type_item = view.findViewById(R.id.txv_order_type_item);
            txv_order_no = view.findViewById(R.id.txv_order_no);
            txv_order_no_value = view.findViewById(R.id.txv_order_no_value);
            frame_status_type = view.findViewById(R.id.frame_status_type);
        }
    }
}
