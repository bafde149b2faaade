/*
 * Shows a PDF from a local file path in a full-height bottom sheet that can't be dragged down,
 * with a title built from the fragment arguments. The mode in from picks between the PDF view and
 * a no-data text. The int constructor sets document mode, and onSaveInstanceState and onCreate
 * carry it over when the system recreates the fragment. onCreateView finds the views and calls
 * loadDocument, which reads the URL, docName and portfolioSymbolName arguments. onCreateDialog
 * sizes and expands the sheet on show and adds BottomSheetDragCallback.
 */
package com.talvaren.android.activity.profile.messages;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

public class PdfViewBottomSheet extends BottomSheetDialogFragment {

    /**
     * Mode: DOCUMENT, compared ignoring case, shows the PDF, and anything else shows the no-data
     * text.
     */
    private String from = "";
    String url = "";
    String docName = "";
    /**
     * Static, so all instances share one flag; show sets it to false each time a sheet is shown.
     */
    public static boolean apiCallUpdate;
    private ImageView close;
    PDFView pdfview;
    private TextView support_title_tv, tvNodata;

    String portfolioSymbolName = "";

    // Opens the sheet in document mode
    public PdfViewBottomSheet(int mode) {
        from = "DOCUMENT";
    }

    /**
     * Leaves from empty, so loadDocument hides the PDF view and shows the no-data text. When the
     * system recreates the sheet, onCreate restores the saved mode.
     */
    public PdfViewBottomSheet() {
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
        apiCallUpdate = false;
    }

    /**
     * Needs the views found in onCreateView. Arguments replace the default empty url, docName and
     * portfolioSymbolName only when their keys are present.
     */
    public void loadDocument() {
        try {
            if (from.equalsIgnoreCase("DOCUMENT")) {
                pdfview.setVisibility(View.VISIBLE);
                tvNodata.setVisibility(View.GONE);
                if (getArguments() != null&&getArguments().containsKey("URL")) {
                    url = getArguments().getString("URL");
                }
                if (getArguments() != null&&getArguments().containsKey("portfolioSymbolName")) {
                    portfolioSymbolName = getArguments().getString("portfolioSymbolName");
                }
                // The URL argument is used as a file path, not a web address.
                pdfview.fromFile(new File(url)).load();
                pdfview.setVerticalScrollBarEnabled(true);
            } else {
                pdfview.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
            }
            if (getArguments() != null&&getArguments().containsKey("docName")) {
                docName = getArguments().getString("docName");
            }
            // In document mode, docName pdfBankStatement gives Bank Statement; any other docName
            // gives the stock report title with the symbol when portfolioSymbolName is set, else
            // docName itself; an empty docName gives the placeholder. Example: docName report.pdf
            // with symbol ABC shows the report prefix followed by ABC.
            if (from.equalsIgnoreCase("DOCUMENT")) {
                if (!docName.isEmpty()) {
                    if (docName.equalsIgnoreCase("pdfBankStatement")) {
                        support_title_tv.setText("Bank Statement");
                    } else {
                        // getString returns null when the key holds null, hence the null check.
                        if (portfolioSymbolName != null && !portfolioSymbolName.equalsIgnoreCase("")) {
                            support_title_tv.setText("Refinitiv Stock Report- " + portfolioSymbolName);
                        } else {
                            support_title_tv.setText(docName);
                        }
                    }
                } else {
                    support_title_tv.setText("title");
                }
            } else {
                // Outside document mode the title is docName, or the placeholder when docName is
                // empty.
                if (!docName.isEmpty()) {
                    support_title_tv.setText(docName);
                } else {
                    support_title_tv.setText("title");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same full-height setup as the messages sheet, plus a callback that snaps the sheet back to
     * expanded whenever a drag starts.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener((DialogInterface dialogInterface) -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            try {
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                final DisplayMetrics metrics = new DisplayMetrics();
                // Display metrics are read only when the context and its window manager are
                // present.
                if ((Activity) getContext() != null&&(Activity) getContext()!=null&& ((Activity) getContext()).getWindowManager()!=null) {
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                }
                int maxHeight = metrics.heightPixels;
                if (layoutParams != null) {
                    layoutParams.height = maxHeight;
                }
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setBottomSheetCallback(new BottomSheetDragCallback(this, behavior));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    /**
     * Restores the mode saved in onSaveInstanceState; with no saved state, the value set by the
     * constructor stands.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
        if (savedInstanceState != null) {
            from = savedInstanceState.getString("from", from);
        }
    }

    /**
     * Saves the mode, since the no-arg constructor used on recreation leaves it empty.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("from", from);
    }

    /**
     * The views must be found before loadDocument runs, since it sets their visibility and text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdfview_bottom, container, false);
        try {
            pdfview = view.findViewById(R.id.pdfview);
            tvNodata = view.findViewById(R.id.tvNodata);
            support_title_tv = view.findViewById(R.id.support_title_tv);
            close = view.findViewById(R.id.details_close_iv);
            close.setOnClickListener(new PdfDismissClickListener(this));
            loadDocument();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
