/*
 * Shows a list of scheduled repayments, one row per element of dataList. onCreateViewHolder
 * inflates item_scheduled_transaction and RecentActivityViewHolder looks up its views once.
 * onBindViewHolder then fills that row's date, status and amount from the element at the given
 * position. Both the row count and each bind read the list the caller passed in.
 */
package com.talvaren.android.data_controls.rg_repayment;

import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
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
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentDetailsResponse;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public final class RgScheduledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity context;
    /**
     * Each instance holds its own list, set by its constructor.
     */
    public List<RepaymentDetailsResponse.ScheduledRepayment> dataList = new ArrayList<>();
    double rateUSD;
    boolean isFromHistory = false;

    private RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * Keeps the caller's list itself, not a copy, so later changes show once the adapter is
     * notified; the list must not be null, since getItemCount calls size() on it unchecked.
     */
    public RgScheduledAdapter(FragmentActivity context, List<RepaymentDetailsResponse.ScheduledRepayment> dataList, double rateUSD) {
        this.context = context;
        this.dataList = dataList;
        this.rateUSD = rateUSD;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Each field is written only when present: a null date or status, or a zero amount, leaves
     * that view with the text the layout gave it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Ties this holder to one position, because a reused holder would keep text from its
            // previous row for any field skipped above.
            holder.setIsRecyclable(false);
            // The patterns passed here turn a year-month-day string into day, short month name and
            // year.
            if(dataList.get(position).getSuggestedRepaymentDate() != null)
                ((RecentActivityViewHolder) holder).txvRecentActivityDate.setText(AppUtils.convertDateFormat(dataList.get(position).getSuggestedRepaymentDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
            if(dataList.get(position).getRepaymentStatus() != null)
                ((RecentActivityViewHolder) holder).txv_status_type.setText(dataList.get(position).getRepaymentStatus());
            // Zero counts as no amount; any other value is shown as the rupee symbol resource
            // followed by NumberFormatUtils.formatAmount's output.
            if(dataList.get(position).getSuggestedRepaymentAmount() != 0)
                ((RecentActivityViewHolder) holder).txv_order_type_item.setText(String.format("%s%s", context.getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(dataList.get(position).getSuggestedRepaymentAmount())));

        } catch (Exception ex) {
            // Any exception while binding, such as a failed holder cast, is printed and the steps
            // after it are skipped for this row.
            ex.printStackTrace();
        }
    }

    /**
     * Every view type gets the same layout and holder, so onBindViewHolder casts without checking
     * viewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scheduled_transaction, parent, false);
        return new RecentActivityViewHolder(view);
    }


    /**
     * Child views are found by id once per row; an id missing from the layout leaves its field
     * null.
     */
    public final class RecentActivityViewHolder extends RecyclerView.ViewHolder {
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
        AppCompatTextView txv_status_type,txv_order_type_item;

        public RecentActivityViewHolder(View view) {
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

        }
    }
}
