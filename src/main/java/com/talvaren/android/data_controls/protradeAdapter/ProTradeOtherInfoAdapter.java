/*
 * Lists informational text lines, one InfoTitle per row. Each line is rendered as HTML when
 * AppUtils.containsHtmlTag reports a tag, and as plain text otherwise. The adapter keeps the list
 * it is given and inflates one layout with a single text view per row.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.InfoTitle;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ProTradeOtherInfoAdapter extends RecyclerView.Adapter<ProTradeOtherInfoAdapter.OtherInfoViewHolder> {

    private Activity activityCompat;
    /**
     * The same list object the constructor received, so its size drives getItemCount directly.
     */
    List<InfoTitle> list;

    public ProTradeOtherInfoAdapter(Activity activityCompat, ArrayList<InfoTitle> list) {
        this.list = list;
        this.activityCompat = activityCompat;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull OtherInfoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            InfoTitle infoTitle = list.get(position);
            if (AppUtils.containsHtmlTag(infoTitle.getStrInfoTitle())) {
                // FROM_HTML_MODE_COMPACT separates block elements such as paragraphs with single
                // line breaks instead of blank lines. For example, "<b>Note</b> text" shows Note
                // in bold followed by plain text.
                holder.getInfoTitle().setText(Html.fromHtml(infoTitle.getStrInfoTitle(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.getInfoTitle().setText(infoTitle.getStrInfoTitle());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @NonNull
    @NotNull
    @Override
    public OtherInfoViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_bank_statement_other_info, parent, false);
        return new OtherInfoViewHolder(view);
    }


    public final class OtherInfoViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView infoTitle;

        public OtherInfoViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                infoTitle = itemView.findViewById(R.id.txv_bank_statement_other_info_description);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public AppCompatTextView getInfoTitle() {
            return infoTitle;
        }
    }
}
