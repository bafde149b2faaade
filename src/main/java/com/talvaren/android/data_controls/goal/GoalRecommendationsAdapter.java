/*
 * Shows goal recommendation cards in a RecyclerView, setting each card's title and description and
 * loading its background and round icon through Glide as PictureDrawable with an
 * SvgRequestListener. A tap on a card first logs an analytics click carrying the screen name and
 * the card's helper text. Only when AppUtils.checkOnboardingComplete passes for the adapter's
 * context and the category name, helper text and id are all non-null does the tap open
 * GoalSetupActivity with those values as extras. The click listener reaches the constructor's
 * context through the static getContext accessor.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import app.callback4.ViewClickListener;
import svg.SvgRequestListener;

public final class GoalRecommendationsAdapter extends RecyclerView.Adapter
{
    /**
     * getItemCount calls size on this list with no null check, so it must be non-null whenever
     * RecyclerView asks for the count.
     */
    private List<GoalRecommendation> dataList;
    private Context context;
    public ViewClickListener onClickListener;
    private String id;
    /**
     * Rebuilt before each image load, so it only ever holds the chain made for the most recent
     * icon.
     */
    private RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * The raw list is stored unchecked; an element that is not a GoalRecommendation fails when
     * read during binding, and that catch prints it.
     */
    public GoalRecommendationsAdapter(FragmentActivity context, List list) {
        this.context = context;
        dataList = list;
    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

    /**
     * Each holder is marked not recyclable before binding, so RecyclerView does not reuse it for
     * another position; after that, only the fields whose values are non-null get set.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecommendationViewHolder) holder).setIsRecyclable(false);
        try {
            // An empty list skips all binding, leaving the card with its inflated defaults.
            if (dataList != null && dataList.size() > 0) {
                final GoalRecommendation data = dataList.get(position);
                if (data.getHelperText() != null) {
                    ((RecommendationViewHolder) holder).txvRecommendationTitle.setText(data.getHelperText());
                }
                if (data.getDescription() != null) {
                    ((RecommendationViewHolder) holder).txvRecommendationDescription.setText(data.getDescription());
                }
                // Each icon gets its own request built from Glide.with(context), typed to
                // PictureDrawable with a cross-fade; the URL string is parsed into a Uri and the
                // result goes into imgBackground.
                if (data.getIconBackgroundUrl() != null) {
                    String iconBackgroundUrl = data.getIconBackgroundUrl();
                    requestBuilder = Glide.with(context).as(PictureDrawable.class)
                            .transition(DrawableTransitionOptions.withCrossFade()).listener(new SvgRequestListener());
                    requestBuilder.load(Uri.parse(iconBackgroundUrl)).into(((RecommendationViewHolder) holder).imgBackground);
                }
                if (data.getIconUrl() != null) {
                    String iconUrl = data.getIconUrl();
                    // Same chain as the background, but the result goes into
                    // imgRecommendationRound.
                    requestBuilder = Glide.with(context).as(PictureDrawable.class)
                            .transition(DrawableTransitionOptions.withCrossFade()).listener(new SvgRequestListener());
                    requestBuilder.load(Uri.parse(iconUrl)).into(((RecommendationViewHolder) holder).imgRecommendationRound);
                }
                ((RecommendationViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the data captured for this position at bind time, not
                        // whatever the list holds when the tap happens.
                        String title = data.getHelperText();
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalsDashboard");
                        bundle.putString(AnalyticsKeys.SELECTED_OPTION,title);
                        // Logging runs before the onboarding and null checks, so taps that open
                        // nothing are still counted.
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOALS_RECOMMENDATIONS_CLICK, bundle);

                        // When any condition fails, the tap only logs. On success the intent
                        // carries screen 1, from "GoalRecommendations", category_name, goal_name
                        // set to the helper text, and id.
                        if (AppUtils.checkOnboardingComplete(getContext(GoalRecommendationsAdapter.this)) && data.getCategoryName() != null && data.getHelperText() != null && data.getId() != null) {
                            getContext(GoalRecommendationsAdapter.this).startActivity(new Intent(view.getContext(), GoalSetupActivity.class).putExtra("screen", 1).putExtra("from", "GoalRecommendations").putExtra("category_name", data.getCategoryName()).putExtra("goal_name", data.getHelperText()).putExtra("id", data.getId()));
                        }

                    }
                });
            }
        }catch (Exception e){
            // A failure part way through leaves the card partly bound, possibly without its click
            // listener.
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int context) {
        // The int parameter is the view type despite its name; it is never read, so every row uses
        // item_goal_recommendations.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_recommendations, parent, false);
        return new GoalRecommendationsAdapter.RecommendationViewHolder(view);
    }

    /**
     * Views are looked up once per inflated row and then reused by onBindViewHolder through these
     * public fields.
     */
    public static final class RecommendationViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public AppCompatImageView imgRecommendation;
        public AppCompatImageView imgRecommendationRound;
        public AppCompatImageView imgPlus;
        public AppCompatTextView txvRecommendationTitle;
        public AppCompatTextView txvRecommendationDescription;
        public AppCompatImageView imgBackground;

        public RecommendationViewHolder(View itemView) {
            super(itemView);
            this.imgRecommendationRound = (AppCompatImageView)itemView.findViewById(R.id.imgRecommendationRound);
            this.imgRecommendation = (AppCompatImageView)itemView.findViewById(R.id.imgRecommendation);
            this.imgPlus = (AppCompatImageView)itemView.findViewById(R.id.imgPlus);
            this.cardView = (CardView)itemView.findViewById(R.id.cardView);
            this.txvRecommendationTitle = (AppCompatTextView)itemView.findViewById(R.id.txvRecommendationTitle);
            this.txvRecommendationDescription = (AppCompatTextView)itemView.findViewById(R.id.txvRecommendationDescription);
            this.imgBackground = (AppCompatImageView)itemView.findViewById(R.id.imgBackground);
        }
    }

    /**
     * Static accessor to the private context, used by the click listener inside onBindViewHolder.
     */
    public static Context getContext(GoalRecommendationsAdapter adapter) {
        return adapter.context;
    }
}
