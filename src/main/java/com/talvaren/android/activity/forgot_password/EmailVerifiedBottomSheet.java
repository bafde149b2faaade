/*
 * Shows a frameless bottom sheet with a country-code label, a user id field, an okay button and a
 * close icon. onCreateView inflates the layout and keeps references to these views. It wires the
 * okay button to OkayClickListener and the close icon to CloseClickListener, and gives each one
 * this sheet. Those listeners read the listener and the views back through the static accessors,
 * so the views exist only after onCreateView has run. The listener comes from the constructor, or
 * from the host activity in onCreate when the framework rebuilds the sheet with the no-argument
 * constructor.
 */
package com.talvaren.android.activity.forgot_password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class EmailVerifiedBottomSheet extends BottomSheetDialogFragment {
    private TextView tvCountryCode;
    private EditText user_id;
    private EmailVerifiedListener onEmailVeriedMobileUpdateListener;
    private Button bt_okay_middle_header;
    private ImageView im_close;
    private RestRepository repository;

    public EmailVerifiedBottomSheet(EmailVerifiedListener emailVerifiedListener) {
        this.onEmailVeriedMobileUpdateListener = emailVerifiedListener;
    }

    /**
     * The framework uses this constructor when re-creating the sheet; onCreate takes the listener
     * back from the host activity.
     */
    public EmailVerifiedBottomSheet() {
    }

    /**
     * These static accessors let the listener classes in this package reach private state. They
     * return whatever onCreateView stored, so called before it they give null views.
     */
    public static EmailVerifiedListener getListener(EmailVerifiedBottomSheet bottomSheet) {
        return bottomSheet.onEmailVeriedMobileUpdateListener;
    }

    public static TextView getCountryCodeView(EmailVerifiedBottomSheet bottomSheet) {
        return bottomSheet.tvCountryCode;
    }

    public static EditText getUserIdView(EmailVerifiedBottomSheet bottomSheet) {
        return bottomSheet.user_id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogThemeNew);
        repository = RestRepository.getInstance();
        // The listener is taken from the activity only when none was passed in and the activity
        // implements the interface. Otherwise it stays as given, which may be null.
        if (onEmailVeriedMobileUpdateListener == null && getActivity() instanceof EmailVerifiedListener) {
            onEmailVeriedMobileUpdateListener = (EmailVerifiedListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_email_verified, container, false);
        tvCountryCode = view.findViewById(R.id.tvCountryCode);
        user_id = view.findViewById(R.id.user_id);
        bt_okay_middle_header = view.findViewById(R.id.bt_okay_middle_header);

        bt_okay_middle_header.setOnClickListener(new OkayClickListener(this));

        im_close = view.findViewById(R.id.im_close);
        im_close.setOnClickListener(new CloseClickListener(this));

        return view;
    }

    public interface EmailVerifiedListener {
    }
}
