package com.talvaren.android.data_controls.onboarding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import app.model.kyc.StatusItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * StepperAdapter is a RecyclerView Adapter used to display a stepper
 * with dynamic status updates (in_progress, waiting, done, failed).
 */
public final class StepperAdapter extends RecyclerView.Adapter<StepperAdapter.StepperViewHolder> {

    /**
     * Used only to resolve the status colours in onBindViewHolder.
     */
    private Context context; // Context for accessing resources
    /**
     * The caller's list is kept as given, not copied, so the caller must notify the adapter after
     * changing it.
     */
    private ArrayList<StatusItem> stepperModelArrayList; // List of steps to display

    /**
     * Constructor
     * @param context Context of the activity/fragment
     * @param stepArrayList List of StatusItem models
     */
    public StepperAdapter(Context context, ArrayList<StatusItem> stepArrayList) {
        this.context = context;
        this.stepperModelArrayList = stepArrayList;
    }

    /**
     * Returns total number of steps
     * @return size of stepperModelArrayList
     */
    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here, because the constructor does not check it.
        return stepperModelArrayList.size();
    }

    /**
     * Binds data to the views inside each stepper item
     * Also handles UI updates based on step status
     */
    @Override
    public void onBindViewHolder(@NonNull @NotNull StepperViewHolder holder, int position) {
        // Any exception while binding is caught and printed. The row then keeps whatever the
        // recycled view showed before.
        try {
            // The status is matched case-insensitively against in_progress, waiting, done and
            // failed. Any other value leaves the progress bar and colours from the view's previous
            // binding. A null status throws and lands in the catch below.
            StatusItem stepperModel = stepperModelArrayList.get(position);

            // Set data to UI components
            holder.getTvName().setText(stepperModel.getName());
            // The counter is one-based: position 0 shows "1" and position 3 shows "4". position +
            // 1 is added before the string append, so it gives "4", not "31".
            holder.getTvCounter().setText(position + 1 + "");

            // Top connector (hide for first item)
            holder.getViewTop().setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // Bottom connector (hide for last item)
            holder.getViewBottom().setVisibility(position == stepperModelArrayList.size() - 1 ? View.GONE : View.VISIBLE);

            // Handle different statuses: in_progress, waiting, done, failed
            if (stepperModel.getStatus().equalsIgnoreCase("in_progress")) {
                // Show progress bar and highlight colors
                holder.getProgressBar().setVisibility(View.VISIBLE);
                holder.getTvName().setTextColor(ContextCompat.getColor(context, R.color.text_F9D649));
                holder.getConstraintCircle().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bg_F9D649)));
            } else if (stepperModel.getStatus().equalsIgnoreCase("waiting")) {
                // Hide progress bar and set grey color
                holder.getProgressBar().setVisibility(View.INVISIBLE);
                // Every branch sets all three of progress bar, name colour and circle tint, so a
                // recycled row never mixes two statuses.
                holder.getTvName().setTextColor(ContextCompat.getColor(context, R.color.grey));
                holder.getConstraintCircle().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey)));
            } else if (stepperModel.getStatus().equalsIgnoreCase("done")) {
                // Mark step as completed
                holder.getProgressBar().setVisibility(View.INVISIBLE);
                holder.getTvName().setTextColor(ContextCompat.getColor(context, R.color.text_00B871));
                holder.getConstraintCircle().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bg_00B871)));
            } else if (stepperModel.getStatus().equalsIgnoreCase("failed")) {
                // Show failed state
                holder.getProgressBar().setVisibility(View.INVISIBLE);
                holder.getTvName().setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.getConstraintCircle().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
            }
        } catch (Exception e) {
            e.printStackTrace(); // Safe logging in case of binding issue
        }
    }

    /**
     * Inflates and returns a new ViewHolder for a stepper item
     */
    @NonNull
    @NotNull
    @Override
    public StepperViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item itself. Passing parent still
        // lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_stepper, parent, false);
        return new StepperViewHolder(view);
    }

    /**
     * ViewHolder class for holding and managing each stepper item view
     */
    public final class StepperViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are assigned once here. Each is null if the layout lacks that id.
         */
        private AppCompatTextView tvName, tvCounter; // Step name & counter
        private ConstraintLayout constraintCircle;   // Step circle
        private ProgressBar progressBar;             // Progress indicator
        private View viewTop, viewBottom;            // Line separators

        public StepperViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // findViewById returns null for a missing id instead of throwing, so a missing view
            // surfaces later as a NullPointerException in onBindViewHolder.
            try {
                // Bind views with XML layout IDs
                tvName = itemView.findViewById(R.id.tvName);
                constraintCircle = itemView.findViewById(R.id.constraintCircle);
                tvCounter = itemView.findViewById(R.id.tvCounter);
                progressBar = itemView.findViewById(R.id.progressBar);
                viewTop = itemView.findViewById(R.id.viewTop);
                viewBottom = itemView.findViewById(R.id.viewBottom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Getters to access child views
        public AppCompatTextView getTvName() {
            return tvName;
        }

        public View getViewTop() {
            return viewTop;
        }

        public View getViewBottom() {
            return viewBottom;
        }

        public ConstraintLayout getConstraintCircle() {
            return constraintCircle;
        }

        public AppCompatTextView getTvCounter() {
            return tvCounter;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }
    }
}
