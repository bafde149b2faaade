/*
 * Inflates fragment_quick_kyc, checks that each of its nine child views exists, and wraps them in
 * a QuickKycBinding. Only after every lookup succeeds are the three click handlers attached and
 * the root view returned. A missing view ends onCreateView with a NullPointerException naming that
 * view. The Start KYC and Skip handlers both act through the host activity, so they rely on being
 * attached to it.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

import app.binding.QuickKycBinding;

/**
 * "quick_kyc_screen" of OnboardingMainActivity: introduces the KYC steps once sign-up is done.
 * Start KYC opens PAN verification, "Why KYC" opens WhyKycBottomSheetFragment, and "Skip for now"
 * goes through the activity's back handling, which offers the skip-info sheet.
 */
public class QuickKycFragment extends Fragment {

    /**
     * Holds the root and the nine child views found in onCreateView. It stays null when a lookup
     * fails, because that path throws before assigning it.
     */
    private QuickKycBinding binding;

    public QuickKycFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_quick_kyc, container, false);

        // Each child view is looked up in turn; a missing one aborts with its resource name
        int id = R.id.buttonStartKyc;
        // id is set to each view's resource id just before that view is looked up. When a lookup
        // returns null, id still names the failed view and control falls through to the throw at
        // the end.
        CustomMaterialButton buttonStartKyc = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.buttonStartKyc);
        if (buttonStartKyc != null) {
            id = R.id.clSecurity;
            ConstraintLayout clSecurity = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.clSecurity);
            if (clSecurity != null) {
                id = R.id.imgAadhaarCard;
                ImageView imgAadhaarCard = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgAadhaarCard);
                if (imgAadhaarCard != null) {
                    id = R.id.imgPanCard;
                    ImageView imgPanCard = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgPanCard);
                    if (imgPanCard != null) {
                        id = R.id.txvQuickKyc;
                        TextView txvQuickKyc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvQuickKyc);
                        if (txvQuickKyc != null) {
                            id = R.id.txvQuickKycDesc;
                            TextView txvQuickKycDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvQuickKycDesc);
                            if (txvQuickKycDesc != null) {
                                id = R.id.txvSecure;
                                TextView txvSecure = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvSecure);
                                if (txvSecure != null) {
                                    id = R.id.txvSkipForNow;
                                    TextView txvSkipForNow = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvSkipForNow);
                                    if (txvSkipForNow != null) {
                                        id = R.id.txvWhyKyc;
                                        TextView txvWhyKyc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvWhyKyc);
                                        if (txvWhyKyc != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top-level element must be one.
                                            binding = new QuickKycBinding((ConstraintLayout) view, buttonStartKyc, clSecurity,
                                                    imgAadhaarCard, imgPanCard, txvQuickKyc, txvQuickKycDesc, txvSecure,
                                                    txvSkipForNow, txvWhyKyc);
                                            // The try covers only the attaching of listeners. If
                                            // one of those calls throws, the exception is printed,
                                            // the root is still returned, and the handlers after
                                            // it stay unattached.
                                            try {
                                                binding.buttonStartKyc.setOnClickListener(new DebouncedClickListener() {
                                                    @Override
                                                    public void onDebouncedClick(View v) {
                                                        // The event is logged before the cast, so the tap is
                                                        // recorded even if navigation then fails. A host
                                                        // that is not OnboardingMainActivity throws a
                                                        // ClassCastException here, and nothing in this
                                                        // handler catches it.
                                                        MixpanelEvents.trackSectionStatus(requireActivity(), "start kyc", "QuickKycFragment", true);
                                                        ((OnboardingMainActivity) requireActivity()).navigateToScreen("pan_verification_screen", new Bundle());
                                                    }
                                                });
                                                binding.txvWhyKyc.setOnClickListener(new DebouncedClickListener() {
                                                    @Override
                                                    public void onDebouncedClick(View v) {
                                                        // A new sheet is created on each tap and shown
                                                        // through the child fragment manager, so it belongs
                                                        // to this fragment and is removed along with it.
                                                        WhyKycBottomSheetFragment whyKycBottomSheetFragment = new WhyKycBottomSheetFragment();
                                                        whyKycBottomSheetFragment.show(getChildFragmentManager(), whyKycBottomSheetFragment.getTag());
                                                    }
                                                });
                                                binding.txvSkipForNow.setOnClickListener(new DebouncedClickListener() {
                                                    @Override
                                                    public void onDebouncedClick(View v) {
                                                        // This screen is alone on the back stack, so the activity
                                                        // shows its skip-info sheet.
                                                        requireActivity().onBackPressed();
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return binding.getRootView();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if txvSecure is missing, id holds
        // R.id.txvSecure and the message ends with that id's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
