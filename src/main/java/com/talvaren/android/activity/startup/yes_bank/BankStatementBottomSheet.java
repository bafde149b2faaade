/*
 * Shows a bottom sheet that lists uploaded bank statement files and can open a chosen statement as
 * a PDF. onCreateView inflates the layout, checks that each required child view exists, builds the
 * binding and fills the RecyclerView with fileDetails through UploadedFilesAdapter. A download
 * runs from downloadPdf to PdfDownloadCallback, then writeBodyToCache and openPdfStatement, which
 * reads the file back from the app cache under the same fileName and shows one reused
 * PdfViewBottomSheet. The callback reaches the binding through getBinding, so onCreateView must
 * have run before a download reply arrives.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.daily_goal.BottomSheetShowListener;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.data_controls.yes_bank.UploadedFilesAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import app.model.FileDetail;
import app.binding.BankStatementRequirementsBinding;
import app.binding.ProgressOverlayBinding;
import com.talvaren.android.activity.profile.documents.DocumentsBottomSheetFragment;

public class BankStatementBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    private BankStatementRequirementsBinding binding;
    private UploadedFilesAdapter adapter;
    private ArrayList<FileDetail> fileDetails;
    /**
     * One viewer instance is kept for the sheet's lifetime, and openPdfStatement checks isAdded on
     * it, so a second open while it is already showing does nothing.
     */
    private PdfViewBottomSheet bankStatement = new PdfViewBottomSheet(0);

    /**
     * The list reference is stored as given and handed to UploadedFilesAdapter in onCreateView.
     */
    public BankStatementBottomSheet(ArrayList<FileDetail> fileDetails) {
        this.fileDetails = fileDetails;
    }

    /**
     * Static accessor that lets PdfDownloadCallback reach the progress overlay; it returns null
     * until onCreateView has built the binding.
     */
    public static BankStatementRequirementsBinding getBinding(BankStatementBottomSheet bankStatementBottomSheet) {
        return bankStatementBottomSheet.binding;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The listener is attached before the dialog is returned, so it is in place when the
        // framework first shows the dialog.
        dialog.setOnShowListener(new BottomSheetShowListener(3));
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The custom theme supplies the sheet's look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the framework adds the returned view to its container
        // itself.
        final View view = layoutInflater.inflate(R.layout.fragment_dranenia_updated_statement_list, viewGroup, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // missingId always holds the ID of the view being looked up next, so a failed lookup falls
        // through to the throw with that ID; for example, if the close button is found but the
        // card is not, missingId is material_card_requirements.
        int missingId = R.id.details_close_iv;
        AppCompatImageView closeButton = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.details_close_iv);
        if (closeButton != null) {
            missingId = R.id.material_card_requirements;
            MaterialCardView requirementsCard = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.material_card_requirements);
            if (requirementsCard != null) {
                missingId = R.id.progressBar;
                View progressView = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.progressBar);
                if (progressView != null) {
                    // The progress view gets its own binding, and openPdfStatement and
                    // PdfDownloadCallback reach the overlay through binding.progressBar.
                    final ProgressOverlayBinding progressOverlayBinding = ProgressOverlayBinding.bind(progressView);
                    missingId = R.id.recycler_bank_statement_other_info;
                    RecyclerView recyclerBankStatementOtherInfo = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.recycler_bank_statement_other_info);
                    if (recyclerBankStatementOtherInfo != null) {
                        missingId = R.id.txv_title_statement;
                        AppCompatTextView textView = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txv_title_statement);
                        if (textView != null) {
                            // The root ConstraintLayout fills two constructor slots of the
                            // binding.
                            binding = new BankStatementRequirementsBinding(rootLayout, rootLayout, closeButton, requirementsCard, progressOverlayBinding, recyclerBankStatementOtherInfo, textView);
                            // A failure while wiring the click listener or the adapter is only
                            // printed, and the root view is still returned, so the sheet can show
                            // with no close handler or list.
                            try {
                                binding.detailsCloseIv.setOnClickListener(new DismissClickListener(this));
                                requireActivity();
                                // LinearLayoutManager lays the files out as a vertical list by
                                // default.
                                binding.recyclerBankStatementOtherInfo.setLayoutManager(new LinearLayoutManager(requireContext()));
                                FragmentActivity activity = requireActivity();
                                // fileDetails is empty when the sheet was built through the
                                // no-argument constructor.
                                adapter = new UploadedFilesAdapter(activity, fileDetails, new UploadDocumentListener(this));
                                binding.recyclerBankStatementOtherInfo.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; the message carries the full
        // resource name of that ID, such as the one for R.id.progressBar.
        String resourceName = view.getResources().getResourceName(missingId);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }

    /**
     * Builds the path from the cache directory of context and fileName, so "stmt.pdf" becomes
     * <cacheDir>/stmt.pdf, and passes that absolute path as "URL" with a fixed "docName" to the
     * viewer; any exception is printed and not rethrown.
     */
    public final void openPdfStatement(Context context, String fileName) {
        try {
            File file = new File(new ContextWrapper(context).getCacheDir().getAbsolutePath() + "/" + fileName);
            file.getAbsolutePath();
            Bundle bundle = new Bundle();
            bundle.putString("URL", file.getAbsolutePath());
            bundle.putString("docName", "pdfBankStatement");
            // The overlay is hidden whether or not the viewer is shown below.
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Showing the same fragment instance while it is already added would make
            // FragmentManager throw, so the isAdded check comes first.
            if (!bankStatement.isAdded()) {
                bankStatement.show(getChildFragmentManager(), bankStatement.getTag());
                bankStatement.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies the response body into the cache directory; returns false if any step fails.
    public static boolean writeBodyToCache(BankStatementBottomSheet bankStatementBottomSheet, ResponseBody responseBody, String fileName) {
        try {
            // requireActivity throws IllegalStateException when the sheet is not attached, and the
            // outer catch turns that into false.
            File cacheDir = new ContextWrapper(bankStatementBottomSheet.requireActivity()).getCacheDir();
            File file = new File(cacheDir.getAbsolutePath(), fileName);
            file.getAbsolutePath();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies the body in chunks of up to 4096 bytes; a 10000-byte body takes at least
                // three reads, for example 4096, 4096 and 1808, before read returns -1 and the
                // output is flushed.
                byte[] bytes = new byte[4096];
                responseBody.contentLength();
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(bytes);
                    if (read == -1) {
                        outputStream.flush();
                        break;
                    }
                    outputStream.write(bytes, 0, read);
                }
            } catch (Exception e) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                return false;
            } catch (Throwable th) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                throw th;
            }
            // Reached only after the loop saw the end of the stream, so both streams are non-null
            // here.
            inputStream.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; such an
     * instance starts with an empty file list.
     */
    public BankStatementBottomSheet() {
        this.fileDetails = new ArrayList<>();
    }

    /**
     * Downloads the statement at pdfUrl; PdfDownloadCallback stores it in the cache under fileName
     * and opens it.
     */
    public final void downloadPdf(String pdfUrl, String fileName) {
        DocumentsBottomSheetFragment.PdfApi pdfApi = (DocumentsBottomSheetFragment.PdfApi) DocumentsBottomSheetFragment.PdfApiClient.createService();
        // enqueue runs the request asynchronously, and the callback gets pdfUrl and fileName so it
        // can later write the file and call openPdfStatement on this sheet.
        pdfApi.getPdf(pdfUrl).enqueue(new PdfDownloadCallback(this, pdfUrl, fileName));
    }
}
