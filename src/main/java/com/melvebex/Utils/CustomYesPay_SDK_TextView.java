/*
 * Text view that reads a font file name from its XML attributes and applies the typeface loaded
 * from the assets fonts folder under that name, keeping the default typeface when loading fails.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.extractor.e0_2;

import res.ResultUtils;

public class CustomYesPay_SDK_TextView extends AppCompatTextView {

    public CustomYesPay_SDK_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load custom attributes
        TypedArray t = context.obtainStyledAttributes(attrs, ResultUtils.CustomYesPay_SDK_TextView);
        String fontName = t.getString(ResultUtils.CustomYesPay_SDK_TextView_customFont);

        // Set the font
        Typeface typeface = null;
        try {
            // Any exception while loading leaves typeface null, so the check below skips
            // setTypeface.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (Exception e) {
            e0_2.newStringBuilder("Unable to load typeface: ").append(e.getMessage());
        }

        if (typeface != null) {
            this.setTypeface(typeface);
        }

        t.recycle();
    }


}
