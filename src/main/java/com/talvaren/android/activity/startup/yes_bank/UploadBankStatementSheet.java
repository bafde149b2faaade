/*
 * Shows a bottom sheet that explains which bank statement to upload, lets the user pick a PDF, and
 * uploads it as multipart form data. onCreateView binds the views and fills the info list.
 * onViewCreated wires the upload button to a permission check that leads to the file picker, and
 * handleFileResult resolves the chosen file's name and path before sending it. The repository
 * reports back through the ApiCallback methods, which match the endpoint string. On a true status,
 * displayName goes to the listener set through setUploadPdfInterface and the sheet closes.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.invested_user.BottomSheetShowListener;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.protradeAdapter.ProTradeOtherInfoAdapter;
import com.talvaren.android.response_pojoUtility.StatusResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.InfoTitle;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.callback4.StringValueListener;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadBankStatementSheet extends BottomSheetDialogFragment implements ApiCallback {
    private Context context;
    private RestRepository repository;
    /**
     * Set in handleFileResult and used both as the multipart filename and as the value passed to
     * the listener. If neither URI branch sets it, it keeps its earlier value.
     */
    private String displayName="";
    /**
     * Filled by setDateRange and appended to the first info item in buildDescriptionList, so
     * setDateRange has to run first.
     */
    private StringBuilder fallingDate=new StringBuilder();

    private ImageView close;
    private FrameLayout progressBarUpload;
    private CardView cardMainStatement;



    private ProTradeOtherInfoAdapter uploadBankStatementOtherInfoAdapter;

    private RecyclerView recyclerBankStatementOtherInfo;
    private MaterialButton btnUploadBankStatement;
    /**
     * If this is unset when an upload succeeds, the call in onError2 throws, the catch logs it,
     * and dismiss is never reached.
     */
    private StringValueListener uploadPdfInterface;


    public void setUploadPdfInterface(StringValueListener uploadPdfInterface){
        this.uploadPdfInterface=uploadPdfInterface;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, so it runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
        repository = RestRepository.getInstance();
        context=requireActivity();


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this, 4));
        return dialog;
    }

    // Sizes the sheet to the statement card, expands it and hides it once the user drags it
    public static void setupBottomSheet(UploadBankStatementSheet instance, DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        try {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            int cardHeight = instance.cardMainStatement.getHeight();
            if (layoutParams != null) {
                layoutParams.height = cardHeight;
            }
            bottomSheet.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(new UploadSheetCallback(instance, behavior));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_bank_statement_bottom, container, false);

        // The order matters: bindViews fills the fields the later steps use, and setDateRange must
        // run before buildDescriptionList reads fallingDate.
        try {
            // Bind all views from XML

            bindViews(view);

            // Set date range covering the previous 12 months
            setDateRange();

            // Build description list and set up the info adapter
            try {
                // buildDescriptionList returns an empty list on failure, so the adapter receives
                // an empty list instead of null.
                ArrayList<InfoTitle> infoItems = buildDescriptionList();
                uploadBankStatementOtherInfoAdapter = new ProTradeOtherInfoAdapter(requireActivity(), infoItems);
                recyclerBankStatementOtherInfo.setLayoutManager(new LinearLayoutManager(requireActivity()));
                recyclerBankStatementOtherInfo.setAdapter(uploadBankStatementOtherInfoAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The view is returned even when a step failed, so the sheet can show with parts unbound.
        return view;
    }




    /**
     * This relies on onCreateView having bound btnUploadBankStatement. There is no try here, so an
     * unbound button throws out of this method.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // File picker trigger with runtime permission checks
        btnUploadBankStatement.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                androidx.datastore.preferences.b_2.logReviewTransferUploadStatementClick();

                // Check whether storage permission is already granted
                PermissionUtil permissionHelper = PermissionUtil.getInstance();
                if (!permissionHelper.hasAnyPermission(getActivity(), PermissionUtil.getInstance().getExternalStoragePermissions())) {
                    // Request permission if not granted
                    permissionHelper.requestPermissionsWithLauncher(
                            requireActivity(), 
                            PermissionUtil.getInstance().getExternalStoragePermissions(),
                            requestPermissionLauncher
                    );
                } else {
                    // Permission already granted, proceed directly
                    launchFilePicker();
                }
            }
        });
    }

    // Permission launcher for runtime permissions
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // This launcher is registered in a field initializer, which runs while the
                // fragment is constructed, as registerForActivityResult requires. The picker opens
                // only if every requested permission was granted. For example, {READ: true, WRITE:
                // false} gives false and nothing happens, with no message. An empty result map
                // leaves allGranted true.
                boolean allGranted = true;
                for (Boolean isGranted : result.values()) {
                    allGranted = allGranted && isGranted;
                }
                if (allGranted) {
                    launchFilePicker();
                }
            });

    // File picker launcher, the picked file is handed to handleFileResult
    ActivityResultLauncher<Intent> activityResultLaunch = 
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), 
            result -> handleFileResult(result));

    // Launch file picker for PDF documents
    private void launchFilePicker() {
        try {
            // The single PDF type is set both as the intent type and as EXTRA_MIME_TYPES, so the
            // picker offers only PDFs.
            final String[] PDF_MIME_TYPE = {"application/pdf"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(PDF_MIME_TYPE[0]);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, PDF_MIME_TYPE);
            // The picker's result arrives in handleFileResult through the launcher's callback.
            activityResultLaunch.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Resolves the picked file's name and path, then uploads it
    private void handleFileResult(@NonNull ActivityResult result) {
        try {
            // Any result other than RESULT_OK, such as a cancel, only shows the toast below.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                // If the result carries no Intent or no Uri, the call throws, and the outer catch
                // logs it before the progress overlay is shown.
                Uri selectedFile = data.getData();
                String selectedFileString = selectedFile.toString();
                String path = "";
                File mFile = new File(selectedFileString);

                try {
                    // If FileUtils.getPath throws, path keeps its starting value and the upload
                    // below is built from it.
                    path = FileUtils.getPath(requireActivity(), selectedFile);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A URI with any other scheme leaves displayName unchanged.
                if (!(selectedFileString.startsWith("content://"))) {
                    if (selectedFileString.startsWith("file://")) {
                        displayName = mFile.getName();
                    }
                } else {
                    // try-with-resources closes the cursor. A null cursor or an empty cursor
                    // leaves displayName as it was. A missing DISPLAY_NAME column makes
                    // getColumnIndexOrThrow throw IllegalArgumentException, and the outer catch
                    // logs it before any upload starts.
                    try (Cursor cursor = requireActivity().getContentResolver().query(selectedFile, null, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            int columIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                            displayName = cursor.getString(columIndex);
                        }
                    }
                }

                // Show progress and upload the bank statement file
                progressBarUpload.setVisibility(View.VISIBLE);

                // The upload callbacks hide the progress overlay again.
                try {
                    final File file = new File(path);
                    MediaType mediaType = MediaType.parse(FileUtils.getMimeType(path));

                    // The part is sent under the form field file_upload, with displayName as its
                    // filename and the file at path as its body, typed by the MIME type that
                    // FileUtils derives from the path.
                    final MultipartBody.Part fileNamePart = MultipartBody.Part.createFormData(
                            "file_upload",
                            displayName,
                            RequestBody.create(file, MediaType.parse(FileUtils.getMimeType(path)))
                    );

                    // The callbacks compare the endpoint against this exact string, ignoring case,
                    // so the two must stay identical.
                    repository.executeRequest(
                            "v1/upload_doc" + "/",
                            this,
                            repository.apiInterfaceOnBoarding.uploadDoc(
                                    ApplicationData.instance.getAccessToken(),
                                    fileNamePart
                            )

                    );
                } catch (Exception e) {
                    e.getMessage();
                    e.getLocalizedMessage();
                    e.printStackTrace();
                    // No callback will arrive when building the request fails, so the overlay is
                    // hidden here.
                    progressBarUpload.setVisibility(View.GONE);
                }
            } else {
                // Guard against Fragment detachment before accessing UI
                if (requireActivity() != null && isAdded()) {
                    Toast.makeText(requireActivity(), "Result Cancelled", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The period the statement must cover, as the statement analyser's screens name it
    public void setDateRange() {
        // The label is appended rather than assigned, so each call adds to whatever fallingDate
        // already holds.
        fallingDate.append(AppUtils.getPeriodRangeLabel());
    }

    // Build the description list shown on the bank statement upload sheet
    public ArrayList<InfoTitle> buildDescriptionList() {
        try {
            ArrayList<InfoTitle> infoList = new ArrayList<>();

            // The first item carries the date range
            infoList.add(new InfoTitle(getResources().getString(R.string.bank_statement_description_three)+fallingDate));
            infoList.add(new InfoTitle(getResources().getString(R.string.bank_statement_description_four)));
            infoList.add(new InfoTitle(getResources().getString(R.string.bank_statement_description_five)));
            infoList.add(new InfoTitle(getResources().getString(R.string.bank_statement_description_six)));

            return infoList;
        } catch (Exception e) {
            e.printStackTrace();
            // getResources throws IllegalStateException when the fragment is not attached, and in
            // that case an empty list is returned.
            return new ArrayList<>();
        }
    }

    // Bind all views from XML layout
    public void bindViews(View view) {
        // These ids come from fragment_upload_bank_statement_bottom, and the close icon dismisses
        // the sheet directly.
        progressBarUpload = view.findViewById(R.id.progress_overlay);
        cardMainStatement = view.findViewById(R.id.card_statement_main);
        close = view.findViewById(R.id.details_close_iv);
        close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        recyclerBankStatementOtherInfo = view.findViewById(R.id.recycler_bank_statement_other_info);
        btnUploadBankStatement = view.findViewById(R.id.btn_upload_bank_statement);
    }

    // Upload response: on success hides progress, reports the file name and closes the sheet
    @Override
    public void onError2(Object response, String endPoint) {
        // Only the upload endpoint is handled here; responses for other endpoints are ignored.
        if (endPoint.equalsIgnoreCase("v1/upload_doc/")) {
            if (response != null) {
                try {
                    // A response of any other type throws ClassCastException, which the catch
                    // logs, leaving the overlay visible.
                    StatusResponse statusResponse = (StatusResponse) response;
                    // A false status only hides the overlay; the sheet stays open.
                    if (statusResponse.isStatus()) {
                        progressBarUpload.setVisibility(View.GONE);
                        uploadPdfInterface.onStringValue(displayName);
                        dismiss();
                        // The user config is refreshed after the sheet is dismissed.
                        UserConfigManager.getInstance().fetchUserConfigSilently();

                    } else {
                        progressBarUpload.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Upload failure: show toast with server message
    @Override
    public void onComplete(String value, String endPoint) {
        try {
            // For the upload endpoint, this hides the overlay and shows the value text as a toast.
            if (endPoint.equalsIgnoreCase("v1/upload_doc/")) {
                progressBarUpload.setVisibility(View.GONE);
                // Guard against Fragment detachment before accessing UI
                if (requireActivity() != null && isAdded()) {
                    Toast.makeText(requireActivity(), value, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
