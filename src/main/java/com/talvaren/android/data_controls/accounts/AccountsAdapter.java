/*
 * Lists DriveWealthAccount entries, each showing an account number, a cash or margin label, a
 * divider and an info icon. Taps on the info icon go to the AccountClickListener set through
 * setClickListener, along with the clicked view and the row's current position. Taps made while no
 * listener is set are ignored.
 */
package com.talvaren.android.data_controls.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.AccountClickListener;

import java.util.List;

import org.json.JSONException;

import drivewealth.DriveWealthAccount;

public final class AccountsAdapter extends RecyclerView.Adapter {
    public Context context;
    List<DriveWealthAccount> accounts;
    /**
     * May be null; it can be set or replaced at any time, and the tap handler reads it only when a
     * tap happens.
     */
    private AccountClickListener clickListener;
    InfoBottomSheetFragment bottomSheetFragmentThird=new InfoBottomSheetFragment();
    public AccountsAdapter(Context context,List<DriveWealthAccount> accounts) {
        this.context=context;
        this.accounts=accounts;
    }

    public void setClickListener(AccountClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_drive_wealth_accounts,parent,false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder viewHolder=(AccountViewHolder)holder;
        try {
            DriveWealthAccount account= accounts.get(position);
            viewHolder.txnAcc.setText(account.getAccountNumber());
            // Any type other than "cash", ignoring case, gets the margin label.
            if (account.getAccountType().equalsIgnoreCase("cash")){
                viewHolder.labelAcc.setText(R.string.cash_account_details);
            }else viewHolder.labelAcc.setText(R.string.margin_account_details);
            // Only the last row hides its divider, and visibility is set both ways because holders
            // are reused; with three accounts, position 2 hides it and positions 0 and 1 show it.
            if (position== accounts.size()-1)
                viewHolder.view.setVisibility(View.GONE);
            else viewHolder.view.setVisibility(View.VISIBLE);
        }catch (Exception e){
            // A bind failure, such as a null account type, is only logged, and views not yet set
            // keep whatever a previous row left in them.
            e.printStackTrace();
        }
    }

   public final class AccountViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txnAcc, labelAcc;
        ImageView ivInfo;
        View view;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            try{
                txnAcc=itemView.findViewById(R.id.txnAcc);
                labelAcc=itemView.findViewById(R.id.labelAcc);
                ivInfo=itemView.findViewById(R.id.ivInfo);
                view=itemView.findViewById(R.id.view);
                // The icon's tag holds the whole row view, so a listener given v can reach the row
                // through getTag().
                ivInfo.setTag(itemView);
                ivInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener!=null)
                            try{
                                // getAdapterPosition is read at tap time and can be
                                // RecyclerView.NO_POSITION (-1) while a layout pass is pending.
                                clickListener.onItemClick(v,getAdapterPosition());
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
       }
   }
}
