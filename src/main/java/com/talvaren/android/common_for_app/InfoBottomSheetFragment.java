/*
 * Builds a bottom sheet whose content and buttons come from its arguments bundle and whose taps go
 * to listeners the caller sets. onCreateView hides every optional element and shows only those
 * that have text. It then picks one of four modes: SIM choice, account consent, an options list,
 * or a single button. Each tap dismisses the sheet first and then calls whichever listeners are
 * set, skipping null ones. The showing flag lets a caller mark the sheet as shown before it is
 * added; it is cleared when the view is destroyed.
 */
package com.talvaren.android.common_for_app;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.talvaren.android.R;
import com.talvaren.android.data_controls.MoreOptionsAdapter;

import java.util.ArrayList;

import app.callback3.IntListener;
import app.callback3.PositionListener;
import app.callback4.CancelGoalInterface;
import app.callback4.CountListener;

/**
 * A second generic information sheet. It shows icon, header, content, one button
 * ("button_text") and an optional bottom text link ("bottom_text"); "viewType" "sim_binding"
 * offers the two SIM slots instead, and an "options" list shows the more-info menu. Arguments are
 * read in onCreateView, since callers show the sheet before setting them. "finishActivity" closes
 * the host activity after the button.
 */
public class InfoBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Told the position of the tapped more-info row.
     */
    public interface MoreInfoClickListener extends CountListener {
    }

    /**
     * Told when the sheet is closed without choosing.
     */
    public interface OnCancelClickListener {
        void onContinue();
    }

    /**
     * Set through setShowing and cleared in onDestroyView, so isShowing is true either after
     * setShowing(true) or while the fragment is added.
     */
    private boolean showing;
    /**
     * Defaults to true and is kept in a field because the dialog may not exist yet when
     * setDismissOnTouchOutside runs; onCreateDialog applies it.
     */
    private boolean dismissOnTouchOutside = true;
    private IntListener continueListener;
    private PositionListener switchConfirmationListener;
    private CountListener moreInfoClickInterface;
    private CancelGoalInterface countListener;
    private OnCancelClickListener onCancelClickListener;
    private app.callback4.EditLimitPriceInterface editLimitPriceInterface;
    private app.callback3.AccountClickListener accountClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_bottom_sheet, container, false);
        try {
            ImageView imClose = view.findViewById(R.id.im_close);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvHeader = view.findViewById(R.id.tvHeader);
            TextView tvContent = view.findViewById(R.id.tvContent);
            TextView txvBottomText = view.findViewById(R.id.txvBottomText);
            MaterialButton btnOkay = view.findViewById(R.id.btnOkay);
            MaterialButton btnSecondary = view.findViewById(R.id.btnSecondary);
            RecyclerView rvOptions = view.findViewById(R.id.rvOptions);
            // These two views of the shared layout are never used by this sheet. The second button
            // and the list also stay hidden unless a mode below shows them.
            view.findViewById(R.id.inputLayoutQuality).setVisibility(View.GONE);
            view.findViewById(R.id.radioButtonLayout).setVisibility(View.GONE);
            btnSecondary.setVisibility(View.GONE);
            rvOptions.setVisibility(View.GONE);

            // A missing bundle becomes an empty one, so every lookup falls back to its default.
            // Empty strings hide their views, and zero resource ids skip the icon and colors.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            String viewType = args.getString("viewType", "");
            // Bundle.getString with a default falls back to "title" only when "header" is absent
            // or null. An empty "header" still wins and hides the header.
            setTextOrHide(tvHeader, args.getString("header", args.getString("title")));
            setTextOrHide(tvContent, args.getString("content"));
            setTextOrHide(btnOkay, args.getString("button_text"));
            // 0 means no resource id was passed, since getInt returns 0 for a missing key.
            if (args.getInt("icon") != 0) {
                ivIcon.setImageResource(args.getInt("icon"));
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            if (args.getInt("headerColor") != 0) {
                // The color arguments are color resource ids resolved against the context, not raw
                // ARGB values.
                tvHeader.setTextColor(ContextCompat.getColor(requireContext(), args.getInt("headerColor")));
            }
            if (args.getInt("contentColor") != 0) {
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), args.getInt("contentColor")));
            }
            setTextOrHide(txvBottomText, args.getString("bottom_text"));
            if (args.getInt("bottomTextColor") != 0) {
                txvBottomText.setTextColor(ContextCompat.getColor(requireContext(), args.getInt("bottomTextColor")));
            }
            // Wired in every mode, though setTextOrHide keeps the link hidden without
            // "bottom_text". It calls onIndex(0), while the single button below calls
            // onPosition(0).
            txvBottomText.setOnClickListener(v -> {
                dismiss();
                if (countListener != null) countListener.startRedeemFlow();
                if (switchConfirmationListener != null) switchConfirmationListener.onIndex(0);
            });

            // Only tested for null, so an empty list still selects the options mode and shows an
            // empty list.
            ArrayList options = args.getParcelableArrayList("options");
            // Mode precedence: a matching viewType wins over "options", and the single-button mode
            // is used only when neither applies.
            if ("sim_binding".equals(viewType)) {
                // Fixed SIM labels replace any "button_text" on both buttons. The continue
                // listener gets 0 for the first slot and 1 for the second.
                btnOkay.setText(R.string.filter_sheet_sim_1);
                btnOkay.setVisibility(View.VISIBLE);
                btnSecondary.setText(R.string.filter_sheet_sim_2);
                btnSecondary.setVisibility(View.VISIBLE);
                btnOkay.setOnClickListener(v -> {
                    dismiss();
                    if (continueListener != null) continueListener.onValue(0);
                });
                btnSecondary.setOnClickListener(v -> {
                    dismiss();
                    if (continueListener != null) continueListener.onValue(1);
                });
            } else if ("consent_acc_no".equals(viewType)) {
                // The bank account the consent links, shown as its number over its IFSC code; the
                // user confirms it or declines.
                String accountNo = args.getString("account_no", "");
                String ifscCode = args.getString("ifsc_code", "");
                // Example: account "1234" with IFSC "ABCD0" shows "1234\nABCD0". With no IFSC only
                // the number shows, and with neither value the content view is hidden.
                setTextOrHide(tvContent, TextUtils.isEmpty(ifscCode) ? accountNo : accountNo + "\n" + ifscCode);
                btnOkay.setText(R.string.confirm);
                btnOkay.setVisibility(View.VISIBLE);
                btnSecondary.setText(R.string.cancel);
                btnSecondary.setVisibility(View.VISIBLE);
                btnOkay.setOnClickListener(v -> {
                    dismiss();
                    if (accountClickListener != null) accountClickListener.onConfirm();
                });
                btnSecondary.setOnClickListener(v -> {
                    dismiss();
                    if (accountClickListener != null) accountClickListener.onCancel();
                });
            } else if (options != null) {
                rvOptions.setVisibility(View.VISIBLE);
                rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
                // -1 is the default for both disable positions when the caller passes none. A
                // tapped row dismisses the sheet and reports its position through onCount.
                rvOptions.setAdapter(new MoreOptionsAdapter(requireActivity(), options,
                        args.getInt("disableMenuPosition", -1), args.getInt("disableEditMenuPosition", -1), position -> {
                            dismiss();
                            if (moreInfoClickInterface != null) moreInfoClickInterface.onCount(position);
                        }));
            } else {
                // Here the button is visible only if "button_text" was given, since setTextOrHide
                // above decided that. The listeners run before the host activity is finished when
                // "finishActivity" is true.
                btnOkay.setOnClickListener(v -> {
                    dismiss();
                    if (continueListener != null) continueListener.onValue(0);
                    if (switchConfirmationListener != null) switchConfirmationListener.onPosition(0);
                    if (args.getBoolean("finishActivity") && getActivity() != null) {
                        getActivity().finish();
                    }
                });
            }

            // Wired in every mode, and reports only to onCancelClickListener, never to the button
            // listeners.
            imClose.setOnClickListener(v -> {
                dismiss();
                if (onCancelClickListener != null) onCancelClickListener.onContinue();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, isShowing depends on isAdded alone until setShowing is called again.
        showing = false;
    }

    private static void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return showing || isAdded();
    }

    public boolean isAlreadyShown() {
        // Same result as isShowing.
        return isShowing();
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        this.dismissOnTouchOutside = dismiss;
        // Applies at once when the dialog already exists; otherwise onCreateDialog picks up the
        // field.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(dismiss);
        }
    }

    /**
     * Receives 0 from the single button or the first SIM button, and 1 from the second SIM button.
     */
    public void setOnContinueBottomSheetListener(IntListener listener) {
        this.continueListener = listener;
    }

    public void setOnSwitchConfirmationBottomSheetListener(PositionListener listener) {
        this.switchConfirmationListener = listener;
    }

    /**
     * This setter and setMoreInfoClickListener fill the same field, so the last one called wins.
     */
    public void setMoreInfoClickInterface(CountListener listener) {
        this.moreInfoClickInterface = listener;
    }

    public void setMoreInfoClickListener(MoreInfoClickListener listener) {
        this.moreInfoClickInterface = listener;
    }

    public void setEditLimitPriceInterface(app.callback4.EditLimitPriceInterface listener) {
        this.editLimitPriceInterface = listener;
    }

    /**
     * Its startRedeemFlow runs when the bottom link is tapped.
     */
    public void setCountListener(CancelGoalInterface listener) {
        this.countListener = listener;
    }

    /**
     * Called only from the close icon.
     */
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    /**
     * Used only in the "consent_acc_no" mode, for confirm and cancel.
     */
    public void setOnAccountClickListener(app.callback3.AccountClickListener listener) {
        this.accountClickListener = listener;
    }
}
