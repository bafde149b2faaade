/*
 * Shows banks as cards that highlight the selected one, and reports a tapped Bank through a
 * ResponseCallback via UploadBankClickListener. Selection is read from each Bank's isSelected flag
 * on every bind, and this adapter never sets those flags. To move the highlight, the caller
 * changes the flags in the shared list and has the affected rows rebound.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.banks.model.Bank;
import callback.ResponseCallback;

public final class UploadBankAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared with the caller by reference; the click listener reads the same list through
     * getInstitutionItems.
     */
    private ArrayList<Bank> institutionItems;
    private ResponseCallback onBankSelectionListener;

    public static class UploadBankViewHolder extends RecyclerView.ViewHolder {
        private MaterialCardView cardBank;
        private ConstraintLayout constraintCard;
        private ConstraintLayout constraintMain;
        private ImageView ivBank;
        private ImageView ivSelected;
        private TextView tvBankName;

        /**
         * Child views are found once when the holder is created and reused on every bind.
         */
        public UploadBankViewHolder(View view) {
            super(view);
            this.tvBankName = (TextView) view.findViewById(R.id.tvBankName);
            this.constraintMain = view.findViewById(R.id.constraintMain);
            this.ivSelected = view.findViewById(R.id.ivSelected);
            this.constraintCard = view.findViewById(R.id.constraintCard);
            this.ivBank = (ImageView) view.findViewById(R.id.ivBank);
            this.cardBank = (MaterialCardView) view.findViewById(R.id.cardBank);
        }
    }

    public UploadBankAdapter(Context context, ResponseCallback onBankSelectionListener, ArrayList institutionItems) {
        this.context = context;
        this.institutionItems = institutionItems;
        this.onBankSelectionListener = onBankSelectionListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and no binds.
        return this.institutionItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        UploadBankViewHolder uploadBankViewHolder = (UploadBankViewHolder) holder;
        try {
            // A bank named "Others", in any letter case, uses a bundled icon instead of loading a
            // logo. A null name is treated as any other bank and the row is still fully bound.
            if ("Others".equalsIgnoreCase(this.institutionItems.get(position).getBankName())) {
                uploadBankViewHolder.ivBank.setImageResource(R.drawable.ic_other_bank);
            } else {
                // Glide loads the bank's logo into the image and shows the bundled drawable if
                // loading fails.
                Glide.with(this.context).load(this.institutionItems.get(position).getLogo()).error(R.drawable.ic_bank_other).into(uploadBankViewHolder.ivBank);
            }
            // Stroke, card background and name color are each chosen from isSelected and set in
            // both branches, so a recycled card never keeps the look of the bank it showed before.
            uploadBankViewHolder.cardBank.setStrokeColor(this.institutionItems.get(position).isSelected() ? ContextCompat.getColor(this.context, R.color.border_0461E5) : ContextCompat.getColor(this.context, R.color.bg_FFFFFF));
            uploadBankViewHolder.cardBank.setCardBackgroundColor(this.institutionItems.get(position).isSelected() ? ContextCompat.getColor(this.context, R.color.bg_E1ECFC) : ContextCompat.getColor(this.context, R.color.bg_FFFFFF));
            uploadBankViewHolder.tvBankName.setTextColor(this.institutionItems.get(position).isSelected() ? ContextCompat.getColor(this.context, R.color.text_0461E5) : ContextCompat.getColor(this.context, R.color.text_181636));
            // A null name shows as empty text.
            uploadBankViewHolder.tvBankName.setText(this.institutionItems.get(position).getBankName());
            // The listener stores this position and reads the Bank from the list only when the row
            // is tapped.
            uploadBankViewHolder.constraintMain.setOnClickListener(new UploadBankClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadBankViewHolder(androidx.activity.b_2.inflate(parent, R.layout.item_dranenia_upload_bank_statement, parent, false));
    }

    public static ResponseCallback getOnBankSelectionListener(UploadBankAdapter uploadBankAdapter) {
        return uploadBankAdapter.onBankSelectionListener;
    }

    /**
     * Returns the list field itself, which UploadBankClickListener indexes at click time.
     */
    public static ArrayList getInstitutionItems(UploadBankAdapter uploadBankAdapter) {
        return uploadBankAdapter.institutionItems;
    }
}
