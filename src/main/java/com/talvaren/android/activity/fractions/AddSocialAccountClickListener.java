/*
 * Opens the fragment's second bottom sheet in its "add_social_account" view when tapped, and
 * installs a callback that clicks a login control on whichever dashboard is live once the sheet
 * reports a clear. Each onClick fills the sheet's arguments with the fragment's login flags and
 * installs a new callback. The callback reads those flags through its outer listener when it runs.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.callback4.OptionalTextListener;
import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;

public final class AddSocialAccountClickListener implements View.OnClickListener {
    final SocialActivityFragment fragment;

    public AddSocialAccountClickListener(SocialActivityFragment socialActivityFragment) {
        fragment = socialActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        // A sheet that is already attached to a manager is left alone, so repeated taps neither
        // show it twice nor replace its arguments.
        if (fragment.bottomSheetFragmentSecond.isAdded())
            return;

        fragment.bottomSheetFragmentSecond.setCancelable(true);
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // The helper receives the sheet, the child manager and the viewType pair, and returns the
        // bundle that becomes the sheet's arguments below.
        Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(fragment.bottomSheetFragmentSecond, this.fragment.bottomSheetFragmentSecond, fragmentManager, "viewType", "add_social_account");

        // Flags are written only when true; an absent key reads as false through
        // Bundle.getBoolean's default, so the sheet sees the same value either way.
        if (this.fragment.isTwitterLogin) {
            bundle.putBoolean("isTwitterLogin", this.fragment.isTwitterLogin);
        }

        if (this.fragment.isFacebookLogin) {
            bundle.putBoolean("isFacebookLogin", this.fragment.isFacebookLogin);
        }

        this.fragment.bottomSheetFragmentSecond.setSocialLoginInterface(new AddSocialAccountCallback(this));
        this.fragment.bottomSheetFragmentSecond.setArguments(bundle);
    }

    public final class AddSocialAccountCallback implements OptionalTextListener {
        final AddSocialAccountClickListener listener;

        public AddSocialAccountCallback(AddSocialAccountClickListener addSocialAccountClickListener) {
            listener = addSocialAccountClickListener;
        }

        @Override
        public final void onTextChanged(String socialLoginType) {
        }

        @Override
        public final void onCleared() {
            // The invested-user dashboard wins when both dashboards are alive, and nothing happens
            // when neither is. With the Facebook flag set, the dashboard's imgTwitter is triggered
            // through callOnClick, which runs its listener directly; otherwise loginButton gets
            // performClick.
            if (InvestedUserDashboardFragment.getInstance() != null) {
                if (listener.fragment.isFacebookLogin) {
                    if (InvestedUserDashboardFragment.getInstance().imgTwitter != null)
                        InvestedUserDashboardFragment.getInstance().imgTwitter.callOnClick();
                } else {
                    if (InvestedUserDashboardFragment.getInstance().loginButton != null)
                        InvestedUserDashboardFragment.getInstance().loginButton.performClick();
                }
            } else if (FractionDashboardFragment.getInstance() != null) {
                if (listener.fragment.isFacebookLogin) {
                    if (FractionDashboardFragment.getInstance().imgTwitter != null)
                        FractionDashboardFragment.getInstance().imgTwitter.callOnClick();
                } else {
                    if (FractionDashboardFragment.getInstance().loginButton != null)
                        FractionDashboardFragment.getInstance().loginButton.performClick();
                }
            }
        }
    }
}
