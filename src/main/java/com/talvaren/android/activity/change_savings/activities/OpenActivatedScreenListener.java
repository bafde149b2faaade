/*
 * Opens ChangeSavingsAcivatedActivity from SetupChangeSavingsActivity on click, passing a fixed
 * set of extras that describe the result screen: the setchange value, the smspermission route, the
 * sms_off marker, an empty failure text, a success icon, and button and header texts.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OpenActivatedScreenListener extends DebouncedClickListener {

  final SetupChangeSavingsActivity activity;

  public OpenActivatedScreenListener(final SetupChangeSavingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    Intent intent = new Intent(this.activity, ChangeSavingsAcivatedActivity.class);
    intent.putExtra("value", "setchange");
    intent.putExtra("from", "smspermission");
    intent.putExtra("smsoff", "sms_off");
    // The button and header texts are resolved to strings here from the activity's resources,
    // while the icon is passed as a resource id.
    intent.putExtra("button", this.activity.getString(R.string.view_change_saving_dashboard));
    intent.putExtra("failure", "");
    intent.putExtra("icon1", R.drawable.ic_change_savings_sms_off_success);
    intent.putExtra("header", this.activity.getString(R.string.change_savings_activated_specific_date));
    this.activity.startActivity(intent);
  }
}
