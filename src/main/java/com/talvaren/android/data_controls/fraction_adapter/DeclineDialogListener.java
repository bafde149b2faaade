/*
 * Reacts to the decline confirmation dialog. Yes dismisses the dialog and sends an association
 * update with status "declined" for the invite at the stored position, using the current access
 * token. No only dismisses it. The adapter is passed as the callback, so the reply reaches its
 * onError2, which reloads the list.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.content.DialogInterface;

import com.talvaren.android.rest_utility.ApplicationData;

import app.callback4.DialogListener;

public final class DeclineDialogListener implements DialogListener {

    final InvitesReceivedAdapter adapter;
    final int position;

    public DeclineDialogListener(InvitesReceivedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialog) {
        try {
            dialog.dismiss();
            // The endpoint string must equal the case label in the adapter's onError2, or the
            // reply will not trigger a reload. If get throws, for example on an out-of-range
            // position, the exception is printed and no request is sent.
            adapter.repository.executeRequest("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/", adapter, adapter.repository.apiInterfaceCashbackInvites.updateInviteAssociation(adapter.arrayListReceived.get(position).getTrackingId(), ApplicationData.instance.getAccessToken(), "declined"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
