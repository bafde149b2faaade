/*
 * Binds transfer summary rows in one of two modes, chosen by the type string given to the
 * constructor. Investment mode shows an amount and an order number for each InvestmentItem. Saved
 * mode shows an amount plus optional view-transfer and savings-potential links taken from a
 * ChangeSavedItem. Each list setter replaces its list and calls notifyDataSetChanged, so the list
 * that matches the type has to be set before rows are bound. getItemCount and onBindViewHolder
 * branch on the same case-insensitive type comparison, and the static accessors return an
 * adapter's context and saved list.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;

import app.investment.InvestmentItem;
import savings2.ChangeSavedItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ChangeTransferSubItemAdapter extends RecyclerView.Adapter<ChangeTransferSubItemAdapter.SubItemViewHolder> {

    private Context context;

    private ArrayList<InvestmentItem> investmentListItems;
    private ArrayList<ChangeSavedItem> changeSavedListItems;
    /**
     * Compared case-insensitively with CHANGE_INVESTMENT and CHANGE_SAVED; any other value gives
     * zero rows and binds nothing.
     */
    private String type;



    /**
     * Keeps the given list reference, so later changes to that list show up at the next bind;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setInvestmentListItems(ArrayList<InvestmentItem> investmentListItems) {
        this.investmentListItems = investmentListItems;
        notifyDataSetChanged();
    }

    public void setChangeSavedListItems(ArrayList<ChangeSavedItem> changeSavedListItems) {
        this.changeSavedListItems = changeSavedListItems;
        notifyDataSetChanged();

    }


    public ChangeTransferSubItemAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public static Context getContext(ChangeTransferSubItemAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<ChangeSavedItem> getChangeSavedListItems(ChangeTransferSubItemAdapter adapter) {
        return adapter.changeSavedListItems;
    }

    @NonNull
    @NotNull
    @Override
    public ChangeTransferSubItemAdapter.SubItemViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_transfer_sub_item, parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ChangeTransferSubItemAdapter.SubItemViewHolder holder, int position) {
        try {
            // Both containers are set on every bind, because a recycled holder may still carry the
            // visibility from the other mode.
            if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)) {
                holder.constraintInvestment.setVisibility(View.VISIBLE);
                holder.constraintSaved.setVisibility(View.GONE);

                // The amount string is parsed with Double.valueOf, so a null or non-numeric amount
                // throws here and the catch below leaves this row's text as it was last bound.
                holder.tvTransferredAmount.setText(context.getString(R.string.rupee_symbol) + "" + NumberFormatUtils.formatTwoDecimals(Double.valueOf(investmentListItems.get(position).getAmount())));
                holder.tvRefNoValue.setText(investmentListItems.get(position).getOrderNumber());
            } else if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)) {
                holder.constraintInvestment.setVisibility(View.GONE);
                holder.constraintSaved.setVisibility(View.VISIBLE);

                // getItemCount returns 1 in saved mode, so position is always 0 here and only the
                // first ChangeSavedItem is ever displayed.
                holder.tvTransferredAmount.setText(context.getString(R.string.rupee_symbol) + "" + NumberFormatUtils.formatTwoDecimals(Double.valueOf(changeSavedListItems.get(position).getAmount())));
                holder.tvViewTransfer.setVisibility(changeSavedListItems.get(position).isCsDeposit() ? View.VISIBLE : View.GONE);
                holder.tvSavingsPotential.setVisibility(changeSavedListItems.get(position).isSmsReadAccess() ? View.VISIBLE : View.GONE);


                // Listeners are recreated on each bind so they hold this adapter and the current
                // position rather than one from a previous binding.
                holder.tvSavingsPotential.setOnClickListener(new PotentialSavingsClickListener(this, position));
                holder.tvViewTransfer.setOnClickListener(new ViewTransferClickListener(this, position));


            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        try {
            // Investment mode counts the investment list; saved mode always reports one row
            // whatever the saved list holds. If the investment list has not been set yet, size()
            // throws, and the catch makes the count 0.
            if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)) {
                return investmentListItems.size();
            } else if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)) {
                return 1;
            } else {
                return 0;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    /**
     * Looks up both mode containers and all text views once per inflated row; onBindViewHolder
     * then only toggles which container is visible.
     */
    public final class SubItemViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout constraintInvestment;
        private ConstraintLayout constraintSaved;
        private TextView tvTransferredAmount;
        private TextView tvRefNoValue;
        private TextView tvSavingsPotential;
        private TextView tvViewTransfer;

        public SubItemViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {

                this.constraintInvestment = view.findViewById(R.id.constraintInvestment);
                this.constraintSaved = view.findViewById(R.id.constraintSaved);
                this.tvSavingsPotential = view.findViewById(R.id.tvSavingsPotential);
                this.tvViewTransfer = view.findViewById(R.id.tvViewTransfer);
                this.tvTransferredAmount = view.findViewById(R.id.tvTransferredAmount);
                this.tvRefNoValue = view.findViewById(R.id.tvRefNoValue);

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }
    }
}
