/*
 * Bottom sheet dialog that shows HTML passed in the "long_description" argument in a WebView.
 * onCreate sets a no-title custom style, onCreateDialog makes the sheet open fully expanded and
 * stay expanded through BottomSheetStateListener, and onCreateView inflates the layout, loads the
 * HTML and wires a close icon and an okay button that both dismiss the sheet.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.WebViewDialogBinding;

public class HoldBalanceInfoBottomSheet extends BottomSheetDialogFragment {

	public static final int DEFAULT_VALUE = 0;

	WebViewDialogBinding binding;

	/**
	 * Starts empty, so when no arguments bundle is supplied the WebView loads an empty page.
	 */
	String longDescription = "";


	@Override
	public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The expanded state and the state callback are applied in the show listener, so they take
		// effect each time the dialog is shown, not at creation.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {

				BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

				// This is the ID for the container that holds the bottom sheet
				FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
				BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);//To set Behaviour

				// Expand the BottomSheet
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);//To set initial state

				// Add a listener to listen for state changes:
				behavior.setBottomSheetCallback(new BottomSheetStateListener(HoldBalanceInfoBottomSheet.this, behavior));
			}
		});
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is created, which is why it sits here rather than
		// in onCreateView.
		setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		//Binding The Layout
		binding = WebViewDialogBinding
				.inflate(inflater, container, false);

		//region DataExtras

		if (getArguments() != null) {
			longDescription = getArguments().getString("long_description");
		}

		//endregion

		//region Setting LongDescription and Listeners

		try {
			// The HTML is loaded as text/html in UTF-8 with no base URL. If loading or wiring
			// throws, the error is printed and the root view is still returned, possibly without
			// click listeners.
			binding.webView.loadDataWithBaseURL(null, longDescription, "text/html", "UTF-8", null);
			binding.imClose.setOnClickListener(new CloseClickListener(this));
			binding.btnOkay.setOnClickListener(new OkayClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		//endregion

		return binding.getRoot();
	}
}
