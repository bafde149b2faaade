/*
 * Renders bottom-navigation entries from ImageTextItem models, each with a title, an icon and an
 * indicator strip, and highlights the entry at selectedPosition. Every bind attaches a
 * BottomNavClickListener, which moves the selection, rebinds all rows and reports the choice to
 * the context, so the context must implement ItemCallback.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.ImageTextItem;

import java.util.ArrayList;
import java.util.List;

public final class BottomNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Replaced by the constructor's raw ArrayList; BottomNavClickListener reads titles from it by
     * position.
     */
    List<ImageTextItem> newsModelList = new ArrayList<>();
    /**
     * The hosting context cast to ItemCallback; the cast in the constructor throws
     * ClassCastException if the context does not implement it.
     */
    ItemCallback navigationInterface;
    /**
     * selectedPosition is the one highlighted index, and BottomNavClickListener writes it directly
     * through package access.
     */
    int width, selectedPosition;

    public BottomNavAdapter(ArrayList newsModelList, Context context, int width, int selectedPosition)
    {
        this.newsModelList = newsModelList;
        this.context = context;
        this.width = width;
        this.selectedPosition = selectedPosition;
        navigationInterface =  (ItemCallback) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_navigation_item, parent, false);
        RecyclerView.ViewHolder vh = new BottomNavViewHolder(v);
        return vh;
    }



    /**
     * Static holder that keeps the indicator, icon, title and clickable layout of one item.
     */
    public static final class BottomNavViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        LinearLayout indicator;
        public ImageView unChecked;
        public TextView title;
        ConstraintLayout select_layout;


        public BottomNavViewHolder(@NonNull View v) {
            super(v);
         mView =v;
            try {

                indicator = v.findViewById(R.id.view);
                unChecked = v.findViewById(R.id.icon);
                title = v.findViewById(R.id.title);
                select_layout = v.findViewById(R.id.select_layout);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int  position1) {
        int position = position1;

        final BottomNavViewHolder viewHolder = (BottomNavViewHolder) holder;
        ImageTextItem model = newsModelList.get(position);





        try {
            viewHolder.title.setText(model.getTitle());
            // The unselected icon goes in first and is replaced below if this row is the selected
            // one.
            viewHolder.unChecked.setImageResource(model.getImageWithText());


            // A new listener is created on each bind, carrying this adapter and the row's
            // position.
            viewHolder.select_layout.setOnClickListener(new BottomNavClickListener(this, position));

            // The selected row gets the bg_0461E5 indicator, its selected image and the
            // text_0461E5 title color; every other row gets bg_FFFFFF and text_A3A2AF with the
            // plain image.
            if (selectedPosition  ==  position) {
                viewHolder.indicator
                        .setBackgroundColor(context.getResources().getColor(R.color.bg_0461E5));
                viewHolder.unChecked.setImageResource(model.getSelectedImage());
                viewHolder.title
                        .setTextColor(context.getResources().getColor(R.color.text_0461E5));

            } else {
                viewHolder.indicator
                        .setBackgroundColor(context.getResources().getColor(R.color.bg_FFFFFF));
                viewHolder.unChecked.setImageResource(model.getImageWithText());
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.text_A3A2AF));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return newsModelList.size();
    }





}
