/*
 * Opens a research item when its card is clicked. The item is read from the adapter's list at the
 * stored position at click time. External-link items open NewsDetailActivity in external-link mode
 * with the link URL. Other items open it by post id. An item that is neither an external link nor
 * has a post id opens nothing.
 */
package com.talvaren.android.activity.search.adapter;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;
import com.talvaren.android.activity.search.SearchResearchFragment;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.content.model.ContentItem;

public final class ResearchItemClickListener extends DebouncedClickListener {
    final ResearchAdapter researchAdapter;

    final int position;

    public ResearchItemClickListener(ResearchAdapter paramResearchAdapter, int paramInt) {
        this.researchAdapter = paramResearchAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onDebouncedClick(View paramView) {
        ResearchAdapter.OnResearchItemClickListener onResearchItemClickListener = ResearchAdapter.getOnResearchItemClickListener(this.researchAdapter);
        // The list lookup and the cast below sit outside the try, so a stale position or a
        // callback that is not a SearchResearchFragment throws uncaught.
        ContentItem contentItem = ResearchAdapter.getResearchList(this.researchAdapter).get(this.position);
        SearchResearchFragment searchResearchFragment = (SearchResearchFragment)onResearchItemClickListener;
        try {
            // The type match ignores case. The null checks let a null item or a null type fall
            // through to the post-id branch, which ignores a null item too.
            if (contentItem != null && contentItem.getContentType() != null && contentItem.getContentType().equalsIgnoreCase("external_link")) {
                // requireActivity throws once the fragment is detached. That exception is caught
                // below, and nothing opens.
                Intent intent = new Intent(searchResearchFragment.requireActivity(), NewsDetailActivity.class);
                intent.putExtra("from", "external_link");
                intent.putExtra("link_url", contentItem.getExternalLink());
                searchResearchFragment.startActivity(intent);
                return;
            }
            if (contentItem != null && contentItem.getPostId() != null) {
                Intent intent = new Intent(searchResearchFragment.getActivity(), NewsDetailActivity.class);
                // Only the post id travels here, with no "from" extra, unlike the external-link
                // branch.
                intent.putExtra("postID", contentItem.getPostId());
                searchResearchFragment.startActivity(intent);
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
