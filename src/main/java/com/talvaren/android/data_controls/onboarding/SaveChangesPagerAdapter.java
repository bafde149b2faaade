/*
 * Builds the pages of a second onboarding carousel from parallel arrays passed to the constructor,
 * where index i of each array describes page i. instantiateItem inflates
 * save_changes_onboard_layout, fills it from those arrays and adds it to the ViewPager's
 * container; destroyItem removes it. On every page the get_start button reports the fixed title
 * "Goal" to the hosting activity through OnItemSelectedListener.
 */
package com.talvaren.android.data_controls.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.talvaren.android.R;
import com.talvaren.android.data_controls.goal.OnItemSelectedListener;

import org.jetbrains.annotations.NotNull;

public final class SaveChangesPagerAdapter extends PagerAdapter {

    LayoutInflater layoutInflater;
    Context context;
    public int[] slide_images;
    public int[] slide_sub_images;
    public int[] dots;
    public String[] count;
    public String[] subcount;
    public int[] titles;
    public int[] subtitles;
    OnItemSelectedListener dashboardOn;
    private String uiTitle;

    /**
     * The arrays are stored as given. getCount uses slide_images.length, so dots, count, subcount,
     * titles, subtitles and slide_sub_images must each be at least that long; a shorter one throws
     * at that position, and the exception is caught below. context must also implement
     * OnItemSelectedListener, or the cast throws.
     */
    public SaveChangesPagerAdapter(FragmentActivity context, int[] slide_images, int[] slide_sub_images, int[] dots, int[] titles, int[] subtitles, String[] count, String[] subcount) {
        this.context = context;
        this.slide_images = slide_images;
        this.slide_sub_images = slide_sub_images;
        this.dots = dots;
        this.titles = titles;
        this.subtitles = subtitles;
        this.count = count;
        this.subcount = subcount;
        this.dashboardOn = (OnItemSelectedListener) context;
        this.uiTitle = "Goal";
    }

    @Override
    public int getCount() {
        return slide_images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull @NotNull View view, @NonNull @NotNull Object object) {
        // The page key is the inflated root view itself, so that root must be a ConstraintLayout
        // for this cast to succeed.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.save_changes_onboard_layout, container, false);

        try {
            ImageView indicator = view.findViewById(R.id.indicator);
            TextView page_count = view.findViewById(R.id.page_count);
            TextView page_count2 = view.findViewById(R.id.page_count2);
            TextView header = view.findViewById(R.id.header);
            TextView header2 = view.findViewById(R.id.header2);
            ImageView page_logo = view.findViewById(R.id.page_logo);
            ImageView page_logo2 = view.findViewById(R.id.page_logo2);
            Button get_start = view.findViewById(R.id.get_start);
            TextView video_link = view.findViewById(R.id.video_link);

            // The last page hides the secondary logo. With 3 slides, position 2 hides it and
            // positions 0 and 1 show it. Its image is still set below in both cases.
            if(position == slide_images.length - 1) {
                page_logo2.setVisibility(View.GONE);
            } else {
                page_logo2.setVisibility(View.VISIBLE);
            }

            indicator.setImageResource(dots[position]);
            page_count.setText(count[position]);
            page_count2.setText(subcount[position]);
            header.setText(titles[position]);
            header2.setText(subtitles[position]);
            page_logo.setImageResource(slide_images[position]);
            page_logo2.setImageResource(slide_sub_images[position]);

            // The listener reads uiTitle, which the constructor fixes to "Goal".
            get_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dashboardOn.onItemSelected(uiTitle);
                }
            });

            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
