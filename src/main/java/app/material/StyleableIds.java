/*
 * Gathers the MaterialTextView and MaterialTextAppearance styleable arrays and their attribute
 * indexes in one class, each copied from the generated R entry of the same name.
 */
package app.material;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class StyleableIds {
    /**
     * The int[] fields are attribute sets for reading styled attributes, and each int field is an
     * index into the matching set.
     */
    public static final int[] MaterialTextAppearance = R.styleable.MaterialTextAppearance;
    public static final int[] MaterialTextView = R.styleable.MaterialTextView;
    public static final int MaterialTextView_android_textAppearance = R.styleable.MaterialTextView_android_textAppearance;
    /**
     * Separate indexes exist for the platform android:lineHeight and for the lineHeight attribute
     * without the android prefix.
     */
    public static final int MaterialTextView_android_lineHeight = R.styleable.MaterialTextView_android_lineHeight;
    public static final int MaterialTextView_lineHeight = R.styleable.MaterialTextView_lineHeight;
    public static final int MaterialTextAppearance_android_lineHeight = R.styleable.MaterialTextAppearance_android_lineHeight;
    public static final int MaterialTextAppearance_lineHeight = R.styleable.MaterialTextAppearance_lineHeight;

    private StyleableIds() {
    }
}
