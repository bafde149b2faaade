/*
 * Binds goal rows of a RecyclerView from the static dataList, which every instance of the adapter
 * shares. Each row shows up to two status tags, the goal name, an ends-in label built from the end
 * date and payment schedule, and rupee amounts. onCreateViewHolder inflates the row layout and
 * records the hosting FragmentActivity in context, which onBindViewHolder later uses for colors,
 * the fragment manager and starting activities. Tapping the card opens a page through
 * goalDashboardFragment or starts InvestmentMixActivity, and the three-dot icon shows
 * bottomSheetFragment with a single delete option. Any exception while binding is printed and
 * leaves the row partly bound.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.CountListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import compat.ColorUtils;

public final class ActiveGoalsTransactionsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in onCreateViewHolder only when the parent's context is a FragmentActivity; otherwise it
     * keeps its previous value, which is null until a holder has been created from one.
     */
    private FragmentActivity context;

    /**
     * Static, so every adapter instance and any other code that assigns it see the same list;
     * getItemCount reads its size directly, so it must not be null.
     */
    public static List<com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal> dataList = new ArrayList<>();

    /**
     * Reused for every row's three-dot menu; its arguments and count listener are set again on
     * each tap, so the row tapped last decides which goal delete acts on.
     */
    FilterBottomSheet bottomSheetFragment;
    /**
     * Receives loadMFPage calls from card taps on rows that have a payment type.
     */
    GoalDashboardFragment goalDashboardFragment;
    private GoalActionListener listener;


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Binds row i from dataList inside one try, so a failure at any step stops the remaining steps
     * for that row only. Tags, name and the end-date label are filled only when present, while
     * amounts and progress are always written.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        try {
            TransactionViewHolder vHolder = (TransactionViewHolder) holder;
            // Holders are never recycled, so each position keeps its own views and the listeners
            // set below, which capture i.
            vHolder.setIsRecyclable(false);
            // Rows with no tags take the else branch and hide both status views; only the first
            // tag decides whether the tag block runs.
            if (dataList != null && dataList.size() > 0&&
                    dataList.get(i).getGoalTags() != null && dataList.get(i).getGoalTags().size() > 0)
            {
                vHolder.tvTransactionStatus.setVisibility(View.VISIBLE);
                if (dataList.get(i).getGoalTags().get(0).getName() != null)
                {
                    vHolder.tvTransactionStatus.setText(dataList.get(i).getGoalTags().get(0).getName());
                }
                try {
                // Dark mode tints the first tag from its dark color code and light mode from its
                // background color; a null code leaves the tint as it was.
                if (DarkModeUtils.isDarkModeEnabled(context)) {
                    if (dataList.get(i).getGoalTags().get(0).getDarkColorCode() != null) {
                        // Color.parseColor throws on a malformed string. The catch below then
                        // skips only the tint, and the rest of the row is still bound.
                        vHolder.tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getGoalTags().get(0).getDarkColorCode())));
                    }
                } else {
                    if (dataList.get(i).getGoalTags().get(0).getBackgroundColor() != null) {
                        vHolder.tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getGoalTags().get(0).getBackgroundColor())));
                    }
                }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }



                // Text color and dot image are picked by an exact, case-sensitive match on the
                // first tag's light background color, even in dark mode; any other value,
                // including null, falls through to black text and the green dot.
                if (dataList.get(i).getGoalTags().get(0).getBackgroundColor() != null && dataList.get(i).getGoalTags().get(0).getBackgroundColor().equals("#E3FFFA")) {
                    vHolder.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                    vHolder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));

                } else if (dataList.get(i).getGoalTags().get(0).getBackgroundColor() != null && dataList.get(i).getGoalTags().get(0).getBackgroundColor().equals("#FFE3E3")) {
                    vHolder.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    vHolder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));

                } else if (dataList.get(i).getGoalTags().get(0).getBackgroundColor() != null && dataList.get(i).getGoalTags().get(0).getBackgroundColor().equals("#E1ECFC")) {
                    vHolder.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    vHolder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));

                } else {
                    vHolder.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    vHolder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                }
                // A second tag sets its own text color and sets ivDott again, so with two tags the
                // dot follows the second one; for example, a first tag matching the red case and a
                // second with an unmatched code end with the green dot.
                if (dataList.get(i).getGoalTags() != null && dataList.get(i).getGoalTags().size() > 1)
                {
                    vHolder.tvTransactionStatus2.setVisibility(View.VISIBLE);
                    if (dataList.get(i).getGoalTags().get(1).getName() != null)
                    {
                        vHolder.tvTransactionStatus2.setText(dataList.get(i).getGoalTags().get(1).getName());

                    }
                    if (dataList.get(i).getGoalTags().get(1).getBackgroundColor() != null && dataList.get(i).getGoalTags().get(1).getBackgroundColor().equals("#E3FFFA")) {
                        vHolder.tvTransactionStatus2.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                        vHolder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));

                    } else if (dataList.get(i).getGoalTags().get(1).getBackgroundColor() != null && dataList.get(i).getGoalTags().get(1).getBackgroundColor().equals("#FFE3E3")) {
                        vHolder.tvTransactionStatus2.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        vHolder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));

                    } else if (dataList.get(i).getGoalTags().get(1).getBackgroundColor() != null && dataList.get(i).getGoalTags().get(1).getBackgroundColor().equals("#E1ECFC")) {
                        vHolder.tvTransactionStatus2.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                        vHolder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));

                    } else {
                        vHolder.tvTransactionStatus2.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                        vHolder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                    }
                }
                else
                {
                    vHolder.tvTransactionStatus2.setVisibility(View.GONE);

                }

            } else {
                vHolder.tvTransactionStatus.setVisibility(View.GONE);
                vHolder.tvTransactionStatus2.setVisibility(View.GONE);
            }

            // The goal name is set only when non-null; otherwise the view keeps its layout text.
            if (dataList != null && dataList.size() > 0 && null != dataList.get(i).getGoalName())
                vHolder.tvTripName.setText(dataList.get(i).getGoalName());

            if (dataList != null && dataList.size() > 0 && null != dataList.get(i).getEndDate()) {
                // getEndDate() is expected to look like "yyyy-MM-dd" optionally followed by a
                // space and more text. For example, "2030-05-15 00:00:00" gives endDate
                // "2030-05-15" and year_start 2030. A non-numeric part throws
                // NumberFormatException, which is caught below and skips only the label.
                try {
                String[] splitFulL = dataList.get(i).getEndDate().split(" ");
                String endDate = splitFulL[0];
                int year_start = Integer.parseInt(endDate.split("-")[0]);
                // Parsing month and day also makes an end date without three dash-separated parts
                // throw here, before any label is built.
                Integer month_start = Integer.parseInt(endDate.split("-")[1]);
                Integer date_start = Integer.parseInt(endDate.split("-")[2]);
                // myFormat uses the default locale and parses the dd-MM-yyyy string that
                // convertDateFormat produces from the yyyy-MM-dd part.
                SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date date_start_value = null;
                    // Any failure here only skips the label: tvEndsIn keeps its layout text and
                    // binding continues below.
                    date_start_value = myFormat.parse(AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0],"yyyy-MM-dd","dd-MM-yyyy"));

                    // Only the exact lowercase value sip reaches the frequency checks; any other
                    // type, or null, gets the plain label with no payment day.
                    if(dataList.get(i).getPaymentType()!=null && dataList.get(i).getPaymentType().equals("sip"))
                    {
                        if (dataList.get(i).getPaymentFrequency() != null) {
                            if (dataList.get(i).getPaymentFrequency().equals("once_per_month")) {
                                // For monthly SIPs the label uses the day of the last entry in
                                // getPaymentDates(). An empty list throws, and the catch below
                                // skips only the label.
                                vHolder.tvEndsIn.setText(AppUtils.getEndsInText(date_start_value, year_start, AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM"), String.valueOf(dataList.get(i).getPaymentDates().get(dataList.get(i).getPaymentDates().size() - 1).getPaymentDay())));
                            } else if (dataList.get(i).getPaymentFrequency().equals("twice_per_month")) {

                                // Twice-monthly SIPs take the last two payment-date entries as the
                                // two days; with fewer than two entries the index is negative and
                                // the catch skips the label.
                                String companySecondPaymentDay = String.valueOf(dataList.get(i).getPaymentDates().get(dataList.get(i).getPaymentDates().size() - 2).getPaymentDay());
                                String companyTwicePayment = String.valueOf(dataList.get(i).getPaymentDates().get(dataList.get(i).getPaymentDates().size() - 1).getPaymentDay());
                                vHolder.tvEndsIn.setText(AppUtils.getEndsInTextWithDay(date_start_value, year_start, AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM"), companySecondPaymentDay,  companyTwicePayment));

                            } else {
                                // Any other frequency gets the label without a day.
                                vHolder.tvEndsIn.setText(AppUtils.getEndsInLabel(date_start_value, year_start, AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));
                            }
                        } else {
                            vHolder.tvEndsIn.setText(AppUtils.getEndsInLabel(date_start_value, year_start, AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));
                        }
                    }
                    else
                    {
                            vHolder.tvEndsIn.setText(AppUtils.getEndsInLabel(date_start_value, year_start, AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

               }


            // The percentage text and progress value are still written although both views are
            // hidden, so showing them later needs only a visibility change.
            vHolder.tvPercentage.setVisibility(View.GONE);

            vHolder.tvPercentage.setText(dataList.get(i).getGoalCompletionPercentage()+"%");
            // Each amount is prefixed with the rupee sign and passed through formatAmountOrString;
            // the payment amount also gets a per-month suffix.
            if (dataList != null && dataList.size() > 0) {
                if (Double.valueOf(dataList.get(i).getInvestedValue()) != null)
                    vHolder.tvInvestedValue.setText("\u20B9" + NumberFormatUtils.formatAmountOrString(dataList.get(i).getInvestedValue()));
                if (Double.valueOf(dataList.get(i).getCurrentValue()) != null)
                    vHolder.tvCurrentValueValue.setText("\u20B9" + NumberFormatUtils.formatAmountOrString(dataList.get(i).getCurrentValue()));
                if (Double.valueOf(dataList.get(i).getTargetValue()) != null)
                    vHolder.tvTargetValue.setText("\u20B9" + NumberFormatUtils.formatAmountOrString(dataList.get(i).getTargetValue()));
                if (Double.valueOf(dataList.get(i).getMonthlyPayment()) != null)
                    vHolder.tvPaymentValue.setText("\u20B9" + NumberFormatUtils.formatAmountOrString(dataList.get(i).getMonthlyPayment()) + "/m");
            }


            vHolder.ivProgress.setVisibility(View.INVISIBLE);
            vHolder.ivProgress.setProgress(dataList.get(i).getGoalCompletionPercentage());

            vHolder.three_dot.setVisibility(View.VISIBLE);
            vHolder.three_dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returning when the sheet is already added keeps a second tap from showing it
                    // again.
                    if (bottomSheetFragment.isAdded())
                        return;
                    bottomSheetFragment.setCancelable(true);
                    FragmentManager supportFragmentManager = context.getSupportFragmentManager();

                    // The Bundle returned here receives the options list and is then set as the
                    // sheet's arguments, so the options must be added before setArguments.
                    Bundle bd = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment,
                            supportFragmentManager, "viewType", "more_info");
                    // The shared static options list is rebuilt on every tap with exactly one
                    // entry, which is why index 0 in onCount stands for that entry.
                    GoalDashboardFragment.arrayListMoreInfo = new ArrayList<>();
                    GoalDashboardFragment.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_delete_wallets,  GoalDashboardFragment.context.getString(R.string.delete)));
                    bd.putParcelableArrayList("options", GoalDashboardFragment.arrayListMoreInfo);
                    bottomSheetFragment.setArguments(bd);

                    bottomSheetFragment.setCountListener(new CountListener() {
                        @Override
                        public void onCount(int count) {
                            // the first option is "delete"
                            if (0==count)
                            {
                                // Delete runs on a newly created GoalDashboardFragment instance,
                                // not on the goalDashboardFragment field.
                                GoalDashboardFragment goalDashboardFragment = new GoalDashboardFragment();
                                if (dataList.get(i).getGoalId()!=null)
                                    goalDashboardFragment.deleteGoal(dataList.get(i).getGoalId());
                            }
                        }

                    });



                }
            });
            vHolder.cardTransactions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any non-null payment type loads the page for the goal id through
                    // goalDashboardFragment, whether or not it equals SIP ignoring case.
                    if (dataList.get(i).getPaymentType()!=null)
                    {
                        if (dataList.get(i).getPaymentType().toUpperCase(Locale.ROOT).equals("SIP"))
                        {
                            if (dataList.get(i).getGoalId()!=null)
                                goalDashboardFragment.loadMFPage(dataList.get(i).getGoalId());

                        }
                        else
                        {
                            if (dataList.get(i).getGoalId()!=null)
                                goalDashboardFragment.loadMFPage(dataList.get(i).getGoalId());
                        }
                    }
                    else
                    {
                        // With no payment type, InvestmentMixActivity starts only when end date,
                        // goal category and goal id are all present; the raw end-date string is
                        // passed as pb_months.
                        if (dataList.get(i).getEndDate()!=null &&
                                Double.valueOf(dataList.get(i).getMonthlyPayment())!=null &&
                                dataList.get(i).getGoalCategory()!=null &&
                                Double.valueOf(dataList.get(i).getTargetValue())!=null &&
                                dataList.get(i).getGoalId()!=null)
                            context.startActivity(new Intent(context, InvestmentMixActivity.class)
                                    .putExtra("from", "target_portfolio")
                                    .putExtra("screen", "")
                                    .putExtra("pb_months", dataList.get(i).getEndDate())
                                    .putExtra("pb_monthly_payment", dataList.get(i).getMonthlyPayment())
                                    .putExtra("goal_category", dataList.get(i).getGoalCategory())
                                    .putExtra("target_value",dataList.get(i).getTargetValue())
                                    .putExtra("tallaDexType",dataList.get(i).getPaymentType())
                                    .putExtra("goalId",dataList.get(i).getGoalId())
                            );


                    }

                }
            });

        } catch (Exception e) {
            // A failure anywhere above, such as a holder of another type failing the cast, is
            // printed and ends binding for this row.
            e.printStackTrace();
        }
    }


    public final class TransactionViewHolder
            extends RecyclerView.ViewHolder {


        /**
         * Looked up once per holder in the constructor; a missing id leaves the field null, and
         * the later setter call on it throws inside onBindViewHolder's catch.
         */
        AppCompatTextView tvTransactionStatus,tvTransactionStatus2,tvTripName,tvEndsIn,tvPercentage,tvInvestedValue,tvCurrentValueValue,tvTargetValue,tvPaymentValue;
        ImageView three_dot;
        ProgressBar ivProgress;
        CardView cardTransactions;
        AppCompatImageView ivDott;
        public TransactionViewHolder(View itemView) {
            super(itemView);
            try {
                tvTransactionStatus = itemView.findViewById(R.id.tvTransactionStatus);
                tvTransactionStatus2 = itemView.findViewById(R.id.tvTransactionStatus2);
                tvTripName = itemView.findViewById(R.id.tvTripName);
                tvEndsIn = itemView.findViewById(R.id.tvEndsIn);
                tvPercentage = itemView.findViewById(R.id.tvPercentage);
                tvInvestedValue = itemView.findViewById(R.id.tvInvestedValue);
                tvCurrentValueValue = itemView.findViewById(R.id.tvCurrentValueValue);
                tvTargetValue = itemView.findViewById(R.id.tvTargetValue);
                tvPaymentValue = itemView.findViewById(R.id.tvPaymentValue);
                three_dot = itemView.findViewById(R.id.three_dot);
                ivProgress = itemView.findViewById(R.id.ivProgress);
                cardTransactions = itemView.findViewById(R.id.cardTransactions);
                ivDott = itemView.findViewById(R.id.ivDott);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false, since RecyclerView attaches them itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_active_goals_transactions, parent, false);
        if (parent.getContext() instanceof FragmentActivity)
            context = (FragmentActivity) parent.getContext();
        return new TransactionViewHolder(view);
    }

    public interface GoalActionListener {

    }

}
