/*
 * Sets Manrope typefaces on two radio buttons of a BaseActivity. The first gets an extra-bold
 * weight built from the manrope_extrabold font, and the second gets a medium weight built from
 * manrope_medium.
 */
package com.talvaren.android.common_for_app;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.RadioButton;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;

public final class ManropeTypefaceHelper
{
    // first button gets the extra bold font, second one the medium font
    public static void applyManropeFonts(final BaseActivity baseActivity, final RadioButton radioButton, final RadioButton radioButton2) {
        final int sdkInt = Build.VERSION.SDK_INT;
        final Typeface extraBold = androidx.core.content.res.g_2.getFont(R.font.manrope_extrabold, baseActivity);
        Typeface typeface;
        // From Android P (API 28) the weighted variant comes from the androidx helper call. Below
        // that the fallback is Typeface.create with BOLD, so extra-bold shows as plain bold on
        // older devices.
        if (sdkInt >= Build.VERSION_CODES.P) {
            typeface = androidx.core.text.d_2.createExtraBold(extraBold);
        }
        else {
            typeface = Typeface.create(extraBold, Typeface.BOLD);
        }
        radioButton.setTypeface(typeface);
        final Typeface medium = androidx.core.content.res.g_2.getFont(R.font.manrope_medium, baseActivity);
        Typeface typeface2;
        // Typeface styles offer only NORMAL, BOLD and italic forms, so on pre-P devices the medium
        // weight falls back to NORMAL.
        if (sdkInt >= Build.VERSION_CODES.P) {
            typeface2 = androidx.core.text.e_2.createMedium(medium);
        }
        else {
            typeface2 = Typeface.create(medium, Typeface.NORMAL);
        }
        radioButton2.setTypeface(typeface2);
    }
}
