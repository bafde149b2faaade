/*
 * Binds a list of invested goals into cards in a RecyclerView. Each card shows up to two status
 * tags, the goal name, an ends-in label built from the end date and payment days, a completion
 * bar, invested, current and target amounts, and the payment type. The list given to the
 * constructor is held by reference and read by position on every bind, click and count. Tapping a
 * card opens GoalDetailsBottomSheet with the goal's id, name, category and converted current
 * value. Tapping the three-dot icon passes the position, id, whole list and a formatted payment
 * day to OnTransactionMenuListener, and history mode hides the percentage and progress bar.
 */
package com.talvaren.android.data_controls.goal;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GoalTransactionsAdapter
        extends RecyclerView.Adapter {
    /**
     * Backing list, replaced by whichever constructor runs; getItemCount calls size() on it with
     * no null check, so it must be non-null whenever the RecyclerView asks for the count.
     */
    public List<InvestedGoal> dataList = new ArrayList<>();
        private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<>();
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
        /**
         * Shared by every row, so after a bind it holds the last non-null tag name read, which is
         * the second tag's name when a row has two.
         */
        String tag = "";
    int monthDifference = 0;

    private FragmentActivity context;
    /**
     * Multiplier applied only to currentValue, both on the card and in the bundle sent to the
     * details sheet; invested, target and payment amounts are shown as stored.
     */
    double rateUSD;
    /**
     * When true, binds hide tvPercentage (GONE) and leave the progress bar's space reserved
     * (INVISIBLE).
     */
    boolean isFromHistory = false;
    private final OnTransactionMenuListener listener;

    /**
     * Normal mode: isFromHistory keeps its default false, so percentage and progress bar are
     * shown.
     */
    public GoalTransactionsAdapter(
            FragmentActivity context, List<InvestedGoal> data, double rateUSD, OnTransactionMenuListener listener) {
        this.context = context;
        this.dataList = data;
        this.rateUSD = rateUSD;
        this.listener = listener;
    }

    public GoalTransactionsAdapter(
            FragmentActivity context, List<InvestedGoal> data, double rateUSD, OnTransactionMenuListener listener,int isHistory) {
        this.context = context;
        this.dataList = data;
        this.rateUSD = rateUSD;
        // Choosing this overload puts the adapter in history mode whatever int is passed; the
        // isHistory value itself is not read.
        this.isFromHistory = true;
        this.listener = listener;
    }

    @Override
   @NonNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still lets the layout's root params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_goals_transactions, parent, false);
        return new TransactionViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            TransactionViewHolder holder = (TransactionViewHolder) viewHolder;
            // Each holder is kept out of the recycled pool and so is never rebound to another
            // goal; several branches below set only some properties (the 100% branch never touches
            // chip visibility or three_dot), so a reused holder could keep another row's state.
            holder.setIsRecyclable(false);
            // A goal at exactly 100% completion takes the fixed complete style and skips its tags
            // entirely, leaving three_dot at its layout default.
            if (dataList != null && dataList.get(position).getGoalCompletionPercentage() == 100) {
                holder.tvTransactionStatus.setText(R.string.goal_complete);
                holder.tvTransactionStatus.setGravity(Gravity.START);
                holder.tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bg_E3FFFA)));
                holder.tvTransactionStatus.setTextColor(ContextCompat.getColor(context, R.color.activity_track_process_text));
                holder.tvTransactionStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_goal_complete, 0, 0, 0);
                holder.tvTransactionStatus.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));
                holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_green));
            } else {

                // Tags are styled only when the list is non-empty; the first tag drives
                // tvTransactionStatus and an optional second tag drives tvTransactionStatus2.
                if (dataList != null && dataList.get(position).getTags() != null && dataList.get(position).getTags().size() > 0) {


                    holder.tvTransactionStatus.setVisibility(View.VISIBLE);
                    if (dataList.get(position).getTags().get(0).getName() != null) {
                        holder.tvTransactionStatus.setText(dataList.get(position).getTags().get(0).getName());
                        tag=dataList.get(position).getTags().get(0).getName();
                    }

                    // Goals in the CANCELLED, ENDED or REDEEMED state lose the overflow menu; the
                    // check is exact and case-sensitive, and three_dot visibility is only decided
                    // inside this tag branch.
                    if (dataList.get(position).getStatus() != null && (dataList.get(position).getStatus().equals("CANCELLED") || dataList.get(position).getStatus().equals("ENDED") || dataList.get(position).getStatus().equals("REDEEMED"))) {
                        holder.three_dot.setVisibility(View.GONE);
                    } else
                        holder.three_dot.setVisibility(View.VISIBLE);

                    // Background tint uses the dark code in dark mode and the light code
                    // otherwise; Color.parseColor throws on a malformed string, which lands in the
                    // outer catch and abandons the rest of this bind, including name, amounts and
                    // both click listeners.
                    if (DarkModeUtils.isDarkModeEnabled(context)) {
                        if (dataList.get(position).getTags().get(0).getDarkColorCode() != null) {
                            holder.tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(position).getTags().get(0).getDarkColorCode())));
                        }
                    } else {
                        if (dataList.get(position).getTags().get(0).getColorCode() != null) {
                            holder.tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(position).getTags().get(0).getColorCode())));
                        }
                    }

                    // Text colour and dot are picked from the light-mode colorCode in both themes,
                    // by exact string match; any other or missing code falls back to primary_black
                    // text with the green dot.
                    if (dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#E3FFFA")) {
                        holder.tvTransactionStatus.setTextColor(ContextCompat.getColor(context, R.color.activity_track_process_text));
                        holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_green));
                    } else if (dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#FFE3E3")) {
                        holder.tvTransactionStatus.setTextColor(ContextCompat.getColor(context, R.color.text_EA3636));
                        holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_red));
                    } else if (dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#E1ECFC")) {
                        holder.tvTransactionStatus.setTextColor(ContextCompat.getColor(context, R.color.primary_black));
                        holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_green));
                    } else {
                        holder.tvTransactionStatus.setTextColor(ContextCompat.getColor(context, R.color.primary_black));
                        holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_green));
                    }
                    // The second tag repeats the same styling and also overwrites ivDott, so with
                    // two tags the dot follows tag 2: a red first tag and a "#E3FFFA" second tag
                    // end with a green dot.
                    if (dataList.get(position).getTags().size() > 1) {
                        holder.tvTransactionStatus2.setVisibility(View.VISIBLE);
                        if (dataList.get(position).getTags().get(1).getName() != null) {
                            holder.tvTransactionStatus2.setText(dataList.get(position).getTags().get(1).getName());
                            tag = dataList.get(position).getTags().get(1).getName();
                        }
                        if (dataList.get(position).getStatus() != null && (dataList.get(position).getStatus().equals("CANCELLED") || dataList.get(position).getStatus().equals("ENDED") || dataList.get(position).getStatus().equals("REDEEMED"))) {
                            holder.three_dot.setVisibility(View.GONE);
                        } else
                            holder.three_dot.setVisibility(View.VISIBLE);

                        if (DarkModeUtils.isDarkModeEnabled(context)) {
                            if (dataList.get(position).getTags().get(1).getDarkColorCode() != null) {
                                holder.tvTransactionStatus2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(position).getTags().get(1).getDarkColorCode())));
                            }
                        } else {
                            if (dataList.get(position).getTags().get(1).getColorCode() != null) {
                                holder.tvTransactionStatus2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(position).getTags().get(1).getColorCode())));
                            }
                        }


                        if (dataList.get(position).getTags().get(1).getColorCode() != null && dataList.get(position).getTags().get(1).getColorCode().equals("#E3FFFA")) {
                            holder.tvTransactionStatus2.setTextColor(ContextCompat.getColor(context, R.color.activity_track_process_text));
                            holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_green));
                        } else if (dataList.get(position).getTags().get(1).getColorCode() != null && dataList.get(position).getTags().get(1).getColorCode().equals("#FFE3E3")) {
                            holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_red));
                            holder.tvTransactionStatus2.setTextColor(ContextCompat.getColor(context, R.color.text_EA3636));
                        } else if (dataList.get(position).getTags().get(1).getColorCode() != null && dataList.get(position).getTags().get(1).getColorCode().equals("#E1ECFC")) {
                            holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_green));
                            holder.tvTransactionStatus2.setTextColor(ContextCompat.getColor(context, R.color.primary_black));
                        } else {
                            holder.ivDott.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tracking_process_round_green));
                            holder.tvTransactionStatus2.setTextColor(ContextCompat.getColor(context, R.color.primary_black));
                        }
                    }else{
                        holder.tvTransactionStatus2.setVisibility(View.GONE);
                    }

                } else {
                    // Without tags both chips are hidden and three_dot is left as the layout set
                    // it.
                    holder.tvTransactionStatus.setVisibility(View.GONE);
                    holder.tvTransactionStatus2.setVisibility(View.GONE);
                }
            }

            if (dataList.get(position).getGoalName() != null) {
                holder.tvTripName.setText(dataList.get(position).getGoalName());
            }

            // Target pattern for the converted date; the end date is first rewritten from
            // yyyy-MM-dd into this form and then parsed.
            DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                if (dataList.get(position).getEndDate() != null) {
                    // Only the part before the first space is used, so a value shaped "YYYY-MM-DD
                    // HH:MM:SS" keeps "YYYY-MM-DD".
                    String inputDate = dataList.get(position).getEndDate().split(" ")[0];

                    // Integer.parseInt throws NumberFormatException on a non-numeric part and
                    // split may leave fewer than three parts; both reach the catch below and leave
                    // tvEndsIn unchanged while the rest of the bind continues.
                    int dd = Integer.parseInt(inputDate.split("-")[0]);

                    int mm = Integer.parseInt(inputDate.split("-")[1]);
                    int yyyy = Integer.parseInt(inputDate.split("-")[2]);
                    // Any failure here is caught locally, so a bad date only skips the ends-in
                    // label.
                    Date d = inputFormat.parse(AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy"));


                    // A "sip" goal with a payment frequency and at least one payment date gets a
                    // label that includes payment days; every other goal gets the plain end-date
                    // label.
                    if(dataList!=null && dataList.get(position)!=null && ((dataList.get(position).getTallaDexType()!=null) && dataList.get(position).getTallaDexType().equals("sip")))
                    {

                            if((dataList.get(position).getPaymentFrequency()!=null) && (dataList.get(position).getPaymentDates()!=null && dataList.get(position).getPaymentDates().size()>0)) {
                                // once_per_month uses the last payment date's day; any other
                                // frequency uses the last two, so it needs at least two entries or
                                // the size()-2 index throws and is caught below.
                                if (dataList.get(position).getPaymentFrequency().equals("once_per_month")) {
                                    holder.tvEndsIn.setText(AppUtils.getEndsInText(d, dd, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM"), String.valueOf(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 1).getPaymentDay())));

                                } else {

                                    // With payment days [5, 20] this yields paydate1 "5" and
                                    // paydate2 "20".
                                    String paydate1 = String.valueOf(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 2).getPaymentDay());
                                    String paydate2 = String.valueOf(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 1).getPaymentDay());

                                    holder.tvEndsIn.setText(AppUtils.getEndsInTextWithDay(d, dd, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM"), paydate1, paydate2));
                                }
                            }
                            else
                            {
                                holder.tvEndsIn.setText(AppUtils.getEndsInLabel(d, dd, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));
                            }

                    }
                    else
                    {
                        holder.tvEndsIn.setText(AppUtils.getEndsInLabel(d, dd, AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));

                    }


                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Visibility is set in both branches so the row's state does not depend on the
                // inflated default.
                if (isFromHistory) {
                    holder.tvPercentage.setVisibility(View.GONE);
                    holder.ivProgress.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvPercentage.setVisibility(View.VISIBLE);
                    holder.ivProgress.setVisibility(View.VISIBLE);
                }
                holder.tvPercentage.setText(dataList.get(position).getGoalCompletionPercentage() + "%");

                if (Double.valueOf(dataList.get(position).getInvestedValue()) != null) {
                    // Invested value is formatted without the rateUSD conversion, unlike the
                    // current value below.
                    holder.tvInvestedValue.setText("₹" + (NumberFormatUtils.formatAmountRoundDown(dataList.get(position).getInvestedValue())));
                }
                if (Double.valueOf(dataList.get(position).getCurrentValue()) != null) {
                    // Displayed current value is stored value times rateUSD, e.g. 10.0 × 83.0
                    // passes 830.0 to the formatter.
                    holder.tvCurrentValueValue.setText("₹" + (NumberFormatUtils.formatAmountRoundDown(dataList.get(position).getCurrentValue() * rateUSD)));
                }

                if (Double.valueOf(dataList.get(position).getTargetValue()) != null) {
                    // Target is truncated toward zero to a long before formatting, so 1500.9 shows
                    // as 1500.
                    holder.tvTargetValue.setText("₹" + (NumberFormatUtils.formatLongRoundDown(Double.valueOf(dataList.get(position).getTargetValue()).longValue())));
                }
                // ProgressBar clamps the value to its min/max range, so out-of-range percentages
                // still draw.
                holder.ivProgress.setProgress(dataList.get(position).getGoalCompletionPercentage());

                // Payment-day text for the menu listener; stays empty when frequency or payment
                // dates are missing, or when twice_per_month has fewer than two dates.
                String finalFirstDate = "";
                if (dataList.get(position).getPaymentFrequency() != null) {
                    // twice_per_month takes the second-to-last date's day; other frequencies take
                    // the last date's day, each passed through AppUtils.getOrdinalSuffix.
                    if (dataList.get(position).getPaymentFrequency().equals("twice_per_month")) {
                        if (dataList.get(position).getPaymentDates() != null && dataList.get(position).getPaymentDates().size() > 1) {
                            finalFirstDate = AppUtils.getOrdinalSuffix(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 2).getPaymentDay());
                             AppUtils.getOrdinalSuffix(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 1).getPaymentDay());
                        }
                    }else{
                        if (dataList.get(position).getPaymentDates() != null && dataList.get(position).getPaymentDates().size() > 0) {
                            finalFirstDate = AppUtils.getOrdinalSuffix(dataList.get(position).getPaymentDates().get(dataList.get(position).getPaymentDates().size() - 1).getPaymentDay());
                        }
                    }
                }

                // Only "one_time_payment" shows the lump-sum amount; any other type, null
                // included, is shown as SIP with the monthly payment and a "/m" suffix.
                if (dataList.get(position).getTallaDexType() != null && dataList.get(position).getTallaDexType().equals("one_time_payment")) {
                    holder.tvPaymentTitle.setText("Lump sum");
                    if (Double.valueOf(dataList.get(position).getOneTimePayment()) != null) {
                        holder.tvPaymentValue.setText("₹" + (NumberFormatUtils.formatAmountRoundDown(dataList.get(position).getOneTimePayment())));
                    }
                } else {
                    holder.tvPaymentTitle.setText("SIP");
                    if (Double.valueOf(dataList.get(position).getMonthlyPayment()) != null) {
                        holder.tvPaymentValue.setText("₹" + (NumberFormatUtils.formatAmountRoundDown(dataList.get(position).getMonthlyPayment())) + "/m");
                    }
                }


                // The listener captures the bind-time position and reads dataList when clicked, so
                // if the list changes without a rebind it opens whatever goal is then at that
                // index.
                holder.cardTransactions.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                            androidx.datastore.preferences.b_2.logGoalDetailsClick(dataList.get(position).getGoalName(),"Goals.GoalDashboard");
                            GoalDetailsBottomSheet goalDetailsBottomSheet = new GoalDetailsBottomSheet();
                            Bundle bundle = new Bundle();

                            // Keys are added only for non-null values, so the details sheet may
                            // receive a bundle missing any of them.
                            if (dataList.get(position).getId() != null) {
                                bundle.putString("GoalID", dataList.get(position).getId());
                            }
                            if (dataList.get(position).getGoalName() != null) {
                                bundle.putString("GoalName", dataList.get(position).getGoalName());
                            }
                            if (dataList.get(position).getGoalCategory() != null) {
                                bundle.putString("GoalCategoryID", dataList.get(position).getGoalCategory());
                            }
                            if (Double.valueOf(dataList.get(position).getCurrentValue()) != null) {
                                // Sends the converted value, matching what the card shows.
                                bundle.putDouble("CurrentValue", dataList.get(position).getCurrentValue() * rateUSD);
                            }

                            goalDetailsBottomSheet.setCancelable(true);
                            goalDetailsBottomSheet.show(context.getSupportFragmentManager(), goalDetailsBottomSheet.getTag());
                            goalDetailsBottomSheet.setArguments(bundle);
                    }
                });

                // Copied into a never-reassigned local because the anonymous listener can only
                // capture effectively final variables and finalFirstDate is reassigned above.
                String finalFinalFirstDate = finalFirstDate;
                holder.three_dot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the adapter's own list reference, so changes the listener makes
                        // to it are seen by later binds and by getItemCount.
                        listener.onTransactionMenuClick(position, dataList.get(position).getId(), dataList, finalFinalFirstDate);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches each child view once per inflated row; binds only write to these references.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        CardView cardTransactions;
        AppCompatTextView tvTransactionStatus, tvTransactionStatus2, tvPaymentTitle, tvTripName, tvEndsIn, tvPercentage, tvInvestedValue, tvCurrentValueValue,
                tvTargetValue, tvPaymentValue;
        ImageView three_dot;
        AppCompatImageView ivDott;
        ProgressBar ivProgress;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null rather than throwing for an id absent from the layout, so
            // a missing view surfaces later as an exception inside onBindViewHolder's catch.
            try {
                cardTransactions = itemView.findViewById(R.id.cardTransactions);
                tvTransactionStatus = itemView.findViewById(R.id.tvTransactionStatus);
                tvTransactionStatus2 = itemView.findViewById(R.id.tvTransactionStatus2);
                tvPaymentTitle = itemView.findViewById(R.id.tvPaymentTitle);
                tvTripName = itemView.findViewById(R.id.tvTripName);
                tvEndsIn = itemView.findViewById(R.id.tvEndsIn);
                tvPercentage = itemView.findViewById(R.id.tvPercentage);
                tvInvestedValue = itemView.findViewById(R.id.tvInvestedValue);
                tvCurrentValueValue = itemView.findViewById(R.id.tvCurrentValueValue);
                tvTargetValue = itemView.findViewById(R.id.tvTargetValue);
                tvPaymentValue = itemView.findViewById(R.id.tvPaymentValue);
                three_dot = itemView.findViewById(R.id.three_dot);
                ivProgress = itemView.findViewById(R.id.ivProgress);
                ivDott = itemView.findViewById(R.id.ivDott);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for the three-dot menu; the last argument receives the ordinal payment-day text
     * built during bind, or an empty string.
     */
    public interface OnTransactionMenuListener {
        void onTransactionMenuClick(
                int position, String goalId, List<com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal> dataList, String finalCalMonthDt);
    }


}
