/*
 * Shows a list of tag strings in a RecyclerView, one row per string, each with the tag text and an
 * icon. The constructor keeps the caller's list by reference, so the row count and texts follow
 * whatever that list holds when RecyclerView asks. onCreateViewHolder inflates the row,
 * FlexTagViewHolder looks up its two views once, and onBindViewHolder fills them for each
 * position.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.ArrayList;

public final class FlexTagAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> aboutCompanyTagList;

    /**
     * The list is a raw ArrayList, so its element types go unchecked until the bind reads each
     * element as a String.
     */
    public FlexTagAdapter(FragmentActivity context, ArrayList aboutCompanyTagList) {
        this.context = context;
        this.aboutCompanyTagList = aboutCompanyTagList;
    }

    @Override
    public int getItemCount() {
        return aboutCompanyTagList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlexTagViewHolder flexTagViewHolder = (FlexTagViewHolder) holder;
        try {
            // A holder marked not recyclable is dropped by RecyclerView instead of being reused
            // for another position.
            flexTagViewHolder.setIsRecyclable(false);
            flexTagViewHolder.txvFlexTagName.setText(aboutCompanyTagList.get(position));

            // The match is exact and case sensitive: only the text "Hot stock" gets ic_flex_two,
            // and any other tag, including "hot stock", gets ic_flex_one.
            if (aboutCompanyTagList.get(position).equals("Hot stock")) {
                flexTagViewHolder.imgFlexTag.setImageResource(R.drawable.ic_flex_two);
            } else {
                flexTagViewHolder.imgFlexTag.setImageResource(R.drawable.ic_flex_one);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_flex_pro_tag, parent, false);
        return new FlexTagViewHolder(view);
    }

    public static final class FlexTagViewHolder extends RecyclerView.ViewHolder {
        public TextView txvFlexTagName;
        public AppCompatImageView imgFlexTag;

        public FlexTagViewHolder(View itemView) {
            super(itemView);
            try {
                txvFlexTagName = (TextView) itemView.findViewById(R.id.txvFlexTagName);
                imgFlexTag = (AppCompatImageView) itemView.findViewById(R.id.imgFlexTag);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
