/*
 * Supplies a ViewPager with four fixed intro pages. Each page inflates easy_savings_intro_item and
 * shows the introList entry at its position as the description. The headline is fixed text on the
 * first two pages and is built from the two percentages passed in on the last two. Pages are added
 * to the container when created and removed when destroyed, and the inflated view itself serves as
 * the page key.
 */
package com.talvaren.android.activity.new_easy_savings.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.talvaren.android.R;

import java.util.ArrayList;

public class IntroPagerAdapter extends PagerAdapter {
    Context    context;
    int easySavingsPercentage, easySavingsAppreciatePercentage;
    ArrayList<String> introList;
    LayoutInflater layoutInflater;

    public IntroPagerAdapter(Activity introSampleActivity, int easySavingsPercentage, int easySavingsAppreciatePercentage, ArrayList<String> introList) {
        this.context = introSampleActivity;
        this.easySavingsPercentage=easySavingsPercentage;
        this.easySavingsAppreciatePercentage=easySavingsAppreciatePercentage;
        this.introList=introList;
    }

    @Override
    public int getCount() {
        // The count is fixed at 4 regardless of introList's size, so introList must hold at least
        // four entries or instantiateItem throws IndexOutOfBoundsException.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This check works because instantiateItem returns the inflated view as the key, and the
        // cast requires that view's root to be a ConstraintLayout.
        return view == ((ConstraintLayout) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup view, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.easy_savings_intro_item, view, false);

        AppCompatTextView title = itemView.findViewById(R.id.tvIntroEasySavingsValue);
        AppCompatTextView descriptionIntroEasySavings = itemView.findViewById(R.id.tvIntroEasySavings);

        descriptionIntroEasySavings.setText(introList.get(position));

        if (position==0)
            title.setText("\u20B9500");
        else if (position==1)
            title.setText("4-5%");
        else if (position==2)
            title.setText(easySavingsAppreciatePercentage + "%");
        else if (position==3)
            title.setText(easySavingsPercentage + "%");

        view.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
