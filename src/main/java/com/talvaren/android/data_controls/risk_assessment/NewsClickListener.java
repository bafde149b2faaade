/*
 * Opens NewsDetailActivity for one news card when tapped, passing the post's logo, title, subtitle
 * and id as Intent extras.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.content.Intent;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.PostPreview;

public final class NewsClickListener extends DebouncedClickListener
{
    PostPreview newsModel;
    final NewsListAdapter adapter;

    public NewsClickListener(NewsListAdapter adapter, PostPreview newsModel)
    {
        this.adapter = adapter;
        this.newsModel = newsModel;
    }

    @Override
    public final void onDebouncedClick(View v)
    {
        b_2.logNewsCardClick();
        // A post without an id opens nothing; only the call above runs for it.
        if (newsModel.getPostId() != null)
        {
            final Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
            intent.putExtra("from", "news_details");
            intent.putExtra("image", newsModel.getLogo());
            intent.putExtra("title", newsModel.getTitle());
            // The subtitle is passed as stored on the model, not in the reformatted text the list
            // shows.
            intent.putExtra("date", newsModel.getSubtitle());
            intent.putExtra("postID", newsModel.getPostId());
            adapter.context.startActivity(intent);
        }
    }
}
