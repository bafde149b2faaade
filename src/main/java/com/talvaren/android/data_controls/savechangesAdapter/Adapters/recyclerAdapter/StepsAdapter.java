/*
 * Shows numbered steps, each with its text and a vertical connector line. The line's height
 * depends on the length of the text, and whether it shows depends on the step's status and on
 * whether the step is the last one.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.StepItem;

import java.util.ArrayList;
import java.util.List;

public final class StepsAdapter extends RecyclerView.Adapter {

    /**
     * The empty initial list is replaced by the constructor argument.
     */
    List<StepItem> list = new ArrayList<>();
    Context context;

    public StepsAdapter(FragmentActivity activity, ArrayList<StepItem> steps) {

        this.list = steps;
        this.context = activity;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.steps_item_layout, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StepViewHolder viewHolder = (StepViewHolder) holder;
        try {

            viewHolder.No.setText(String.valueOf(list.get(position).getStepNo()));
            viewHolder.content.setText(list.get(position).getStepText());

            if (viewHolder.content.length() <= 90) {

                // Get the layout parameters
                ViewGroup.LayoutParams layoutParams = viewHolder.VerticalLine.getLayoutParams();

                // Set the height (in pixels)
                layoutParams.height = 70;

                // Apply the new layout parameters
                viewHolder.VerticalLine.setLayoutParams(layoutParams);

            } else {
                // Get the layout parameters
                ViewGroup.LayoutParams layoutParams = viewHolder.VerticalLine.getLayoutParams();

                // Set the height (in pixels)
                layoutParams.height = 120;

                // Apply the new layout parameters
                viewHolder.VerticalLine.setLayoutParams(layoutParams);
            }

            // The line shows only for completed steps that are not last. With four steps, position
            // 3 always hides it, and incomplete steps hide it at any position.
            if (list.get(position).getStepStatus()) {

                if (position == getItemCount() - 1) {
                    viewHolder.VerticalLine.setVisibility(View.GONE);
                }else {
                    viewHolder.VerticalLine.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.VerticalLine.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }


    /**
     * One layout holds the number, the text and the connector line, looked up once per holder.
     */
    public final class StepViewHolder extends RecyclerView.ViewHolder {
        private TextView No, content;
        private View VerticalLine;


        public StepViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                No = itemView.findViewById(R.id.step_no_tv);
                content = itemView.findViewById(R.id.step_content_tv);
                VerticalLine = itemView.findViewById(R.id.vertical_line);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

}
