/*
 * Shows a list of Task2 steps as a status track in which each row has a title, a description, a
 * state icon and a connector line. onCreateViewHolder inflates the item layout and looks up each
 * required child by id. It fails fast with a message naming the first missing child, and otherwise
 * wraps the children in a StatusItemBinding. onBindViewHolder colors each row by the task's
 * completed flag and hides the connector on the last row, while updateList swaps in a new list and
 * redraws every row.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import compat.ColorUtils;
import app.binding.StatusItemBinding;
import app.model.task.Task2;

public final class DistributorAdapter extends RecyclerView.Adapter<DistributorAdapter.DistributorViewHolder> {
    /**
     * Package-visible and replaced wholesale by updateList; getItemCount and onBindViewHolder read
     * whichever list is current.
     */
    ArrayList<Task2> arrayList;
    private Context context;

    public DistributorAdapter(FragmentActivity context, ArrayList<Task2> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public final DistributorAdapter.DistributorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = androidx.activity.b_2.inflate(viewGroup, R.layout.layout_distrubutor_signup_item, viewGroup, false);
        // Tracks which child is being looked up, for the error message.
        int missingId = R.id.cardMain;
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before it, so on failure missingId holds the id of the first child not found.
        MaterialCardView cardMain = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cardMain);
        if (cardMain != null) {
            missingId = R.id.ivCircleInComplete;
            AppCompatImageView ivCircleInComplete = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(view,
                    R.id.ivCircleInComplete);
            if (ivCircleInComplete != null) {
                missingId = R.id.tv_desc;
                TextView tvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tv_desc);
                if (tvDesc != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        missingId = R.id.viewLine;
                        View viewLine = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.viewLine);
                        if (viewLine != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one.
                            StatusItemBinding bindingObj = new StatusItemBinding((ConstraintLayout) view, cardMain,
                                    ivCircleInComplete, tvDesc, tvTitle, viewLine);
                            return new DistributorViewHolder(bindingObj);
                        }
                    }
                }
            }
        }
        // Example: if cardMain and ivCircleInComplete are found but tv_desc is not, missingId is
        // R.id.tv_desc and the exception names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(@NonNull DistributorAdapter.DistributorViewHolder distributorViewHolder, int i) {
        try {
            DistributorViewHolder.getBinding(distributorViewHolder).tvTitle.setText(arrayList.get(i).getTitle());
            DistributorViewHolder.getBinding(distributorViewHolder).tvDesc.setText(arrayList.get(i).getDescription());
            // Completed tasks get the selected icon plus a blue line and title. Others get the
            // unselected icon, the seekbar-off line color and an indigo title. Both branches set
            // all three, so recycled rows carry no stale state.
            if (arrayList.get(i).isCompleted()) {
                DistributorViewHolder.getBinding(distributorViewHolder).ivCircleInComplete.setImageResource(R.drawable.ic_distributor_selected);
                DistributorViewHolder.getBinding(distributorViewHolder).viewLine.setBackgroundResource(R.color.blue);
                DistributorViewHolder.getBinding(distributorViewHolder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.blue));
            } else {
                DistributorViewHolder.getBinding(distributorViewHolder).ivCircleInComplete.setImageResource(R.drawable.ic_distributor_unselected);
                DistributorViewHolder.getBinding(distributorViewHolder).viewLine.setBackgroundResource(R.color.onboarding_seekbar_off);
                DistributorViewHolder.getBinding(distributorViewHolder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.indigo));
            }
            // With 4 tasks, only index 3 hides its line, so the track ends at the last step; the
            // else branch restores the line on recycled rows.
            if(i == arrayList.size() - 1) {
                DistributorViewHolder.getBinding(distributorViewHolder).viewLine.setVisibility(View.GONE);
            } else {
                DistributorViewHolder.getBinding(distributorViewHolder).viewLine.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Failures are printed, and the row stays partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return arrayList.size();
    }

    /**
     * Stores the given list as is and calls notifyDataSetChanged, which rebinds every visible row
     * without item animations.
     */
    public final void updateList(ArrayList<Task2> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    public static final class DistributorViewHolder extends RecyclerView.ViewHolder {
        private StatusItemBinding binding;

        public DistributorViewHolder(StatusItemBinding statusItemBinding) {
            super(statusItemBinding.getRoot());
            this.binding = statusItemBinding;
        }

        public static StatusItemBinding getBinding(DistributorViewHolder distributorViewHolder) {
            return distributorViewHolder.binding;
        }
    }
}
