/*
 * Shows the detail text for one pricing card inside a bottom sheet that is forced to expanded when
 * shown. onCreateView takes the card key from the "viewType" argument and branches first on
 * whether "type" is non-null: the non-null branch has texts for goals1, goals2, trade1, trade2,
 * trade3 and change1, the null branch for goals2, trade1, trade2 and change1. Several texts bold
 * part of the content, either where another string resource occurs in it or over a fixed character
 * range. A key with no matching case leaves the layout's own text. The close icon dismisses the
 * sheet; the okay button logs an event and then dismisses.
 */
package com.talvaren.android.activity.profile.pricing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class PricingInfoBottomSheetFragment extends BottomSheetDialogFragment {
    private MaterialButton bt_okay;
    String content;
    String header;
    private ImageView im_close;
    private TextView title_content;
    private TextView title_header;
    String type;
    String viewType;

    /**
     * Forces the sheet to expanded on show so the content is not cut at the collapsed height; any
     * failure, such as the container not being found, is only printed and the sheet keeps its
     * default state.
     */
    public class ExpandOnShowListener implements DialogInterface.OnShowListener {
        ExpandOnShowListener() {
        }

        @Override
        public final void onShow(DialogInterface dialogInterface) {
            try {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                BottomSheetBehavior.from((FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The superclass already builds a BottomSheetDialog, so the cast holds; the listener is
        // set here so it is in place before the dialog is shown.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        dialog.setOnShowListener(new ExpandOnShowListener());
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses CustomBottomSheetDialogThemeNew, not the parent pricing sheet's theme; it is set in
        // onCreate so it applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pricing_info_bottom, container, false);
        this.im_close = (ImageView) view.findViewById(R.id.im_close);
        this.title_header = (TextView) view.findViewById(R.id.title_header);
        this.title_content = (TextView) view.findViewById(R.id.title_content);
        this.bt_okay = (MaterialButton) view.findViewById(R.id.bt_okay);
        // viewType is copied only when present; otherwise the field keeps its previous value,
        // which on this reused instance can be the key from an earlier tap.
        if (getArguments() != null && getArguments().getString("viewType") != null) {
            this.viewType = getArguments().getString("viewType");
        }
        // Precondition: arguments are set and viewType is non-null, since both are dereferenced
        // below; showInfoSheet always sets a bundle with a non-null card key. A non-null "type"
        // selects the distributor texts.
        if (getArguments().getString("type") != null) {
            if (this.viewType.equalsIgnoreCase("goals1")) {
                this.title_header.setText(getResources().getString(R.string.portfolio_rebalancing_fee));
                this.title_content.setText(getResources().getString(R.string.per_1_50_desc));
            } else if (this.viewType.equalsIgnoreCase("goals2")) {
                this.title_header.setText(getResources().getString(R.string.transaction_fee));
                this.title_content.setText(getResources().getString(R.string.per_0_25_desc));
            } else if (this.viewType.equalsIgnoreCase("trade1")) {
                this.title_header.setText(getResources().getString(R.string.transaction_fee));
                // The content keeps the full description and bolds only where the per_0_05 string
                // occurs in it; that string must occur, because indexOf returns -1 otherwise and
                // setSpan rejects a negative start.
                SpannableString spannableString = new SpannableString(getString(R.string.zero_fee_3_trans_desc));
                Typeface regular = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, getActivity()), Typeface.BOLD);
                // The same resource is read again as a plain String so the offsets from indexOf
                // match the SpannableString; for example, a 6-character substring found at index
                // 40 gives the span 40 to 46, end exclusive.
                String textValue = getString(R.string.zero_fee_3_trans_desc);
                String substring = getString(R.string.per_0_05);
                int firstIndex = textValue.indexOf(substring);
                int endIndex = firstIndex + substring.length();
                // API 28 and above wrap the typeface via c0_2.newTypefaceSpan, while older versions use
                // a bold StyleSpan; both cover the same range.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannableString.setSpan(c0_2.newTypefaceSpan(regular), firstIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                this.title_content.setText(spannableString);
            } else if (this.viewType.equalsIgnoreCase("trade2")) {
                // Same pattern as trade1: upto_rs_20 is located inside upto_20_desc and only that
                // run is bolded.
                this.title_header.setText(getResources().getString(R.string.cashback));
                SpannableString spannableString2 = new SpannableString(getString(R.string.upto_20_desc));
                Typeface regular2 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, getActivity()), Typeface.BOLD);
                String textValue2 = getString(R.string.upto_20_desc);
                String substring2 = getString(R.string.upto_rs_20);
                int firstIndex2 = textValue2.indexOf(substring2);
                int endIndex2 = firstIndex2 + substring2.length();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannableString2.setSpan(c0_2.newTypefaceSpan(regular2), firstIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString2.setSpan(new StyleSpan(Typeface.BOLD), firstIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                this.title_content.setText(spannableString2);
            } else if (this.viewType.equalsIgnoreCase("trade3")) {
                // trade3 appears only in this branch and shows plain text without spans.
                this.title_header.setText(getResources().getString(R.string.distributor_share));
                this.title_content.setText(getResources().getString(R.string.transaction_fee_desc));
            } else if (this.viewType.equalsIgnoreCase("change1")) {
                this.title_header.setText(getResources().getString(R.string.portfolio_rebalancing_fee));
                // Bolds the fixed range 32 to 47, that is 15 characters from offset 32, without
                // searching; per_0_75_desc must be at least 47 characters long in every
                // translation or setSpan throws.
                SpannableString spannableString3 = new SpannableString(getString(R.string.per_0_75_desc));
                Typeface regular3 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, getActivity()), Typeface.BOLD);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannableString3.setSpan(c0_2.newTypefaceSpan(regular3), 32, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 32, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                this.title_content.setText(spannableString3);
            }
        } else if (this.viewType.equalsIgnoreCase("goals2")) {
            this.title_header.setText(getResources().getString(R.string.transaction_fee));
            SpannableString spannableString4 = new SpannableString(getString(R.string.standard_portfolio_returns_desc));
            Typeface regular4 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, getActivity()), Typeface.BOLD);
            String textValue3 = getString(R.string.standard_portfolio_returns_desc);
            String substring3 = getString(R.string.standard_0_75_per);
            String substring4 = getString(R.string.portfoio_return_10_per);
            int firstIndex3 = textValue3.indexOf(substring3);
            int endIndex3 = firstIndex3 + substring3.length();
            // The two runs are searched for independently; for example, standard_0_75_per at 10
            // with length 5 and portfoio_return_10_per at 30 with length 8 give spans 10 to 15 and
            // 30 to 38, and each must occur in the text.
            int secondIndex = textValue3.indexOf(substring4);
            int secondEndIndex = secondIndex + substring4.length();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString4.setSpan(c0_2.newTypefaceSpan(regular4), firstIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString4.setSpan(c0_2.newTypefaceSpan(regular4), secondIndex, secondEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString4.setSpan(new StyleSpan(Typeface.BOLD), firstIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString4.setSpan(new StyleSpan(Typeface.BOLD), secondIndex, secondEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.title_content.setText(spannableString4);
        } else if (this.viewType.equalsIgnoreCase("trade1")) {
            this.title_header.setText(getResources().getString(R.string.transaction_fee));
            SpannableString spannableString5 = new SpannableString(getString(R.string.zero_fee_3_trans_desc));
            Typeface regular5 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, getActivity()), Typeface.BOLD);
            String textValue4 = getString(R.string.zero_fee_3_trans_desc);
            String substring5 = getString(R.string.per_0_05);
            int firstIndex4 = textValue4.indexOf(substring5);
            int endIndex4 = firstIndex4 + substring5.length();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString5.setSpan(c0_2.newTypefaceSpan(regular5), firstIndex4, endIndex4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString5.setSpan(new StyleSpan(Typeface.BOLD), firstIndex4, endIndex4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.title_content.setText(spannableString5);
        } else if (this.viewType.equalsIgnoreCase("trade2")) {
            this.title_header.setText(getResources().getString(R.string.cashback));
            SpannableString spannableString6 = new SpannableString(getString(R.string.upto_20_desc));
            Typeface regular6 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, getActivity()), Typeface.BOLD);
            String textValue5 = getString(R.string.upto_20_desc);
            String substring6 = getString(R.string.upto_rs_20);
            int firstIndex5 = textValue5.indexOf(substring6);
            int endIndex5 = firstIndex5 + substring6.length();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString6.setSpan(c0_2.newTypefaceSpan(regular6), firstIndex5, endIndex5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString6.setSpan(new StyleSpan(Typeface.BOLD), firstIndex5, endIndex5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.title_content.setText(spannableString6);
        } else if (this.viewType.equalsIgnoreCase("change1")) {
            this.title_header.setText(getResources().getString(R.string.portfolio_rebalancing_fee));
            SpannableString spannableString7 = new SpannableString(getString(R.string.per_0_75_desc));
            Typeface regular7 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, getActivity()), Typeface.BOLD);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString7.setSpan(c0_2.newTypefaceSpan(regular7), 32, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString7.setSpan(new StyleSpan(Typeface.BOLD), 32, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.title_content.setText(spannableString7);
        }
        // Close dismisses without logging.
        this.im_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                PricingInfoBottomSheetFragment.this.dismiss();
            }
        });
        // Okay records an "okay" section status tagged PricingInfoBottomFragment through
        // MixpanelEvents, then dismisses.
        this.bt_okay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                MixpanelEvents.trackSectionStatus(PricingInfoBottomSheetFragment.this.getActivity(), "okay", "PricingInfoBottomFragment", true);
                PricingInfoBottomSheetFragment.this.dismiss();
            }
        });
        return view;
    }
}
