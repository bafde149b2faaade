/*
 * Wraps the college name passed to the constructor; getCollegeName and getName both return that
 * same string, which may be null.
 */
package com.talvaren.android.response_pojoUtility.goal_calculator;

public final class CollegeName {
    private String collegeName;

    public CollegeName(String collegeName){
        this.collegeName = collegeName;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getName() {
        return collegeName;
    }
}
