/*
 * Binds news stories to cards in a RecyclerView. The adapter reads the caller's list on every
 * count and bind, so the caller changes that list and notifies the adapter to refresh. Each bind
 * fills the title and a reformatted date, then attaches a NewsItemClickListener holding the row
 * position. That listener reads the list and callback back through the static accessors. There is
 * a single view type, so every holder is a NewsViewHolder.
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
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Declared as the empty interface, but NewsItemClickListener casts it to SearchNewsFragment,
     * so it must be that fragment for clicks to work.
     */
    private NewsAdapter.OnNewsItemClickListener onNewsItemClickListener;

    /**
     * The caller's own list, stored without copying, so its later additions show up after a notify
     * call.
     */
    private ArrayList<NewsResponse.NewsStory> newsList;

    private Context context;

    public NewsAdapter(FragmentActivity paramFragmentActivity, ArrayList<NewsResponse.NewsStory> paramArrayList, NewsAdapter.OnNewsItemClickListener paramOnNewsItemClickListener) {
        this.context = paramFragmentActivity;
        this.newsList = paramArrayList;
        this.onNewsItemClickListener = paramOnNewsItemClickListener;
    }

    public static NewsAdapter.OnNewsItemClickListener getOnNewsItemClickListener(NewsAdapter paramNewsAdapter) {
        return paramNewsAdapter.onNewsItemClickListener;
    }

    public static ArrayList<NewsResponse.NewsStory> getNewsList(NewsAdapter paramNewsAdapter) {
        return paramNewsAdapter.newsList;
    }

    @Override
    public final int getItemCount() {
        return this.newsList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder paramViewHolder, @SuppressLint({"RecyclerView"}) int paramInt) {
        NewsAdapter.NewsViewHolder newsViewHolder = (NewsAdapter.NewsViewHolder)paramViewHolder;
        try {
            NewsAdapter.NewsViewHolder.getTxvNewsTitle(newsViewHolder).setText(this.newsList.get(paramInt).getNewsItem().getContent().getTitle());
            // Passes the input pattern, with a numeric zone offset, and the output pattern, with
            // day, short month, year and 12-hour time plus AM/PM marker, to
            // AppUtils.convertDateFormat.
            NewsAdapter.NewsViewHolder.getTxvNewsDateTime(newsViewHolder).setText(AppUtils.convertDateFormat(this.newsList.get(paramInt).getNewsItem().getContent().getVersionCreated(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
            NewsAdapter.NewsViewHolder.getCardNews(newsViewHolder).setOnClickListener(new NewsItemClickListener(this, paramInt));
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            exception.getMessage();
            NewsAdapter.NewsViewHolder.getTxvNewsTitle(newsViewHolder).setText("");
            NewsAdapter.NewsViewHolder.getTxvNewsDateTime(newsViewHolder).setText("");
            NewsAdapter.NewsViewHolder.getCardNews(newsViewHolder).setOnClickListener(null);
            return;
        }
    }

    @Override
    @NonNull
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup paramViewGroup, int paramInt) {
        // The view type argument is not used, and every row inflates the same card layout.
        return new NewsViewHolder(androidx.activity.b_2.inflate(paramViewGroup, R.layout.item_pro_trade_view_all_news, paramViewGroup, false));
    }

    /**
     * Empty marker type: it only types the callback field, and the click listener casts it to a
     * concrete fragment.
     */
    public interface OnNewsItemClickListener {
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Its views are
     * looked up once per created row, and binds reuse them.
     */
    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txvNewsTitle, txvNewsDateTime;

        private CardView card_news;

        private AppCompatImageView imgNews;

        public NewsViewHolder(@NonNull @NotNull View param1View) {
            super(param1View);
            this.txvNewsTitle = (AppCompatTextView)param1View.findViewById(R.id.txvNewsTitle);
            this.txvNewsDateTime = (AppCompatTextView)param1View.findViewById(R.id.txvNewsDateTime);
            this.card_news = (CardView)param1View.findViewById(R.id.cardMain);
            this.imgNews = (AppCompatImageView)param1View.findViewById(R.id.imgNews);
        }

        public static CardView getCardNews(NewsViewHolder paramNewsViewHolder) {
            return paramNewsViewHolder.card_news;
        }

        public static AppCompatTextView getTxvNewsDateTime(NewsViewHolder paramNewsViewHolder) {
            return paramNewsViewHolder.txvNewsDateTime;
        }

        public static AppCompatTextView getTxvNewsTitle(NewsViewHolder paramNewsViewHolder) {
            return paramNewsViewHolder.txvNewsTitle;
        }
    }
}
