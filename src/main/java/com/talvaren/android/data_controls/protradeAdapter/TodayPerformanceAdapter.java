/*
 * Shows a list of TodayPerformance entries as title-and-amount rows in a RecyclerView, reading
 * each row from the caller's list at bind time. onCreateViewHolder inflates the row, and the
 * holder finds the title, amount and divider views once. onBindViewHolder fills those views and
 * hides the divider on the last two rows.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TodayPerformance;

import java.util.ArrayList;

public final class TodayPerformanceAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<TodayPerformance> arrayListTodayPerformance;

    /**
     * Raw ArrayList, so element types go unchecked until the bind reads them as TodayPerformance.
     */
    public TodayPerformanceAdapter(FragmentActivity context, ArrayList arrayListTodayPerformance) {
        this.context = context;
        this.arrayListTodayPerformance = arrayListTodayPerformance;
    }

    @Override
    public int getItemCount() {
        return arrayListTodayPerformance.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TodayPerformanceViewHolder todayPerformanceViewHolder = (TodayPerformanceViewHolder) holder;
        try {
            // A holder marked not recyclable is not returned to the pool, so a divider hidden
            // below for the last rows is not reused on another row.
            todayPerformanceViewHolder.setIsRecyclable(false);
            todayPerformanceViewHolder.txvTodayPerformanceTitle.setText(arrayListTodayPerformance.get(position).getTodayPerformanceTitle());

            StringBuilder todayPerformancePrice = new StringBuilder();
            // StringBuilder.append would write the text "null" for a null amount, so a null
            // becomes empty text instead.
            if (arrayListTodayPerformance.get(position).getTodayPerformanceAmount() != null) {
                todayPerformancePrice.append(arrayListTodayPerformance.get(position).getTodayPerformanceAmount());
            } else {
                todayPerformancePrice.append("");
            }
            todayPerformanceViewHolder.txvTodayPerformancePrice.setText(todayPerformancePrice);

            // Hides the divider on the final two rows: with 6 rows that is positions 4 and 5, and
            // with a single row only position 0, since size - 2 is then -1.
            if (position == arrayListTodayPerformance.size() - 1 || position == arrayListTodayPerformance.size() - 2) {
                todayPerformanceViewHolder.view.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_today_performance, parent, false);
        return new TodayPerformanceViewHolder(view);
    }

    public static final class TodayPerformanceViewHolder extends RecyclerView.ViewHolder {
        public TextView txvTodayPerformanceTitle;
        public TextView txvTodayPerformancePrice;
        View view;

        public TodayPerformanceViewHolder(View itemView) {
            super(itemView);
            try {
                txvTodayPerformanceTitle = (TextView) itemView.findViewById(R.id.txvTodayPerformanceTitle);
                txvTodayPerformancePrice = (TextView) itemView.findViewById(R.id.txvTodayPerformancePrice);
                view = itemView.findViewById(R.id.view);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
