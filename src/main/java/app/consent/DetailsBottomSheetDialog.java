/*
 * Constructors store the page and, for the service-request screen, the activity and declaration
 * number; onCreateView loads the page into a WebView and wires agree to close(true) and cancel to
 * close(false). Only title and url go into the saved state, so after the framework recreates the
 * sheet through the no-argument constructor, activity is null and either button just dismisses
 * without touching any box.
 */
package app.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.CreateSrActivity;

/**
 * Shows a terms or declaration page in a bottom sheet. Opened from a consent link it only shows
 * the page. Opened for a declaration of the service-request screen, agreeing ticks that
 * declaration's box ("6" ticks all of them) and cancelling clears it; either way the screen
 * accepts declaration taps again.
 */
public final class DetailsBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Defaults to empty so the header shows nothing, not null, when the one-argument constructor
     * leaves it unset.
     */
    public String title = "";
    public String url;
    public CreateSrActivity activity;
    /**
     * Expected to be "1" to "6"; close switches on it, and switching on a null String throws
     * NullPointerException, while "" or other text ticks nothing.
     */
    public String selectedDeclaration = "";

    public DetailsBottomSheetDialog() {
    }

    public DetailsBottomSheetDialog(String url) {
        this.url = url;
    }

    public DetailsBottomSheetDialog(String title, String url, CreateSrActivity activity, String selectedDeclaration) {
        this.title = title;
        this.url = url;
        this.activity = activity;
        this.selectedDeclaration = selectedDeclaration;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a sheet built with no url reads saved state, so a url passed to a constructor is
        // never replaced by a stale saved one.
        if (url == null && savedInstanceState != null) {
            title = savedInstanceState.getString("title", "");
            url = savedInstanceState.getString("url");
        }
        View view = inflater.inflate(LayoutIds.show_details_layout, container, false);
        TextView titleText = view.findViewById(ViewIds.txtheader);
        WebView webView = view.findViewById(ViewIds.webView);
        View agreeButton = view.findViewById(ViewIds.btnOk);
        View cancelLayout = view.findViewById(ViewIds.lnrCancel);
        titleText.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        agreeButton.setOnClickListener(v -> close(true));
        cancelLayout.setOnClickListener(v -> close(false));
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("url", url);
    }

    /** Sets the declaration's box (or all of them for "6") to the answer and closes the sheet. */
    public void close(boolean agreed) {
        if (activity != null) {
            switch (selectedDeclaration) {
                case "1": activity.activityCreateSrBinding.checkbox1.setChecked(agreed); break;
                case "2": activity.activityCreateSrBinding.checkbox2.setChecked(agreed); break;
                case "3": activity.activityCreateSrBinding.checkbox3.setChecked(agreed); break;
                case "4": activity.activityCreateSrBinding.checkbox4.setChecked(agreed); break;
                case "5": activity.activityCreateSrBinding.checkbox5.setChecked(agreed); break;
                case "6":
                    // checkboxAll is set along with the five, so for example cancel on "6" clears
                    // all six boxes.
                    for (CheckBox box : new CheckBox[]{activity.activityCreateSrBinding.checkbox1,
                            activity.activityCreateSrBinding.checkbox2, activity.activityCreateSrBinding.checkbox3,
                            activity.activityCreateSrBinding.checkbox4, activity.activityCreateSrBinding.checkbox5,
                            activity.activityCreateSrBinding.checkboxAll}) {
                        box.setChecked(agreed);
                    }
                    break;
            }
            // Set even when no case matched, so the screen takes declaration taps again after any
            // close.
            activity.toAllowClick = true;
        }
        // Runs with or without an activity.
        dismiss();
    }
}
