/*
 * Renders one carousel page from its index. The index picks the header string, top image and body
 * text from parallel resource arrays, and it survives re-creation through the saved-instance
 * bundle. Page 3 shows a looping Lottie animation in place of the image, and page 4 has no body
 * text.
 */
package com.talvaren.android.activity.new_onboarding.info_carousal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieDrawable;
import com.talvaren.android.R;

import app.binding.LottieInfoBinding;

public class InfoCarousalFragment  extends Fragment {

    int[] headers = new int[]{R.string.onboarding_header1,R.string.onboarding_header2,R.string.onboarding_header3,R.string.onboarding_header4,R.string.onboarding_header5};
    /**
     * Four entries against five headers and images; it is read only for positions 0 to 3, because
     * position 4 hides the content view instead.
     */
    int[] contents = new int[]{R.string.onboarding_content1,R.string.onboarding_content2,R.string.onboarding_content3,R.string.onboarding_content4};
    int[] images = new int[]{R.drawable.ic_carousal_1, R.drawable.ic_carousal_2, R.drawable.ic_carousal_3, R.drawable.ic_carousal_4, R.drawable.ic_carousal_5};
    private LottieInfoBinding binding;
    int anInt;

    private int position;
    /**
     * No-argument constructor used when the system re-creates the fragment; position then starts
     * at 0 until it is restored from the bundle below.
     */
    public InfoCarousalFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        binding = LottieInfoBinding.inflate(inflater, container, false);

        // Retrieving the saved values
        if (savedInstanceState != null) {
            // Restores the index written by onSaveInstanceState, overriding whatever the
            // constructor set.
            position = savedInstanceState.getInt("position");
        }

        try {

            // An index outside 0 to 4 throws here and is caught below, leaving the inflated layout
            // with none of its page content set.
            binding.tvHeader.setText(getString(headers[position]));
            binding.ivTopImage.setImageResource(images[position]);
            if (position == 3) {
            binding.ivTopImage.setVisibility(View.GONE);
                binding.animationView.setVisibility(View.VISIBLE);
                // Repeats without end while visible; the other pages hide this view and show the
                // static image instead.
                binding.animationView.setRepeatCount(LottieDrawable.INFINITE);
            } else {
                binding.ivTopImage.setVisibility(View.VISIBLE);
                binding.animationView.setVisibility(View.GONE);

            }

            if (position == 4) {
              binding.tvContent.setVisibility(View.GONE);
            } else {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(getString(contents[position]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();

    }

    public InfoCarousalFragment(int position) {
        this.position = position;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("position", position);
    }

}
