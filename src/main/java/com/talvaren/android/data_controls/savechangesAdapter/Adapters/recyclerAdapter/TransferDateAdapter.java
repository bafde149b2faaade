/*
 * Lists date sections in one of two modes chosen by the type string: CHANGE_INVESTMENT rows come
 * from investmentHeaderLists and CHANGE_SAVED rows from savedHeaderLists. Each setter replaces its
 * list and redraws. getItemCount and onBindViewHolder both read only the list for the current
 * mode, so a list set for the other mode is kept but never shown. Each row shows a formatted date
 * above a nested list driven by a new ChangeTransferSubItemAdapter.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity;
import com.talvaren.android.common_for_app.AppUtils;

import app.investment.InvestmentListSection;
import savings2.InvestmentList;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TransferDateAdapter extends RecyclerView.Adapter<TransferDateAdapter.DateViewHolder> {

    private Context context;
    private String type;
    /**
     * Both lists start empty rather than null, so the count is zero until a setter is called.
     */
    private ArrayList<InvestmentListSection> investmentHeaderLists = new ArrayList<>();
    private ArrayList<InvestmentList> savedHeaderLists = new ArrayList<>();

    public TransferDateAdapter(FragmentActivity context, String type) {
        this.context = context;
        this.type = type;
    }

    public final void setInvestmentHeaderLists(ArrayList<InvestmentListSection> investmentHeaderLists) {
        this.investmentHeaderLists = investmentHeaderLists;
        notifyDataSetChanged();
    }

    public final void setSavedHeaderLists(ArrayList<InvestmentList> savedHeaderLists) {
        this.savedHeaderLists = savedHeaderLists;
        notifyDataSetChanged();
    }

    /**
     * Non-static because its layout manager needs the outer context, which the constructor sets
     * before any holder is made.
     */
    public final class DateViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvDate;
        private RecyclerView recyclerRecentActivityItems;

        public DateViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {
                tvDate = view.findViewById(R.id.tvDate);
                recyclerRecentActivityItems = view.findViewById(R.id.recyclerRecentActivityItems);
                recyclerRecentActivityItems.setLayoutManager(new LinearLayoutManager(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup recyclerView, int i) {
        View view = androidx.activity.b_2.inflate(recyclerView, R.layout.item_change_transfer_list, recyclerView, false);
        return new DateViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull @NotNull DateViewHolder dateViewHolder, int position) {
        try {
            // Mode names are matched ignoring case. A null type or any other value binds nothing.
            if (type != null && type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)) {
                if (investmentHeaderLists.get(position).getHeader() != null) {
                    // The header goes to AppUtils.convertDateFormat with the patterns yyyy-MM-dd
                    // and dd MMM, yyyy.
                    dateViewHolder.tvDate.setText(AppUtils.convertDateFormat(investmentHeaderLists.get(position).getHeader(), "yyyy-MM-dd", "dd MMM, yyyy"));
                } else {
                    // Clearing the text keeps a reused row from showing the date of the row it
                    // last held.
                    dateViewHolder.tvDate.setText("");
                }
                // The nested adapter is attached before its items are set. Each bind builds a
                // fresh one, so a reused row never keeps another section's items.
                ChangeTransferSubItemAdapter changeDetailsSubItemAdapter = new ChangeTransferSubItemAdapter(context, type);
                dateViewHolder.recyclerRecentActivityItems.setAdapter(changeDetailsSubItemAdapter);
                changeDetailsSubItemAdapter.setInvestmentListItems(investmentHeaderLists.get(position).getInvestmentListItems());
            } else if (type != null && type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)) {
                if (savedHeaderLists.get(position).getHeader() != null) {
                    dateViewHolder.tvDate.setText(AppUtils.convertDateFormat(savedHeaderLists.get(position).getHeader(), "yyyy-MM-dd", "dd MMM, yyyy"));
                } else {
                    dateViewHolder.tvDate.setText("");
                }
                ChangeTransferSubItemAdapter changeDetailsSubItemAdapter = new ChangeTransferSubItemAdapter(context, type);
                dateViewHolder.recyclerRecentActivityItems.setAdapter(changeDetailsSubItemAdapter);
                changeDetailsSubItemAdapter.setChangeSavedListItems(savedHeaderLists.get(position).getInvestmentListItems());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // The count follows the same mode test as binding, so an unknown or null type gives zero
        // rows and nothing is bound.
        int size = 0;
        try {
            if (type != null && type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)) {
                size = investmentHeaderLists.size();
            } else if (type != null && type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)) {
                size = savedHeaderLists.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
