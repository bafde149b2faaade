/*
 * Binds a list of BuildItem rows into layout_small_build views for a RecyclerView.
 * onCreateViewHolder wraps each new view in a BuildViewHolder, which looks up the two text views
 * and the corner layout once and remembers that layout's starting background. onBindViewHolder
 * then copies title and content into the row and picks the corner background from the row's
 * position, not from the item.
 */
package com.talvaren.android.data_controls.build;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.ArrayList;

public final class BuildItemAdapter extends RecyclerView.Adapter
{
    private Context context;
    private ArrayList<BuildItem> easyWayList;

    /**
     * Keeps the caller's list by reference, so later changes to it show up only after the owner
     * notifies the adapter; a null list makes getItemCount throw.
     */
    public BuildItemAdapter(FragmentActivity context, ArrayList easyWayList)
    {
        new ArrayList();
        this.context = context;
        this.easyWayList = easyWayList;
    }

    @Override
    public final int getItemCount()
    {
        return easyWayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        BuildViewHolder buildViewHolder = (BuildViewHolder) viewHolder;
        BuildItem listMyAphBasketItem = easyWayList.get(position);
        buildViewHolder.txnTitle.setText(listMyAphBasketItem.title);
        buildViewHolder.txnContent.setText(listMyAphBasketItem.content);
        // Only positions 1 and 3 are tinted with color_build. Every other row shows the
        // background its layout was inflated with.
        if (position == 1 || position == 3)
        {
            buildViewHolder.cornerColorLayout.setBackgroundColor(context.getResources().getColor(R.color.color_build));
        }
        else
        {
            // The explicit restore is needed because holders are reused, so a holder tinted for
            // position 3 could later show position 0.
            buildViewHolder.cornerColorLayout.setBackground(buildViewHolder.defaultCornerBackground);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = androidx.activity.b_2.inflate(parent, R.layout.layout_small_build, parent, false);
        return new BuildViewHolder(v);
    }

    public static final class BuildViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txnTitle;
        public TextView txnContent;
        public LinearLayout cornerColorLayout;
        private final Drawable defaultCornerBackground;

        public BuildViewHolder(View view)
        {
            super(view);
            txnTitle = (TextView) view.findViewById(R.id.txnTitle);
            txnContent = (TextView) view.findViewById(R.id.txnContent);
            cornerColorLayout = (LinearLayout) view.findViewById(R.id.cornerColorLayout);
            // Captured at creation, before any bind can tint it, so it stays the inflated
            // background that later binds restore.
            defaultCornerBackground = cornerColorLayout.getBackground();
        }
    }
}
