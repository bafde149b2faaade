/*
 * Lists order types as selectable cards, drawing the selected one with one set of border,
 * background and text colors and all others with another. onCreateViewHolder builds an
 * OrderTypeBinding by hand and fails fast when the card or the text view is missing from the
 * layout. Taps go through OrderTypeClickListener, which stores the index via setSelectedItem and
 * reports it to onIssueSelection. selectPosition stores the index and also redraws every row.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proFractionBuy.OrderTypeSelectListener;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.listener.IssueSelectionListener;
import app.binding.OrderTypeBinding;

public final class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.OrderTypeViewHolder> {

    private Context context;
    private ArrayList<String> list;
    /**
     * -1 matches no row, so every row gets the unselected colors.
     */
    private int selectedItem = -1;
    /**
     * Public so OrderTypeClickListener can report a tap. The constructor takes an
     * OrderTypeSelectListener and stores it here as an IssueSelectionListener.
     */
    public IssueSelectionListener onIssueSelection;

    public OrderTypeAdapter(FragmentActivity context, ArrayList<String> list, OrderTypeSelectListener onIssueSelection) {
        this.context = context;
        this.list = list;
        this.onIssueSelection = onIssueSelection;
    }

    /**
     * Only records the index, and rows show the new colors the next time they are bound.
     * selectPosition also calls notifyDataSetChanged.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @NonNull
    @Override
    public OrderTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_type_layout, parent, false);
        // Starts as the card's ID and changes to the text view's ID only when the card is found
        // but the text is not, so the error below names the first missing view.
        int missingId = R.id.cvOrderType;
        MaterialCardView cvOrderType = ViewBindings.findChildViewById(view, R.id.cvOrderType);
        if (cvOrderType != null) {
            // The inflated root serves as both the binding's root and its orderType field, which
            // later receives the row's click listener.
            ConstraintLayout orderType = (ConstraintLayout) view;
            AppCompatTextView txvOrderType = ViewBindings.findChildViewById(view, R.id.txvOrderType);
            if (txvOrderType != null) {
                OrderTypeBinding binding = new OrderTypeBinding(orderType, cvOrderType, orderType, txvOrderType);
                return new OrderTypeViewHolder(binding);
            }
            missingId = R.id.txvOrderType;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // If either required child is missing, inflation ends here with a NullPointerException
        // that names that view's resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderTypeViewHolder holder, int position) {
        holder.binding.txvOrderType.setText(list.get(position));

        // Both branches set all three colors, so a reused holder never keeps the look of the row
        // it showed before.
        if (selectedItem == position) {
            holder.binding.cvOrderType.setStrokeColor(ContextCompat.getColor(context, R.color.border_0461E5));
            holder.binding.cvOrderType.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_E1ECFC));
            holder.binding.txvOrderType.setTextColor(ContextCompat.getColor(context, R.color.text_0461E5));
        }
        else {
            holder.binding.cvOrderType.setStrokeColor(ContextCompat.getColor(context, R.color.border_E1ECFC));
            holder.binding.cvOrderType.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_FFFFFF));
            holder.binding.txvOrderType.setTextColor(ContextCompat.getColor(context, R.color.text_181636));
        }

        // The listener goes on the whole row layout and is created on each bind, so it carries
        // this row's position.
        holder.binding.orderType.setOnClickListener(new OrderTypeClickListener(this, position));
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    public void selectPosition(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }

    public final class OrderTypeViewHolder extends RecyclerView.ViewHolder {
        private OrderTypeBinding binding;

        public OrderTypeViewHolder(OrderTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
