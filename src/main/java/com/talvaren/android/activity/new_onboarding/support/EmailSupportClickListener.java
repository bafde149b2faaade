/*
 * Opens an email app addressed to the help desk, with a prefilled subject and an HTML body that
 * ends in a block of diagnostic details. The user name, app version and device model are first
 * stored on the NewSupportActivity through its static setters. They are then read back through its
 * getters to build the body, so the setters must run before the string is assembled. Any exception
 * along the way is printed and no mail screen opens.
 */
package com.talvaren.android.activity.new_onboarding.support;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;

public final class EmailSupportClickListener extends DebouncedClickListener {
    final NewSupportActivity activity;

    public EmailSupportClickListener(NewSupportActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick(View view) {

        try {
            // The name comes from ApplicationData's user config; null and empty both fall back to
            // "User", so the body always shows a sender name.
            if (ApplicationData.instance.getUserConfigResponse().getUserData().getName()!=null && !ApplicationData.instance.getUserConfigResponse().getUserData().getName().isEmpty()){
                NewSupportActivity.setUserName(activity,ApplicationData.instance.getUserConfigResponse().getUserData().getName());
            } else{
                NewSupportActivity.setUserName(activity,"User");
            }
            PackageManager manager = activity.getApplicationContext().getPackageManager();
            // Flag 0 asks for no extra package data, since only versionName is read; an unknown
            // package throws NameNotFoundException, which the catch below handles.
            PackageInfo info = manager.getPackageInfo(activity.getApplicationContext().getPackageName(), 0);
            NewSupportActivity.setAppVersionName(activity,info.versionName);
            NewSupportActivity.setDeviceName(activity,Build.MODEL);
            String body = "<br></br><p>______________________________________</p></br></br><p>Please write your query/ request above this line.</p></br>" +
                    "<p>Sent by: <b>" + NewSupportActivity.getUserName(activity) + "</b></p>" + "<p>Device: <i>" + NewSupportActivity.getDeviceName(activity) + "</i></p>" +
                    "<p>OS: <i>Android " + Build.VERSION.RELEASE + "</i></p>" + "<p>App version: <b>" + NewSupportActivity.getAppVersionName(activity) + "</b></p>";
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{NewSupportActivity.getHelpDeskEmail(activity)});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Example App Support");
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body,0));
            activity.startActivity(Intent.createChooser(intent, ""));

        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
