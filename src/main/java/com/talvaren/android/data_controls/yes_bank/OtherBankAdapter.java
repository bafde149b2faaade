/*
 * Lists banks as tappable rows, each with a name, a logo and a divider, and reports the tapped
 * Bank through a ResponseCallback. Rows use a BankItemBinding assembled by hand in
 * onCreateViewHolder. A tap goes through BankSelectionClickListener, which reads the listener and
 * list back through the static accessors at the end. setInstitutionItems can swap the list later
 * and redraws every row.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.banks.model.Bank;
import callback.ResponseCallback;
import app.binding.BankItemBinding;

public final class OtherBankAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private ArrayList<Bank> institutionItems;
    private ResponseCallback onBankSelectionListener;

    public OtherBankAdapter(Context context, ResponseCallback onBankSelectionListener, ArrayList<Bank> institutionItems) {
        new ArrayList();
        this.context = context;
        this.onBankSelectionListener = onBankSelectionListener;
        this.institutionItems = institutionItems;
    }

    public static class OtherBankViewHolder extends RecyclerView.ViewHolder {
        /**
         * Typed access to the row's child views, which onCreateViewHolder looks up once.
         */
        private BankItemBinding binding;

        public OtherBankViewHolder(BankItemBinding bankItemBinding) {
            super(bankItemBinding.getRootView());
            this.binding = bankItemBinding;
        }
    }

    /**
     * Replaces the list reference and redraws every row. Passing null leaves zero rows, because
     * getItemCount treats null as empty.
     */
    public void setInstitutionItems(ArrayList<Bank> institutionItems) {
        this.institutionItems = institutionItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        try {
            ArrayList<Bank> items = this.institutionItems;
            if (items != null) {
                return items.size();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        OtherBankViewHolder bankViewHolder = (OtherBankViewHolder) holder;
        try {
            bankViewHolder.binding.tvTitle.setText(this.institutionItems.get(position).getBankName());
            // Only strings that URLUtil accepts as URLs go to Glide, which still falls back to the
            // bundled bank icon if loading fails. Anything else, such as null or a relative path,
            // shows that icon directly.
            if (URLUtil.isValidUrl(this.institutionItems.get(position).getLogo())) {
                Glide.with(this.context).load(this.institutionItems.get(position).getLogo()).error(R.drawable.ic_bank_bal).into(bankViewHolder.binding.ivBank);
            } else {
                bankViewHolder.binding.ivBank.setImageResource(R.drawable.ic_bank_bal);
            }
            // A new listener holding the current position replaces the one from this holder's
            // previous bind.
            bankViewHolder.binding.cardMain.setOnClickListener(new BankSelectionClickListener(this, position));
            // Only the last row hides its divider; with 5
            // banks, only position 4 has none. Both cases are set because recycled holders carry
            // the old state.
            bankViewHolder.binding.viewDivider.setVisibility(position == this.institutionItems.size() - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be a ConstraintLayout, or this cast throws.
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_dranenia_other_bank_statement, parent, false);
        ConstraintLayout rootLayout = (ConstraintLayout) itemView;
        // every child view is required; the first missing id is reported
        int missingId = R.id.cvBank;
        // For example, if cvBank and ivArrowRight are found but ivBank is not, missingId still
        // holds R.id.ivBank when the nesting falls through, and that id's resource name goes into
        // the exception message.
        MaterialCardView materialCardView = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.cvBank);
        if (materialCardView != null) {
            missingId = R.id.ivArrowRight;
            ImageView ivArrowRight = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.ivArrowRight);
            if (ivArrowRight != null) {
                missingId = R.id.ivBank;
                ImageView ivBank = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.ivBank);
                if (ivBank != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.tvTitle);
                    if (tvTitle != null) {
                        missingId = R.id.viewDivider;
                        View viewDivider = androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.viewDivider);
                        if (viewDivider != null) {
                            // rootLayout fills both of the first two constructor arguments.
                            return new OtherBankViewHolder(new BankItemBinding(rootLayout, rootLayout, materialCardView, ivArrowRight, ivBank, tvTitle, viewDivider));
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName supplies the full
        // package:type/entry name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    public static ResponseCallback getOnBankSelectionListener(OtherBankAdapter otherBankAdapter) {
        return otherBankAdapter.onBankSelectionListener;
    }

    /**
     * Returns the list field itself, which setInstitutionItems can replace between a bind and a
     * click.
     */
    public static ArrayList getInstitutionItems(OtherBankAdapter otherBankAdapter) {
        return otherBankAdapter.institutionItems;
    }
}
