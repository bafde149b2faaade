/*
 * Lets the user pick a PDF bank statement. After logging the click, it checks external storage
 * permissions and, if the check fails, requests them and stops; otherwise it opens a system
 * chooser limited to PDF. The picked file goes back to ActivityUploadBankStatements through
 * startActivityForResult with request code 2221.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.PermissionUtil;

public final class UploadStatementClickListener extends DebouncedClickListener {
    final ActivityUploadBankStatements activity;

    public UploadStatementClickListener(
            ActivityUploadBankStatements activityUploadBankStatements) {
        this.activity = activityUploadBankStatements;
    }

    @Override
    public final void onDebouncedClick(View view) {
        MixpanelEvents.trackSectionStatus(activity, "upload statement", "ActivityUploadBankStatements", true);
        // After a permission request the click ends and nothing here reopens the picker, so the
        // user taps again once permission is granted. Code 1 identifies this request in the
        // activity's permission result.
        if (!PermissionUtil.getInstance().hasAnyPermission(activity, PermissionUtil.getInstance().getExternalStoragePermissions())) {
            PermissionUtil.getInstance().requestPermissionsCompat(activity, PermissionUtil.getInstance().getExternalStoragePermissions(), 1);
            return;
        }
        ActivityUploadBankStatements activityUploadBankStatements = activity;
        int i = ActivityUploadBankStatements.R;
        try {
            String[] strArr = {"application/pdf"};
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType(strArr[0]);
            intent.putExtra("android.intent.extra.MIME_TYPES", strArr);
            activityUploadBankStatements.startActivityForResult(Intent.createChooser(intent, "Choose File"), 2221);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
