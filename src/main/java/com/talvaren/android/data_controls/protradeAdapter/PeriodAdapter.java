/*
 * Shows a row of period options. The selected option is highlighted, and in performance mode
 * options are grayed out according to differenceTime. Each bound item gets a PeriodClickListener
 * holding this adapter and its position; the listener reads the option back through the static
 * accessors and reports it to the ResultCallback given at construction. Callers set isPerformance
 * and differenceTime directly, and the adapter reads them only while binding, so a change shows
 * only after the items are rebound.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ResultCallback;
import com.talvaren.android.response_pojoUtility.PeriodOption;

import java.util.ArrayList;
import java.util.List;

public final class PeriodAdapter extends RecyclerView.Adapter {

    int                        currentPosition;
    private List<PeriodOption> periodList;
    Context                    mContext;
    private ResultCallback<PeriodOption> onItemClickListener;
    /**
     * Defaults to -1; with isPerformance on, that value makes every option gray.
     */
    public int differenceTime = -1;
    public boolean isPerformance = false;

    public PeriodAdapter(Context mContext, List<PeriodOption> periodlist, ResultCallback<PeriodOption> callback) {
        this.periodList      = new ArrayList<>();
        this.currentPosition = 0;
        this.periodList      = periodlist;
        this.mContext        = mContext;
        this.onItemClickListener = callback;
    }

    /**
     * Static accessors that let PeriodClickListener reach the private list and callback.
     */
    public static List getPeriodList(PeriodAdapter adapter) {
        return adapter.periodList;
    }
    public static ResultCallback getOnItemClickListener(PeriodAdapter adapter) {
        return adapter.onItemClickListener;
    }

    @Override
    public final int getItemCount() {
        return periodList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PeriodViewHolder itemListHolder = (PeriodViewHolder) holder;

        try {
            if (periodList.get(i).getPeriodString() != null) {
                itemListHolder.title.setText(periodList.get(i).getPeriodString());
            }

            // The selection colors come from PeriodOption.isSelected, which this adapter never
            // changes. A new selection therefore shows only after the flags are updated elsewhere
            // and the items are rebound.
            if (periodList.get(i).isSelected()) {
                itemListHolder.title.setBackgroundResource(R.color.bg_0461E5);
                itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFFFF));
            } else {
                itemListHolder.title.setBackgroundResource(R.color.bg_E1ECFC);
                itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.text_55555A));
            }
            // Performance styling runs after selection styling, so a gray option hides its
            // selected look.
            if (isPerformance) {
                if (differenceTime != -1) {

                    // Each of the first six positions has its own threshold: 0 when differenceTime
                    // < 0, 1 at ≤5, 2 at ≤30, 3 at ≤90, 4 at ≤360 and 5 at ≤1800. With
                    // differenceTime 20, positions 2 to 5 turn gray while 0 and 1 keep their
                    // normal styling. Positions past 5 are not grayed by this chain.
                    if (i == 0 && differenceTime < 0) {
                        itemListHolder.title.setBackgroundResource(R.color.bg_66737286);
                        itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.text_FFFFFF));
                    }
                    else if (i == 1 && differenceTime <= 5) {

                        itemListHolder.title.setBackgroundResource(R.color.bg_66737286);
                        itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.text_FFFFFF));
                    }

                    else if (i == 2 && differenceTime <= 30) {
                        itemListHolder.title.setBackgroundResource(R.color.bg_66737286);
                        itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.text_FFFFFF));
                    }

                   else if (i == 3 && differenceTime <= 90) {
                        itemListHolder.title.setBackgroundResource(R.color.bg_66737286);
                        itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.text_FFFFFF));
                    }
                   else if (i == 4 && differenceTime <= 360) {
                        itemListHolder.title.setBackgroundResource(R.color.bg_66737286);
                        itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.text_FFFFFF));
                    }

                    else if (i == 5 && differenceTime <= 1800) {
                        itemListHolder.title.setBackgroundResource(R.color.bg_66737286);
                        itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.text_FFFFFF));
                    }
                }else {
                    // With isPerformance on and differenceTime still -1, every option is grayed
                    // regardless of its position.
                    itemListHolder.title.setTextColor(mContext.getResources().getColor(R.color.text_FFFFFF));
                    itemListHolder.title.setBackgroundResource(R.color.bg_66737286);
                }
            }
            // A listener is attached on every bind, whether the option is gray or not, and it
            // carries the position as bound at this moment.
            itemListHolder.co_layout.setOnClickListener(new PeriodClickListener(this, i));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.period_list, parent, false);
        return new PeriodViewHolder(view);
    }

    /**
     * Keeps the label text and the clickable container from period_list.
     */
    public final class PeriodViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ConstraintLayout co_layout;

        public PeriodViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_time);
            this.co_layout = itemView.findViewById(R.id.co_layout);
        }
    }
}
