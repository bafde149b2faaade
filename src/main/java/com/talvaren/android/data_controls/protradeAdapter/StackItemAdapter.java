/*
 * Feeds an AdapterView with up to three stacked image slots built from a list of StatusImageInfo.
 * getView inflates the slot layout only when no view is given for reuse, and shows the item's
 * image either from a URL through Glide or from a drawable resource id. It also toggles a count
 * badge. Items past the third are never drawn; they show up only in the badge count on the second
 * slot.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;


public final class StackItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StatusImageInfo> arrayListStackItem;

    public StackItemAdapter(Context context, ArrayList<StatusImageInfo> arrayListStackItem) {
        this.context = context;
        this.arrayListStackItem = arrayListStackItem;
    }

    @Override
    public int getCount() {
        // Reports up to three slots, never more than the list holds.
        return Math.min(3, arrayListStackItem.size());
    }

    @Override
    public Object getItem(int position) {
        // This method has no bounds check of its own, so a position past the list throws
        // IndexOutOfBoundsException; getCount keeps normal positions below three.
        return arrayListStackItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // convertView is reused when given, so every view state set below must be set on
                // each call; that is why the badge has an explicit GONE branch.
                convertView = LayoutInflater.from(context).inflate(R.layout.stack_item, parent, false);
            }

            // Guards against an empty list; with getCount at 0 this is not normally reached, and
            // the bare inflated layout is then returned.
            if (!arrayListStackItem.isEmpty()) {
                final StatusImageInfo stackItem = arrayListStackItem.get(position);
                // A null entry leaves a reused view showing whatever it held before.
                if (stackItem != null) {
                    AppCompatImageView imgStack = (AppCompatImageView) convertView.findViewById(R.id.imgStack);
                    final CardView cardViewCount = (CardView) convertView.findViewById(R.id.cardViewCount);
                    final TextView txvCount = (TextView) convertView.findViewById(R.id.txvCount);

                    // 如果有图片URL，使用Glide加载
                    if (stackItem.getImageUrl() != null && !stackItem.getImageUrl().isEmpty()) {
                        // dontAnimate skips Glide's crossfade; both listener callbacks return
                        // false, so Glide still applies the result to imgStack itself.
                        Glide.with(context).load(stackItem.getImageUrl())
                                .dontAnimate().listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                                        return false;
                                    }
                                })
                                .into(imgStack);
                    } else {
                        // 如果没有图片URL，使用默认的资源
                        imgStack.setImageResource(stackItem.getImageResourceId());
                    }

                    // Overflow badge: with more than three items, slot 1 shows how many items lie
                    // beyond the first two. For example, 5 items show "3+". The badge is hidden on
                    // every other slot.
                    if (arrayListStackItem.size() > 3 && position == 1) {
                        // Counts every item after the first two, including the one in slot 2; with
                        // 4 items the badge reads "2+".
                        int count = arrayListStackItem.size() - 2;
                        cardViewCount.setVisibility(View.VISIBLE);
                        txvCount.setText(count + "+");
                    } else {
                        cardViewCount.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }
}
