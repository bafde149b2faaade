/*
 * Full-height bottom sheet that shows a username and password passed in as fragment arguments,
 * lets the user copy each to the clipboard, and opens the samhita_lms URL in a viewer. onCreate
 * sets the dialog style. onCreateDialog sizes the sheet to the display height and keeps it
 * expanded. onCreateView reads the arguments into fields and wires the close, copy and login taps,
 * which read those fields when tapped.
 */
package com.talvaren.android.activity.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LoginCredentialsSheet extends BottomSheetDialogFragment {

    /**
     * These views are bound once in onCreateView.
     */
    private AppCompatTextView txv_username, txv_password, txv_login;
    private AppCompatImageView img_username_copy, img_password_copy;
    private ImageView iv_close;

    /**
     * Each field stays null unless onCreateView finds a non-null argument under the same key; the
     * click handlers read them at tap time.
     */
    private String username, password, samhita_lms;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits until the dialog is shown because the bottom-sheet container is looked up
        // from the shown dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogz) {
                // The cast holds because the dialog comes from BottomSheetDialogFragment's
                // onCreateDialog.
                BottomSheetDialog d = (BottomSheetDialog) dialogz;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams getView = bottomSheet.getLayoutParams();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;

                if (getView != null) {
                    getView.height = height;
                }

                bottomSheet.setLayoutParams(getView);
                // Starting expanded skips the peek height, so all of the content shows at once.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                // The callback puts the sheet back to expanded whenever a drag starts, so swiping
                // down does not collapse it.
                behavior.setBottomSheetCallback(new LoginSheetStateCallback(LoginCredentialsSheet.this, behavior));
            }
        });
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_financial_literacy_bottom, container, false);
        txv_username = (AppCompatTextView) rootView.findViewById(R.id.txv_username);
        txv_password = (AppCompatTextView) rootView.findViewById(R.id.txv_password);
        txv_login = (AppCompatTextView) rootView.findViewById(R.id.txv_login);
        img_username_copy = (AppCompatImageView) rootView.findViewById(R.id.img_username_copy);
        img_password_copy = (AppCompatImageView) rootView.findViewById(R.id.img_password_copy);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        // Each key is read only when it is present and non-null, so a missing key leaves both the
        // field and its text view at their defaults.
        if (getArguments() != null) {
            if (getArguments().containsKey("username") && getArguments().getString("username") != null) {
                username = getArguments().getString("username");
                txv_username.setText(username);
            }
            if (getArguments().containsKey("password") && getArguments().getString("password") != null) {
                password = getArguments().getString("password");
                txv_password.setText(password);
            }
            if (getArguments().containsKey("samhita_lms") && getArguments().getString("samhita_lms") != null) {
                samhita_lms = getArguments().getString("samhita_lms");
            }
        }
        iv_close.setOnClickListener(new ByoClickListener(LoginCredentialsSheet.this, 5));

        img_username_copy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Any failure, such as getActivity() returning null after detach, is caught and
                // printed so the tap does not crash; the toast is then not shown.
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies whatever username holds at tap time, which is null if the argument
                    // was absent.
                    ClipData clip = ClipData.newPlainText("label", username);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Username copied", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        img_password_copy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Same flow as the username copy, but with the password field and its own toast.
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", password);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Password copied", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txv_login.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Without a samhita_lms argument, the login tap does nothing.
                if (samhita_lms == null) {
                    return;
                }
                // The string is parsed as given and handed to whichever app handles ACTION_VIEW
                // for that URI.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(samhita_lms));
                startActivity(browserIntent);
            }
        });
        return rootView;
    }


}
