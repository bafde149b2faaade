/*
 * Handles taps on the create button of the create-watchlist dialog. A non-empty name is sent to
 * the server, and an empty field gets a toast instead.
 */
package com.talvaren.android.activity.watch_list;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

public final class CreateWatchListClickListener extends DebouncedClickListener {
    final CreateWatchListDialog dialog;

    public CreateWatchListClickListener(CreateWatchListDialog createWatchListDialog) {
        dialog = createWatchListDialog;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Only the length is checked, so a name made only of spaces still passes.
        if (CreateWatchListDialog.getBinding(dialog).edCreteWatchList.getText().length() > 0) {
            // The button is made unclickable so a second tap cannot send the request again; the
            // dialog's onComplete callback makes it clickable again.
            CreateWatchListDialog.getBinding(dialog).btnCreate.setClickable(false);
            RestRepository repository = CreateWatchListDialog.getRepository(dialog);
            String name = CreateWatchListDialog.getBinding(dialog).edCreteWatchList.getText().toString();
            // The endpoint path is also the request tag that the dialog matches in its callbacks.
            repository.executeRequest("v3/watchlist/", dialog, repository.apiInterfaceWatchList.createWatchlist(ApplicationData.instance.getAccessToken(), name));
            return;
        }
        // Reached only when the field is empty.
        Toast.makeText(dialog.context, "Please enter watchlist name", Toast.LENGTH_SHORT).show();
    }
}
