/*
 * Shows a partner request's details as title/value rows, where a row's position alone decides
 * which field it shows and what label it gets. The type string picks one of six fixed layouts:
 * BENE, FUND_TRANSC, DebitCard, SET_DEBIT_CARD_LIMITS, REISSUE_DEBIT_CARD, or a nominee layout for
 * any other type. Each row reads its field from the list element at its own index, so the list
 * needs at least as many entries as the layout has labelled rows. Positions past the last labelled
 * row are hidden.
 */
package app.partner.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;

import com.melvebex.Modules.PartnerDetailsModule;

import java.util.ArrayList;

/**
 * Shows title/value rows for the partner details of the given type.
 */
public final class PartnerDetailsAdapter extends RecyclerView.Adapter<PartnerDetailsAdapter.DetailViewHolder> {

    /**
     * Row source. Each position reads one field from its own element; for example, in BENE mode
     * row 1 shows the account number of details.get(1), not a field of element 0.
     */
    public java.util.List<PartnerDetailsModule> details;
    /**
     * Mode string, compared case-sensitively with equals on every bind, so it has to be non-null.
     */
    public String type;

    public PartnerDetailsAdapter(String type, java.util.List<PartnerDetailsModule> details) {
        this.details = details;
        this.type = type;
    }


    public final class DetailViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, valueText;
        /**
         * Row container; its visibility is used to hide rows that have no field in the current
         * mode.
         */
        public RelativeLayout rootLayout;

        public DetailViewHolder(View view) {
            super(view);
            titleText = view.findViewById(ViewIds.txttittle);
            valueText = view.findViewById(ViewIds.txtvalue);
            rootLayout = view.findViewById(ViewIds.rltmain);

        }
    }


    @Override
    public int getItemCount() {
        return details.size();
    }


    @NonNull
    @Override
    public PartnerDetailsAdapter.DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.bottom_sheet_partner_details_items_layout, parent, false);
        return new PartnerDetailsAdapter.DetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PartnerDetailsAdapter.DetailViewHolder holder, int position) {
        // Reset to visible first because holders are recycled. A holder hidden at position 3 in
        // BENE mode could be rebound to position 0, and without this reset it would stay hidden.
        holder.rootLayout.setVisibility(View.VISIBLE);


        // BENE mode: rows 0 to 2 show the beneficiary name, account number and IFSC, and any later
        // row is hidden.
        if (type.equals("BENE")) {
            if (position == 0) {
                holder.valueText.setText(details.get(position).getBeneficiaryName());
                holder.titleText.setText("Bene Name");

            } else if (position == 1) {
                holder.valueText.setText(details.get(position).getBeneficiaryAccountNo());
                holder.titleText.setText("Bene Account No");

            } else if (position == 2) {
                // The IFSC is upper-cased for display, using the default locale.
                holder.valueText.setText(details.get(position).getBeneficiaryIfsc().toUpperCase());
                holder.titleText.setText("Bene IFSC");

            } else {
                holder.rootLayout.setVisibility(View.GONE);

            }

        } else if (type.equals("FUND_TRANSC")) {
            if (position == 0) {
                holder.valueText.setText(details.get(position).getBeneficiaryName());
                holder.titleText.setText("Bene Name");

            } else if (position == 1) {
                holder.valueText.setText(details.get(position).getTransferAmount());
                holder.titleText.setText("Amount");

            } else if (position == 2) {
                holder.valueText.setText(details.get(position).getBeneficiaryTransferMode());
                holder.titleText.setText("Transfer Mode");

            } else {
                holder.rootLayout.setVisibility(View.GONE);

            }
        } else if (type.equals("DebitCard")) {
            if (position == 0) {
                holder.valueText.setText(details.get(position).getCustomerId());
                holder.titleText.setText("Customer Id");

            } else if (position == 1) {
                holder.valueText.setText(details.get(position).getCardNumber());
                holder.titleText.setText("Card Number");

            } else {
                holder.rootLayout.setVisibility(View.GONE);

            }
        } else if (type.equals("SET_DEBIT_CARD_LIMITS")) {
            if (position == 0) {
                holder.valueText.setText(details.get(position).getCustomerId());
                holder.titleText.setText("Customer Id");

            } else if (position == 1) {
                holder.valueText.setText(details.get(position).getCardNumber());
                holder.titleText.setText("Card Number");

            } else if (position == 2) {
                holder.valueText.setText(details.get(position).getInternationalFlag());
                holder.titleText.setText("International Flag");

            } else if (position == 3) {
                holder.valueText.setText(details.get(position).getBudgetFlag());
                holder.titleText.setText("Budget Flag");

            } else if (position == 4) {
                holder.valueText.setText(details.get(position).getATMDomLimit());
                holder.titleText.setText("Atm Domestic Limit");

            } else if (position == 5) {
                holder.valueText.setText(details.get(position).getATMIntLimit());
                holder.titleText.setText("Atm International Limit");

            } else if (position == 6) {
                holder.valueText.setText(details.get(position).getPosDomLimit());
                holder.titleText.setText("Pos Domestic Limit");

            } else if (position == 7) {
                holder.valueText.setText(details.get(position).getPosIntLimit());
                holder.titleText.setText("Pos International Limit");

            } else if (position == 8) {
                holder.valueText.setText(details.get(position).getEcomDomLimit());
                holder.titleText.setText("Ecom Domestic Limit");

            } else if (position == 9) {
                holder.valueText.setText(details.get(position).getEcomIntLimit());
                holder.titleText.setText("Ecom International Limit");

            } else if (position == 10) {
                holder.valueText.setText(details.get(position).getContactlessDomLimit());
                holder.titleText.setText("Contactless Domestic Limit");

            } else if (position == 11) {
                holder.valueText.setText(details.get(position).getContactlessIntLimit());
                holder.titleText.setText("Contactless International Limit");

            } else {
                holder.rootLayout.setVisibility(View.GONE);

            }
        } else if (type.equals("REISSUE_DEBIT_CARD")) {
            if (position == 0) {
                holder.valueText.setText(details.get(position).getCustomerId());
                holder.titleText.setText("Customer Id");

            } else if (position == 1) {
                holder.valueText.setText(details.get(position).getCardNumber());
                holder.titleText.setText("Card Number");

            } else if (position == 2) {
                holder.valueText.setText(details.get(position).getCardProductCode());
                holder.titleText.setText("CardProductCode");

            } else if (position == 3) {
                holder.valueText.setText(details.get(position).getCardType());
                holder.titleText.setText("cardType");

            } else if (position == 4) {
                holder.valueText.setText(details.get(position).getReasonCode());
                holder.titleText.setText("ReasonCode");

            } else {
                holder.rootLayout.setVisibility(View.GONE);

            }
        } else {
            if (position == 0) {
                holder.valueText.setText(details.get(position).getNomineeName());
                holder.titleText.setText("Nominee Name");

            } else if (position == 1) {
                holder.valueText.setText(details.get(position).getNomineeRelationship());
                holder.titleText.setText("Nominee Relationship");

            } else {
                holder.rootLayout.setVisibility(View.GONE);

            }

        }


    }


}
