package com.talvaren.android.parsing_pojoUtility;

/**
 * One labelled row of the price and volume data points: a label such as "Last close" and its
 * display text. Both stay null until set.
 */
public final class NameValuePair {

    private String name;

    private String value;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
