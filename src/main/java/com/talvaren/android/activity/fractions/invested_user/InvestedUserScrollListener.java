/*
 * On every scroll event, fetches the invites-sent fragment's recycler view via the static
 * getRecyclerInvitesSent accessor and reads its layout manager's item count.
 */
package com.talvaren.android.activity.fractions.invested_user;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class InvestedUserScrollListener extends RecyclerView.OnScrollListener {

    final InvitesSentFragment invitesSentFragment;

    public InvestedUserScrollListener(InvitesSentFragment investedUserSentFragment) {
        this.invitesSentFragment = investedUserSentFragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A RecyclerView's layout manager is null until one is set, hence this check.
        if (InvitesSentFragment.getRecyclerInvitesSent(this.invitesSentFragment).getLayoutManager() != null) {
            InvitesSentFragment.getRecyclerInvitesSent(this.invitesSentFragment).getLayoutManager().getItemCount();
        }
    }
}
