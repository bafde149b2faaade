/*
 * Shows a list of BasketItem rows, each with a title, a description, a percent figure, a
 * Glide-loaded logo, an estimated quantity and a selected tick. Binding sets the tick from the
 * item's selected flag. It also attaches three listeners that carry the adapter and the bound
 * position: ByoSelectToggleClickListener on the row, ByoImageSelectClickListener on the tick and
 * ByoEditQualityClickListener on the edit icon. Those listeners report through the shared
 * selectedBasketInterface field, so it must be non-null before any click.
 */
package com.talvaren.android.data_controls.byo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callback4.TabListener;

public final class BasketSellAdapter extends RecyclerView.Adapter<BasketSellAdapter.BasketSellViewHolder> {
    private Context context;
    /**
     * The constructor stores the caller's list reference itself, so edits the caller makes to it
     * show only after the adapter is notified.
     */
    ArrayList<BasketItem> arrayListReceived = new ArrayList<>();
    /**
     * Package-private so the click listeners in this package can call it directly.
     */
    TabListener selectedBasketInterface;

    BasketImageAdapter basketImageAdapter;
    public static final class BasketSellViewHolder extends RecyclerView.ViewHolder {

        TextView txvTitle, txvDescription, txnAmount, txnQuantity;
        ImageView imgSelected, imgStock, editQuality;
        ConstraintLayout constraintChildPerformance;

        public BasketSellViewHolder(@NonNull View itemView) {
            super(itemView);
            // A failed lookup or cast is printed and the remaining fields stay null; the catch in
            // onBindViewHolder then absorbs the errors this causes.
            try{
                txvTitle  = (TextView) itemView.findViewById(R.id.txvTitle);
                txvDescription  = (TextView) itemView.findViewById(R.id.txvDescription);
                txnAmount  = (TextView) itemView.findViewById(R.id.txnAmount);
                txnQuantity  = (TextView) itemView.findViewById(R.id.txnQuantity);
                imgStock = (ImageView) itemView.findViewById(R.id.imgStock);
                editQuality  = (ImageView) itemView.findViewById(R.id.editQuality);
                imgSelected = itemView.findViewById(R.id.imgSelected);
                constraintChildPerformance = itemView.findViewById(R.id.constraintChildPerformance);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public BasketSellAdapter(Context context, ArrayList<BasketItem> arrayList, TabListener selectedBasketInterface) {
        this.context = context;
        this.arrayListReceived = arrayList;
        this.selectedBasketInterface = selectedBasketInterface;
    }

    @NonNull
    @Override
    public BasketSellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_basket_sell, parent, false);
        return new BasketSellViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BasketSellViewHolder holder, int pos) {
        try {
            // A holder marked non-recyclable is not reused for other positions, so the listeners
            // below, which capture this holder and pos, stay with one row.
            holder.setIsRecyclable(false);
            BasketItem basketItem = arrayListReceived.get(pos);
            holder.txvTitle.setText(basketItem.name);
            holder.txvDescription.setText(basketItem.description);
            // Appends a percent sign to the raw value, so 40 shows as 40%.
            holder.txnAmount.setText(basketItem.compositionSell +"%");
            Glide.with(context).load(basketItem.imageLogo).into(holder.imgStock);
            // For example, a quantity of 2.5 shows as the est_qty2 string, a space and
            // 2.500000000; the format uses the default locale, so the decimal mark can differ.
            holder.txnQuantity.setText(context.getResources().getString(R.string.est_qty2) + " " + String.format("%.9f",basketItem.quantity));

            // Only the model flag sets the tick at bind time; the click listeners toggle the view
            // without writing basketItem.selected, so a rebind shows the flag again.
            if(basketItem.selected == true){
                holder.imgSelected.setVisibility(View.VISIBLE);
            }
            else {
                holder.imgSelected.setVisibility(View.GONE);
            }

            holder.constraintChildPerformance.setOnClickListener(new ByoSelectToggleClickListener(this, holder, pos));

            holder.imgSelected.setOnClickListener(new ByoImageSelectClickListener(this, holder, pos));

            // Edit clicks pass only the position, not the holder.
            holder.editQuality.setOnClickListener(new ByoEditQualityClickListener(this, pos));

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayListReceived.size();
    }
}
