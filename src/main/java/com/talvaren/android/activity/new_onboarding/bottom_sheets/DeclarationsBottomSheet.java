/*
 * Shows a bottom sheet of four declarations, each a checkbox whose label ends in a tappable link
 * that opens the full text in TermsAndConditionsActivity. onCreate makes sure the sheet has a
 * callback, and onCreateView builds the linked labels and wires the close and create buttons.
 * areTermsAccepted checks all four boxes for both buttons. The close button, the back key and
 * handleBackKey dismiss the sheet and report the checked state through onTermsCheckedChanged,
 * while the create button dismisses and calls onTermsAccepted only when every box is checked. The
 * binding field is set in onCreateView and read by areTermsAccepted, so that check only works once
 * the view exists.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.setup_account.QuickSetupAccountFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.TermsCheckedListener;
import com.talvaren.android.activity.new_onboarding.setup_account.TermsSheetCallback;
import com.talvaren.android.activity.new_onboarding.terms_conditions.TermsAndConditionsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.TermsBinding2;

public class DeclarationsBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Each assignment in this class stores a TermsSheetCallback, and the casts in the click and
     * back handlers rely on that; it stays null only if no QuickSetupAccountFragment was found in
     * onCreate.
     */
    private DeclarationsClickListener onDeclarationsClick;
    TermsBinding2 binding;

    public interface DeclarationsClickListener {
        void onTermsCheckedChanged(boolean isChecked);
        void onTermsAccepted();
    }

    /**
     * The system uses this constructor when it recreates the sheet, which is why onCreate looks
     * for a listener when none was passed in.
     */
    public DeclarationsBottomSheet() {
    }

    /**
     * This constructor sets the listener; a sheet the system recreates gets it again in onCreate
     * from the QuickSetupAccountFragment beside it.
     */
    public DeclarationsBottomSheet(TermsSheetCallback onDeclarationsClick) {
        this.onDeclarationsClick = onDeclarationsClick;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The parent fragment manager is scanned for the setup fragment; if several match, the
        // last one in the list supplies the callback, and if none does the field stays null.
        if (onDeclarationsClick == null) {
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof QuickSetupAccountFragment) {
                    onDeclarationsClick = new TermsSheetCallback(new TermsCheckedListener((QuickSetupAccountFragment) fragment));
                }
            }
        }
        // The sheet is drawn with no title bar.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {


        View view = inflater.inflate(R.layout.fragment_declarations_quick_setup_acc, container, false);
        binding = TermsBinding2.bind(view);

        // A failure while building any label is printed and skips the labels after it, but the
        // separate try below still attaches the button listeners.
        try {
            //pep
            final SpannableStringBuilder pepDeclaration = new SpannableStringBuilder("");
            pepDeclaration.append(getContext().getString(R.string.im_not_a));
            appendClickableSpan(pepDeclaration, pepDeclaration.length(), getContext().getString(R.string.politically_exposed), "pep");

            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link
            // text would draw but never open anything.
            binding.tvPoliticTc.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvPoliticTc.setText(pepDeclaration);

            //citizen
            final SpannableStringBuilder citizenDeclaration = new SpannableStringBuilder("");
            citizenDeclaration.append(getContext().getString(R.string.im_a));
            appendClickableSpan(citizenDeclaration, citizenDeclaration.length(), getContext().getString(R.string.citizen_of_india), "citizen");

            binding.tvCitizenTc.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvCitizenTc.setText(citizenDeclaration);

            //broking terms
            final SpannableStringBuilder appreciateDeclaration = new SpannableStringBuilder("");
            appreciateDeclaration.append(getContext().getString(R.string.i_accept));
            appendClickableSpan(appreciateDeclaration, appreciateDeclaration.length(), getContext().getString(R.string.appreciate_broking_tc), "broker_terms");

            binding.tvAppreciateBankTc.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvAppreciateBankTc.setText(appreciateDeclaration);

            //drivewealth tc
            final SpannableStringBuilder driveWealthDeclaration = new SpannableStringBuilder("");
            driveWealthDeclaration.append(getContext().getString(R.string.i_agree_to));
            appendClickableSpan(driveWealthDeclaration, driveWealthDeclaration.length(), getContext().getString(R.string.dw_tc), "dw_terms");

            binding.tvDriveWealthTC.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvDriveWealthTC.setText(driveWealthDeclaration);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            binding.tvClose.setOnClickListener(this);
            binding.btnCreateAccopunts.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    /**
     * The caller passes the builder's current length as spanBeginning, so the span covers exactly
     * the appended text; with a 10-character prefix and a 20-character link, the span runs from 10
     * to 30.
     */
    public final void appendClickableSpan(SpannableStringBuilder spannableStringBuilder, int spanBeginning, String openSlideItem, String terms) {

        spannableStringBuilder.append(openSlideItem);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted later at either edge from joining the link.
        spannableStringBuilder.setSpan(new TermsClickableSpan(terms), spanBeginning, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The type string passed in picks, in onClick, which title and content the terms screen
     * receives.
     */
    public final class TermsClickableSpan extends ClickableSpan {
        String text;
        String type;

        public TermsClickableSpan(String type) {
            this.text = text;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            try {

                // One type opens its document in an external viewer through ACTION_VIEW; every
                // other type goes to TermsAndConditionsActivity with "title" and "data" extras.
                if (type.equalsIgnoreCase("yes_terms")) {
                    Intent msg = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.yesbank.in/pdf?name=regulatorypolicies_termsandconditions.pdf"));
                    startActivity(msg);
                } else {
                    Intent msg = new Intent(requireActivity(), TermsAndConditionsActivity.class);

                    // Declarations pass their body text in "data", whereas the terms types pass a
                    // page address or a bundled raw resource path for the activity to load.
                    if (type.equalsIgnoreCase("pep")) {
                        msg.putExtra("title", getString(R.string.pep_declaration));
                        msg.putExtra("data", getString(R.string.pep_declaration_desc));
                    } else if (type.equalsIgnoreCase("citizen")) {
                        msg.putExtra("title", getString(R.string.indian_taxable_declarations));
                        msg.putExtra("data", getString(R.string.indian_taxable_desc));
                    } else if (type.equalsIgnoreCase("dw_terms")) {
                        msg.putExtra("title", getString(R.string.title_dw_tc));
                        msg.putExtra("data", "https://invest-app.example/drivewealth_terms-of-use");
                    } else if (type.equalsIgnoreCase("yes_declaration")) {
                        msg.putExtra("title", getString(R.string.yes_onboarding_declarations));
                        msg.putExtra("data", "file:///android_res/raw/yesbank_docs.html");
                    } else if (type.equalsIgnoreCase("broker_terms")) {
                        String param = "broking";
                        msg.putExtra("title", getString(R.string.broker_terms_conditions));
                        msg.putExtra("data", "https://mobile-screens.invest-app.example/broking-t&c" + "?param=" + param);
                    }

                    // A type matching no branch still starts the activity, but without extras.
                    startActivity(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            ds.setUnderlineText(false); // set to false to remove underline
            ds.setColor(getResources().getColor(R.color.text_0461E5));
        }
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                BottomSheetDialog d = (BottomSheetDialog) dialog;
            }
        });

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled; returning true there keeps the dialog's
                // default back handling from also running, and key-down returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                        // The checked state is reported after dismissing; areTermsAccepted shows a
                        // toast here too when any box is still unchecked.
                        if (onDeclarationsClick != null) {
                            ((TermsSheetCallback) onDeclarationsClick).onTermsCheckedChanged(areTermsAccepted());
                        }
                        return true;
                    }
                }
                return false;
            }

        });
        return dialog;
    }


    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // The create button dismisses only when all four boxes are checked; otherwise the
            // sheet stays open and the toast from areTermsAccepted tells the user why.
            if (id == R.id.btnCreateAccopunts) {
                if (areTermsAccepted()) {
                    dismiss();
                    ((TermsSheetCallback) onDeclarationsClick).onTermsAccepted();
                }
            } else if (id == R.id.tvClose) {
                dismiss();
                ((TermsSheetCallback) onDeclarationsClick).onTermsCheckedChanged(areTermsAccepted());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The boxes are checked in screen order and the first unchecked one returns false, so at most
     * one toast appears per call.
     */
    public final boolean areTermsAccepted() {
        try {
            if (!binding.checkBoxPolitic.isChecked()) {
                Toast.makeText(requireActivity(), getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!binding.checkBoxCitizen.isChecked()) {
                Toast.makeText(requireActivity(), getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!binding.checkBoxAppreciateBank.isChecked()) {
                Toast.makeText(requireActivity(), getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (!binding.checkBoxDriveWealthTC.isChecked()) {
                Toast.makeText(requireActivity(), getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    // Same back handling as the dialog's own key listener, for DialogKeyListener.
    static boolean handleBackKey(DeclarationsBottomSheet h, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                h.dismiss();
                ((TermsSheetCallback) h.onDeclarationsClick).onTermsCheckedChanged(h.areTermsAccepted());
                return true;
            }
        }
        return false;
    }
}
