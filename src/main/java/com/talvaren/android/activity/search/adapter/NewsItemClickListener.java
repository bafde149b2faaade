/*
 * Opens the news detail screen for one story when its card is clicked. At click time it fetches
 * the story from the adapter's list at the stored position and casts the adapter's callback to
 * SearchNewsFragment. The fragment then starts the activity. Both lookups happen before the try,
 * so an index past the current list end or a callback of another type throws uncaught here.
 */
package com.talvaren.android.activity.search.adapter;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;
import com.talvaren.android.activity.search.SearchNewsFragment;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;

public final class NewsItemClickListener extends DebouncedClickListener {
    final NewsAdapter newsAdapter;

    final int position;

    public NewsItemClickListener(NewsAdapter paramNewsAdapter, int paramInt) {
        this.newsAdapter = paramNewsAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onDebouncedClick(View paramView) {
        NewsAdapter.OnNewsItemClickListener onNewsItemClickListener = NewsAdapter.getOnNewsItemClickListener(this.newsAdapter);
        NewsResponse.NewsStory newsStory = NewsAdapter.getNewsList(this.newsAdapter).get(this.position);
        SearchNewsFragment searchNewsFragment = (SearchNewsFragment)onNewsItemClickListener;
        try {
            Intent intent = new Intent(searchNewsFragment.getActivity(), NewsDetailActivity.class);
            // Extras pass the source tag, image URL, title, raw creation timestamp and story id. A
            // missing news item or content throws inside the try, so the exception is printed and
            // no screen opens.
            intent.putExtra("from", "news_details");
            intent.putExtra("image", newsStory.getNewsItem().getContent().getImageUrl());
            intent.putExtra("title", newsStory.getNewsItem().getContent().getTitle());
            intent.putExtra("date", newsStory.getNewsItem().getContent().getVersionCreated());
            intent.putExtra("postID", newsStory.getStoryId());
            searchNewsFragment.startActivity(intent);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
