/*
 * Shows MoreInfoModel entries as an icon with a title and reports taps by row index. Each bind
 * attaches an AdapterClickListener2 with viewType 0, which calls back into notifyMoreInfoClicked,
 * which passes the position to the listener given at construction through onCount.
 */
package com.talvaren.android.data_controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment.MoreInfoClickListener;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.util.ArrayList;

import app.callback4.CountListener;

public final class MoreInfoAdapter extends RecyclerView.Adapter {

    /**
     * The empty list is replaced by the constructor's list; the field then refers to that list
     * itself, so later changes to it show up after a notify.
     */
    private ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    private Context context;
    /**
     * Holds the constructor's MoreInfoClickListener through its CountListener type; onCount
     * receives the tapped row's position.
     */
    private CountListener moreInfoClickInterface;

    public MoreInfoAdapter(FragmentActivity context, ArrayList<MoreInfoModel> arrayListMoreInfo,
                           MoreInfoClickListener moreInfoClickInterface) {
        this.context = context;
        this.arrayListMoreInfo = arrayListMoreInfo;
        this.moreInfoClickInterface=moreInfoClickInterface;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_more_options, parent, false);
        return new MoreInfoAdapter.MoreInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoreInfoAdapter.MoreInfoViewHolder moreInfoViewHolder = (MoreInfoAdapter.MoreInfoViewHolder) holder;

        MoreInfoModel moreInfoModel = arrayListMoreInfo.get(position);
        moreInfoViewHolder.imageMoreInfo.setImageResource(moreInfoModel.getMoreInfoImage());
        moreInfoViewHolder.txvMoreInfoTitle.setText(moreInfoModel.getMoreInfoTitle());
        // The frame's background is removed on every bind, so any background set by the layout is
        // never shown.
        moreInfoViewHolder.frame_rounded_more_info.setBackground(null);
        // A new listener is made on each bind so it carries this row's position; viewType 0 routes
        // the tap to notifyMoreInfoClicked below.
        moreInfoViewHolder.linearMoreInfoMain.setOnClickListener(new AdapterClickListener2(this, position, 0));
    }

    /**
     * Static so AdapterClickListener2 can reach the private listener field; the position passed is
     * the one captured at bind time.
     */
    public static void notifyMoreInfoClicked(MoreInfoAdapter adapter, int position) {
        adapter.moreInfoClickInterface.onCount(position);
    }

    @Override
    public int getItemCount() {
        return arrayListMoreInfo.size();
    }

    public static final class MoreInfoViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageMoreInfo;
        public AppCompatTextView txvMoreInfoTitle;
        public LinearLayout linearMoreInfoMain;
        public FrameLayout frame_rounded_more_info;


        public MoreInfoViewHolder(View itemView) {
            super(itemView);

            // A missing id leaves its field null instead of failing here, and the failure then
            // comes at bind time.
            try {
                imageMoreInfo = itemView.findViewById(R.id.image_more_info);
                txvMoreInfoTitle = itemView.findViewById(R.id.txv_more_info_title);
                linearMoreInfoMain = itemView.findViewById(R.id.linear_main_more_info);
                frame_rounded_more_info = itemView.findViewById(R.id.frame_rounded_more_info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
