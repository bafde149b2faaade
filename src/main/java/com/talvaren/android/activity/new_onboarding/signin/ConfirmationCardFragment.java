package com.talvaren.android.activity.new_onboarding.signin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;

import app.binding.LottieStatusBinding;

/**
 * "confirmation_card_screen" of OnboardingMainActivity, shown once when the activity is started
 * with hasToDisplayConfirmation. It plays the confirmation animation and, one second after it
 * ends, lets the activity route to the next onboarding screen.
 */
public class ConfirmationCardFragment extends Fragment {

    private LottieStatusBinding binding;

    public ConfirmationCardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation_card, container, false);

        // Each child view is looked up in turn; a missing one aborts with its resource name
        int id = R.id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.animationView);
        if (animationView != null) {
            id = R.id.txvDesc;
            TextView txvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvDesc);
            if (txvDesc != null) {
                id = R.id.txvLabel;
                TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvLabel);
                if (txvLabel != null) {
                    binding = new LottieStatusBinding((ConstraintLayout) view, animationView, txvDesc, txvLabel);
                    try {
                        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                binding.getRootView().postDelayed(ConfirmationCardFragment.this::routeNext, 1000);
                            }
                        });
                        // Without an animation nothing would end, so the card moves on after the
                        // same pause if none has loaded by then.
                        binding.getRootView().postDelayed(() -> {
                            if (binding.animationView.getComposition() == null) {
                                routeNext();
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return binding.getRootView();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Checked when the delayed task runs: a card that has left the screen routes nowhere.
    private void routeNext() {
        if (isAdded()) {
            ((OnboardingMainActivity) requireActivity()).routeToNextScreen(false);
        }
    }
}
