/*
 * Binds a list of TimelineItem to rows inflated from item_timeline, one row per item in list
 * order. Each view holder finds the icon, title and subtitle views once per inflated row.
 * onBindViewHolder fills those views every time the row is reused for another position. The list
 * is held as passed in, so later changes to it show only after the adapter is notified.
 */
package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.List;

/**
 * Rows of the MPIN set-up timeline on CreateMPinActivity, in list order. The second line is shown
 * only for steps that have one.
 */
public final class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
    private final Context context;
    private final List<TimelineItem> items;

    public TimelineAdapter(Context context, List<TimelineItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public TimelineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeline, parent, false);
        return new TimelineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineViewHolder holder, int position) {
        TimelineItem item = items.get(position);
        holder.imgIcon.setImageDrawable(item.getIcon());
        holder.tvTitle.setText(item.getTitle());
        // Visibility is set in both branches because holders are recycled. Without this, a row
        // reused from a step that had a subtitle would keep showing the old text.
        if (item.getSubtitle() != null) {
            holder.tvSubtitle.setText(item.getSubtitle());
            holder.tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class TimelineViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgIcon;
        final TextView tvTitle;
        final TextView tvSubtitle;

        TimelineViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
