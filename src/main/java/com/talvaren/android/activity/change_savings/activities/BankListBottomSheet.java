/*
 * Shows a bank picker bottom sheet with two lists built from fixed BankItem entries. Top banks
 * appear in a four-column grid and the remaining banks in a vertical list. Each list gets its own
 * BankListAdapter with this sheet as its OnBankSelectedListener. setSelectedBank stores the name
 * that Select and Next later passes on. Select and Next opens AddBankDetailsBottomSheet as a child
 * sheet with that name and the "from" and "smsoff" arguments.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.BankItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.listener.OnBankSelectedListener;

public class BankListBottomSheet extends BottomSheetDialogFragment implements OnBankSelectedListener {
    private RecyclerView TopbanksRecyclerview, AllbanksRecyclerview;
    private ImageView close;
    private TextView selectandNext;
    private String from;
    private boolean smsoff = false;
    /**
     * Overwritten by each setup call, so after onCreateView it refers to the adapter of the second
     * list that was set up.
     */
    private com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.BankListAdapter banksListRecyclerAdapter;
    public BankListBottomSheet() {
        // Default constructor
    }
    /**
     * Null until setSelectedBank runs. If Select and Next is tapped first, a null name is put in
     * the bundle.
     */
    private String SelectedBank;

    public void setSelectedBank(String selectedBank) {
        SelectedBank = selectedBank;
    }

    /**
     * Each call builds a new list. The third value runs from 1 to 4, and the last value is 1 for
     * every entry here, while the top list uses 0.
     */
    public static ArrayList getRestBanks() {
        ArrayList bankItems = new ArrayList();
        try {
            bankItems.add(new BankItem("IDFC First Bank", R.drawable.ic_union_bank_logo, 1,1));
            bankItems.add(new BankItem("Yes Bank", R.drawable.ic_union_bank_logo, 2, 1));
            bankItems.add(new BankItem("RBL Bank", R.drawable.ic_union_bank_logo, 3, 1));
            bankItems.add(new BankItem("Union", R.drawable.ic_union_bank_logo, 4, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banks_list_bottom, container, false);

        try {
            // Initialize arguments and views
            if (getArguments() != null && getArguments().containsKey("from")) {
                from = getArguments().getString("from");
            }

            if (getArguments() != null && getArguments().containsKey("smsoff")) {
                smsoff = getArguments().getBoolean("smsoff");
            }



            // Initialize views
            TopbanksRecyclerview = view.findViewById(R.id.banks_list_recyclerview);
            AllbanksRecyclerview = view.findViewById(R.id.rest_banks_list_recyclerview);
            close = view.findViewById(R.id.close_iv);
            selectandNext = view.findViewById(R.id.select_and_next);

            // TopbanksRecyclerview must be assigned before these calls, because
            // setupBankListRecyclerView compares the passed view with it by reference to choose
            // both data and layout.
            setupBankListRecyclerView(TopbanksRecyclerview);
            setupBankListRecyclerView(AllbanksRecyclerview);

            close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(android.view.View v) {
                    dismiss();
                }
            });

            selectandNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(android.view.View v) {
                    AddBankDetailsBottomSheet addBankDetailsBottomSheet = new AddBankDetailsBottomSheet();
                    addBankDetailsBottomSheet.show(getChildFragmentManager(), addBankDetailsBottomSheet.getTag());

                    // The details sheet receives the stored name under "bank", along with the
                    // forwarded "from" and "smsoff" values.
                    Bundle bundle = new Bundle();
                    bundle.putString("bank", SelectedBank);
                    bundle.putString("from", from);
                    bundle.putBoolean("smsoff", smsoff);

                    addBankDetailsBottomSheet.setArguments(bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Eight entries in a four-column grid fill two rows of four.
     */
    public static ArrayList getTopBanks() {
        ArrayList bankItems = new ArrayList();
        try {
            bankItems.add(new BankItem("UNION", R.drawable.ic_union_bank_logo,1,0));
            bankItems.add(new BankItem("SBI", R.drawable.sb_logo, 2, 0));
            bankItems.add(new BankItem("SBM", R.drawable.axis_bank_logo, 3, 0));
            bankItems.add(new BankItem("ICICI", R.drawable.ic_union_bank_logo, 4, 0));
            bankItems.add(new BankItem("STC", R.drawable.ic_union_bank_logo,5, 0));
            bankItems.add(new BankItem("BOB", R.drawable.ic_union_bank_logo, 6, 0));
            bankItems.add(new BankItem("ACB", R.drawable.ic_union_bank_logo, 7,0));
            bankItems.add(new BankItem("AXIS", R.drawable.axis_bank_logo, 8, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankItems;
    }

    private void setupBankListRecyclerView(RecyclerView recyclerView) {
        try {
            // Any view other than the top list, including the second one, gets the remaining banks
            // and a vertical list layout.
            ArrayList bankItems = (recyclerView == TopbanksRecyclerview) ? getTopBanks() : getRestBanks();
            banksListRecyclerAdapter = new com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.BankListAdapter(
                    bankItems, getActivity(), BankListBottomSheet.this
            );

            recyclerView.setLayoutManager((recyclerView == TopbanksRecyclerview) ?
                    new GridLayoutManager(getActivity(), 4) : new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

            recyclerView.setAdapter(banksListRecyclerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
