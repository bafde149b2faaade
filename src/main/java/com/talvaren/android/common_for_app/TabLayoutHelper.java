/*
 * Fills each tab of a TabLayout with an inflated custom view holding a label and an icon, in
 * horizontal, vertical and investment-mix layouts. Labels and icons come from arrays or lists
 * indexed by tab position. Each icon is the tab's selected or unselected image. Only the
 * horizontal setup registers a TabIconSelectionListener; the other two set their icons once.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaren.android.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TabLayoutHelper {
    static ImageView tab_icon;

    /**
     * Every array must have at least getTabCount() entries; a shorter one throws out of this
     * method, since nothing here catches it. selectedTab picks the single tab drawn with its
     * selected image, so selectedTab 1 with three tabs gives tabs 0 and 2 their unselected images.
     */
    public static void setupHorizontalTabs(int selectedTab, TabLayout tabLayout, Context context, int[] tabs, int[] selectedImages, int[] unSelectedImages, Resources resources) {
        for (int nxt = 0; nxt < tabLayout.getTabCount(); nxt++) {
            // Inflating with a null parent means the root layout params in the tab layout file are
            // not applied.
            LinearLayout tab = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_tab_horizontal, null);
            TextView nt_name = (TextView) tab.findViewById(R.id.nav_label);
            ImageView tab_icon = (ImageView) tab.findViewById(R.id.nav_icon);
            nt_name.setText(resources.getString(tabs[nxt]));
            if (nxt == selectedTab) {
                tab_icon.setImageResource(selectedImages[nxt]);
            } else {
                tab_icon.setImageResource(unSelectedImages[nxt]);
            }
            tabLayout.getTabAt(nxt).setCustomView(tab);
        }
        // A new listener is added on each call, so setting up the same layout twice registers two.
        tabLayout.addOnTabSelectedListener(new TabIconSelectionListener(tabLayout));
    }

    /**
     * Tab 0 always starts with its selected image, whatever the current selection. An exception
     * from a short list or array is printed, and the remaining tabs keep their previous views.
     */
    public static void setupVerticalTabs(TabLayout tabLayout, Context context, List<String> tabs, int[] selectedImages, int[] unSelectedImages) {
        try {
            for (int nxt = 0; nxt < tabLayout.getTabCount(); nxt++) {
                LinearLayout tab = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_tab_vertical, null);
                TextView nt_name = (TextView) tab.findViewById(R.id.nav_label);
                ImageView tab_icon = (ImageView) tab.findViewById(R.id.nav_icon);
                nt_name.setText(tabs.get(nxt));
                if (nxt == 0) {
                    tab_icon.setImageResource(selectedImages[nxt]);
                } else {
                    tab_icon.setImageResource(unSelectedImages[nxt]);
                }
                tabLayout.getTabAt(nxt).setCustomView(tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the vertical setup, tab 0 starts with its selected icon and exceptions are printed, but
     * here the labels also follow the current selection.
     */
    public static void setupInvestmentMixTabs(TabLayout tabLayout, Context context, List<String> tabs, int[] selectedImages, int[] unSelectedImages) {
        try {
            for (int nxt = 0; nxt < tabLayout.getTabCount(); nxt++) {
                LinearLayout tab = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_tab_investmentmix, null);
                TextView nt_name = (TextView) tab.findViewById(R.id.nav_label);
                // Only the currently selected tab shows its label; the others are INVISIBLE and
                // still take up their space.
                if (tabLayout.getSelectedTabPosition() == nxt) {
                    nt_name.setVisibility(View.VISIBLE);
                } else {
                    nt_name.setVisibility(View.INVISIBLE);
                }
                ImageView tab_icon = (ImageView) tab.findViewById(R.id.nav_icon);
                nt_name.setText(tabs.get(nxt));
                if (nxt == 0) {
                    tab_icon.setImageResource(selectedImages[nxt]);
                } else {
                    tab_icon.setImageResource(unSelectedImages[nxt]);
                }
                tabLayout.getTabAt(nxt).setCustomView(tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
