/*
 * Shows banks in a RecyclerView in two row styles, a logo tile or a plain name row, chosen for
 * each item from its view type value. Both styles share one selected position. Tapping a row
 * stores its position and rebinds the list, and the row bound at that position is highlighted and
 * reports its bank name to the OnBankSelectedListener. The listener therefore hears of a choice
 * while rows are bound, not in the click itself, and is told the same name again whenever that row
 * rebinds.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.BankItem;

import app.listener.OnBankSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<BankItem> list;
    Context context;
    /**
     * Position of the selected row, or -1 when none is selected; -1 never equals a bound position,
     * so every row starts unhighlighted.
     */
    int selectedItem;
    OnBankSelectedListener onbankSelection;

    public static final int VIEW_ONE = 0;
    public static final int VIEW_TWO = 1;
    /**
     * The caller's list is stored by reference, so changes the caller makes to it appear after a
     * notify call; it must hold BankItem elements, since binding reads each one as a BankItem.
     */
    public BankListAdapter(ArrayList arrayList, FragmentActivity context, OnBankSelectedListener onbankSelection) {
        this.list = new ArrayList<>();
        this.list = arrayList;
        this.context = context;
        selectedItem = -1;
        this.onbankSelection=onbankSelection;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view;
                // getItemViewType only returns VIEW_ONE or VIEW_TWO, so one of these two branches
                // always builds the holder.
                if (viewType == VIEW_ONE){
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banks_list_item_layout, parent, false);
                    return new BankViewHolder(view);
                }
                else if (viewType == VIEW_TWO) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rest_all_banks_tems_layout, parent, false);
                    return new OtherBankViewHolder(view);
                }
                 return null;
    }


    @Override
    public int getItemViewType(int position) {
        // Any item whose view type is not 0 falls into VIEW_TWO; for example 1, 2 and -1 all give
        // the name-only row.
        if (list.get((position)).getViewType()==0){return VIEW_ONE;}
        else return VIEW_TWO;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the item so the casts below match the holder class that
        // onCreateViewHolder built for this row.
        int viewTypeD = getItemViewType(position);

        try {
            if (viewTypeD == VIEW_ONE) {
                ((BankViewHolder) holder).name.setText(list.get((position)).BankName);
                ((BankViewHolder) holder).logo.setImageResource(list.get((position)).getImage());
                ((BankViewHolder) holder).logo.setOnClickListener(new DebouncedClickListener() {
                    // A tap stores this row's position as the selection and redraws every row, so
                    // the old highlight clears and the new one is drawn.
                    @Override
                    public void onDebouncedClick( View v) {
                        selectedItem = position;
                        notifyDataSetChanged();
                        notifyItemChanged(position);
                    }
                });
                // The selected logo row swaps its bank image for the selected icon and background;
                // the else branch puts back the image and the normal background, which a recycled
                // holder needs after showing the selection.
                if (selectedItem == position) {
                    ((BankViewHolder) holder).logo.setImageResource(R.drawable.ic_selected_item);
                    ((BankViewHolder) holder).logo.setBackground(context.getResources().getDrawable(R.drawable.ic_selected_item_bg));
                    String selected_bank = list.get((position)).BankName;
                    // This runs during binding, so the listener is called each time the selected
                    // row is bound, including rebinds after scrolling.
                    onbankSelection.setSelectedBank(selected_bank);
                } else {
                    ((BankViewHolder) holder).logo.setImageResource(list.get((position)).getImage());
                    ((BankViewHolder) holder).logo.setBackground(context.getResources().getDrawable(R.drawable.ic_bank_list_item_bg));
                }
            }

            else if (viewTypeD == VIEW_TWO){
                ((OtherBankViewHolder)holder).bank_name.setText(list.get((position)).BankName);
                ((OtherBankViewHolder)holder).bank_name.setOnClickListener(new DebouncedClickListener() {
                    // Same rule as the logo rows: this row's position becomes selectedItem and all
                    // rows rebind.
                    @Override
                    public void onDebouncedClick(View v) {
                        selectedItem = -1;
                        selectedItem = position;
                        notifyDataSetChanged();
                    }
                });
                // The name row shows selection only by text color; the else branch restores the
                // normal color for recycled holders.
                if (selectedItem == position) {
                    ((OtherBankViewHolder)holder).bank_name.setTextColor(context.getResources().getColor(R.color.text_0461E5));
                    String selected_bank = list.get((position)).BankName;
                    onbankSelection.setSelectedBank(selected_bank);
                }else {
                    ((OtherBankViewHolder)holder).bank_name.setTextColor(context.getResources().getColor(R.color.text_181636));

                }
            }

        }catch (Exception ex){
            // A failure while binding, such as a bad cast or a missing view, is printed and the
            // row stays as far as it got.
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for the logo style row, keeping the bank name text and the logo image that takes the
     * tap.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView logo;

        public BankViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                name = (TextView) itemView.findViewById(R.id.bank_name_tv);
                logo = (ImageView) itemView.findViewById(R.id.logo_iv);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Holder for the name-only row; its one text view is both the label and the tap target.
     */
    public final class OtherBankViewHolder extends RecyclerView.ViewHolder {

        private TextView bank_name;
        public OtherBankViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            bank_name = itemView.findViewById(R.id.name_tv);
        }
    }
}
