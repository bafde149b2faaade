/*
 * Binds a list of goal payment items into RecyclerView rows in one of two modes, fixed by which
 * constructor is used: a schedule mode that can offer Skip and Pay Now, and a history mode that
 * never shows Skip. Each row's layout holds two cards. onBindViewHolder shows the withdrawal card
 * when the item's payment status equals one of three withdrawal strings, and the regular card
 * otherwise. It then fills in tags, amount, type and a local time. Taps on Skip and Pay Now log
 * analytics and pass the row's item to the two caller-supplied listeners.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.goal.schedule.TallaDex;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import compat.ColorUtils;

public final class GoalTransactionAdapter extends RecyclerView.Adapter<GoalTransactionAdapter.TransactionViewHolder> {

    /**
     * Receives the bound item when Pay Now is tapped; like listener, it is called without a null
     * check, so clicks need a non-null value.
     */
    private final OnPayNowClickListener listener2; // Listener for button click
    /**
     * True only for the second constructor; in that mode Skip is always hidden and the goal and
     * payment status rules are not consulted.
     */
    boolean isHistory;
    /**
     * Stored by reference, so the caller owns the list and must send the usual notify calls after
     * changing it.
     */
    private final List<TallaDex> transactionHistoryDataList;
    private String goalId, paymentScheduleId;
    /**
     * In schedule mode, PAUSED, CANCELLED or REDEEMED hides both actions; equals is called on it,
     * so a null value throws into the bind's catch.
     */
    private String Status;
    /**
     * Only the first constructor sets paymentStatusID..4 and only the second sets the withdrawal
     * statuses; the rest stay null, and since equals(null) is false the withdrawal card never
     * appears in schedule mode.
     */
    String paymentStatusID, paymentStatusID2, paymentStatusID3, paymentStatusID4, withdrawStatus1, withdrawStatus2, withdrawStatus3;
    private final OnSkipClickListener listener; // Listener for button click

    /**
     * The activity passed in, used for dark-mode checks, colors, drawables, strings and analytics.
     */
    private Context context;
    /**
     * Schedule mode: Skip and Pay Now depend on status and paymentStatusID2 to 4. The raw List is
     * read back as TallaDex, so another element type fails with ClassCastException inside the
     * caught bind.
     */
    public GoalTransactionAdapter(FragmentActivity context, List transactionHistoryDataList, String status, String paymentStatusID, String paymentStatusID2, String paymentStatusID3, String paymentStatusID4, OnSkipClickListener listener, OnPayNowClickListener listener2) {
        this.context = context;
        this.transactionHistoryDataList = transactionHistoryDataList;
        this.listener = listener;
        this.listener2 = listener2;
        this.isHistory = false;
        this.Status = status;
        this.paymentStatusID = paymentStatusID;
        this.paymentStatusID2 = paymentStatusID2;
        this.paymentStatusID3 = paymentStatusID3;
        this.paymentStatusID4 = paymentStatusID4;

    }
    /**
     * History mode: Skip is hidden on every row, and items whose payment status matches
     * withdrawStatus1 to 3 get the withdrawal card.
     */
    public GoalTransactionAdapter(FragmentActivity context, List transactionHistoryDataList, String status, OnSkipClickListener listener, OnPayNowClickListener listener2, String withdrawStatus1, String withdrawStatus2, String withdrawStatus3) {
        this.context = context;
        this.transactionHistoryDataList = transactionHistoryDataList;
        this.listener = listener;
        this.listener2 = listener2;
        this.isHistory = true;
        this.Status = status;
        this.withdrawStatus1 = withdrawStatus1;
        this.withdrawStatus2 = withdrawStatus2;
        this.withdrawStatus3 = withdrawStatus3;
    }

    // Interface for handling the button click separately
    public interface OnSkipClickListener {
        /**
         * Called with the bound row's item after the Skip tap has been logged.
         */
        void onSkip(TallaDex goal);
    }
    public interface OnPayNowClickListener {
        /**
         * Called with the bound row's item after both Pay Now analytics records are written.
         */
        void onPayNow(TallaDex goal);
    }


    /**
     * Every row inflates the same layout holding both cards; the choice between them is made per
     * bind, so no view types are used.
     */
    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_transaction_history, parent, false);
        return new TransactionViewHolder(itemView);
    }

    /**
     * Holders are recycled, so any view a branch leaves untouched keeps what the previous item
     * set; the paired VISIBLE/GONE calls below exist for that reason.
     */
    @Override
    public final void onBindViewHolder(TransactionViewHolder holder, int position) {
        // The whole bind is wrapped, so a null date, an unparsable color or a malformed payment
        // date stops at the catch instead of crashing the list.
        try {

            // A null item skips binding entirely, and the holder keeps its previous contents.
            if (transactionHistoryDataList != null && transactionHistoryDataList.get(position) != null) {

                TallaDex data = transactionHistoryDataList.get(position);

                // The date must be non-null, since equals is called on it. An empty string hides
                // the date label and the dot; otherwise the yyyy-MM-dd value is reformatted as dd
                // MMM, yyyy.
                if (data.getDate().equals("")){
                    holder.tvRecentActivityDate.setVisibility(View.GONE);
                    holder.ivDott.setVisibility(View.GONE);

                }else {
                    holder.ivDott.setVisibility(View.VISIBLE);
                    holder.tvRecentActivityDate.setVisibility(View.VISIBLE);

                    holder.tvRecentActivityDate.setText(AppUtils.convertDateFormat(data.getDate(), "yyyy-MM-dd", "dd MMM, yyyy"));

                }

                // The status must equal one of the three withdrawal strings exactly; a null status
                // falls to the regular card.
                if (data.getPaymentStatus() != null && (data.getPaymentStatus().equals(withdrawStatus1)||data.getPaymentStatus().equals(withdrawStatus2)||data.getPaymentStatus().equals(withdrawStatus3))){

                    // Both cards are switched so that a holder recycled from the other kind of row
                    // is corrected.
                    holder.cardTransactions.setVisibility(View.GONE);
                    holder.cardTransactionsWithDrawal.setVisibility(View.VISIBLE);
                    holder.tvTransactionStatusWithDrawal.setVisibility(View.VISIBLE);


                    if (String.valueOf(data.getAmount()) != null) {
                        // The amount is turned into a string, formatted with decimals and prefixed
                        // with a fixed currency symbol.
                        holder.tvTransactionAmountWithDrawal.setText("\u20B9" + AppUtils.formatCurrencyWithDecimals(String.valueOf(data.getAmount())));

                    }

                    // Only the first tag is used on the withdrawal card.
                    if (data.getTagName()!=null && data.getTagName().size()>0) {
                        // Show the first tag as status
                        holder.tvTransactionStatusWithDrawal.setVisibility(View.VISIBLE);
                        if (data.getTagName().get(0).getName() != null) {
                            holder.tvTransactionStatusWithDrawal.setText(data.getTagName().get(0).getName());
                        }
                        // Dark mode tints the label with the dark color code, otherwise with the
                        // light one; Color.parseColor throws IllegalArgumentException on an
                        // unknown format, which ends the bind in the outer catch.
                        if (DarkModeUtils.isDarkModeEnabled(context)) {
                            if (data.getTagName().get(0).getDarkColorCode() != null)
                                holder.tvTransactionStatusWithDrawal.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getTagName().get(0).getDarkColorCode())));

                        }else{

                            if (data.getTagName().get(0).getColorCode() != null)
                                holder.tvTransactionStatusWithDrawal.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getTagName().get(0).getColorCode())));

                        }

                        // Text color and dot image are picked from the light color code even in
                        // dark mode, by exact string match against three values; any other string,
                        // such as the same hex in lowercase, takes the last branch. A null light
                        // code keeps the previous colors.
                        if (data.getTagName().get(0).getColorCode() != null)

                            if (data.getTagName().get(0).getColorCode().equals("#E3FFFA")) {
                                holder.tvTransactionStatusWithDrawal.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                                holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                            } else if (data.getTagName().get(0).getColorCode().equals("#FFE3E3")) {
                                holder.tvTransactionStatusWithDrawal.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                                holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));
                            } else if (data.getTagName().get(0).getColorCode().equals("#E1ECFC")) {
                                holder.tvTransactionStatusWithDrawal.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                                holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                            } else{
                                holder.tvTransactionStatusWithDrawal.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                                holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                            }
                    } else {

                        // Hide the status when there are no tags
                        holder.tvTransactionStatusWithDrawal.setVisibility(View.GONE);
                    }


                    // The time is the text between the first space and the first '+'. If the time
                    // part is 10:30:00 followed by +00, the slice is 10:30:00; read as UTC and
                    // written in a UTC+05:30 device zone, it becomes 16:00:00. That is converted
                    // to hh:mmaa with am/pm uppercased. Without a space or a '+', substring throws
                    // into the outer catch.
                    if (data.getPaymentDate() != null) {
                        // fetching time
                        String unformattedTime = data.getPaymentDate().trim().substring(data.getPaymentDate().indexOf(" "), data.getPaymentDate().indexOf("+")).trim();
                        DateFormat f1 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

                        f1.setTimeZone(TimeZone.getTimeZone("UTC")); // Time Conversion UTC to local

                        try {
                            Date d = f1.parse(unformattedTime);
                            // Changing the zone on the same formatter after parsing is what moves
                            // the time from UTC to the device zone; reversing the order would
                            // leave it unshifted.
                            f1.setTimeZone(TimeZone.getDefault());
                            String localTime = f1.format(d);
                            holder.tvTransactionTimeWithDrawal.setText(AppUtils.convertDateFormat(localTime, "HH:mm:ss", "hh:mmaa").replace("am", "AM").replace("pm", "PM"));
                        } catch (ParseException e) {
                            // A parse failure is only printed, and the time label keeps its
                            // previous text.
                            e.printStackTrace();
                        }
                    }

                    //hiding the To fields
                    holder.txvToValueWithDrawal.setVisibility(View.GONE);
                    holder.txvTransactionToWithDrawal.setVisibility(View.GONE);


                    //From from the data
                    if (data.getGoalName() != null) {
                        // A null goal name leaves the From value from the previous bind.
                        holder.txvFromValueWithDrawal.setText(data.getGoalName());
                    }


                } else{


                // The regular card shows up to two tags; the second tag's mapping runs last, so it
                // decides the dot image when present.
                holder.cardTransactionsWithDrawal.setVisibility(View.GONE);
                holder.cardTransactions.setVisibility(View.VISIBLE);
                if (data.getTagName()!=null && data.getTagName().size()>0) {
                    // Show the first tag as status
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    if (data.getTagName().get(0).getName() != null) {
                        holder.tvStatus.setText(data.getTagName().get(0).getName());
                    }
                    if (DarkModeUtils.isDarkModeEnabled(context)) {
                        if (data.getTagName().get(0).getDarkColorCode() != null)
                            holder.tvStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getTagName().get(0).getDarkColorCode())));

                    }else{

                        if (data.getTagName().get(0).getColorCode() != null)
                            holder.tvStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getTagName().get(0).getColorCode())));

                    }


                    if (data.getTagName().get(0).getColorCode() != null)

                        if (data.getTagName().get(0).getColorCode().equals("#E3FFFA")) {
                            holder.tvStatus.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                            holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                        } else if (data.getTagName().get(0).getColorCode().equals("#FFE3E3")) {
                            holder.tvStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                            holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));
                        } else if (data.getTagName().get(0).getColorCode().equals("#E1ECFC")) {
                            holder.tvStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                            holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                        } else{
                            holder.tvStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                            holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                        }

                    // A second tag gets a name and text color but no background tint, and its
                    // color match replaces the dot image chosen for the first tag.
                    if (data.getTagName().size()>1){
                        holder.tvStatus2.setVisibility(View .VISIBLE);
                        if (data.getTagName().get(1).getName() != null) {
                            holder.tvStatus2.setText(data.getTagName().get(1).getName());
                        }
                        if (data.getTagName().get(1).getColorCode() != null)

                            if (data.getTagName().get(1).getColorCode().equals("#E3FFFA")) {
                                holder.tvStatus2.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                                holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                            } else if (data.getTagName().get(1).getColorCode().equals("#FFE3E3")) {
                                holder.tvStatus2.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                                holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));
                            } else if (data.getTagName().get(1).getColorCode().equals("#E1ECFC")) {
                                holder.tvStatus2.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                                holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                            } else{
                                holder.tvStatus2.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                                holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                            }

                    }else {
                        // Hidden when there is exactly one tag, so a second label left on a
                        // recycled holder does not remain.
                        holder.tvStatus2.setVisibility(View .GONE);
                    }

                } else {

                    // Hide the status fields when there are no tags
                    holder.tvStatus.setVisibility(View.GONE);
                    holder.tvStatus2.setVisibility(View.GONE);
                }


                // History rows never show Skip; Pay Now visibility is not set in this mode.
                if (isHistory) {
                    holder.tvSkip.setVisibility(View.GONE);

                } else {
                    // These goal states turn off both actions. INVISIBLE keeps Pay Now's space in
                    // the layout, unlike GONE.
                    if (Status.equals("PAUSED") || Status.equals("CANCELLED") || Status.equals("REDEEMED")) {
                        holder.tvSkip.setVisibility(View.GONE);
                        holder.txvPayNowTransactions.setVisibility(View.INVISIBLE); // Static PayNow Block
                    } else {

                        // Button Visibility for PayNow PaymentCode Change for currentMonth
                        if (data.getPaymentStatus() != null && data.getPaymentStatus().equals(paymentStatusID2)) {
                            holder.tvSkip.setVisibility(View.GONE);
                            holder.txvPayNowTransactions.setVisibility(View.INVISIBLE); // Static PayNow Block
                        } else if (data.getPaymentStatus() != null && data.getPaymentStatus().equals(paymentStatusID3)) {
                            // Status 3 offers Pay Now without Skip, but only when the row's
                            // yyyy-MM equals the current month.
                            if (AppUtils.convertDateFormat(data.getDate(), "yyyy-MM-dd", "yyyy-MM").equals(DateUtils.formatCurrentDate("yyyy-MM"))) {
                                holder.tvSkip.setVisibility(View.GONE);
                                holder.txvPayNowTransactions.setVisibility(View.VISIBLE);

                            } else {
                                holder.tvSkip.setVisibility(View.GONE);
                                holder.txvPayNowTransactions.setVisibility(View.INVISIBLE); // Static PayNow Block

                            }
                        } else if (data.getPaymentStatus() != null && data.getPaymentStatus().equals(paymentStatusID4)) {
                            holder.tvSkip.setVisibility(View.GONE);
                            holder.txvPayNowTransactions.setVisibility(View.INVISIBLE); // Static PayNow Block

                        } else {
                            // Other statuses get both Skip and Pay Now in the current month.
                            String monthYear = AppUtils.convertDateFormat(data.getDate(), "yyyy-MM-dd", "yyyy-MM");

                            // Any status not matched above, including null, gets both actions only
                            // in the current month; the yyyy-MM comparison ignores the day and
                            // rejects the same month of another year.
                            if (monthYear.equals(DateUtils.formatCurrentDate("yyyy-MM"))) {

                                holder.tvSkip.setVisibility(View.VISIBLE);
                                holder.txvPayNowTransactions.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvSkip.setVisibility(View.GONE);
                                holder.txvPayNowTransactions.setVisibility(View.INVISIBLE); // Static PayNow Block
                            }
                        }
                    }

                }
                // The regular card amount uses the same formatting as the withdrawal card.
                if (String.valueOf(data.getAmount()) != null) {
                    holder.tvAmount.setText("\u20B9" + AppUtils.formatCurrencyWithDecimals(String.valueOf(data.getAmount())));
                }

                // Both one_time_payment and unfulfilled_sip_payment get the one-time label and
                // icon; any other non-null type is shown as SIP, and a null type keeps the
                // previous label and icon.
                if (data.getTransactionType() != null)
                    if (data.getTransactionType().equals("one_time_payment")) {

                        holder.tvType.setText(context.getString(R.string.one_time_pay_caps));
                        holder.ivTransactions.setImageResource(R.drawable.ic_transaction_black);

                    } else if (data.getTransactionType().equals("unfulfilled_sip_payment")) {
                        holder.tvType.setText(context.getString(R.string.one_time_pay_caps));
                        holder.ivTransactions.setImageResource(R.drawable.ic_transaction_black);
                    } else {
                        holder.tvType.setText(context.getString(R.string.sip_payment));
                        holder.ivTransactions.setImageResource(R.drawable.ic_sip_transaction_black);
                    }

                //From value is hidden
                holder.tvFrom.setVisibility(View.GONE);
                // Same extraction and UTC-to-local conversion as the withdrawal card, written to
                // tvTime.
                if (data.getPaymentDate() != null) {
                    // fetching time
                    String unformattedTime = data.getPaymentDate().trim().substring(data.getPaymentDate().indexOf(" "), data.getPaymentDate().indexOf("+")).trim();
                    DateFormat f1 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

                    f1.setTimeZone(TimeZone.getTimeZone("UTC")); // Time Conversion UTC to local

                    try {
                        Date d = f1.parse(unformattedTime);
                        f1.setTimeZone(TimeZone.getDefault());
                        String localTime = f1.format(d);
                        holder.tvTime.setText(AppUtils.convertDateFormat(localTime, "HH:mm:ss", "hh:mmaa").replace("am", "AM").replace("pm", "PM"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Listeners are set again on every successful bind and capture this row's item, so
                // a recycled holder reports the item it now shows.
                holder.tvSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logs the tap before passing the item to the skip listener.
                        androidx.datastore.preferences.b_2.logCompleteLaterClick("Goals.GoalDetails");
                        listener.onSkip(data);
                    }
                });

                holder.txvPayNowTransactions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each Pay Now tap writes two analytics records: an event whose bundle
                        // carries the screen name, and a screen event through AppUtils. After
                        // both, the listener is called.
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalDetails");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOALS_DETAILS_PAY_NOW_CLICK, bundle);

                        AppUtils.logScreenEvent(context, "Goals_details_pay_now_click","Goals.GoalDetails");
                        listener2.onPayNow(data);
                    }
                });
                }
            }

        } catch (Exception e) {
            // Listeners are set last, so a failure always comes before them; clearing both stops
            // taps on a failed row from acting on the item the holder last showed.
            e.printStackTrace();
            holder.tvSkip.setOnClickListener(null);
            holder.txvPayNowTransactions.setOnClickListener(null);
        }
    }
    /**
     * Counts every element, including null ones, which bind as unchanged rows.
     */
    @Override
    public final int getItemCount() {
        return transactionHistoryDataList.size();
    }

    /**
     * Looks up every view once per inflated row, so binding does no view lookups.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvAmount, tvTime, tvType, tvStatus,tvStatus2;
        CardView cardTransactions, cardTransactionsWithDrawal;
        public AppCompatTextView tvTransactionAmountWithDrawal, tvTransactionTimeWithDrawal,txvToValueWithDrawal, txvTransactionToWithDrawal, tvTransactionStatusWithDrawal, txvFromValueWithDrawal;
        public AppCompatTextView  tvRecentActivityDate;
        AppCompatImageView ivDott;
        public AppCompatImageView  ivTransactions;
        MaterialButton txvPayNowTransactions;
        public AppCompatTextView tvFrom, tvSkip;
        RestRepository repository;
        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            // A failed lookup or cast is printed and skips every assignment after it, leaving
            // those fields null; the next bind then fails on them and ends in its own catch.
            try {
                this.repository = RestRepository.getInstance();
                ivDott = itemView.findViewById(R.id.ivDott);
                tvAmount = (AppCompatTextView) itemView.findViewById(R.id.tvTransactionAmount);
                tvRecentActivityDate = (AppCompatTextView) itemView.findViewById(R.id.tvRecentActivityDate);
                tvTime = (AppCompatTextView) itemView.findViewById(R.id.tvTransactionTime);
                tvType = (AppCompatTextView) itemView.findViewById(R.id.txvTransactionPaymentType);
                tvFrom = (AppCompatTextView) itemView.findViewById(R.id.txvTransactionFrom);
                tvSkip = (AppCompatTextView) itemView.findViewById(R.id.txvSkipTransactions);
                tvStatus = (AppCompatTextView) itemView.findViewById(R.id.tvTransactionStatus);
                tvStatus2 = (AppCompatTextView) itemView.findViewById(R.id.tvTransactionStatus2);
                cardTransactions = (CardView) itemView.findViewById(R.id.cardTransactions);
                cardTransactionsWithDrawal = (CardView) itemView.findViewById(R.id.cardTransactionsWithDrawal);
                tvTransactionAmountWithDrawal = (AppCompatTextView) itemView.findViewById(R.id.tvTransactionAmountWithDrawal);
                tvTransactionTimeWithDrawal = (AppCompatTextView) itemView.findViewById(R.id.tvTransactionTimeWithDrawal);
                txvToValueWithDrawal  = (AppCompatTextView) itemView.findViewById(R.id.txvToValueWithDrawal );
                txvFromValueWithDrawal  = (AppCompatTextView) itemView.findViewById(R.id.txvFromValueWithDrawal );
                tvTransactionStatusWithDrawal = (AppCompatTextView) itemView.findViewById(R.id.tvTransactionStatusWithDrawal);
                txvTransactionToWithDrawal = (AppCompatTextView) itemView.findViewById(R.id.txvTransactionToWithDrawal);
                txvPayNowTransactions = itemView.findViewById(R.id.txvPayNowTransactions);
                ivTransactions = itemView.findViewById(R.id.ivTransactions);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
