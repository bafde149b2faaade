package com.talvaren.android;

/**
 * Attribute sets of the custom fields, each pointing at the generated R entry of the same name.
 */
public final class AppStyleables {
    public static final int[] CustomEditText = R.styleable.CustomEditText;
    public static final int[] CustomDateController = R.styleable.CustomDateController;

    private AppStyleables() {
    }
}
