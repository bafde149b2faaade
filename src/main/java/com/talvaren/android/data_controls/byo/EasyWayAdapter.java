/*
 * Shows EasyWayItem cards. Each bind writes the item's title, content, button text and corner
 * color, and loads its icon through Glide. The CountListener is static, so the latest constructed
 * adapter's listener receives button clicks from every EasyWayViewHolder. A click passes the
 * holder's position at click time to that listener and then, for some positions, to
 * b_2.logBuyNowClick.
 */
package com.talvaren.android.data_controls.byo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callback4.CountListener;
import compat.ColorUtils;

public final class EasyWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String type;
    /**
     * Static, so a second adapter replaces the first one's listener for every holder.
     */
    static CountListener moreInfoClickInterface;
    private ArrayList<EasyWayItem> easyWayList = new ArrayList<>();

    public EasyWayAdapter(FragmentActivity context, ArrayList<EasyWayItem> easyWayList, CountListener clickInterface) {
        this.context = context;
        this.easyWayList = easyWayList;
        moreInfoClickInterface = clickInterface;
        // The constructor always sets "home", which onCreateViewHolder checks.
        type = "home";
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only "build", ignoring case, picks layout_trophy_card, and every other value gets
        // layout_basket_stock. The layout used must contain btnBuyStock, because the holder
        // constructor has no catch.
        if (type.equalsIgnoreCase("build")) {
            view = inflater.inflate(R.layout.layout_trophy_card, parent, false);
        } else {
            view = inflater.inflate(R.layout.layout_basket_stock, parent, false);
        }
        return new EasyWayViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EasyWayViewHolder easyWayViewHolder = ((EasyWayViewHolder) holder);
        try {
            EasyWayItem easyWayItem = easyWayList.get(position);

            easyWayViewHolder.txnTitle.setText(easyWayItem.title);
            easyWayViewHolder.txnContent.setText(easyWayItem.content);
            easyWayViewHolder.btnBuyStock.setText(easyWayItem.btnText);
            // cornerColor is passed to setBackgroundColor as a color value, not as a resource id.
            easyWayViewHolder.cornerColorLayout.setBackgroundColor(easyWayItem.cornerColor);

            // The icon resource id goes through ColorUtils.getDrawable, and Glide loads the
            // resulting drawable into image_cart.
            Glide.with(context)
                    .load(ColorUtils.getDrawable(context, easyWayItem.icon))
                    .into(easyWayViewHolder.image_cart);

        } catch (Exception e) {
            // Any exception is printed, and the row keeps the fields set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return easyWayList.size();
    }

    public static final class EasyWayViewHolder extends RecyclerView.ViewHolder {
        public TextView txnTitle;
        public TextView txnContent;
        public ImageView image_cart;
        public Button btnBuyStock;
        public ConstraintLayout cornerColorLayout;

        /**
         * With no try block, a missing btnBuyStock view makes setOnClickListener throw out of
         * onCreateViewHolder.
         */
        public EasyWayViewHolder(View iv) {
            super(iv);
            txnTitle = iv.findViewById(R.id.txnTitle);
            txnContent = iv.findViewById(R.id.txnContent);
            image_cart = iv.findViewById(R.id.image_cart);
            btnBuyStock = iv.findViewById(R.id.btnBuyStock);
            cornerColorLayout = iv.findViewById(R.id.cornerColorLayout);
            // Attached once per holder. The position is read on each click, so it follows
            // whichever item the holder shows at that time.
            this.btnBuyStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View widget) {
                    // The listener is called for every position first. The b_2.logBuyNowClick call with the
                    // button text follows only for values 0 to 4.
                    moreInfoClickInterface.onCount(EasyWayViewHolder.this.getAdapterPosition());

                    if (EasyWayViewHolder.this.getAdapterPosition() == 0) {
                        androidx.datastore.preferences.b_2.logBuyNowClick("Easy ways to invest", EasyWayViewHolder.this.btnBuyStock.getText().toString());
                    }
                    if (EasyWayViewHolder.this.getAdapterPosition() == 1) {
                        androidx.datastore.preferences.b_2.logBuyNowClick("Easy ways to invest", EasyWayViewHolder.this.btnBuyStock.getText().toString());
                    }
                    if (EasyWayViewHolder.this.getAdapterPosition() == 2) {
                        androidx.datastore.preferences.b_2.logBuyNowClick("Easy ways to invest", EasyWayViewHolder.this.btnBuyStock.getText().toString());
                    }
                    if (EasyWayViewHolder.this.getAdapterPosition() == 3) {
                        androidx.datastore.preferences.b_2.logBuyNowClick("Easy ways to invest", EasyWayViewHolder.this.btnBuyStock.getText().toString());
                    }
                    if (EasyWayViewHolder.this.getAdapterPosition() == 4) {
                        androidx.datastore.preferences.b_2.logBuyNowClick("Easy ways to invest", EasyWayViewHolder.this.btnBuyStock.getText().toString());
                    }
                }
            });
        }
    }
}
