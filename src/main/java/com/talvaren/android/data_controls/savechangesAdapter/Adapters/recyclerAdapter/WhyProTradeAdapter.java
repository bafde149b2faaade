/*
 * Shows a list of quoted cards, each with a title, an author, the author's designation and an
 * author image. onBindViewHolder reads the NewsItem at the position and sets only the fields that
 * are not null, and Glide loads the image from its URL. Any exception during binding is printed,
 * and the rest of that row is left unbound.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class WhyProTradeAdapter extends RecyclerView.Adapter<WhyProTradeAdapter.WhyProTradeViewHolder> {
    private Context context;
    private ArrayList<NewsItem> arrayListWhyProTrade;

    public WhyProTradeAdapter(Context context, ArrayList<NewsItem> arrayListWhyProTrade) {
        this.context = context;
        this.arrayListWhyProTrade = arrayListWhyProTrade;
    }

    /**
     * Static, so it holds only its views; image loading in onBindViewHolder uses the adapter's
     * context.
     */
    public static final class WhyProTradeViewHolder extends RecyclerView.ViewHolder {
        public TextView txvWhyProTrade, reviewerName;
        private AppCompatImageView imgWhyProTrade;
        public TextView designation_tv;

        public WhyProTradeViewHolder(View itemView) {
            super(itemView);
            try {
                // Field names and view ids cross over: txvWhyProTrade holds the header_tv view,
                // which gets the title, and reviewerName holds the txvWhyProTrade view, which gets
                // the author.
                txvWhyProTrade = itemView.findViewById(R.id.header_tv);
                reviewerName = itemView.findViewById(R.id.txvWhyProTrade);
                imgWhyProTrade = itemView.findViewById(R.id.imgWhyProTrade);
                designation_tv = itemView.findViewById(R.id.designation_tv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public WhyProTradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_why_invest_save_changes, parent, false);
        return new WhyProTradeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(WhyProTradeViewHolder holder, int position) {
        try {
            // Holders are kept from being recycled, so each stays with the row it was bound for
            // and is not reused for another position.
            holder.setIsRecyclable(false);

            if (arrayListWhyProTrade.get(position).getNewsTitle() != null) {
                // The title is wrapped in double quotes, so Great app shows as "Great app".
                holder.txvWhyProTrade.setText("\"" + arrayListWhyProTrade.get(position).getNewsTitle() + "\"");
            }

            if (arrayListWhyProTrade.get(position).getAuthor() != null) {
                holder.reviewerName.setText(arrayListWhyProTrade.get(position).getAuthor());
            }

            if (arrayListWhyProTrade.get(position).getAuthorDesignations() != null) {
                holder.designation_tv.setText(arrayListWhyProTrade.get(position).getAuthorDesignations());
            }

            if (arrayListWhyProTrade.get(position).getAuthorUrl() != null) {
                Glide.with(context).load(arrayListWhyProTrade.get(position).getAuthorUrl()).into(holder.imgWhyProTrade);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return arrayListWhyProTrade.size();
    }
}
