/*
 * Binds a list of GoalDetails into cards of the item_active_goal_list layout, one per entry. Each
 * card shows the goal's name, category icon, end-date label, current and target amounts,
 * completion percentage with a progress bar, and a tag label taken from the first tag.
 * onCreateViewHolder inflates a card and caches its views in ActiveGoalViewHolder, and
 * onBindViewHolder fills them from the entry at that position, writing "-" where a field is null.
 * The constructor used picks the mode, and the history one hides the percentage and the progress
 * bar. Tapping a card opens GoalDetailsBottomSheet with that goal's id, name, category and
 * converted current value.
 */
package com.talvaren.android.data_controls.goal;

import android.content.res.ColorStateList;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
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

import app.goal4.GoalDetails;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import compat.ColorUtils;

import svg.SvgSoftwareLayerSetter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter is typed on the generic RecyclerView.ViewHolder, so onBindViewHolder casts every
 * holder to ActiveGoalViewHolder before touching its views.
 */
public final class ActiveGoalAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rebuilt on every bind that has an icon URL, as a Glide request typed for PictureDrawable
     * output with a cross-fade and the SvgSoftwareLayerSetter listener attached.
     */
    private RequestBuilder<PictureDrawable> requestBuilder;
    /**
     * Serves Glide, the dark-mode check and color lookups, and also supplies the support fragment
     * manager when the details sheet is shown, which is why it must be a FragmentActivity rather
     * than a plain Context.
     */
    private FragmentActivity context;



    /**
     * Each adapter instance keeps its own list, set by the constructor.
     */
    public List<GoalDetails> dataList = new ArrayList<>();
    /**
     * Multiplier applied to each goal's current value, both before display and before it is handed
     * to the details sheet; the target value is shown without it.
     */
    double rateUSD;

    /**
     * Set only by the second constructor; when true, binding hides the percentage text and the
     * progress bar.
     */
    boolean isFromHistory = false;



    /**
     * Active-goal mode. It stores the caller's list reference itself, so getItemCount and binding
     * read whatever that list holds at the time.
     */
    public ActiveGoalAdapter(FragmentActivity context, List<GoalDetails> dataList, double rateUSD) {
        this.context = context;
        this.dataList = dataList;
        this.rateUSD = rateUSD;
    }
    /**
     * History mode. It sets the same fields as the other constructor but takes rateUSD first, and
     * that order is what tells the two overloads apart; it also switches isFromHistory on. The
     * list is a raw List, so its elements are cast to GoalDetails only when they are read during
     * binding.
     */
    public ActiveGoalAdapter(double rateUSD, FragmentActivity context,   List dataList) {
        this.context = context;
        this.dataList = dataList;
        this.rateUSD = rateUSD;
        isFromHistory = true;
    }

    @Override

    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // One catch guards the whole bind, so any exception below, such as a bad color code or an
        // out-of-range percentage, is printed and ends binding for this row, leaving the remaining
        // views and the click listener unset. Before that, the holder is marked non-recyclable, so
        // RecyclerView won't hand this card to another position.
        try {
            ((ActiveGoalViewHolder) holder).setIsRecyclable(false);
            //// for set goal name
            if (dataList.get(position).getGoalName() != null)
             {
                ((ActiveGoalViewHolder) holder).txvActiveTitle
                        .setText(dataList.get(position).getGoalName());
            }
            else {
                ((ActiveGoalViewHolder) holder).txvActiveTitle.setText("-");
            }


            // History rows make the percentage INVISIBLE, so it keeps its space in the layout, but
            // the progress bar GONE, so it is removed. The percentage text is still filled in
            // either way; a value of 40 becomes "40% goal achieved".
            if(isFromHistory)
            {
                 ((ActiveGoalViewHolder) holder).tvPercentage .setVisibility(View.INVISIBLE);
                 ((ActiveGoalViewHolder) holder).ivProgress    .setVisibility(View.GONE);
            }
            else
            {
                ((ActiveGoalViewHolder) holder).tvPercentage .setVisibility(View.VISIBLE);
                ((ActiveGoalViewHolder) holder).ivProgress    .setVisibility(View.VISIBLE);
            }


            ///// for Goal Complete Percentage
            if (dataList.get(position).getGoalCompletionPercentage() != null)
            {
                ((ActiveGoalViewHolder) holder).tvPercentage
                        .setText(dataList.get(position).getGoalCompletionPercentage() + "% goal achieved");

            }
            else
            {
                ((ActiveGoalViewHolder) holder).tvPercentage.setText("-");
            }



///// used for set the Goal Category icon
            if (dataList.get(position).getIconUrl() != null) {
                // Use Glide to load the image
                String imageUrl = dataList.get(position).getIconUrl();
                // A null icon URL skips loading entirely, so ivActiveRound keeps whatever drawable
                // the layout gives it.
                requestBuilder = Glide.with(context)
                        .as(PictureDrawable.class)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new SvgSoftwareLayerSetter());

                AppCompatImageView ivActiveRound = ((ActiveGoalViewHolder) holder).ivActiveRound;

                // The URL string is parsed to a Uri and handed to Glide, which loads it into
                // ivActiveRound asynchronously.
                Uri uri = Uri.parse(imageUrl);
                requestBuilder
                        .load(uri)
                        .into(ivActiveRound);
            }



            /**
             * Data for set the goal month
             */
            {
                // This pattern parses the re-formatted end date back into a Date. The block has
                // its own try, so a malformed end date only leaves tvEndsIn as it was, and binding
                // still goes on to the amounts below.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    if (dataList.get(position).getEndDate() != null) {
                        // Only the text before the first space is kept, so a value shaped like
                        // "yyyy-MM-dd HH:mm:ss" reduces to its date part. Its dash-separated
                        // pieces are then read in year, month, day order.
                        String inputDateString = dataList.get(position).getEndDate().split(" ")[0];

                        int year = Integer.parseInt(inputDateString.split("-")[0]);
                        int currentMonth = Integer.parseInt(inputDateString.split("-")[1]);
                        int day = Integer.parseInt(inputDateString.split("-")[2]);


                        String endDate = "";
                        String inputFormat = "yyyy-MM-dd";
                        String PassEndDate = dataList.get(position).getEndDate().split(" ")[0];
                        String outputFormat = "dd-MM-yyyy";
                        // AppUtils turns the date from yyyy-MM-dd into dd-MM-yyyy so that it
                        // matches the parser declared above.
                        endDate = AppUtils.convertDateFormat(PassEndDate, inputFormat, outputFormat);

                        Date date = format.parse(endDate);

                        // The same date is requested in the MMM pattern, which in SimpleDateFormat
                        // terms is the short month name.
                        String monthNow = AppUtils.convertDateFormat(PassEndDate, inputFormat, "MMM");


                        // The text shown in tvEndsIn comes from AppUtils, built from the parsed
                        // date, the year and that month name.
                        String BtwMonth = AppUtils.getEndsInLabel(date, year, monthNow);
                        ((ActiveGoalViewHolder) holder).tvEndsIn.setText(BtwMonth);
                    } else {
                        ((ActiveGoalViewHolder) holder).tvEndsIn.setText("-");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Handle exceptions
                    e.printStackTrace();
                }
            }


            ///Data for Current Value
            if (dataList.get(position).getCurrentValue() != null) {
                // The value is converted with rateUSD. For example, a stored 100 with rateUSD 83
                // gives 8300.0, which formatAmountRoundDown formats after the currency sign.
                double currentValueNew = dataList.get(position).getCurrentValue() * rateUSD;

                ((ActiveGoalViewHolder) holder).tvCurrentValue
                        .setText("\u20B9" + NumberFormatUtils.formatAmountRoundDown(currentValueNew));


            } else {
                ((ActiveGoalViewHolder) holder).tvCurrentValue.setText("-");
            }



            ///Data for taget value
            if (dataList.get(position).getTargetValue() != null) {
                ((ActiveGoalViewHolder) holder).tvTargetValue
                        .setText("\u20B9" + NumberFormatUtils.formatAmountRoundDown(dataList.get(position).getTargetValue()));
            } else {
                ((ActiveGoalViewHolder) holder).tvTargetValue.setText("-");
            }






            /**
             * Data for Procresss Bar
             */
            {
                // The bar takes the percentage as an int. longValue drops any fraction, so 45.7
                // from a floating value becomes 45, and Math.toIntExact throws ArithmeticException
                // beyond the int range, which the outer catch then absorbs. A null percentage
                // gives an empty bar.
                if (dataList.get(position).getGoalCompletionPercentage() != null) {
                    ((ActiveGoalViewHolder) holder).ivProgress
                            .setProgress(Math.toIntExact(dataList.get(position).getGoalCompletionPercentage().longValue()));
                } else {
                    ((ActiveGoalViewHolder) holder).ivProgress.setProgress(0);
                }
            }


            /**
             * Data for settiing the tags
             */
            if (dataList != null
                && dataList.get(position).getTags() != null
                && dataList.get(position).getTags().size() > 0) {
                ((ActiveGoalViewHolder) holder).tvTransactionStatus.setVisibility(View.VISIBLE);


                // Only the first tag is shown. A null name leaves the layout's text in place, and
                // a null or empty tag list hides the label with INVISIBLE.
                if (dataList.get(position).getTags().get(0).getName() != null)    ///// for name
                {
                    ((ActiveGoalViewHolder) holder).tvTransactionStatus
                            .setText(dataList.get(position).getTags().get(0).getName());
                }





                // The background tint comes from the dark code in dark mode and from the light
                // code otherwise. Color.parseColor throws on a malformed code, which skips the
                // rest of the bind. The text color is then picked from the light code alone by
                // exact, case-sensitive match: #E3FFFA gives activity_track_process_text, #FFE3E3
                // gives text_EA3636, and any other or null code gives primary_black.
                if (DarkModeUtils.isDarkModeEnabled(context)) {

                    if (dataList.get(position).getTags().get(0).getDarkColorCode()!=null)
                    {
                        ((ActiveGoalViewHolder) holder).tvTransactionStatus
                                .setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color
                                        .parseColor(dataList.get(position).getTags()
                                                .get(0).getDarkColorCode()
                                        )));
                    }







                } else {
                    ///////// for color code
                    if (dataList.get(position).getTags().get(0).getColorCode() != null)
                    {
                        ((ActiveGoalViewHolder) holder).tvTransactionStatus
                                .setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color
                                        .parseColor(dataList.get(position).getTags()
                                                .get(0).getColorCode()
                                        )));
                    }
                }



                ///// for text color
                if (dataList.get(position).getTags().get(0).getColorCode() != null

                    && dataList.get(position).getTags().get(0).getColorCode().equals("#E3FFFA"))
                {
                    ((ActiveGoalViewHolder) holder).tvTransactionStatus
                        .setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                }
                else if (dataList.get(position).getTags().get(0).getColorCode()!=null
                        && dataList.get(position).getTags().get(0)
                        .getColorCode()
                        .equals("#FFE3E3"))
                 {
                    ((ActiveGoalViewHolder) holder).tvTransactionStatus
                        .setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                }
                else if (dataList.get(position).getTags().get(0).getColorCode()!=null
                        && dataList.get(position).getTags().get(0).getColorCode()
                                .equals("#E1ECFC")) {
                    ((ActiveGoalViewHolder) holder).tvTransactionStatus
                            .setTextColor(ColorUtils.getColor(context, R.color.primary_black));

                }
                else{
                    ((ActiveGoalViewHolder) holder).tvTransactionStatus
                            .setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                }


            }
            else {
                ((ActiveGoalViewHolder) holder).tvTransactionStatus.setVisibility(View.INVISIBLE);

            }


            ///on cardview click open the goal details
            ((ActiveGoalViewHolder) holder).cvDetails.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {
                    // Each tap builds a new sheet and Bundle. position is the index captured when
                    // this card was bound, so the goal read here is whatever the list holds at
                    // that index at the moment of the tap.
                    GoalDetailsBottomSheet bottomSheet = new GoalDetailsBottomSheet();
                    Bundle arguments = new Bundle();

                    // Each key is added only when its field is non-null, so the sheet may receive
                    // a Bundle without GoalID, GoalName or GoalCategoryID.
                    if (dataList.get(position).getId() != null) {
                        arguments.putString("GoalID", dataList.get(position).getId());
                    }

                    if (dataList.get(position).getGoalName() != null) {
                        arguments.putString("GoalName", dataList.get(position).getGoalName());
                    }
                    if (dataList.get(position).getGoalCategory() != null) {
                        arguments.putString("GoalCategoryID", dataList.get(position).getGoalCategory());
                    }
                    if (dataList.get(position).getCurrentValue() != null) {
                        // This applies the same rateUSD conversion as the card's displayed value,
                        // so the sheet gets that figure before formatting.
                        double currentValueNew = dataList.get(position).getCurrentValue() * rateUSD;
                        arguments.putDouble("CurrentValue", currentValueNew);
                    }

                    // setCancelable(true) lets the user dismiss the sheet with the back button or
                    // by tapping outside it.
                    bottomSheet.setCancelable(true);
                    bottomSheet.show(context.getSupportFragmentManager(), bottomSheet.getTag());
                    bottomSheet.setArguments(arguments);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params but attachToRoot is false, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_goal_list, parent, false);
        return new ActiveGoalViewHolder(view);
    }


    /**
     * Inner holder that looks up the card's views once, so that binding does not repeat the
     * findViewById calls.
     */
    public  final class ActiveGoalViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivActiveIcon, ivActiveRound;
        AppCompatTextView tvTransactionStatus;
        AppCompatTextView txvActiveTitle;
        AppCompatTextView tvPercentage;
        AppCompatTextView tvEndsIn;
        AppCompatTextView tvCurrentValue;
        AppCompatTextView tvTargetValue;
         ProgressBar ivProgress;
        AppCompatTextView tvSeeDetails;
        CardView cvDetails;

        public ActiveGoalViewHolder(View itemView) {
            super(itemView);

            ivActiveRound = itemView.findViewById(R.id.ivActiveRound);
            ivActiveIcon = itemView.findViewById(R.id.ivActiveIcon);
            txvActiveTitle = itemView.findViewById(R.id.txvActiveTitle);
            tvTransactionStatus = itemView.findViewById(R.id.tvTransactionStatus);
            tvPercentage = itemView.findViewById(R.id.tvPercentage);
            tvEndsIn = itemView.findViewById(R.id.tvEndsIn);
            tvCurrentValue = itemView.findViewById(R.id.tvCurrentValue);
            tvTargetValue = itemView.findViewById(R.id.tvTargetValue);
            ivProgress = itemView.findViewById(R.id.ivProgress);
            tvSeeDetails = itemView.findViewById(R.id.tvSeeDetails);
            // The clickable card is found under the id cardView.
            cvDetails = itemView.findViewById(R.id.cardView);
        }
    }
}
