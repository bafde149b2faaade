/*
 * Binds a list of goal records into cards in a RecyclerView: onCreateViewHolder inflates the card
 * layout, GoalViewHolder looks up its child views once, and onBindViewHolder fills each card from
 * the GoalDetails at that position. A card shows the goal name, an icon loaded through Glide, an
 * end-date label, current and target amounts, completion progress and a status chip coloured from
 * the goal's first tag. The list, the rate and the callback are fixed when the adapter is
 * constructed, and tapping a card hands that goal's id to the callback. Exceptions during binding
 * are printed and swallowed, so a bad record leaves its card partly filled instead of stopping the
 * list.
 */
package com.talvaren.android.data_controls.goal;

import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.all_goals_list.GoalSetupCallback;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalTag;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import compat.ColorUtils;
import app.goal4.GoalDetails;
import svg.SvgRequestListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The raw adapter type gives plain ViewHolders, so every use during binding casts the holder to
 * GoalViewHolder.
 */
public final class GoalListAdapter extends RecyclerView.Adapter {

    /**
     * Each adapter keeps the list it was given.
     */
    public List<GoalDetails> dataList = new ArrayList<>();
    /**
     * Activity used for Glide requests, the dark-mode check and colour resource lookups.
     */
    private androidx.fragment.app.FragmentActivity context;
    boolean isFromHistory = false;
    /**
     * Multiplier applied to a goal's current value before formatting; the target value is
     * formatted without it, so a current value of 100 with a rate of 2.5 is shown as the formatted
     * 250.
     */
    double rateUSD;
    /**
     * Rebuilt on every bind that has an icon URL, so it only holds the request setup from the most
     * recent such row.
     */
    private RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * Assigned from a GoalSetupCallback in the constructor; the click handler casts it back to
     * that type before calling it.
     */
    private final  OnGoalClickListener listener;
    public GoalListAdapter( androidx.fragment.app.FragmentActivity context, List dataList, double rateUSD, GoalSetupCallback callback)
    {
        this.context=context;
        this.dataList = dataList;
        this.rateUSD = rateUSD;
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {

            ((GoalViewHolder) holder).setIsRecyclable(false);


            // A null name shows a dash; the same dash fallback is used for each missing field
            // below.
            if (dataList.get(position).getGoalName() != null) {
                ((GoalViewHolder) holder).txvActiveTitle.setText(dataList.get(position).getGoalName());

            } else {
                ((GoalViewHolder) holder).txvActiveTitle.setText("-");
            }
            ((GoalViewHolder) holder).tvCurrentValue.setVisibility(View.GONE);
            ((GoalViewHolder) holder).tvCurrentValueTitle.setVisibility(View.GONE);
            ((GoalViewHolder) holder).guideline1.setGuidelinePercent((float) 0.0);
            ((GoalViewHolder) holder).tvPercentage.setVisibility(View.GONE);
            ((GoalViewHolder) holder).tvEndsIn.setGravity(Gravity.START);
            ((GoalViewHolder) holder).ivProgress.setVisibility(View.GONE);
            // The percentage text and progress bar are still filled even though both views were
            // just set to GONE; with a completion of 45 the text reads 45% goal achieved.
            if (dataList.get(position).getGoalCompletionPercentage()  != null) {

                ((GoalViewHolder) holder).tvPercentage.setText(dataList.get(position).getGoalCompletionPercentage() + "% goal achieved");
            } else {
                ((GoalViewHolder) holder).tvPercentage.setText("-");
            }
            if (dataList.get(position).getIconUrl() != null) {
                String url = dataList.get(position).getIconUrl();

                // Glide loads the icon as a PictureDrawable, cross-fades it in and reports load
                // events to SvgRequestListener.
                requestBuilder = Glide.with(context)
                        .as(PictureDrawable.class)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new SvgRequestListener());

                // The URL string is parsed into a Uri and loaded straight into the round icon
                // view; a null URL leaves that view's current image.
                Uri uri = Uri.parse(url);
                AppCompatImageView imageView = ((GoalViewHolder) holder).ivActiveRound;
                requestBuilder.load(uri).into(imageView);
            }
            DateFormat readFormat = new SimpleDateFormat("dd-MM-yyyy");
            // Parse and number errors in this block are caught here, so the end label keeps its
            // earlier text while the rest of the card still binds.
            try {
                if (dataList.get(position).getEndDate() != null) {
                    // Only the text before the first space is used, so a date followed by a time
                    // keeps just the date part.
                    String date = dataList.get(position).getEndDate().split(" ")[0];

                    int date_ = Integer.parseInt(date.split("-")[0]);
                    int month = Integer.parseInt(date.split("-")[1]);  // 01-12
                    int year = Integer.parseInt(date.split("-")[2]);
                    // The date part is reformatted from yyyy-MM-dd to dd-MM-yyyy and parsed with
                    // readFormat, and is also reformatted to a month abbreviation (MMM). Both go
                    // to getEndsInLabel together with the first dash-separated number of the date
                    // part.
                    Date date2 = readFormat.parse(AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0],
                            "yyyy-MM-dd", "dd-MM-yyyy"));
                    ((GoalViewHolder) holder).tvEndsIn.setText(AppUtils.getEndsInLabel(
                            date2, date_,
                            AppUtils.convertDateFormat(dataList.get(position).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")
                    ));

                } else {
                    ((GoalViewHolder) holder).tvEndsIn.setText("-");
                }
            } catch (ParseException e) {
                // Handle invalid date format
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                // Handle other exception
            }

            // The current value is multiplied by rateUSD and then formatted by
            // formatAmountRoundDown behind a currency sign.
            if (dataList.get(position).getCurrentValue() != null) {
                ((GoalViewHolder) holder).tvCurrentValue.setText("\u20b9" + NumberFormatUtils.formatAmountRoundDown(dataList.get(position).getCurrentValue() * rateUSD));

            } else {
                ((GoalViewHolder) holder).tvCurrentValue.setText("-");
            }
            if (dataList.get(position).getTargetValue() != null) {
                ((GoalViewHolder) holder).tvTargetValue.setText("\u20b9" + NumberFormatUtils.formatAmountRoundDown(dataList.get(position).getTargetValue()));


            } else {
                ((GoalViewHolder) holder).tvTargetValue.setText("-");

            }
            // Math.toIntExact narrows the percentage to an int and throws if the value is outside
            // the int range; that exception reaches the outer catch and skips the tag and click
            // setup.
            if (dataList.get(position).getGoalCompletionPercentage() != null) {
                ((GoalViewHolder) holder).ivProgress.setProgress(Math.toIntExact(dataList.get(position).getGoalCompletionPercentage()));
            } else {
                ((GoalViewHolder) holder).ivProgress.setProgress(0);
            }
            // Only the first tag is shown; with no tags the chip becomes INVISIBLE, so it keeps
            // its space in the layout. Three known light-mode codes choose the text colour, and
            // the third known code gets the same primary_black text as any unknown code.
            if(dataList != null && dataList.get(position).getTags() != null && dataList.get(position).getTags().size() > 0)
            {
                ((GoalViewHolder) holder).tvTransactionStatus.setVisibility(View.VISIBLE);
                if(dataList.get(position).getTags().get(0).getName() != null)
                {
                    ((GoalViewHolder) holder).tvTransactionStatus.setText(dataList.get(position).getTags().get(0).getName());

                }

                // In dark mode only the dark colour code tints the chip, and in light mode only
                // the light one. A missing code leaves the tint unchanged, and a malformed one
                // makes Color.parseColor throw into the outer catch.
                if(DarkModeUtils.isDarkModeEnabled(context)){
                    if(dataList.get(position).getTags().get(0).getDarkColorCode() != null)
                    {
                        ((GoalViewHolder) holder).tvTransactionStatus.setBackgroundTintList(
                                android.content.res.ColorStateList.valueOf(
                                        android.graphics.Color.parseColor(dataList.get(position).getTags().get(0).getDarkColorCode())
                                )
                        );
                    }
                }
                else
                {

                    if (dataList.get(position).getTags().get(0).getColorCode() != null) {
                        ((GoalViewHolder) holder).tvTransactionStatus.setBackgroundTintList(
                                android.content.res.ColorStateList.valueOf(
                                        android.graphics.Color.parseColor(dataList.get(position).getTags().get(0).getColorCode())
                                )
                        );
                    }

                }
                // Text colour follows the tag's light-mode background colour
                if(dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#E3FFFA"))
                {
                    ((GoalViewHolder) holder).tvTransactionStatus.setTextColor(ColorUtils.getColor(context,R.color.activity_track_process_text));
                }
                else if(dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#FFE3E3"))
                {
                    ((GoalViewHolder) holder).tvTransactionStatus.setTextColor(ColorUtils.getColor(context,R.color.text_EA3636));

                }
                else if(dataList.get(position).getTags().get(0).getColorCode() != null && dataList.get(position).getTags().get(0).getColorCode().equals("#E1ECFC"))
                {
                    ((GoalViewHolder) holder).tvTransactionStatus.setTextColor(ColorUtils.getColor(context,R.color.primary_black));
                }
                else{
                    ((GoalViewHolder) holder).tvTransactionStatus.setTextColor(ColorUtils.getColor(context,R.color.primary_black));

                }

            }
            else
            {
                ((GoalViewHolder) holder).tvTransactionStatus.setVisibility(View.INVISIBLE);

            }

            ((GoalViewHolder) holder).cvDetails.setOnClickListener(new DebouncedClickListener2() {
                // Uses the position captured at bind time, so a tap sends that goal's id through
                // the callback, with DebouncedClickListener2 deciding when onSafeClick runs.
                @Override
                public void onSafeClick(View v) {

                    ((GoalSetupCallback) listener).onSetupJsonReceived(dataList.get(position).getId());


                }
            });



        } catch (Exception e) {
            // Any failure not caught earlier stops binding at that step and is only printed,
            // leaving the rest of the card as it was.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates the active-goal card layout, passing the parent for layout parameters and false
        // as the last argument.
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_active_goal_list, parent, false);

        return new GoalViewHolder(view);
    }
    public final class GoalViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView  ivActiveRound, ivActiveIcon;
        AppCompatTextView  txvActiveTitle, tvTransactionStatus, tvPercentage, tvEndsIn, tvCurrentValue, tvTargetValue, tvSeeDetails,tvCurrentValueTitle;
        Guideline guideline1;
        ProgressBar ivProgress;
        CardView cvDetails;

        /**
         * Looks up each child view once by id; the clickable card is found under R.id.cardView.
         */
        public GoalViewHolder(View v) {
            super(v);

            ivActiveRound = v.findViewById(R.id.ivActiveRound);
            ivActiveIcon = v.findViewById(R.id.ivActiveIcon);
            txvActiveTitle = v.findViewById(R.id.txvActiveTitle);
            tvTransactionStatus = v.findViewById(R.id.tvTransactionStatus);
            tvPercentage = v.findViewById(R.id.tvPercentage);
            tvEndsIn = v.findViewById(R.id.tvEndsIn);
            tvCurrentValue = v.findViewById(R.id.tvCurrentValue);
            tvTargetValue = v.findViewById(R.id.tvTargetValue);
            ivProgress = v.findViewById(R.id.ivProgress);
            tvSeeDetails = v.findViewById(R.id.tvSeeDetails);
            tvCurrentValueTitle = v.findViewById(R.id.tvCurrentValueTitle);
            guideline1 = v.findViewById(R.id.guideline1);
            cvDetails = v.findViewById(R.id.cardView);
        }
    }
    /**
     * The adapter calls onSetupJsonReceived with the tapped goal's id as its argument.
     */
    public interface OnGoalClickListener{
        void onSetupJsonReceived(String json);


    }
}
