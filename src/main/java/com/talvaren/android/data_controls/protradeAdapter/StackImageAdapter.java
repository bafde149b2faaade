/*
 * Shows up to three overlapping thumbnails for a list of StatusImageInfo items, and when more
 * items exist it turns the third into a count badge. Each row loads a remote image through Glide
 * when the item has a URL, and uses its bundled resource ID otherwise.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public final class StackImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<StatusImageInfo> arrayListStackItem = new ArrayList<>();
    private String mHeaderTitle;

    public StackImageAdapter(Context context, ArrayList<StatusImageInfo> arrayListStackItem) {
        this.mContext = context;
        this.arrayListStackItem = arrayListStackItem;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three, so 7 items give 3 rows and 2 items give 2.
        if (arrayListStackItem.size() > 2) {
            return 3;
        } else {
            return arrayListStackItem.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast relies on every holder coming from this adapter's onCreateViewHolder, which
            // only creates StackViewHolder.
            StackViewHolder stackViewHolder = ((StackViewHolder) holder);
            if (!arrayListStackItem.isEmpty()) {
                StatusImageInfo statusImageInfo = arrayListStackItem.get(position);
                if (statusImageInfo != null) {
                    if (statusImageInfo.getImageUrl() != null && !statusImageInfo.getImageUrl().isEmpty()) {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(statusImageInfo.getImageUrl());
                        // While loading, the view shows the white color resource, and if the load
                        // fails it shows R.drawable.logo.
                        RequestBuilder<Drawable> colorRequest = requestBuilder.placeholder(R.color.white);
                        RequestBuilder<Drawable> logoRequest = colorRequest.error(R.drawable.logo);
                        // into() replaces any earlier Glide request on the same image view, so a
                        // reused holder does not show a late result from its previous row.
                        logoRequest.into(stackViewHolder.imgStack);
                    } else {
                        stackViewHolder.imgStack.setImageResource(statusImageInfo.getImageResourceId());
                    }

                    // The badge appears only with four or more items, and only on the third row.
                    // With 5 items the count is 5 - 2 = 3, shown as "3+", which covers the third
                    // row plus the two items that are not drawn. With exactly 3 items, all three
                    // show as plain images.
                    if (arrayListStackItem.size() > 3 && position == 2) {
                        int countImageStack = arrayListStackItem.size() - 2;
                        stackViewHolder.cardViewCount.setVisibility(View.VISIBLE);
                        stackViewHolder.txvCount.setText(countImageStack + "+");
                        stackViewHolder.imgStack.setBackgroundColor(Color.parseColor("#60000000"));
                    } else {
                        // The badge is hidden and the background cleared, so a reused holder that
                        // showed the badge before looks like a plain image again.
                        stackViewHolder.cardViewCount.setVisibility(View.GONE);
                        stackViewHolder.imgStack.setBackground(null);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stack_item, parent, false);
        return new StackViewHolder(view);
    }

    public final class StackViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView imgStack;
        CardView cardViewCount;
        TextView txvCount;

        public StackViewHolder(View itemView) {
            super(itemView);
            try {
                imgStack = itemView.findViewById(R.id.imgStack);
                cardViewCount = itemView.findViewById(R.id.cardViewCount);
                txvCount = itemView.findViewById(R.id.txvCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
