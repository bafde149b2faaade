/*
 * Opens a research item from the company search sheet in NewsDetailActivity when the item is
 * tapped.
 */
package com.talvaren.android.activity.search;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;

import app.callback4.ViewClickListener;

public final class ResearchItemClickListener implements ViewClickListener {
    final SearchCompanyBottomSheetFragment fragment;

    public ResearchItemClickListener(SearchCompanyBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view, int position) {
        // Items whose content type is external_link, compared ignoring case, open with the item's
        // external link. Otherwise an item with a post id opens by that id, after a call to
        // logResearchClick. A null or empty list, or an item with neither field, does nothing. A
        // position outside the list throws, and the exception is caught and printed.
        try {
            if (fragment.arrayListResearchAndPerspective != null && fragment.arrayListResearchAndPerspective.size() > 0 &&
                    fragment.arrayListResearchAndPerspective.get(position).getContentType() != null &&
                    fragment.arrayListResearchAndPerspective.get(position).getContentType().equalsIgnoreCase("external_link")) {
                Intent i = new Intent(fragment.requireActivity(), NewsDetailActivity.class);
                i.putExtra("from", "external_link");
                i.putExtra("link_url", fragment.arrayListResearchAndPerspective.get(position).getExternalLink());
                fragment.startActivity(i);
            } else if (fragment.arrayListResearchAndPerspective != null && fragment.arrayListResearchAndPerspective.size() > 0 && fragment.arrayListResearchAndPerspective.get(position).getPostId() != null) {
                androidx.datastore.preferences.b_2.logResearchClick();
                Intent i = new Intent(fragment.getActivity(), NewsDetailActivity.class);
                i.putExtra("postID", fragment.arrayListResearchAndPerspective.get(position).getPostId());
                fragment.startActivity(i);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
