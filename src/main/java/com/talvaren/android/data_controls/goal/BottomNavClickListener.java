/*
 * Click handler for one bottom-navigation row. Tapping a row other than the selected one makes it
 * the selection, rebinds the whole list and passes its position and title to the adapter's
 * ItemCallback, while tapping the selected row does nothing.
 */
package com.talvaren.android.data_controls.goal;

import android.view.View;

public  final  class BottomNavClickListener implements View.OnClickListener {
    final BottomNavAdapter bottomNavAdapter;
    final int position;

    public BottomNavClickListener(BottomNavAdapter bottomNavAdapter, int position) {
        this.bottomNavAdapter = bottomNavAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (bottomNavAdapter.selectedPosition != position) {
            bottomNavAdapter.selectedPosition = position;
            bottomNavAdapter.notifyDataSetChanged();
            bottomNavAdapter.navigationInterface
                    .onSelect(position,
                            bottomNavAdapter.newsModelList.get(position).getTitle());
        }

    }
}
