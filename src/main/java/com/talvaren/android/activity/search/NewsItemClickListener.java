/*
 * Handles a tap on a news card in the company search sheet: it logs the click, then opens
 * NewsDetailActivity with the image, title, description (under the "date" key) and post id of the
 * news item at the tapped position.
 */
package com.talvaren.android.activity.search;

import android.content.Intent;
import android.view.View;

import app.callback4.ViewClickListener;
import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;

public final class NewsItemClickListener implements ViewClickListener{
    final SearchCompanyBottomSheetFragment fragment;
    public NewsItemClickListener(SearchCompanyBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onViewClick(final View v, final int position) {
        androidx.datastore.preferences.b_2.logNewsCardClick();
        final Intent intent = new Intent(this.fragment.getActivity(), NewsDetailActivity.class);
        intent.putExtra("from", "news_details");
        // position must be a valid index into the fragment's news list, which is read again for
        // each extra.
        intent.putExtra("image", (this.fragment.getNewsList().get(position)).getImageUrl());
        intent.putExtra("title", (this.fragment.getNewsList().get(position)).getNewsTitle());
        intent.putExtra("date", (this.fragment.getNewsList().get(position)).getNewsDescription());
        intent.putExtra("postID", (this.fragment.getNewsList().get(position)).getPostId());
        this.fragment.startActivity(intent);
    }
}
