/*
 * Shows a transaction's details as a list of label and value rows, where the transaction type
 * string decides which field and label go at each row position. Row n reads its value from
 * items.get(n) through a getter chosen by that position, so the caller must order the list by
 * field. The row count is always the list size. Rows beyond the fields a type defines are hidden
 * by collapsing rootRelative, and some empty optional fields hide a row instead. Any type that no
 * branch matches falls back to nominee and guardian rows.
 */
package app.partner.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;

import com.melvebex.Modules.PartnerDetailsModule;

import java.util.ArrayList;

/**
 * The Class PartnerDetailsAdapter2. This class is used to display particular fields data as
 * required by transaction type.
 */
public final class PartnerDetailsAdapter2 extends RecyclerView.Adapter<PartnerDetailsAdapter2.DetailViewHolder> {
  /**
   * The value at row n comes only from the element at index n, so a type with six fields needs six
   * elements in field order, even if each element carries the same data.
   */
  public java.util.List<PartnerDetailsModule> items;
  /**
   * Compared case-sensitively with String.equals in onBindViewHolder, so it must not be null. A
   * value such as "bene" matches no branch and gets the nominee fallback rows.
   */
  public String transactionType;

  /**
   * Instantiates a new partner details adapter 2.
   *
   * @param transactionType the transaction type
   * @param items the items
   */
  public PartnerDetailsAdapter2(String transactionType, java.util.List<PartnerDetailsModule> items) {
    // Keeps the list reference it is given and copies nothing, so the rows show that list as it
    // stands when the adapter next binds.
    this.items = items;
    this.transactionType = transactionType;
  }

  @Override
  public int getItemCount() {

    // Counts every element, even past the last field a type uses. The extra rows are still created
    // but hidden by each branch's final else, so a SET_DEBIT_CARD_LIMITS list of 15 elements shows
    // at most 12 rows.
    return items.size();
  }

  @NonNull
  @Override
  public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Passing false leaves attaching the row view to the RecyclerView, while the parent still
    // provides layout params for the inflated root.
    View view = inflater.inflate(LayoutIds.partner_details_items_layout, parent, false);
    return new DetailViewHolder(view);
  }

  @Override
  public void onBindViewHolder(DetailViewHolder holder,
      int position) {
    // Both containers are made visible on every bind because a recycled holder may still be
    // collapsed from an earlier position. Without this, a row hidden once would stay hidden when
    // reused for a shown field.
    holder.rootRelative.setVisibility(View.VISIBLE);
    holder.rootLinear.setVisibility(View.VISIBLE);
    // Beneficiary rows: name, account number, IFSC and transfer mode at positions 0 to 3.
    if (transactionType.equals("BENE")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getBeneficiaryName());
        holder.titleView.setText("Bene Name");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getBeneficiaryAccountNo());
        holder.titleView.setText("Bene Account No");
      } else if (position == 2) {
        // A blank IFSC, such as "   " which trims to "", hides only rootLinear and leaves
        // rootRelative visible. Other types hide rootRelative for missing values.
        if (!items.get(position).getBeneficiaryIfsc().trim().equals("")) {
          holder.valueView.setText(items.get(position).getBeneficiaryIfsc().toUpperCase());
          holder.titleView.setText("Bene IFSC");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else if (position == 3) {
        holder.valueView.setText(items.get(position).getBeneficiaryTransferMode());
        holder.titleView.setText("Transfer Mode");
      } else {
        // Positions 4 and above have no beneficiary field, so their rows collapse.
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("FUND_TRANSC")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getBeneficiaryName());
        holder.titleView.setText("Bene Name");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getBeneficiaryAccountNo());
        holder.titleView.setText("Bene Account No");
      } else if (position == 2) {
        // toUpperCase uses the default locale, so a lower-case code such as "abcd0001234" shows as
        // "ABCD0001234".
        holder.valueView.setText(items.get(position).getBeneficiaryIfsc().toUpperCase());
        holder.titleView.setText("Bene IFSC");
      } else if (position == 3) {
        holder.valueView.setText(items.get(position).getBeneficiaryTransferMode());
        holder.titleView.setText("Transfer Mode");
      } else if (position == 4) {
        holder.valueView.setText(items.get(position).getTransferAmount());
        holder.titleView.setText("Amount");
      } else if (position == 5) {
        holder.valueView.setText(items.get(position).getTransferRemarks());
        holder.titleView.setText("Remark");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("DebitCard")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getCustomerId());
        holder.titleView.setText("Customer Id");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getCardNumber());
        holder.titleView.setText("Card Number");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("SET_DEBIT_CARD_LIMITS")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getCustomerId());
        holder.titleView.setText("Customer Id");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getCardNumber());
        holder.titleView.setText("Card Number");
      } else if (position == 2) {
        holder.valueView.setText(items.get(position).getInternationalFlag());
        holder.titleView.setText("International Flag");
      } else if (position == 3) {
        holder.valueView.setText(items.get(position).getBudgetFlag());
        holder.titleView.setText("Budget Flag");
      } else if (position == 4) {
        // A null check comes before trim so a missing limit hides the row instead of calling trim
        // on null. The same guard repeats for each limit below.
        if (items.get(position).getATMDomLimit() != null
            && !items.get(position).getATMDomLimit().trim().equals("")) {
          holder.valueView.setText(items.get(position).getATMDomLimit());
          holder.titleView.setText("Atm Domestic Limit");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else if (position == 5) {
        if (items.get(position).getATMIntLimit() != null
            && !items.get(position).getATMIntLimit().trim().equals("")) {
          holder.valueView.setText(items.get(position).getATMIntLimit());
          holder.titleView.setText("Atm International Limit");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else if (position == 6) {
        if (items.get(position).getPosDomLimit() != null
            && !items.get(position).getPosDomLimit().trim().equals("")) {
          holder.valueView.setText(items.get(position).getPosDomLimit());
          holder.titleView.setText("Pos Domestic Limit");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else if (position == 7) {
        if (items.get(position).getPosIntLimit() != null
            && !items.get(position).getPosIntLimit().trim().equals("")) {
          holder.valueView.setText(items.get(position).getPosIntLimit());
          holder.titleView.setText("Pos International Limit");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else if (position == 8) {
        if (items.get(position).getEcomDomLimit() != null
            && !items.get(position).getEcomDomLimit().trim().equals("")) {
          holder.valueView.setText(items.get(position).getEcomDomLimit());
          holder.titleView.setText("Ecom Domestic Limit");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else if (position == 9) {
        if (items.get(position).getEcomIntLimit() != null
            && !items.get(position).getEcomIntLimit().trim().equals("")) {
          holder.valueView.setText(items.get(position).getEcomIntLimit());
          holder.titleView.setText("Ecom International Limit");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else if (position == 10) {
        if (items.get(position).getContactlessDomLimit() != null
            && !items.get(position).getContactlessDomLimit().trim().equals("")) {
          holder.valueView.setText(items.get(position).getContactlessDomLimit());
          holder.titleView.setText("Contactless Domestic Limit");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else if (position == 11) {
        if (items.get(position).getContactlessIntLimit() != null
            && !items.get(position).getContactlessIntLimit().trim().equals("")) {
          holder.valueView.setText(items.get(position).getContactlessIntLimit());
          holder.titleView.setText("Contactless International Limit");
        } else {
          holder.rootLinear.setVisibility(View.GONE);
        }
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("REISSUE_DEBIT_CARD")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getCustomerId());
        holder.titleView.setText("Customer Id");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getCardNumber());
        holder.titleView.setText("Card Number");
      } else if (position == 2) {
        holder.valueView.setText(items.get(position).getCardProductCode());
        holder.titleView.setText("CardProductCode");
      } else if (position == 3) {
        holder.valueView.setText(items.get(position).getCardType());
        holder.titleView.setText("cardType");
      } else if (position == 4) {
        holder.valueView.setText(items.get(position).getReasonCode());
        holder.titleView.setText("ReasonCode");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("cclast4Digits")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getCclast4Digits());
        holder.titleView.setText("Credit Card");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("REQUEST_FD")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getDepositAmt());
        holder.titleView.setText("Deposite Amount");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getProductCode());
        holder.titleView.setText("Product Code");
      } else if (position == 2) {
        // The tenor joins both parts into one value, so months 12 and days 5 show as "12 months 5
        // days".
        holder.valueView.setText(
            items.get(position).getTenorInMonths() + " months " + items.get(position)
                .getTenorInDays() + " days");
        holder.titleView.setText("Tenor");
      } else if (position == 3) {
        // Only the exact string "No" counts as no nominee, and then this row shows the flag
        // itself. Any other value, such as "Yes" or "no", shows the nominee name.
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.valueView.setText(items.get(position).getAddNomineeFlg());
          holder.titleView.setText("Add Nominee Flg");
        } else {
          holder.valueView.setText(items.get(position).getNomineeName());
          holder.titleView.setText("Nominee Name");
        }
      } else if (position == 4) {
        // When the flag is "No", positions 4 to 7 collapse so no empty nominee rows appear under
        // the flag row.
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.rootRelative.setVisibility(View.GONE);
        } else {
          holder.valueView.setText(items.get(position).getNomineeRelationship());
          holder.titleView.setText("Nominee Relationship");
        }
      } else if (position == 5) {
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.rootRelative.setVisibility(View.GONE);
        } else {
          holder.valueView.setText(items.get(position).getNomineeDob());
          holder.titleView.setText("Nominee Dob");
        }
      } else if (position == 6) {
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.rootRelative.setVisibility(View.GONE);
        } else {
          // Guardian name is optional even with a nominee. A null or exactly empty value hides the
          // row, but unlike the card limits it is not trimmed, so "  " is shown.
          if (items.get(position).getGuardianName() != null && !items.get(position).getGuardianName().equals("")) {
            holder.valueView.setText(items.get(position).getGuardianName());
            holder.titleView.setText("Guardian Name");
          } else {
            holder.rootRelative.setVisibility(View.GONE);
          }
        }
      } else if (position == 7) {
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.rootRelative.setVisibility(View.GONE);
        } else {
          // Relation to nominee follows the same rule as the guardian name: non-null and non-empty
          // to show, otherwise the row collapses.
          if (items.get(position).getRelationToNominee()!= null &&
              !items.get(position).getRelationToNominee().equals("")) {
            holder.valueView.setText(items.get(position).getRelationToNominee());
            holder.titleView.setText("Relation To Nominee");
          } else {
            holder.rootRelative.setVisibility(View.GONE);
          }
        }
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("REQUEST_RD")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getInstallmentAmt());
        holder.titleView.setText("Installment Amount");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getProductCode());
        holder.titleView.setText("Product Code");
      } else if (position == 2) {
        // Only months are shown, with a trailing space, so 6 gives "6 months ".
        holder.valueView.setText(items.get(position).getTenorInMonths() + " months ");
        holder.titleView.setText("Tenor");
      } else if (position == 3) {
        // The same exact "No" test as for fixed deposits switches position 3 between the flag and
        // the nominee name.
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.valueView.setText(items.get(position).getAddNomineeFlg());
          holder.titleView.setText("Add Nominee Flg");
        } else {
          holder.valueView.setText(items.get(position).getNomineeName());
          holder.titleView.setText("Nominee Name");
        }
      } else if (position == 4) {
        // Without a nominee, positions 4 to 7 collapse here as well.
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.rootRelative.setVisibility(View.GONE);
        } else {
          holder.valueView.setText(items.get(position).getNomineeRelationship());
          holder.titleView.setText("Nominee Relationship");
        }
      } else if (position == 5) {
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.rootRelative.setVisibility(View.GONE);
        } else {
          holder.valueView.setText(items.get(position).getNomineeDob());
          holder.titleView.setText("Nominee DOB");
        }
      } else if (position == 6) {
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.rootRelative.setVisibility(View.GONE);
        } else {
          // The guardian name is hidden when null or empty, and is not trimmed.
          if (items.get(position).getGuardianName() != null && !items.get(position).getGuardianName().equals("")) {
            holder.valueView.setText(items.get(position).getGuardianName());
            holder.titleView.setText("Guardian Name");
          } else {
             holder.rootRelative.setVisibility(View.GONE);
          }
        }
      } else if (position == 7) {
        if (items.get(position).getAddNomineeFlg().equals("No")) {
          holder.rootRelative.setVisibility(View.GONE);
        } else {
          // The relation row needs a non-null, non-empty value to show.
          if (items.get(position).getRelationToNominee()!= null &&
              !items.get(position).getRelationToNominee().equals("")) {
            holder.valueView.setText(items.get(position).getRelationToNominee());
            holder.titleView.setText("Relation To Nominee");
          } else {
            holder.rootRelative.setVisibility(View.GONE);
          }
        }
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("CLOSE_FD")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getWithdrawalMode());
        holder.titleView.setText("Withdrawal Mode");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getReasonCode());
        holder.titleView.setText("Reason Code");
      } else if (position == 2) {
        holder.valueView.setText(items.get(position).getAccountNumber());
        holder.titleView.setText("Account Number");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("CLOSE_RD")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getWithdrawalMode());
        holder.titleView.setText("Withdrawal Mode");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getReasonCode());
        holder.titleView.setText("Reason Code");
      } else if (position == 2) {
        holder.valueView.setText(items.get(position).getAccountNumber());
        holder.titleView.setText("Account Number");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("REQUEST_CHEQUE_BOOK")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getNoofLeaves());
        holder.titleView.setText("No of Leaves");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("STOP_CHEQUE")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getChequeNumber());
        holder.titleView.setText("Cheque No");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("STOP_CHEQUE_SERIES")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getChequeNumberBegin());
        holder.titleView.setText("Cheque No Begin");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getChequeNumberEnd());
        holder.titleView.setText("Cheque No End");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else if (transactionType.equals("CC_TXN_EMI_CONVERSION")) {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getPrincipalAmount());
        holder.titleView.setText("Principal Amount");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getInterestAmount());
        holder.titleView.setText("Interest Amount");
      } else if (position == 2) {
        holder.valueView.setText(items.get(position).getInputEppTerm());
        holder.titleView.setText("Epp Term");
      } else if (position == 3) {
        holder.valueView.setText(items.get(position).getFixedAmtTerm());
        holder.titleView.setText("Fixed Amount Term");
      } else if (position == 4) {
        holder.valueView.setText(items.get(position).getInterestRate());
        holder.titleView.setText("Interest Rate");
      } else if (position == 5) {
        holder.valueView.setText(items.get(position).getProcessingFees());
        holder.titleView.setText("Processing Fees");
      } else if (position == 6) {
        holder.valueView.setText(items.get(position).getForeclosureFee());
        holder.titleView.setText("Fore Clousre Fee");
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    } else {
      if (position == 0) {
        holder.valueView.setText(items.get(position).getNomineeName());
        holder.titleView.setText("Nominee Name");
      } else if (position == 1) {
        holder.valueView.setText(items.get(position).getNomineeRelationship());
        holder.titleView.setText("Nominee Relationship");
      } else if (position == 2) {
        holder.valueView.setText(items.get(position).getNomineeDob());
        holder.titleView.setText("Nominee DOB");
      } else if (position == 3) {
        // Only null hides the guardian row here. An empty string still shows the label with an
        // empty value.
        if (items.get(position).getGuardianName() != null) {
          holder.valueView.setText(items.get(position).getGuardianName());
          holder.titleView.setText("Guardian Name");
        } else {
          holder.rootRelative.setVisibility(View.GONE);
        }
      } else if (position == 4) {
        // Guardian relationship uses the same null-only check as the guardian name.
        if (items.get(position).getGuardianRelationship() != null) {
          holder.valueView.setText(items.get(position).getGuardianRelationship());
          holder.titleView.setText("Guardian Relationship");
        } else {
          holder.rootRelative.setVisibility(View.GONE);
        }
      } else {
        holder.rootRelative.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Holds the two text views and both root containers so that binding can set text and visibility
   * without a view lookup on every bind.
   */
  public final class DetailViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView valueView;
    public RelativeLayout rootRelative;
    public LinearLayout rootLinear;

    public DetailViewHolder(View view) {
      // The four views are found once per inflated row. rootRelative and rootLinear are the two
      // containers the bind branches collapse.
      super(view);
      titleView = view.findViewById(ViewIds.txttittle);
      valueView = view.findViewById(ViewIds.txtvalue);
      rootRelative = view.findViewById(ViewIds.rltmain);
      rootLinear = view.findViewById(ViewIds.lnrmain);
    }
  }
}
