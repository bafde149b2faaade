/*
 * Opens the fragment's third bottom sheet in its "remove_social_account" view and installs a
 * callback that signs out and reloads accounts when the sheet reports a login type. The sheet's
 * arguments hold the viewType plus whichever login flags are true. The callback reaches the owning
 * fragment through its outer listener, so it works on that fragment's current state.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.callback4.OptionalTextListener;
import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;

public final class ThirdRemoveSocialAccountClickListener implements View.OnClickListener {
    final SocialActivityFragment fragment;

    public ThirdRemoveSocialAccountClickListener(SocialActivityFragment socialActivityFragment) {
        fragment = socialActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        // An attached sheet is left as it is, so repeated taps do not show it again or overwrite
        // its arguments.
        if (fragment.bottomSheetFragmentThird.isAdded())
            return;
        fragment.bottomSheetFragmentThird.setCancelable(true);
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // This is the same "remove_social_account" view as the first sheet's listener opens, but
        // on the third sheet instance, so the two remove flows keep separate sheets and callbacks.
        Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(fragment.bottomSheetFragmentThird, this.fragment.bottomSheetFragmentThird, fragmentManager, "viewType", "remove_social_account");

        if (this.fragment.isTwitterLogin) {
            bundle.putBoolean("isTwitterLogin", this.fragment.isTwitterLogin);
        }

        if (this.fragment.isFacebookLogin) {
            bundle.putBoolean("isFacebookLogin", this.fragment.isFacebookLogin);
        }

        this.fragment.bottomSheetFragmentThird.setSocialLoginInterface(new ThirdRemoveSocialAccountCallback(this));
        this.fragment.bottomSheetFragmentThird.setArguments(bundle);
    }

    public final class ThirdRemoveSocialAccountCallback implements OptionalTextListener {
        final ThirdRemoveSocialAccountClickListener listener;

        public ThirdRemoveSocialAccountCallback(ThirdRemoveSocialAccountClickListener thirdRemoveSocialAccountClickListener) {
            listener = thirdRemoveSocialAccountClickListener;
        }

        @Override
        public final void onTextChanged(String socialLoginType) {

            // Runs only while the invested-user or the fraction dashboard instance exists, with
            // identical work in both branches. The exact string "facebook" logs out through the
            // Facebook SDK's LoginManager and reloads Facebook accounts; any other value reloads
            // Twitter accounts with no logout.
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
