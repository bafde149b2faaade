/*
 * Binds a list of InvestedGoal records into goal cards inflated from
 * item_active_goals_transactions, filling up to two tag chips, the goal name, an end-date label,
 * rupee amounts and a payment line for each row. onBindViewHolder reads the item at the bound
 * position for every field and wires two click handlers, which hand their work to
 * GoalClickListener, DeleteListener or an InvestmentMixActivity launch. The three-dot menu reuses
 * one FilterBottomSheet per adapter and writes its option list into static fields of
 * DraftGoalFragment. Errors during binding are caught and printed, not rethrown.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.CountListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.goal.invested_user.DraftGoalFragment;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import compat.ColorUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every position uses the same layout and holder type, so viewType is ignored when holders are
 * created.
 */
public final class GoalDashboardAdapter extends RecyclerView.Adapter<GoalDashboardAdapter.GoalViewHolder> {
    /**
     * Gets the goal id when a card whose tallaDexType is non-null is tapped after onboarding is
     * complete.
     */
    private final com.talvaren.android.data_controls.goal.GoalDashboardAdapter.GoalClickListener listener;
    /**
     * Gets the goal id when option 0 of the three-dot sheet is chosen.
     */
    private final com.talvaren.android.data_controls.goal.GoalDashboardAdapter.DeleteListener deleteListener;
    /**
     * Used for the dark-mode check, colour and drawable lookups, the onboarding check, the
     * fragment manager and starting InvestmentMixActivity.
     */
    private FragmentActivity context;
    /**
     * Each adapter keeps the list it was given.
     */
    public List<InvestedGoal> dataList = new ArrayList<>();
    /**
     * One sheet instance serves every row; the isAdded check in the three-dot handler stops it
     * from being shown a second time while it is already attached.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    DraftGoalFragment draftGoalFragment;

    /**
     * No argument is checked here; both listeners are called straight from click handlers outside
     * the bind try block, so they must be non-null whenever those clicks can happen.
     */
    public GoalDashboardAdapter(FragmentActivity context,
                                List<InvestedGoal> dataList,
                                com.talvaren.android.data_controls.goal.GoalDashboardAdapter.GoalClickListener listener,
                                com.talvaren.android.data_controls.goal.GoalDashboardAdapter.DeleteListener deleteListener,
                                DraftGoalFragment draftGoalFragment) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
        this.deleteListener = deleteListener;
        this.draftGoalFragment = draftGoalFragment;
    }

    @NonNull
    @Override
    public GoalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_goals_transactions, parent, false);
        return new GoalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoalViewHolder holder, int position) {
        try {
            // The holder is marked non-recyclable, so RecyclerView does not rebind it to another
            // position; the click handlers below rely on the position captured at this bind.
            holder.setIsRecyclable(false);
            // Tag chips appear only when the item has at least one tag; otherwise the else branch
            // hides both chips.
            if (dataList != null && dataList.size() > 0 && dataList.get(position).getTags() != null && dataList.get(position).getTags().size() > 0) {
                holder.tvTransactionStatus.setVisibility(View.VISIBLE);
                if (dataList.get(position).getTags().get(0).getName() != null) {
                    holder.tvTransactionStatus.setText(dataList.get(position).getTags().get(0).getName());
                }

                // The first chip's background tint comes from the dark or light hex code.
                // Color.parseColor throws IllegalArgumentException on a malformed code, which the
                // outer catch absorbs, leaving the rest of the row unbound.
                if (DarkModeUtils.isDarkModeEnabled(context)) {
                    if (dataList.get(position).getTags().get(0).getDarkColorCode() != null) {
                        holder.tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color.parseColor(dataList.get(position).getTags().get(0).getDarkColorCode())));
                    }
                } else {
                    if (dataList.get(position).getTags().get(0).getColorCode() != null) {
                        holder.tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color.parseColor(dataList.get(position).getTags().get(0).getColorCode())));
                    }
                }

                // Text colour and dot drawable are picked by matching the light colour code, even
                // in dark mode, against three fixed hex strings; the third match and the fallback
                // give the same result.
                if (dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#E3FFFA")) {
                    holder.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                    holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                } else if (dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#FFE3E3")) {
                    holder.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));
                } else if (dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#E1ECFC")) {
                    holder.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                } else {
                    holder.tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                }

                // A second chip shows only when there are two or more tags, and any further tags
                // are ignored. Its colour match sets ivDott again, so with two tags the dot
                // follows the second tag.
                if (dataList.get(position).getTags().size() > 1) {
                    holder.tvTransactionStatus2.setVisibility(View.VISIBLE);
                    if (dataList.get(position).getTags().get(1).getName() != null) {
                        holder.tvTransactionStatus2.setText(dataList.get(position).getTags().get(1).getName());
                    }
                    if (dataList.get(position).getTags().get(1).getColorCode() != null && dataList.get(position).getTags().get(1).getColorCode().equals("#E3FFFA")) {
                        holder.tvTransactionStatus2.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                        holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                    } else if (dataList.get(position).getTags().get(1).getColorCode() != null && dataList.get(position).getTags().get(1).getColorCode().equals("#FFE3E3")) {
                        holder.tvTransactionStatus2.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_red));
                    } else if (dataList.get(position).getTags().get(1).getColorCode() != null && dataList.get(position).getTags().get(1).getColorCode().equals("#E1ECFC")) {
                        holder.tvTransactionStatus2.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                        holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                    } else {
                        holder.tvTransactionStatus2.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                        holder.ivDott.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.tracking_process_round_green));
                    }
                } else {
                    holder.tvTransactionStatus2.setVisibility(View.GONE);
                }
            } else {
                holder.tvTransactionStatus.setVisibility(View.GONE);
                holder.tvTransactionStatus2.setVisibility(View.GONE);
            }

            // A null name leaves the layout's text in place.
            if (dataList.get(position).getGoalName() != null) {
                holder.tvTripName.setText(dataList.get(position).getGoalName());
            }

            // The dd-MM-yyyy pattern matches the output format asked of convertDateFormat below,
            // so sdf.parse reads the converted end date.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            try {
                if (dataList != null && dataList.size() > 0 && dataList.get(position).getEndDate() != null) {
                    // Only the part before the first space is used. Its three hyphen-separated
                    // fields are parsed to ints, and a missing field or a non-number throws an
                    // exception other than ParseException, which reaches the outer catch.
                    String dateString = dataList.get(position).getEndDate().split(" ")[0];
                    int day = Integer.parseInt(dateString.split("-")[0]);
                    int month = Integer.parseInt(dateString.split("-")[1]);
                    int year = Integer.parseInt(dateString.split("-")[2]);
                    Date date = sdf.parse(AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy"));

                    // Only "sip" goals with a known payment frequency get payment-day text. Every
                    // other case falls back to getEndsInLabel with the parsed date, the first
                    // field and the end date reformatted with pattern MMM.
                    if (dataList.get(position).getTallaDexType() != null && dataList.get(position).getTallaDexType().equals("sip")) {
                        if (dataList.get(position).getPaymentFrequency() != null) {
                            if (dataList.get(position).getPaymentFrequency().equals("once_per_month")) {
                                // once_per_month uses the payment day of the last entry in
                                // paymentDates; an empty list throws IndexOutOfBoundsException.
                                holder.tvEndsIn.setText(AppUtils.getEndsInText(date, day, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM"), String.valueOf(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 1).getPaymentDay())));
                            } else if (dataList.get(position).getPaymentFrequency().equals("twice_per_month")) {
                                // twice_per_month takes the last two entries. With four payment
                                // dates, indices 2 and 3 become previousDate and nextDate, and
                                // fewer than two entries throws.
                                String previousDate = String.valueOf(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 2).getPaymentDay());
                                String nextDate = String.valueOf(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 1).getPaymentDay());
                                holder.tvEndsIn.setText(AppUtils.getEndsInTextWithDay(date, day, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM"), previousDate, nextDate));
                            } else {
                                holder.tvEndsIn.setText(AppUtils.getEndsInLabel(date, day, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));
                            }
                        } else {
                            holder.tvEndsIn.setText(AppUtils.getEndsInLabel(date, day, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));
                        }
                    } else {
                        holder.tvEndsIn.setText(AppUtils.getEndsInLabel(date, day, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));
                    }
                }

            } catch (ParseException e) {
                // A ParseException leaves tvEndsIn unchanged, and binding carries on with the
                // amounts.
                e.printStackTrace();
            }

            // The percentage text is filled but hidden, and the progress bar below is likewise set
            // but kept invisible.
            holder.tvPercentage.setVisibility(View.GONE);
            // A completion of 40, for example, shows "40%".
            holder.tvPercentage.setText(dataList.get(position).getGoalCompletionPercentage() + "%");
            if (Double.valueOf(dataList.get(position).getInvestedValue()) != null) {
                // Amounts get a rupee sign prefix and are formatted by NumberFormatUtils; the same
                // pattern is used for current, target and payment values.
                holder.tvInvestedValue.setText("₹" + NumberFormatUtils.formatAmountOrString(dataList.get(position).getInvestedValue()));
            }

            if (Double.valueOf(dataList.get(position).getCurrentValue()) != null) {
                holder.tvCurrentValueValue.setText("₹" + NumberFormatUtils.formatAmountOrString(dataList.get(position).getCurrentValue()));

            }
            if (Double.valueOf(dataList.get(position).getTargetValue()) != null) {
                holder.tvTargetValue.setText("₹" + NumberFormatUtils.formatAmountOrString(dataList.get(position).getTargetValue()));
            }

            // INVISIBLE keeps the bar's layout space, unlike GONE.
            holder.ivProgress.setVisibility(View.INVISIBLE);
            holder.ivProgress.setProgress(dataList.get(position).getGoalCompletionPercentage());

            // one_time_payment goals show the lump-sum amount. Every other type, including null,
            // shows the monthly amount with "/m" appended.
            if (dataList.get(position).getTallaDexType() != null && dataList.get(position).getTallaDexType().equals("one_time_payment")) {
                holder.tvPaymentTitle.setText("Lump sum");
                if (Double.valueOf(dataList.get(position).getOneTimePayment()) != null) {
                    holder.tvPaymentValue.setText("₹" + NumberFormatUtils.formatAmountOrString(dataList.get(position).getOneTimePayment()));
                }
            } else {
                holder.tvPaymentTitle.setText("SIP");
                if (Double.valueOf(dataList.get(position).getMonthlyPayment()) != null) {
                    holder.tvPaymentValue.setText("₹" + NumberFormatUtils.formatAmountOrString(dataList.get(position).getMonthlyPayment()) + "/m");
                }
            }

            holder.three_dot.setVisibility(View.VISIBLE);
            holder.three_dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens on the three-dot tap until onboarding is complete.
                    if (AppUtils.checkOnboardingComplete(GoalDashboardAdapter.this.context)) {
                        if (bottomSheetFragment.isAdded()) {
                            return;
                        }
                        bottomSheetFragment.setCancelable(true);
                        // The Bundle returned here is the one that receives the options list
                        // before it is set as the sheet's arguments.
                        Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(GoalDashboardAdapter.this.bottomSheetFragment, bottomSheetFragment, context.getSupportFragmentManager(), "viewType", "more_info");
                        View rootView = DraftGoalFragment.rootView;
                        // A fresh list replaces the shared static list on each open, so the sheet
                        // gets only the delete entry at index 0, or an empty list if building that
                        // entry throws.
                        DraftGoalFragment.arrayListMoreInfo = new ArrayList<>();
                        // Adding first item
                        try {
                            DraftGoalFragment.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_delete_wallets, DraftGoalFragment.context.getString(R.string.delete)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Setting arguments to your sheet fragment
                        args.putParcelableArrayList("options", DraftGoalFragment.arrayListMoreInfo);
                        bottomSheetFragment.setArguments(args);
                        // The count passed back is the chosen option index. Only 0, the delete
                        // entry, is handled, and the id is read from the position captured at bind
                        // time.
                        bottomSheetFragment.setCountListener(new CountListener() {
                            @Override
                            public void onCount(int count) {
                                // Option 0 is delete
                                if (count == 0) {
                                    if (dataList.get(position).getId() != null) {
                                        deleteListener.onDeleteClick(dataList.get(position).getId());
                                    }
                                }
                            }
                        });
                    }
                }
            });
            holder.cardTransactions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged with the goal name before the onboarding check, so it is
                    // recorded even when nothing else happens.
                    androidx.datastore.preferences.b_2.logGoalDetailsClick(dataList.get(position).getGoalName(), "Goals.GoalDashboard");
                    if (AppUtils.checkOnboardingComplete(context)) {
                        // Any non-null tallaDexType ends in onItemClick with the id, whether or
                        // not it matches SIP case-insensitively.
                        if (dataList.get(position).getTallaDexType() != null) {
                            if (dataList.get(position).getTallaDexType().toUpperCase(Locale.ROOT).equals("SIP")) {
                                if (dataList.get(position).getId() != null) {
                                    listener.onItemClick(dataList.get(position).getId());
                                }
                            } else {
                                if (dataList.get(position).getId() != null) {
                                    listener.onItemClick(dataList.get(position).getId());
                                }
                            }
                        } else {
                            // Goals with no tallaDexType open InvestmentMixActivity in
                            // target_portfolio mode, passing the end date, monthly payment,
                            // category, target value and id as extras. The launch is skipped if
                            // the end date, category or id is null.
                            if (dataList.get(position).getEndDate() != null && Double.valueOf(dataList.get(position).getMonthlyPayment()) != null && dataList.get(position).getGoalCategory() != null && Double.valueOf(dataList.get(position).getTargetValue()) != null && dataList.get(position).getId() != null) {
                                context.startActivity(new Intent(context, InvestmentMixActivity.class).putExtra("from", "target_portfolio").putExtra("screen", "").putExtra("pb_months", dataList.get(position).getEndDate()).putExtra("pb_monthly_payment", dataList.get(position).getMonthlyPayment()).putExtra("goal_category", dataList.get(position).getGoalCategory()).putExtra("target_value", dataList.get(position).getTargetValue()).putExtra("tallaDexType", dataList.get(position).getTallaDexType()).putExtra("goalId", dataList.get(position).getId()));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {

            // Views set before a failure keep their new values; those after it keep whatever the
            // inflated layout holds.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Reads this adapter's list, which must be non-null.
        return dataList.size();
    }

    /**
     * Looks up the row's views once at creation, so binding does no findViewById calls.
     */
    public final class GoalViewHolder extends RecyclerView.ViewHolder {
        androidx.appcompat.widget.AppCompatTextView tvTransactionStatus, tvTransactionStatus2, tvTripName, tvEndsIn, tvPercentage, tvInvestedValue, tvCurrentValueValue, tvTargetValue, tvPaymentValue, tvPaymentTitle;
        android.widget.ImageView three_dot;
        androidx.cardview.widget.CardView cardTransactions;
        androidx.appcompat.widget.AppCompatImageView ivDott;
        ProgressBar ivProgress;


        public GoalViewHolder(View itemView) {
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
                tvPaymentTitle = itemView.findViewById(R.id.tvPaymentTitle);
                three_dot = itemView.findViewById(R.id.three_dot);
                ivProgress = itemView.findViewById(R.id.ivProgress);
                cardTransactions = itemView.findViewById(R.id.cardTransactions);
                ivDott = itemView.findViewById(R.id.ivDott);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the host to open a goal; the adapter calls it only with a non-null id.
     */
    public interface GoalClickListener {
        void onItemClick(String id);
    }

    /**
     * Called with the goal id after the delete option is chosen; the id is checked for null first.
     */
    public interface DeleteListener {
        void onDeleteClick(String id);
    }
}
