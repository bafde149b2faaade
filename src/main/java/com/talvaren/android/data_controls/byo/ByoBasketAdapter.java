/*
 * Shows AmountImageCard rows, each with a total, a title and a horizontal strip of overlapping
 * images built from the card's image URLs. Each bind wraps those URLs in ImageUrlItem objects and
 * builds a fresh BasketImageAdapter for the nested RecyclerView. It also routes taps on the row to
 * ByoOrderClickListener with this adapter and the holder. The two listeners are static fields, so
 * each new adapter replaces them for every instance, and getByoSelectedBasketInterface returns the
 * one passed most recently.
 */
package com.talvaren.android.data_controls.byo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.AmountImageCard;

import java.util.ArrayList;

import app.callback4.BasketActionListener;
import app.callback4.TabListener;
import compat.ColorUtils;

public final class ByoBasketAdapter extends RecyclerView.Adapter<ByoBasketAdapter.ByoBasketViewHolder> {
    private Context context;
    private String fromView;
    /**
     * Holds the caller's list by reference; the constructor's raw ArrayList is stored unchecked,
     * so an element that is not an AmountImageCard throws a ClassCastException at bind time, which
     * the catch swallows.
     */
    ArrayList<AmountImageCard> arrayListReceived = new ArrayList<>();
    private static TabListener selectedBasketInterface;
    private static BasketActionListener byoSelectedBasketInterface;
    /**
     * Reassigned on every bind, so it holds only the image items of the last bound row.
     */
    ArrayList<ImageUrlItem> imageList = new ArrayList<>();
    /**
     * Also overwritten on each bind; each row's RecyclerView keeps its own adapter instance.
     */
    BasketImageAdapter basketImageAdapter;
    public static final class ByoBasketViewHolder extends RecyclerView.ViewHolder {

        TextView tvxTotal, tvxType;
        RecyclerView recyclerStackImage;
        ConstraintLayout complete_layout;
        ImageView imgTopPerformer;
        ConstraintLayout constraintByoItemMain;

        public ByoBasketViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                recyclerStackImage = itemView.findViewById(R.id.recyclerStackImage);
                // Keeps the inner image strip out of the outer list's nested scrolling.
                recyclerStackImage.setNestedScrollingEnabled(false);
                tvxTotal = itemView.findViewById(R.id.tvxTotal);
                tvxType = itemView.findViewById(R.id.tvxType);
                complete_layout = itemView.findViewById(R.id.complete_layout);
                imgTopPerformer = itemView.findViewById(R.id.imgTopPerformer);
                constraintByoItemMain = itemView.findViewById(R.id.constraint_byo_item_main);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public ByoBasketAdapter(Context context, ArrayList arrayList, TabListener selectedBasketInterface, BasketActionListener byoSelectedBasketInterface) {
        this.context = context;
        this.arrayListReceived = arrayList;
        this.selectedBasketInterface = selectedBasketInterface;
        // Set to a fixed value here rather than taken from the caller, and read back through
        // getFromView.
        fromView = "OrderByoPlacedActivity";
        this.byoSelectedBasketInterface = byoSelectedBasketInterface;
    }

    @NonNull
    @Override
    public ByoBasketAdapter.ByoBasketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_build_own_byo, parent, false);
        return new ByoBasketViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ByoBasketViewHolder holder, int pos) {
        try {
            // Keeps this holder from being reused for other positions, because its nested adapter
            // and click listener are built for one position.
            holder.setIsRecyclable(false);
            AmountImageCard amountImageCard = arrayListReceived.get(pos);

            if (fromView.equalsIgnoreCase("OrderByoPlacedActivity")) {
                holder.constraintByoItemMain.setBackgroundColor(ColorUtils.getColor(context, R.color.background));
            } else {
                holder.constraintByoItemMain.setBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
            }

            holder.tvxTotal.setText(amountImageCard.getTotalAmount());
            holder.tvxType.setText(amountImageCard.getTitle());
            // Tells RecyclerView that the strip's size does not depend on its adapter contents, so
            // changes to the items need not trigger a relayout of the strip.
            holder.recyclerStackImage.setHasFixedSize(true);
            // ByoOverlapItemDecoration gives each image a negative right offset, which produces
            // the stacked look.
            holder.recyclerStackImage.addItemDecoration(new ByoOverlapItemDecoration());

            imageList = new ArrayList<>();
            imageList.clear();
            // Adds one ImageUrlItem per URL string, in order; an empty image list leaves the strip
            // empty.
            for (int i = 0; i < amountImageCard.getImageList().size(); i++) {
                String image = amountImageCard.getImageList().get(i);
                ImageUrlItem imageUrlItem = new ImageUrlItem(amountImageCard.getImageList().get(i));
                imageList.add(imageUrlItem);
            }

            basketImageAdapter = new BasketImageAdapter(context, imageList);
            // The layout is horizontal and not reversed, so the first URL is leftmost.
            holder.recyclerStackImage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerStackImage.setAdapter(basketImageAdapter);
            holder.complete_layout.setOnClickListener(new ByoOrderClickListener(this, holder));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayListReceived.size();
    }

    /**
     * Returns the fromView string of the given adapter.
     */
    public static String getFromView(ByoBasketAdapter adapter){
        return adapter.fromView;
    }

    /**
     * Returns the static listener, which is the one from the most recently constructed adapter, or
     * null if none has been constructed.
     */
    public static BasketActionListener getByoSelectedBasketInterface(){
        return byoSelectedBasketInterface;
    }

}
