/*
 * Feeds a list of account details to a spinner, one row per account, with each row showing only
 * the account number. The row count is the list's size, and each row is built by inflating the
 * spinner item layout through the inflater taken from the consent activity at construction.
 */
package app.partner.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;

import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.Modules.ETBBankListModule;

import java.util.ArrayList;

public final class AccountSpinnerAdapter extends BaseAdapter {
    /**
     * Backing list for the spinner; its size is the row count and getView reads index i from it,
     * so it has to be non-null before the spinner asks for rows.
     */
    public ArrayList<ETBBankListModule.AccountDetail> accounts;

    public LayoutInflater inflter;


    public AccountSpinnerAdapter(ETBCustomerConsentActivity context, ArrayList<ETBBankListModule.AccountDetail> details) {
        this.accounts = details;
        inflter = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a row from the spinner item layout and fills its text with the
        // account number at index i.
        view = inflter.inflate(LayoutIds.custom_spinner_items, null);
        TextView names = (TextView) view
                .findViewById(ViewIds.txtname);
        names.setText(this.accounts.get(i).getAccountNumber());
        return view;
    }
}
