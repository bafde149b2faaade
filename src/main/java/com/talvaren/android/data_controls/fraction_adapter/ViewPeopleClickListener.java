/*
 * Opens a new PeopleBoughtInviteSheet for one invite row on a debounced click. The sheet's
 * arguments carry the row's tracker uuid, a fixed from marker and the position. The sheet also
 * gets a direct reference to this adapter through its sentAdapter field.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.activity.fractions.invested_user.PeopleBoughtInviteSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ViewPeopleClickListener extends DebouncedClickListener {
    final InvitesSentAdapter adapter;
    final int position;

    public ViewPeopleClickListener(InvitesSentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        PeopleBoughtInviteSheet peopleBoughtInviteSheet = new PeopleBoughtInviteSheet();
        Bundle bundle = new Bundle();
        // The position is the one captured when the listener was created, so it must still index
        // arrayListInviteSend when the click arrives.
        bundle.putString("tracker_uuid", adapter.arrayListInviteSend.get(position).getTrackerUuid());
        bundle.putString("from", "InviteSentAdapter");
        bundle.putInt("position", position);
        peopleBoughtInviteSheet.setArguments(bundle);
        peopleBoughtInviteSheet.sentAdapter = adapter;
        // The sheet is shown under the tag "ViewPeopleWhoBoughtInviteBottomSheet", and the context
        // must be an AppCompatActivity.
        peopleBoughtInviteSheet.show(((AppCompatActivity) adapter.getContext(adapter)).getSupportFragmentManager(),"ViewPeopleWhoBoughtInviteBottomSheet");
    }
}
