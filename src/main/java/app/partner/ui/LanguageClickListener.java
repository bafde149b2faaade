/*
 * Handles a tap on a language row's radio button. It stores the row's position as the selection in
 * the adapter and its bottom sheet, then redraws every row so the old choice unchecks.
 */
package app.partner.ui;

import android.view.View;

/**
 * Marks the clicked language as selected and refreshes the list.
 */
public final class LanguageClickListener implements View.OnClickListener{
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageClickListener(LanguageAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {


        adapter.selectedIndex=position;
        adapter.selection.selectedIndex=position;

        adapter.notifyDataSetChanged();

    }
}
