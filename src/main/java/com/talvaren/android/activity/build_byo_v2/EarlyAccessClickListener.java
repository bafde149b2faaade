/*
 * On a tap of the early-access button, shows the dashboard's progress overlay and sends a register
 * request on the same service path the status query uses, with the fragment as callback.
 */
package com.talvaren.android.activity.build_byo_v2;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

public final class EarlyAccessClickListener extends DebouncedClickListener {
    final BuildDashboardFragment dashboard;

    public EarlyAccessClickListener(BuildDashboardFragment fragment) {
        this.dashboard = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        BuildDashboardFragment.getProgressBar(this.dashboard).setVisibility(View.VISIBLE);
        RestRepository repository = BuildDashboardFragment.getRepository(this.dashboard);
        // isRegisterApiCall is not set here, so once the status query has been answered, this
        // reply takes onError2's branch that queries status again on success.
        repository.executeRequest("v1/early_access/get_register_unregister/", this.dashboard,
                repository.apiInterface.registerEarlyAccess(ApplicationData.instance.getAccessToken(), " BYO", "register"));
    }
}
