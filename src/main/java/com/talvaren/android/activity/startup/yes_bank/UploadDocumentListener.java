/*
 * Reacts to a file chosen from a BankStatementBottomSheet's uploaded-files list. Without storage
 * permission it requests it with request code 1 and stops, so the user has to pick the file again
 * after granting. With permission it shows the sheet's progress overlay and starts the sheet's
 * download using the file's path and name.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.data_controls.yes_bank.UploadedFilesAdapter;

import app.model.FileDetail;

public final class UploadDocumentListener implements UploadedFilesAdapter.UploadedFileSelectionListener
{

    final BankStatementBottomSheet sheet;

    public UploadDocumentListener (final BankStatementBottomSheet sheet)
    {
        this.sheet = sheet;
    }

    @Override
    public void onDocumentPicked (final FileDetail file)
    {
        PermissionUtil permissionHelper = PermissionUtil.getInstance();
        if (!permissionHelper.hasAnyPermission(sheet.requireActivity(), PermissionUtil.getInstance().getExternalStoragePermissions()))
        {
            // Request storage permission if not granted
            permissionHelper.requestPermissionsCompat(
                    sheet.requireActivity(),
                    PermissionUtil.getInstance().getExternalStoragePermissions(),
                    1);
        } else
        {
            // apiCallUpdate is static, so setting it here changes the value for every reader of
            // PdfViewBottomSheet, not just one sheet.
            PdfViewBottomSheet.apiCallUpdate = true;
            BankStatementBottomSheet.getBinding (sheet).progressBar.progressOverlay.setVisibility (View.VISIBLE);
            sheet.downloadPdf (file.getFilePath (),
                    file.getFileName ());
        }
    }
}
