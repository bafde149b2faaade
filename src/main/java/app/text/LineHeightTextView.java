package app.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.material.AttrIds;
import app.material.StyleableIds;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Text view that applies the line height defined by its text appearance.
 */
public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(@NonNull Context context, AttributeSet attrs) {
    super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);

    Context viewContext = getContext();
    if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(viewContext, AttrIds.textAppearanceLineHeightEnabled, true)) {
      Resources.Theme theme = viewContext.getTheme();
      int defStyleAttr = android.R.attr.textViewStyle;
      int defStyleRes = 0;

      TypedArray attributes = theme.obtainStyledAttributes(attrs, StyleableIds.MaterialTextView, defStyleAttr, defStyleRes);
      // Reads the first line height dimension that is available
      int[] lineHeightAttrs = {StyleableIds.MaterialTextView_android_lineHeight, StyleableIds.MaterialTextView_lineHeight};
      int viewLineHeight = -1;
      for (int index = 0; index < 2 && viewLineHeight < 0; index++) {
        viewLineHeight = com.google.android.material.resources.MaterialResources.getDimensionPixelSize(
            viewContext, attributes, lineHeightAttrs[index], -1);
      }
      boolean hasLineHeight = viewLineHeight != -1;
      attributes.recycle();
      if (!hasLineHeight) {
        attributes = theme.obtainStyledAttributes(attrs, StyleableIds.MaterialTextView, defStyleAttr, defStyleRes);
        int ap = attributes.getResourceId(StyleableIds.MaterialTextView_android_textAppearance, -1);
        attributes.recycle();

        // If the text appearance is set and its line height is set, we can set it for the Widget
        if (ap != -1) {
          applyTextAppearance(ap, theme);
        }
      }
    }
  }

  public final void applyTextAppearance(int resId, @NonNull Resources.Theme theme) {
    TypedArray attributes = theme.obtainStyledAttributes(resId, StyleableIds.MaterialTextAppearance);
    Context context = getContext();
    // Reads the first line height dimension that is available
    int[] lineHeightAttrs = {StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight};
    int lineHeight = -1;
    for (int index = 0; index < 2 && lineHeight < 0; index++) {
      lineHeight = com.google.android.material.resources.MaterialResources.getDimensionPixelSize(
          context, attributes, lineHeightAttrs[index], -1);
    }
    attributes.recycle();
    if (lineHeight >= 0) {
      // I can set my line height here if present
      setLineHeight(lineHeight);
    }
  }

  @Override
  public final void setTextAppearance(@NonNull Context context, int resId) {
    super.setTextAppearance(context, resId);
    if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, AttrIds.textAppearanceLineHeightEnabled, true)) {
      // If we are trying to set the style we can extract the line height if defined
      applyTextAppearance(resId, context.getTheme());
    }
  }
}
