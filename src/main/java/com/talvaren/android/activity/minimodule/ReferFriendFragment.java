/*
 * Shows a bottom sheet with the user's referral code, referral earnings and referred-friend count,
 * and lets the user copy the referral link or open a share sheet for it. While the view is built,
 * it wires the three buttons and sends two REST requests with itself as the callback. Each payload
 * comes back through onError2 together with the path it was requested under, and fills the
 * matching views. The referral response is kept in a field that copyReferralLink and
 * ReferButtonClickListener read later, so both only work after that request has answered. When
 * shown, the sheet opens fully expanded.
 */
package com.talvaren.android.activity.minimodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import earning.ReferralEarningResponse;
import referral.ReferralResponse;

public class ReferFriendFragment extends BottomSheetDialogFragment implements ApiCallback {
    Button btReferFriend;
    AppCompatTextView txvYourReferralLink;
    View rootView;
    AppCompatImageView img_copy;
    String defaultSmsPackageName = "";
    public static final int DEFAULT_POSITION = 0;
    List<String> appNames = new ArrayList<>();
    List<Drawable> appIcons = new ArrayList<>();
    private RestRepository repository;
    /**
     * Set by onError2 for the referral-code path, even when its status is false; it stays null
     * until that response arrives.
     */
    ReferralResponse referralResponseModel;
    AppCompatImageView imgClose;
    AppCompatTextView txvWonAmount,txvReferFriendCount,txvTiming;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Everything is wired inside one try block, so a failed view lookup skips the remaining
        // listeners but still lets the requests below run.
        rootView = inflater.inflate(R.layout.fragment_refer_friend, container, false);
        try {

            btReferFriend = (Button) rootView.findViewById(R.id.btReferFriend);
            txvYourReferralLink = (AppCompatTextView) rootView.findViewById(R.id.txvYourReferralLink);
            img_copy = (AppCompatImageView) rootView.findViewById(R.id.img_copy);
            imgClose = (AppCompatImageView) rootView.findViewById(R.id.imgClose);
            txvWonAmount = (AppCompatTextView) rootView.findViewById(R.id.txvWonAmount);
            txvReferFriendCount = (AppCompatTextView) rootView.findViewById(R.id.txvReferFriendCount);
            txvTiming = (AppCompatTextView) rootView.findViewById(R.id.txvTiming);
            String biometricValue = AppUtils.BIOMETRIC_VALUE;
            // Prints the current time on a 12-hour clock with an AM/PM marker, followed by the
            // short month name and the day, in the device's default locale.
            txvTiming.setText("As of "+new SimpleDateFormat("hh:mm aa, MMM dd", Locale.getDefault()).format(new Date()));

            img_copy.setOnClickListener(new ClickDispatcher2(ReferFriendFragment.this, 9));

            imgClose.setOnClickListener(new ByoClickListener(ReferFriendFragment.this, 3));

            btReferFriend.setOnClickListener(new ReferButtonClickListener(ReferFriendFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both requests pass this fragment as the callback, and the path strings here must match
        // the ones compared in onError2 and onComplete, or the responses are ignored.
        repository = RestRepository.getInstance();
        try {
            repository.executeRequest("v1/get_referral_code/", this, repository.apiInterface.getReferralCode(ApplicationData.instance.getAccessToken()));
            repository.executeRequest("v1/user_earning", this, repository.apiInterfaceReferral.getUserEarningDetails(ApplicationData.instance.getAccessToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener waits for the sheet's container to exist, then sets its height to wrap
        // content and expands it, so the whole layout shows without a collapsed peek state.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    /**
     * Builds the same link as ReferButtonClickListener by appending the code as a query parameter:
     * a link L with code C becomes "L?ref_code=C". If the response is still null, the exception is
     * caught and no toast appears.
     */
    public static void copyReferralLink(ReferFriendFragment referFriendFragment) {
        try {
            ClipboardManager clipboard = (ClipboardManager) referFriendFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText("label", referFriendFragment.referralResponseModel.getData().getLink() + "?ref_code=" + referFriendFragment.referralResponseModel.getData().getRefCode());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(referFriendFragment.getActivity(),"Referral link copied",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the payload to the type returned by the given path. The referral path is compared
     * case-sensitively and the earning path case-insensitively; any cast or lookup failure is
     * caught below.
     */
    @Override
    public void onError2(Object data, String url) {
        try {
            if (url.equals("v1/get_referral_code/")) {
                referralResponseModel = (ReferralResponse) data;
                if (referralResponseModel != null && referralResponseModel.getStatus()) {
                    // Concatenating with "" turns the code into a String, so a null code would
                    // appear as the text "null".
                    txvYourReferralLink.setText(""+referralResponseModel.getData()
                            .getRefCode());
                }
            } else if (url.equalsIgnoreCase("v1/user_earning")) {
                ReferralEarningResponse referralEarningResponse = (ReferralEarningResponse) data;
                if (referralEarningResponse != null && referralEarningResponse.getEarningData() != null) {
                    if (referralEarningResponse.getEarningData().getWonAmount() != null) {
                        // The amount is shown after the rupee_symbol string resource. The value is
                        // used as returned, with no formatting.
                        txvWonAmount.setText(getString(R.string.rupee_symbol)+referralEarningResponse.getEarningData()
                                .getWonAmount());
                    }
                    if (referralEarningResponse.getEarningData().getReferFriendCount() != null) {
                        txvReferFriendCount.setText(referralEarningResponse.getEarningData()
                                .getReferFriendCount());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String url) {
        try {
            if (url.equals("v1/get_referral_code/")) {
                if (getActivity() != null && isAdded())
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
