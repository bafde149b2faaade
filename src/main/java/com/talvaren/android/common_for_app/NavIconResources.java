/*
 * Holds drawable ids for five entries in the order conservative, moderate, balanced, aggressive,
 * very aggressive, so a given index from 0 to 4 picks the same entry in every array.
 */
package com.talvaren.android.common_for_app;

import com.talvaren.android.R;

public final class NavIconResources {
    public static int[] navIcons = new int[]{
            R.drawable.ic_conservative,
            R.drawable.ic_moderate,
            R.drawable.ic_balanced,
            R.drawable.ic_aggressive,
            R.drawable.ic_very_aggressive
    };

    /**
     * Holds the same ids as decimal strings; Integer.parseInt turns each one back into its
     * drawable id.
     */
    public static String[] navIconsNew = new String[]{
            String.valueOf(R.drawable.ic_conservative),
            String.valueOf(R.drawable.ic_moderate),
            String.valueOf(R.drawable.ic_balanced),
            String.valueOf(R.drawable.ic_aggressive),
            String.valueOf(R.drawable.ic_very_aggressive)
    };

    /**
     * Holds the same ids as navIcons, so the active icon and the normal icon are the same.
     */
    public static int[] navIconsActive = new int[]{
            R.drawable.ic_conservative,
            R.drawable.ic_moderate,
            R.drawable.ic_balanced,
            R.drawable.ic_aggressive,
            R.drawable.ic_very_aggressive
    };
}
