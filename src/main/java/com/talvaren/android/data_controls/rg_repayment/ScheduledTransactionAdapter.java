/*
 * Lists historical repayments as rows showing the date, status, amount and order number, each read
 * by position from the list passed to the constructor. Binding writes only those four values and
 * makes the order-number label and value visible. Every lookup and format happens inside one try,
 * so a failure prints its stack trace and leaves the row partly filled. There is a single view
 * type and no click handling.
 */
package com.talvaren.android.data_controls.rg_repayment;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentDetailsResponse;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Adapter for display scheduled transaction item
 */
public final class ScheduledTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up more card views than bind writes; bind uses only the date, status, amount and
     * order-number views.
     */
    public final class ScheduledTransactionViewHolder extends RecyclerView.ViewHolder {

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
        ProgressBar ivProgress;
        AppCompatTextView tvSeeDetails;
        CardView cvDetails;
        AppCompatTextView txvRecentActivityDate;
        AppCompatTextView txv_status_type;
        AppCompatTextView txv_order_type_item;
        AppCompatTextView txv_order_no;
        AppCompatTextView txv_order_no_value;

        public ScheduledTransactionViewHolder(final View view) {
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

        }
    }



    /**
     * Used only to read the rupee symbol string when an amount is shown.
     */
    private FragmentActivity context;

    private RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * Each instance holds its own list, set by its constructor, and counts and binds only that list.
     */
    public List<RepaymentDetailsResponse.HistoricalRepayment> dataList = new ArrayList<>();
    double rateUSD;
    boolean isFromHistory = false;
    /**
     * Takes a typed list of HistoricalRepayment, which every bind reads by position.
     */
    public ScheduledTransactionAdapter(FragmentActivity context, List<RepaymentDetailsResponse.HistoricalRepayment> dataList, double rateUSD) {
        this.context = context;
        this.dataList = dataList;
        this.rateUSD = rateUSD;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the list given at construction; an empty list shows no rows.
        return dataList.size();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try{
            // Marked non-recyclable on each bind, so a row's views are not reused for another
            // position, and fields skipped because of nulls cannot show stale values.
            holder.setIsRecyclable(false);
            // AppUtils converts a yyyy-MM-dd date to the "dd MMM, yyyy" form; a null date leaves
            // the text as inflated.
            if(dataList.get(position).getDate() != null){
                ((ScheduledTransactionViewHolder) holder).txvRecentActivityDate.setText(AppUtils.convertDateFormat(dataList.get(position).getDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
            }

            // The status is shown exactly as received, without the capitalisation that
            // RgRepaymentAdapter applies.
            if(dataList.get(position).getStatus() != null){
                ((ScheduledTransactionViewHolder) holder).txv_status_type.setText(dataList.get(position).getStatus());
            }

            // An amount of exactly 0 is not written. Any other amount is shown as the rupee symbol
            // followed by the NumberFormatUtils output.
            if(dataList.get(position).getAmount() != 0){
                ((ScheduledTransactionViewHolder) holder).txv_order_type_item.setText(String.format("%s%s",context.getString(R.string.rupee_symbol),
                        NumberFormatUtils.formatAmount(dataList.get(position).getAmount())));
            }

            // A null order number leaves the value text as inflated, yet both order-number views
            // are still made visible below.
            if(dataList.get(position).getOrderNumber() != null){
                ((ScheduledTransactionViewHolder) holder).txv_order_no_value.setText(dataList.get(position).getOrderNumber());
            }
            ((ScheduledTransactionViewHolder) holder).txv_order_no.setVisibility(View.VISIBLE);
            ((ScheduledTransactionViewHolder) holder).txv_order_no_value.setVisibility(View.VISIBLE);
        }catch (Exception e){
            // Any exception in the steps above is printed, leaving the row partly bound.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // inflate the item layout without attaching it to the parent
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_scheduled_transaction, parent, false);
        // One layout, item_scheduled_transaction, serves every row.
        return new ScheduledTransactionViewHolder(view);
    }

}
