/*
 * Draws a vertical list of StatusHolder steps, each with a status title, a round icon, a framed
 * background and a connector line. The from string picks the colour scheme. "new" (in any case)
 * also shows each step's date and uses four colour groups, while any other value hides the date
 * and uses three. In both schemes the connector line is removed on the final row. The list passed
 * to the constructor replaces the empty list the field starts with.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import app.model.status.StatusHolder;

import java.util.ArrayList;
import java.util.List;

public final class TransferStatusAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<StatusHolder> arrayListActivityStockTrack = new ArrayList();
    private String from;

    /**
     * A null from makes every bind throw at equalsIgnoreCase. The exception is caught, and the row
     * keeps whatever its holder last showed.
     */
    public TransferStatusAdapter(Context context, String from, ArrayList<StatusHolder> arrayListActivityStockTrack) {
        this.context = context;
        this.arrayListActivityStockTrack = arrayListActivityStockTrack;
        this.from = from;
    }

    public static final class TransferStatusViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image_round_progress;
        FrameLayout frame_transfer_Status;
        AppCompatTextView txv_date_time, txv_transfer_title;
        View view_transfer_approved_line;

        public TransferStatusViewHolder(View itemView) {
            super(itemView);
            // Failed lookups are printed and swallowed. A holder with a null view then throws
            // during binding and is caught there.
            try {
                this.image_round_progress = (AppCompatImageView) itemView.findViewById(R.id.image_round_progress);
                this.view_transfer_approved_line = itemView.findViewById(R.id.view_transfer_approved_line);
                this.frame_transfer_Status = (FrameLayout) itemView.findViewById(R.id.frame_transfer_Status);
                this.txv_transfer_title = (AppCompatTextView) itemView.findViewById(R.id.txv_transfer_title);
                this.txv_date_time = (AppCompatTextView) itemView.findViewById(R.id.txv_date_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.arrayListActivityStockTrack.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // inflates the row layout into the parent without attaching it
        return new TransferStatusViewHolder(androidx.activity.b_2.inflate(viewGroup, R.layout.status_view_withdrawel, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c0Var, int i) {
        try {
            // Status matching ignores case but compares whole words. A null status throws at the
            // first equalsIgnoreCase, after the title (and, in the "new" scheme, the date) is set
            // but before the icon, background and colour.
            StatusHolder statusHolder = this.arrayListActivityStockTrack.get(i);
            if (this.from.equalsIgnoreCase("new")) {
                TransferStatusViewHolder transferStatusViewHolder2 = (TransferStatusViewHolder) c0Var;
                transferStatusViewHolder2.txv_transfer_title.setText(statusHolder.getStatus());
                // The date is shown only in the "new" scheme.
                transferStatusViewHolder2.txv_date_time.setVisibility(View.VISIBLE);
                transferStatusViewHolder2.txv_date_time.setText(statusHolder.getDateTime());
                // Groups in the "new" scheme: Submitted and Processing get the yellow icon, yellow
                // frame and gold text. Processed and Successful get green, and Failed gets red.
                // Any other word, such as "Pending", falls to the blue icon with a gray frame.
                // Every branch sets all three properties, so a reused holder drops its old
                // styling.
                if (statusHolder.getStatus().equalsIgnoreCase("Submitted") || statusHolder.getStatus().equalsIgnoreCase("Processing")) {
                    transferStatusViewHolder2.image_round_progress.setImageResource(R.drawable.ic_transfer_approved_round_yellow);
                    transferStatusViewHolder2.frame_transfer_Status.setBackground(ContextCompat.getDrawable(this.context, R.drawable.stock_credit_label_corners_yellow));
                    transferStatusViewHolder2.txv_transfer_title.setTextColor(ContextCompat.getColor(this.context, R.color.gold));
                } else if (statusHolder.getStatus().equalsIgnoreCase("Processed") || statusHolder.getStatus().equalsIgnoreCase("Successful")) {
                    transferStatusViewHolder2.image_round_progress.setImageResource(R.drawable.ic_transfer_approved_round_cash_green);
                    transferStatusViewHolder2.frame_transfer_Status.setBackground(ContextCompat.getDrawable(this.context, R.drawable.stock_credit_label_corners));
                    transferStatusViewHolder2.txv_transfer_title.setTextColor(ContextCompat.getColor(this.context, R.color.activity_track_process_text));
                } else if (statusHolder.getStatus().equalsIgnoreCase("Failed")) {
                    transferStatusViewHolder2.image_round_progress.setImageResource(R.drawable.ic_transfer_approved_round_cash_red);
                    transferStatusViewHolder2.frame_transfer_Status.setBackground(ContextCompat.getDrawable(this.context, R.drawable.stock_credit_label_corners_red));
                    transferStatusViewHolder2.txv_transfer_title.setTextColor(ContextCompat.getColor(this.context, R.color.text_EA3636));
                } else {
                    transferStatusViewHolder2.image_round_progress.setImageResource(R.drawable.ic_transfer_approved_round_cash_blue);
                    transferStatusViewHolder2.frame_transfer_Status.setBackground(ContextCompat.getDrawable(this.context, R.drawable.stock_credit_label_corners_gray));
                    transferStatusViewHolder2.txv_transfer_title.setTextColor(ContextCompat.getColor(this.context, R.color.piechart_label_2));
                }
                // The connector line is hidden only on the final row, for example at index 4 of a
                // 5-item list. Every other row shows it again.
                if (i == this.arrayListActivityStockTrack.size() - 1) {
                    // Hidden with GONE, so the hidden line also takes no space in the layout.
                    transferStatusViewHolder2.view_transfer_approved_line.setVisibility(View.GONE);
                    // Returning here keeps the bind from falling through to the other scheme's
                    // code below.
                    return;
                }
                transferStatusViewHolder2.view_transfer_approved_line.setVisibility(View.VISIBLE);
                return;
            }
            // Other scheme: Successful joins Submitted and Processing in green, Cancelled joins
            // Failed in red, and Processed falls to blue, unlike in the "new" scheme. For example,
            // "processing" (in any case) is green here but yellow under "new".
            TransferStatusViewHolder transferStatusViewHolder3 = (TransferStatusViewHolder) c0Var;
            transferStatusViewHolder3.txv_transfer_title.setText(statusHolder.getStatus());
            // Hidden with GONE, so the date takes no space in this scheme.
            transferStatusViewHolder3.txv_date_time.setVisibility(View.GONE);
            if (statusHolder.getStatus().equalsIgnoreCase("Submitted") || statusHolder.getStatus().equalsIgnoreCase("Processing") || statusHolder.getStatus().equalsIgnoreCase("Successful")) {
                transferStatusViewHolder3.image_round_progress.setImageResource(R.drawable.ic_transfer_approved_round_cash_green);
                transferStatusViewHolder3.frame_transfer_Status.setBackground(ContextCompat.getDrawable(this.context, R.drawable.stock_credit_label_corners));
                transferStatusViewHolder3.txv_transfer_title.setTextColor(ContextCompat.getColor(this.context, R.color.activity_track_process_text));
            } else if (statusHolder.getStatus().equalsIgnoreCase("Failed") || statusHolder.getStatus().equalsIgnoreCase("Cancelled")) {
                transferStatusViewHolder3.image_round_progress.setImageResource(R.drawable.ic_transfer_approved_round_cash_red);
                transferStatusViewHolder3.frame_transfer_Status.setBackground(ContextCompat.getDrawable(this.context, R.drawable.stock_credit_label_corners_red));
                transferStatusViewHolder3.txv_transfer_title.setTextColor(ContextCompat.getColor(this.context, R.color.text_EA3636));
            } else {
                transferStatusViewHolder3.image_round_progress.setImageResource(R.drawable.ic_transfer_approved_round_cash_blue);
                transferStatusViewHolder3.frame_transfer_Status.setBackground(ContextCompat.getDrawable(this.context, R.drawable.stock_credit_label_corners_gray));
                transferStatusViewHolder3.txv_transfer_title.setTextColor(ContextCompat.getColor(this.context, R.color.piechart_label_2));
            }
            // Same end-of-list rule as the "new" scheme: with 3 steps, rows 0 and 1 show the line
            // and row 2 drops it, and a single-step list shows none.
            if (i == this.arrayListActivityStockTrack.size() - 1) {
                transferStatusViewHolder3.view_transfer_approved_line.setVisibility(View.GONE);
            } else {
                transferStatusViewHolder3.view_transfer_approved_line.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception, including a wrong holder type in the cast, is printed, and the row is
            // left partly bound.
            e.printStackTrace();
        }
    }
}
