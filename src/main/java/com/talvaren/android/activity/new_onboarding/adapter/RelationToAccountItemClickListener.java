/*
 * Handles a debounced tap on one relation card. Position 5 opens the relation sheet, and any other
 * position selects that relation by index.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.setup_account.RelationSelectListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.model2.Item;

public final class RelationToAccountItemClickListener extends DebouncedClickListener {
    final RelationToAccountAdapter adapter;
    final int position;

    public RelationToAccountItemClickListener(RelationToAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Both branches cast the stored listener to RelationSelectListener. This holds because the
        // adapter's constructor only accepts that type.
        if (this.position == 5) {
            ((RelationSelectListener) RelationToAccountAdapter.getOnRelationToAccountClickListener(this.adapter)).showRelationSheet();
        } else {
            // selectRelation receives only the index into the adapter's list, not the Item itself.
            RelationToAccountAdapter.OnRelationToAccountClickListener onRelationToAccountClickListener = RelationToAccountAdapter.getOnRelationToAccountClickListener(this.adapter);
            Item item = (Item) RelationToAccountAdapter.getRelationToAccHolderList(this.adapter).get(this.position);
            ((RelationSelectListener) onRelationToAccountClickListener).selectRelation(this.position);
        }
    }
}
