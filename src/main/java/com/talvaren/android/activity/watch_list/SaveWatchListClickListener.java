/*
 * Save-button handler for the watch-list bottom sheet. It reads the adapter's current selection
 * and compares it as sets with the baseline the sheet stores. If nothing changed it just closes
 * the sheet; otherwise it sends an update request tagged with the update endpoint, with the sheet
 * as callback, and then moves the baseline to the new selection.
 */
package com.talvaren.android.activity.watch_list;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.parsing_pojoUtility.IdSelection;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SaveWatchListClickListener extends DebouncedClickListener {
    final WatchListBottomSheet bottomSheet;

    public SaveWatchListClickListener(WatchListBottomSheet watchListBottomSheet) {
        bottomSheet = watchListBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        IdSelection selected = bottomSheet.watchListAdapter.getSelection();
        // Sets ignore order and duplicates: a baseline of {a, b} and a current array of [b, a] are
        // equal, so reordering alone is not a change.
        Set<String> currentSelectedIds = new HashSet<>(Arrays.asList(selected.getSelectedIds()));
        Set<String> currentUnselectedIds = new HashSet<>(Arrays.asList(selected.getUnselectedIds()));

        boolean hasChanges = !bottomSheet.originalSelectedIds.equals(currentSelectedIds) ||
                !bottomSheet.originalUnselectedIds.equals(currentUnselectedIds);

        if (!hasChanges) {
            // The toast appears only when nothing changed and the baseline had no selected ids; in
            // both cases the sheet closes.
            if (bottomSheet.originalSelectedIds.isEmpty()) {
                Toast.makeText(bottomSheet.getContext(), "No watchlist selected", Toast.LENGTH_SHORT).show();
            }
            bottomSheet.dismiss();
        } else {
            // The progress bar takes the place of the save button while the request is out.
            WatchListBottomSheet.getBinding(bottomSheet).progressBar.progressBar.setVisibility(View.VISIBLE);
            WatchListBottomSheet.getBinding(bottomSheet).btnSave.setVisibility(View.GONE);
            RestRepository restRepository = WatchListBottomSheet.getRepository(bottomSheet);
            WatchListBottomSheet sheet = bottomSheet;
            String[] selectedIds = selected.getSelectedIds();
            String[] unselectedIds = selected.getUnselectedIds();
            String instrumentId = WatchListBottomSheet.getInstrumentId(bottomSheet);
            // Body example:
            // {"instrument":"X","selected_watch_lists":["a"],"unselected_watch_lists":["b"]},
            // where both arrays are serialised as JSON arrays.
            JsonObject paramObject = new JsonObject();
            paramObject.addProperty("instrument", instrumentId);
            paramObject.add("selected_watch_lists", new Gson().toJsonTree(selectedIds));
            paramObject.add("unselected_watch_lists", new Gson().toJsonTree(unselectedIds));
            restRepository.executeRequest("v3/update_watchlist/", sheet, restRepository.apiInterfaceWatchList.updateWatchlist(ApplicationData.instance.getAccessToken(), paramObject));
            // The baseline moves as soon as the request is sent, not when the reply arrives, so a
            // repeat tap with no further edits only closes the sheet.
            bottomSheet.originalSelectedIds = new HashSet<>(currentSelectedIds);
            bottomSheet.originalUnselectedIds = new HashSet<>(currentUnselectedIds);
        }
    }
}
