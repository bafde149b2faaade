/*
 * Opens the fragment's first bottom sheet in its "remove_social_account" view and installs a
 * callback that signs out and reloads accounts when the sheet reports a login type. The sheet's
 * arguments carry only the login flags that are true. The callback reaches the owning fragment
 * through its outer listener.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.callback4.OptionalTextListener;
import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;

public final class RemoveSocialAccountClickListener implements View.OnClickListener {
    final SocialActivityFragment fragment;

    public RemoveSocialAccountClickListener(SocialActivityFragment socialActivityFragment) {
        fragment = socialActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        // Skipped while the sheet is attached, so taps made while it is displayed do not show it
        // again.
        if (fragment.bottomSheetFragment.isAdded())
            return;
        fragment.bottomSheetFragment.setCancelable(true);
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // The helper gets the sheet, the child manager and the viewType pair, and returns the
        // bundle that the flags are added to before it becomes the sheet's arguments.
        Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(fragment.bottomSheetFragment, this.fragment.bottomSheetFragment, fragmentManager, "viewType", "remove_social_account");

        if (this.fragment.isTwitterLogin) {
            bundle.putBoolean("isTwitterLogin", this.fragment.isTwitterLogin);
        }

        if (this.fragment.isFacebookLogin) {
            bundle.putBoolean("isFacebookLogin", this.fragment.isFacebookLogin);
        }

        this.fragment.bottomSheetFragment.setSocialLoginInterface(new RemoveSocialAccountCallback(this));
        this.fragment.bottomSheetFragment.setArguments(bundle);
    }

    public final class RemoveSocialAccountCallback implements OptionalTextListener {
        final RemoveSocialAccountClickListener listener;

        public RemoveSocialAccountCallback(RemoveSocialAccountClickListener removeSocialAccountClickListener) {
            listener = removeSocialAccountClickListener;
        }

        @Override
        public final void onTextChanged(String socialLoginType) {
            // Work runs only while the invested-user or the fraction dashboard instance exists,
            // and both branches do the same thing. The exact string "facebook" logs out through
            // the Facebook SDK's LoginManager before reloading Facebook accounts; any other value
            // reloads Twitter accounts without a logout.
            if (InvestedUserDashboardFragment.getInstance() != null) {
                if (socialLoginType.equals("facebook")) {
                    com.facebook.login.LoginManager.getInstance().logOut();

                    listener.fragment.loadFacebookAccounts();
                } else {
                    SocialActivityFragment.loadTwitterAccounts(listener.fragment);
                }
            } else if (FractionDashboardFragment.getInstance() != null) {
                if (socialLoginType.equals("facebook")) {
                    com.facebook.login.LoginManager.getInstance().logOut();

                    listener.fragment.loadFacebookAccounts();
                } else {
                    SocialActivityFragment.loadTwitterAccounts(listener.fragment);
                }
            }
        }

        @Override
        public final void onCleared() {
        }
    }
}
