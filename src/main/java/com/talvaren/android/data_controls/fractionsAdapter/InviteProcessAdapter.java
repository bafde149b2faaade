/*
 * Lists UserProfile rows in a RecyclerView, each showing a profile picture loaded through Glide
 * and the person's name. The adapter switches on the type string. The value "one" drives the
 * count, the layout and the binding from the two string arrays. Any other value uses cashBackList,
 * and the constructor sets "second", so rows come from the profile list passed in.
 * onCreateViewHolder and onBindViewHolder both read that value, and one holder class serves both
 * layouts.
 */
package com.talvaren.android.data_controls.fractionsAdapter;

import android.view.ViewGroup;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.UserProfile;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class InviteProcessAdapter extends RecyclerView.Adapter {
    private Context mContext;
    String [] listItem ;
    String [] listCountItem ;
    ArrayList<UserProfile> cashBackList = new ArrayList<>() ;
    private LinearLayoutManager layoutManager;
   String type;

    /**
     * Keeps the caller's list itself rather than a copy. The raw ArrayList must hold UserProfile
     * elements; any other element throws ClassCastException at bind time, which the catch in
     * onBindViewHolder prints.
     */
    public InviteProcessAdapter(Context mContext , ArrayList userProfileList) {
        this.mContext = mContext ;
        type  = "second";
        this.cashBackList = userProfileList;
    }




    @Override
    public int getItemCount() {
        // listItem must be non-null before this branch is taken, since its length is the row
        // count.
        if(type.equals("one")){
            return listItem.length;
        }else {
            return cashBackList.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProcessViewHolder holder = (ProcessViewHolder) viewHolder;
        try {
            if (type.equals("one")) {
                // Both arrays are read at the same index, so listCountItem must be at least as
                // long as listItem.
                holder.tv1.setText(listCountItem[position]);
                holder.tvProcess.setText(listItem[position]);
            }else {
                UserProfile fractionPojo = cashBackList.get(position);
                    // A null picture loads the default contact drawable outright; otherwise that
                    // drawable is only the placeholder shown until the URL loads.
                    if (fractionPojo.getProfilePic() != null) {

                        Glide.with(mContext)
                                .load(fractionPojo.getProfilePic())
                                .placeholder(R.drawable.contact_user)
                                .into(holder.ivUserProfile);
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.contact_user)
                                .into(holder.ivUserProfile);
                    }

                holder.tvBoughtPersonName.setText(fractionPojo.getName());

            }
        } catch (Exception e){
            // Any bind failure, such as a wrong cast or a missing view, is printed and the row
            // keeps whatever was set before it.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder ;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (type.equals("one")) {
            // Both branches build the same holder class; only the row layout differs.
            View view = layoutInflater.inflate(R.layout.inites_process_item, parent, false);
            viewHolder = new ProcessViewHolder(view);
        }else {
            View view = layoutInflater.inflate(R.layout.invite_bought_by_people_row, parent, false);
            viewHolder = new ProcessViewHolder(view);
        }

        return viewHolder ;
    }
    public static final class ProcessViewHolder extends RecyclerView.ViewHolder {
        public TextView tvProcess;
        public TextView tv1;
        public AppCompatImageView ivUserProfile;
        public TextView tvBoughtPersonName;

        public ProcessViewHolder(View itemView) {
            super(itemView);
            try {
                // findViewById returns null for an id the inflated layout lacks, so each layout
                // fills only the fields it contains.
                tvProcess = (TextView) itemView.findViewById(R.id.tvProcess);
                ivUserProfile = (AppCompatImageView) itemView.findViewById(R.id.ivUserProfile);
                tvBoughtPersonName = (TextView) itemView.findViewById(R.id.txv_bought_person_name);
                tv1 = (TextView) itemView.findViewById(R.id.tv1);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
