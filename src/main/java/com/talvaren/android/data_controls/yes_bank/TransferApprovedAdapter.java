/*
 * Shows the steps of a money transfer as a vertical stepper, one row per InfoCard, each row
 * inflated from item_transfer_approved_progress and held by the inner view holder. Binding a row
 * calls back into the hosting MoneyTransferApprovedActivity, so the context passed in must be that
 * activity; otherwise the cast throws and the catch ends binding after only the title is set. The
 * row whose title matches the instant_funding_processing string is drawn in blue with a progress
 * bar. Every other row uses the plain style, and the last row hides its connecting line.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_bank.MoneyTransferApprovedActivity;

import infocard.InfoCard;
import compat.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TransferApprovedAdapter extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list reference, so later changes to that list show only
     * after a notify call on this adapter.
     */
    List<InfoCard> list;
    /**
     * Used for resources, colors and the toast, and cast to MoneyTransferApprovedActivity while
     * binding.
     */
    private Context context;

    public TransferApprovedAdapter(Context context, ArrayList<InfoCard> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still gives the row its layout params.
        View layoutView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_transfer_approved_progress, parent, false);

        return new TransferApprovedViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {

        // The cast holds because onCreateViewHolder creates only TransferApprovedViewHolder
        // instances.
        TransferApprovedViewHolder transferApprovedViewHolder = (TransferApprovedViewHolder) holder;

        try {

            final InfoCard infoCard = list.get(position);

            transferApprovedViewHolder.getTxvTransferTitle().setText(infoCard.getStrInfoTitle());

            ((MoneyTransferApprovedActivity) context).getTransferStatus();

            ((MoneyTransferApprovedActivity) context).getTransferStatus();

            // The match ignores case, so a title that differs from the resource text only in
            // letter case still takes the blue processing style.
            if (infoCard.getStrInfoTitle().equalsIgnoreCase(context.getResources().getString(R.string.instant_funding_processing))) {

                transferApprovedViewHolder.getImageRoundProcess().setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_transfer_approved_round_blue));
                transferApprovedViewHolder.getTxvTransferTitle().setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                transferApprovedViewHolder.getFrameTransferStatus().setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners_blue));


                // The count is read from the activity each time the row is bound. At a count of 2,
                // every rebind of this row hides the bar and shows the toast again. At 0, 1 or 3,
                // the bar stays visible.
                if (((MoneyTransferApprovedActivity)this.context).getOrderDetailsCallCount()==2) // if count is 2 then stop the active stepper, only the step itself stays as is
                {
                    transferApprovedViewHolder.getProgressBarStepper().setVisibility(View.INVISIBLE);
                    Toast.makeText(this.context, this.context.getResources().getString(R.string.instant_funding_in_processing), Toast.LENGTH_SHORT).show();
                }
                else {
                    transferApprovedViewHolder.getProgressBarStepper().setVisibility(View.VISIBLE);
                }
            } else {
                // Every styled view is reset here because a recycled holder may still carry the
                // blue style and visible bar of an earlier processing row.
                transferApprovedViewHolder.getImageRoundProcess().setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_transfer_approved_round));
                transferApprovedViewHolder.getTxvTransferTitle().setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                transferApprovedViewHolder.getFrameTransferStatus().setBackground(ColorUtils.getDrawable(context, R.drawable.stock_credit_label_corners));
                transferApprovedViewHolder.getProgressBarStepper().setVisibility(View.INVISIBLE);
            }

            // hide the connecting line after the last item
            if (position == list.size() - 1) {
                transferApprovedViewHolder.getViewTransferApprovedLine().setVisibility(View.GONE);
            } else {
                // Visibility is set back to visible explicitly, because a holder reused from a
                // former last row would otherwise keep its line hidden.
                transferApprovedViewHolder.getViewTransferApprovedLine().setVisibility(View.VISIBLE);
            }

        } catch (Exception exception) {
            // A failure anywhere above, such as a bad cast or an out-of-range position, ends
            // binding for this row, and the holder keeps whatever it showed last.
            exception.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five row views once when the row is created, and the getters hand them to
     * onBindViewHolder on every bind.
     */
    public final class TransferApprovedViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView txvTransferTitle;
        private FrameLayout frameTransferStatus;
        private AppCompatImageView imageRoundProcess;
        private View viewTransferApprovedLine;
        private ProgressBar progressBarStepper;


        public TransferApprovedViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            // findViewById returns null for an id that is absent from the layout, so a missing
            // view shows up later as a null dereference in onBindViewHolder, not here.
            try { // View binding Section
                txvTransferTitle = itemView.findViewById(R.id.txv_transfer_title);
                frameTransferStatus = itemView.findViewById(R.id.frame_transfer_Status);
                imageRoundProcess = itemView.findViewById(R.id.image_round_progress);
                viewTransferApprovedLine = itemView.findViewById(R.id.view_transfer_approved_line);
                progressBarStepper = itemView.findViewById(R.id.progressBarStepper);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        public FrameLayout getFrameTransferStatus() {
            return frameTransferStatus;
        }

        public AppCompatImageView getImageRoundProcess() {
            return imageRoundProcess;
        }

        public ProgressBar getProgressBarStepper() {
            return progressBarStepper;
        }

        public AppCompatTextView getTxvTransferTitle() {
            return txvTransferTitle;
        }

        public View getViewTransferApprovedLine() {
            return viewTransferApprovedLine;
        }
    }
}
