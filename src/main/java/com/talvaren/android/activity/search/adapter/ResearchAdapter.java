/*
 * Binds research content items to the same card layout the news list uses. The adapter reads the
 * caller's list directly on every count and bind, so the owning fragment appends to that list and
 * then notifies. Each bind sets a fixed research icon, the header text and a reformatted creation
 * date. It then attaches a ResearchItemClickListener holding the row position, which reads the
 * list and callback back through the static accessors.
 */
package com.talvaren.android.activity.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

import app.content.model.ContentItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ResearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a SearchResearchFragment, because ResearchItemClickListener casts it to that type on
     * click.
     */
    private ResearchAdapter.OnResearchItemClickListener onResearchItemClickListener;

    /**
     * The fragment's own list, stored without copying, so appended pages appear once the fragment
     * notifies.
     */
    private ArrayList<ContentItem> researchList;

    private Context context;

    public ResearchAdapter(FragmentActivity paramFragmentActivity, ArrayList<ContentItem> paramArrayList, ResearchAdapter.OnResearchItemClickListener paramOnResearchItemClickListener) {
        this.context = paramFragmentActivity;
        this.researchList = paramArrayList;
        this.onResearchItemClickListener = paramOnResearchItemClickListener;
    }

    public static ArrayList<ContentItem> getResearchList(ResearchAdapter paramResearchAdapter) {
        return paramResearchAdapter.researchList;
    }

    public static ResearchAdapter.OnResearchItemClickListener getOnResearchItemClickListener(ResearchAdapter paramResearchAdapter) {
        return paramResearchAdapter.onResearchItemClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.researchList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder paramViewHolder, @SuppressLint({"RecyclerView"}) int paramInt) {
        ResearchAdapter.ResearchViewHolder researchViewHolder = (ResearchAdapter.ResearchViewHolder) paramViewHolder;
        try {
            // The icon is set first and does not depend on the item, so the image is set even if a
            // later step throws.
            ResearchAdapter.ResearchViewHolder.getImgNews(researchViewHolder).setImageResource(R.drawable.ic_research_dp);
            ResearchAdapter.ResearchViewHolder.getTxvNewsTitle(researchViewHolder).setText(this.researchList.get(paramInt).getHeaderText());
            // The creation date goes from a pattern with a numeric zone offset to day, short
            // month, year and 12-hour time with AM/PM marker.
            ResearchAdapter.ResearchViewHolder.getTxvNewsDateTime(researchViewHolder).setText(AppUtils.convertDateFormat(this.researchList.get(paramInt).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
            ResearchAdapter.ResearchViewHolder.getCardNews(researchViewHolder).setOnClickListener(new ResearchItemClickListener(this, paramInt));
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            exception.getMessage();
            return;
        }
    }

    @Override
    @NonNull
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup paramViewGroup, int paramInt) {
        // The view type is not used, and all rows share the news card layout.
        return new ResearchAdapter.ResearchViewHolder(androidx.activity.b_2.inflate(paramViewGroup, R.layout.item_pro_trade_view_all_news, paramViewGroup, false));
    }

    /**
     * Empty marker type used only to type the callback field.
     */
    public interface OnResearchItemClickListener {
    }

    /**
     * Looks up the card's views once per created row so binds can reuse them. Being an inner
     * class, each holder keeps a reference to its adapter.
     */
    public final class ResearchViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txvNewsTitle, txvNewsDateTime;

        private CardView card_news;

        private AppCompatImageView imgNews;

        public ResearchViewHolder(@NonNull @NotNull View param1View) {
            super(param1View);
            this.txvNewsTitle = (AppCompatTextView)param1View.findViewById(R.id.txvNewsTitle);
            this.txvNewsDateTime = (AppCompatTextView)param1View.findViewById(R.id.txvNewsDateTime);
            this.card_news = (CardView)param1View.findViewById(R.id.cardMain);
            this.imgNews = (AppCompatImageView)param1View.findViewById(R.id.imgNews);
        }

        public static CardView getCardNews(ResearchViewHolder paramResearchViewHolder) {
            return paramResearchViewHolder.card_news;
        }

        public static AppCompatImageView getImgNews(ResearchViewHolder paramResearchViewHolder) {
            return paramResearchViewHolder.imgNews;
        }

        public static AppCompatTextView getTxvNewsDateTime(ResearchViewHolder paramResearchViewHolder) {
            return paramResearchViewHolder.txvNewsDateTime;
        }

        public static AppCompatTextView getTxvNewsTitle(ResearchViewHolder paramResearchViewHolder) {
            return paramResearchViewHolder.txvNewsTitle;
        }
    }
}
