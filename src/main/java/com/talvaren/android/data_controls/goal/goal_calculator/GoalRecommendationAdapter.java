/*
 * Lists goal recommendations as selectable rows, each with a title, a description, an SVG image
 * loaded through Glide and a radio button that only displays the choice. The starting choice comes
 * from the constructor. Tapping anywhere in a row's mainLayout stores its position and rebinds all
 * rows so that only its radio is checked. It then reports the position to OnItemSelectedListener.
 * During binding the public id field is overwritten with each non-null item id. After a full bind
 * it therefore holds the id of the last row bound, not of the selected one.
 */
package com.talvaren.android.data_controls.goal.goal_calculator;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendation;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import svg.SvgSoftwareLayerSetter;

public final class GoalRecommendationAdapter extends RecyclerView.Adapter {
    public String id;
    /**
     * There is no -1 default here: the caller's value decides which row starts checked. A value
     * outside the list leaves every radio unchecked until a row is tapped.
     */
    public int lastSelectedPosition;
    private Context context;
    private final OnItemSelectedListener listener;
    private List<GoalRecommendation> dataList;
    private RequestBuilder<PictureDrawable> requestBuilder;

    public GoalRecommendationAdapter(Context context,
                                     List<GoalRecommendation> data,
                                     int lastSelectedPosition,
                                     OnItemSelectedListener listener) {
        this.context = context;
        this.dataList = data;
        this.lastSelectedPosition = lastSelectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            RecommendationViewHolder recommendationViewHolder = (RecommendationViewHolder) holder;
            // Holders are not recycled, so each row keeps its own views and loaded image.
            recommendationViewHolder.setIsRecyclable(false);
            GoalRecommendation uiModel = dataList.get(position);
            // Store the recommendation id
            if (uiModel != null) {
                if (uiModel.getId() != null) {
                    id = uiModel.getId();
                }
            }

            //Return Recommendation Option name
            if (uiModel != null) {
                if (uiModel.getTitle() != null) {
                    ((RecommendationViewHolder) holder).txvRecommendationTitle.setText(uiModel.getTitle());
                }
            }

            //Return Recommendation Description
            if (uiModel != null) {
                if (uiModel.getDescription() != null) {
                    ((RecommendationViewHolder) holder).txvRecommendationDescription.setText(uiModel.getDescription());
                }
            }
            //Set Radio button click false
            ((RecommendationViewHolder) holder).radioButtonGoalCalculator.setClickable(false);
            //Set Radio button
            ((RecommendationViewHolder) holder).radioButtonGoalCalculator.setChecked(lastSelectedPosition == position);

            //Return Image Url
            if (uiModel != null) {
                if (uiModel.getImageUrl() != null) {
                    String imageUrl = uiModel.getImageUrl();
                    // A new request builder is made on each bind that has an image URL. It decodes
                    // the result as a PictureDrawable, cross-fades it in and passes load events to
                    // an SvgSoftwareLayerSetter. Rows whose URL is null keep whatever the layout's
                    // image view already shows.
                    requestBuilder = com.bumptech.glide.Glide.with(context)
                            .as(PictureDrawable.class).transition(DrawableTransitionOptions.withCrossFade()).listener(new SvgSoftwareLayerSetter());
                    AppCompatImageView imageView = ((RecommendationViewHolder) holder).ivGoalCalculatorRound;
                    Uri uri = Uri.parse(imageUrl);
                    // The load runs asynchronously, and the image is placed in
                    // ivGoalCalculatorRound when Glide finishes.
                    requestBuilder.load(uri).into(imageView);
                }
            }

        } catch (Exception e) {
            // Any failure during binding is printed, and the row keeps whatever was set before it.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_calculator, parent, false));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public final class RecommendationViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView ivGoalCalculatorRound, ivGoalCalculatorIcon;
        public AppCompatTextView txvRecommendationTitle, txvRecommendationDescription;
        public AppCompatRadioButton radioButtonGoalCalculator;
        ConstraintLayout mainLayout;

        public RecommendationViewHolder(View itemView) {
            super(itemView);
            this.ivGoalCalculatorRound = itemView.findViewById(R.id.ivGoalCalculatorRound);
            this.ivGoalCalculatorIcon = itemView.findViewById(R.id.ivGoalCalculatorIcon);
            this.txvRecommendationTitle = itemView.findViewById(R.id.txvRecommendationTitle);
            this.txvRecommendationDescription = itemView.findViewById(R.id.txvRecommendationDescription);
            this.radioButtonGoalCalculator = itemView.findViewById(R.id.radioButtonGoalCalculator);
            this.mainLayout = itemView.findViewById(R.id.mainLayout);
            // The whole row layout, not the radio, takes the tap.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int position = RecommendationViewHolder.this.getAdapterPosition();
                        // A holder that is being removed or not yet laid out reports NO_POSITION.
                        // Returning then keeps lastSelectedPosition valid and stops the listener
                        // from getting that value.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        lastSelectedPosition = position;
                        // The rebind is requested before the callback, so the listener already
                        // sees the new choice stored. For example, tapping row 3 while row 1 was
                        // chosen sets lastSelectedPosition to 3, and the listener receives 3.
                        notifyDataSetChanged();
                        listener.onItemSelected(lastSelectedPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }
}
